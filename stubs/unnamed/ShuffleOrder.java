// Stand-in for ExoPlayer's default shuffle order: the item order (b) and the random it came from (a).
package unnamed;

import java.util.Random;

public final class ShuffleOrder {
    public final int[] b;
    public final Random a;

    public ShuffleOrder(int[] b, Random a) {
        this.b = b;
        this.a = a;
    }
}
