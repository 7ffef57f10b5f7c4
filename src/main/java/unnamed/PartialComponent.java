package unnamed;

/** A partial edit of a paywall component's properties. */
public interface PartialComponent {
}
