package unnamed;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A value its factory makes on the first getValue() and every later call returns: kotlin's
 * synchronized lazy under the name MainActivity uses.
 */
public final class Lazy implements kotlin.Lazy<Object> {
    private final kotlin.Lazy<Object> lazy;

    public Lazy(Function0<Object> factory) {
        this.lazy = LazyKt.lazy(factory);
    }

    @Override public Object getValue() {
        return lazy.getValue();
    }

    @Override public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
