package unnamed;

import java.util.Map;

/** Helpers for hash codes and event maps. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** Adds the hash of value to hash and multiplies by factor, one step of a data class hash. */
    public static int accumulateHash(int hash, Object value, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    /** Puts a width and a height into an event map under the given keys. */
    public static void putDimensions(int width, Map map, String widthKey, int height, String heightKey) {
        map.put(widthKey, width);
        map.put(heightKey, height);
    }
}
