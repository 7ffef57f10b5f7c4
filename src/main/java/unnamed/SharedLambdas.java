package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Shared lambdas, chosen by kind. Kind 8: an insets listener that keeps the insets as they are. */
public final class SharedLambdas implements View.OnApplyWindowInsetsListener {
    public SharedLambdas(int kind) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets;
    }
}
