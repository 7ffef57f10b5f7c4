package unnamed;

/** The payload part that a component or task is handed. */
public interface Payload {
}
