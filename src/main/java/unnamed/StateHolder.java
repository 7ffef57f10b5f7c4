package unnamed;

/** Holds a state value that other threads may replace. */
public final class StateHolder {
    public volatile Object value;

    public StateHolder(Object value) {
        this.value = value;
    }
}
