package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Makes the value of one of MainActivity's lazy helpers: kind 0 the StoreReviewHelper, kind 1 the
 * DownloadsStore, both for the given context.
 */
public final class LazyFactory implements Function0<Object> {
    public final Context context;
    public final int kind;

    public LazyFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override public Object invoke() {
        return kind == 0 ? new StoreReviewHelper(context) : new DownloadsStore(context);
    }
}
