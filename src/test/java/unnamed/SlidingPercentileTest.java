/*
 * Checks a weighted percentile over a sliding window: once the summed weight passes 2000, the
 * oldest weight is cut, whole samples first. An empty window gives NaN.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlidingPercentileTest {
    @Test
    public void weightedMedianAfterTrimmingOldestWeightPast2000() {
        SlidingPercentile percentile = new SlidingPercentile();
        percentile.addSample(30f, 1500);
        percentile.addSample(10f, 1000);
        assertEquals(2000, percentile.totalWeight);
        assertEquals(10f, percentile.getPercentile(), 0f);
        // The oldest sample (30) goes whole, the next one (10) keeps 500 of its weight.
        percentile.addSample(20f, 1500);
        assertEquals(2, percentile.samples.size());
        // Left are 10 weighing 500 and 20 weighing 1500, so half the weight, 1000, lies within 20.
        assertEquals(20f, percentile.getPercentile(), 0f);
    }

    @Test
    public void emptyIsNaN() {
        assertTrue(Float.isNaN(new SlidingPercentile().getPercentile()));
    }
}
