package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds a serializer for a lazy holder; each constant names which one. A holder that is itself
 * the one instance of its type ({@code INSTANCE}) is serialized as that object, an empty structure.
 */
public enum SerializerInitializer implements Function0<Object> {
    /** The serializer of {@link SerializerHolder}'s instance. */
    INSTANCE,
    /** The serializer of {@link BorderSerializerProvider}'s instance. */
    BORDER_PROVIDER,
    /** The serializer of {@link FontWeightType}, for {@link LazyHolder}. */
    FONT_WEIGHT;

    @Override
    public Object invoke() {
        switch (this) {
            case INSTANCE:
                return new ObjectSerializer("SerializerHolder", SerializerHolder.INSTANCE);
            case BORDER_PROVIDER:
                return new ObjectSerializer("BorderSerializerProvider", BorderSerializerProvider.INSTANCE);
            default:
                return EnumsKt.createSimpleEnumSerializer("FontWeightType", FontWeightType.values());
        }
    }
}
