// Stand-in for ExoPlayer's default shuffle order: the item order and the random it came from.
package unnamed;

import java.util.Random;

public final class ShuffleOrder {
    public final int[] shuffled;
    public final Random random;

    public ShuffleOrder(int[] shuffled, Random random) {
        this.shuffled = shuffled;
        this.random = random;
    }
}
