/*
 * Provides a serializer built lazily on first use. PUBLICATION mode lets concurrent first calls
 * each run the initializer, but every caller gets the first value published.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder implements SerializerProvider {

    public static final SerializerHolder INSTANCE = new SerializerHolder();
    public static final Lazy lazySerializer;

    static {
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerInitializer.INSTANCE);
    }

    public final KSerializer serializer() {
        return (KSerializer) lazySerializer.getValue();
    }
}
