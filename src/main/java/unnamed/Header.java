package unnamed;

/** The header part that a component or task is handed. */
public interface Header {
}
