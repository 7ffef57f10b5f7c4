package unnamed;

/** One sample of a {@link SlidingPercentile}: its arrival index, weight and value. */
public final class WeightedSample {
    public int index;
    public int weight;
    public float value;
}
