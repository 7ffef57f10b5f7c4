/*
 * Keeps a weighted window of float samples whose total weight is capped at 2000 and reports their
 * weighted median. addSample needs the list in insertion order so it can shrink or drop the oldest
 * sample, while getPercentile needs it in value order. sortMode records which of the two orders
 * was used last (-1 before either), so the list is sorted again only when the order has to change.
 * Removed samples are kept for reuse in a pool of at most five.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class SlidingPercentile {
    public static final SampleComparator byIndex = new SampleComparator(11);
    public static final SampleComparator byValue = new SampleComparator(12);
    public int sampleCount;
    public int totalWeight;
    public int freeCount;
    public final WeightedSample[] samplePool = new WeightedSample[5];
    public final ArrayList samples = new ArrayList();
    public int sortMode = -1;

    // Adds a sample and trims the oldest weight once the total exceeds 2000.
    public final void addSample(float value, int weight) {
        int total;
        int currentSortMode = this.sortMode;
        ArrayList arrayList = this.samples;
        if (currentSortMode != 1) {
            Collections.sort(arrayList, byIndex);
            this.sortMode = 1;
        }
        int recycledCount = this.freeCount;
        WeightedSample[] weightedSampleArr = this.samplePool;
        WeightedSample weightedSample;
        if (recycledCount > 0) {
            int newFreeCount = recycledCount - 1;
            this.freeCount = newFreeCount;
            weightedSample = weightedSampleArr[newFreeCount];
        } else {
            weightedSample = new WeightedSample();
        }
        // sampleCount only ever increases, so every new sample gets a larger index than every
        // sample before it.
        int index = this.sampleCount;
        this.sampleCount = index + 1;
        weightedSample.index = index;
        weightedSample.weight = weight;
        weightedSample.value = value;
        arrayList.add(weightedSample);
        this.totalWeight += weight;
        while (true) {
            total = this.totalWeight;
            if (total <= 2000) {
                return;
            }
            // For example, a total of 2300 with an oldest weight of 500 gives an excess of 300, so
            // the oldest sample keeps a weight of 200 and the total becomes 2000. Had the oldest
            // weight been 300 or less, the sample would have been removed and the loop would check
            // the total again.
            int excess = total - 2000;
            WeightedSample oldest = (WeightedSample) arrayList.get(0);
            int oldestWeight = oldest.weight;
            if (oldestWeight <= excess) {
                this.totalWeight -= oldestWeight;
                arrayList.remove(0);
                int pooled = this.freeCount;
                // Once the pool holds five samples, further removed samples are not kept.
                if (pooled < 5) {
                    this.freeCount = pooled + 1;
                    weightedSampleArr[pooled] = oldest;
                }
            } else {
                oldest.weight = oldestWeight - excess;
                this.totalWeight -= excess;
            }
        }
    }

    // Returns the weighted median of the retained samples.
    public final float getPercentile() {
        int currentSortMode = this.sortMode;
        ArrayList arrayList = this.samples;
        if (currentSortMode != 0) {
            Collections.sort(arrayList, byValue);
            this.sortMode = 0;
        }
        // The first sample in value order whose running weight reaches half of the total is the
        // result. For example, values 1, 2 and 3 with weights 1, 1 and 2 give a target of 2.0 and
        // running weights of 1 and then 2, so 2 is returned.
        float desiredWeight = 0.5f * this.totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            WeightedSample weightedSample = (WeightedSample) arrayList.get(i);
            accumulatedWeight += weightedSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return weightedSample.value;
            }
        }
        // With no samples the loop never runs and NaN is returned.
        if (arrayList.isEmpty()) {
            return Float.NaN;
        }
        return ((WeightedSample) arrayList.get(arrayList.size() - 1)).value;
    }
}
