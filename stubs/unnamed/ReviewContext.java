// Stand-in for the context wrapper that Google Play's in-app review manager is built on.
package unnamed;

import android.content.Context;

public final class ReviewContext {
    public final Context context;

    public ReviewContext(Context context) {
        this.context = context;
    }
}
