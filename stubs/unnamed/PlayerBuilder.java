// Stand-in for ExoPlayer's player builder: holds what the app sets before the engine is built.
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {
    public final Context context;
    public final RendererFactory renderersFactory;
    public Object loadControlSupplier;
    public Looper looper;
    public boolean built;

    public PlayerBuilder(Context context, RendererFactory renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }
}
