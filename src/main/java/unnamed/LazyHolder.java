package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** Holds the lazily built serializer that {@link LazySerializerHolder} hands out. */
public final class LazyHolder {
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerInitializer.FONT_WEIGHT);

    private LazyHolder() {
    }
}
