package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** A draw listener on a view's tree; DispatchRunnable's kind 6 removes it again. */
public final class DrawListenerRegistration implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final Runnable onDraw;

    public DrawListenerRegistration(View view, Runnable onDraw) {
        this.view = view;
        this.onDraw = onDraw;
    }

    @Override
    public void onDraw() {
        onDraw.run();
    }
}
