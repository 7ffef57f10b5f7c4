// Stand-in for the renderers factory used when resolution is limited.
package unnamed;

import android.content.Context;

public final class HardwareRendererFactory extends RendererFactory {
    public HardwareRendererFactory(Context context, int mode) {
        super(context, mode);
    }
}
