package unnamed;

/** An event that is tracked for a paywall. */
public abstract class TrackedEvent {
}
