package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlidingPercentileTest {
    @Test
    public void weightedMedianOfSamplesInAnyOrder() {
        SlidingPercentile percentile = new SlidingPercentile();
        percentile.addSample(5f, 3);
        percentile.addSample(1f, 5);
        percentile.addSample(3f, 2);
        assertEquals(1f, percentile.getPercentile(), 0f);
    }

    @Test
    public void trimsOldestWeightPast2000() {
        SlidingPercentile percentile = new SlidingPercentile();
        percentile.addSample(10f, 1500);
        percentile.addSample(20f, 1000);
        assertEquals(2000, percentile.totalWeight);
        assertEquals(10f, percentile.getPercentile(), 0f);
        // The first sample goes whole, the second keeps 500 of its weight.
        percentile.addSample(30f, 1500);
        assertEquals(2, percentile.samples.size());
        assertEquals(30f, percentile.getPercentile(), 0f);
    }

    @Test
    public void emptyIsNaN() {
        assertTrue(Float.isNaN(new SlidingPercentile().getPercentile()));
    }
}
