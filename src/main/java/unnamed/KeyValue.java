package unnamed;

/**
 * One entry of a map that Maps.mapOf builds.
 */
public final class KeyValue {
    public final Object key;
    public final Object value;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
