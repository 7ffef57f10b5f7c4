/*
 * Calling apply always returns null. Type 0 touches nothing, while types 1 and 2 and every other
 * value each read a static field of a different class.
 */
package unnamed;

import java.util.function.Function;

public final class ActionFunction implements Function {
    public final int type;

    public ActionFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // The field reads only force initialization of the referenced classes.
        switch (this.type) {
            case 0:
                return null;
            case 1:
                int primaryStable = PrimaryActions.stable;
                return null;
            case 2:
                int secondaryStable = SecondaryActions.stable;
                return null;
            // Any type other than 0, 1 or 2, negatives included, lands here.
            default:
                int fallbackStable = FallbackActions.stable;
                return null;
        }
    }
}
