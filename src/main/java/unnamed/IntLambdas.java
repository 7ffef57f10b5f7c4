package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/** Lambdas over one int, chosen by kind. Kind 4: an insets listener that zeroes the insets of the types in value. */
public final class IntLambdas implements View.OnApplyWindowInsetsListener {
    public final int value;

    public IntLambdas(int value, int kind) {
        this.value = value;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return new WindowInsets.Builder(insets).setInsets(value, Insets.NONE).build();
    }
}
