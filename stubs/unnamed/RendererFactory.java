// Stand-in for ExoPlayer's renderers factory: holds the settings the app gives it.
package unnamed;

import android.content.Context;

public class RendererFactory {
    public final Context context;
    public final int mode;
    public boolean enableFallback;
    public int extensionMode;
    public Object codecSelector;

    public RendererFactory(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
