package unnamed;

/** The options part that a component or task is handed. */
public interface Options {
}
