/*
 * Holds one shared provider that creates its serializer lazily from
 * SerializerInitializer.BORDER_PROVIDER on first request. In PUBLICATION mode, concurrent first
 * calls may each run the initializer, but every caller sees the first value that was published.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;

public final class BorderSerializerProvider implements SerializerProvider {
    public static final BorderSerializerProvider INSTANCE;
    public static final Lazy serializerLazy;

    static {
        BorderSerializerProvider borderSerializerProvider = new BorderSerializerProvider();
        INSTANCE = borderSerializerProvider;
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerInitializer.BORDER_PROVIDER);
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
