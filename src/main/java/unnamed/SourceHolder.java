package unnamed;

/** Holds a {@link Source} and tells whether it is in use. */
public interface SourceHolder {
    boolean isEnabled();

    Source getSource();
}
