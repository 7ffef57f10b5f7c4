package unnamed;

import java.util.Comparator;

/** Orders {@link WeightedSample}s: type 11 by arrival index, any other type by value. */
public final class SampleComparator implements Comparator<WeightedSample> {
    public final int type;

    public SampleComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(WeightedSample a, WeightedSample b) {
        if (type == 11) {
            return Integer.compare(a.index, b.index);
        }
        return Float.compare(a.value, b.value);
    }
}
