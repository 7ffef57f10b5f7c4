package unnamed;

/** An event that is sent wrapped in its kind. */
public abstract class WrappedEvent {
}
