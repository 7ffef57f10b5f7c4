package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map that can't be changed, made from alternating keys and values in their order. */
public final class ImmutableEntryMap extends AbstractMap<Object, Object> {
    private final Set<Map.Entry<Object, Object>> entries;

    private ImmutableEntryMap(Set<Map.Entry<Object, Object>> entries) {
        this.entries = entries;
    }

    /** Takes the first size pairs of keysAndValues; builder is not used. */
    public static ImmutableEntryMap create(int size, Object[] keysAndValues, Object builder) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return new ImmutableEntryMap(Collections.unmodifiableMap(map).entrySet());
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return entries;
    }
}
