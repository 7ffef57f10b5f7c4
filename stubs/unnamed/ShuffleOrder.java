// Stand-in for ExoPlayer's default shuffle order: the item order and the random it came from.
package unnamed;

import java.util.Random;

public final class ShuffleOrder {
    public final int[] order;
    public final Random random;

    public ShuffleOrder(int[] order, Random random) {
        this.order = order;
        this.random = random;
    }
}
