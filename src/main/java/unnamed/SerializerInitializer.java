package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;

/** Builds a serializer for a lazy holder; each constant names which one. */
public enum SerializerInitializer implements Function0<Object> {
    /** The serializer of {@link Alignment}, for {@link SerializerHolder}. */
    INSTANCE,
    /** The serializer of a border, for {@link BorderSerializerProvider}. */
    BORDER_PROVIDER,
    /** The serializer of {@link FontWeightType}, for {@link LazyHolder}. */
    FONT_WEIGHT;

    @Override
    public Object invoke() {
        switch (this) {
            case INSTANCE:
                return EnumsKt.createSimpleEnumSerializer("Alignment", Alignment.values());
            case BORDER_PROVIDER:
                return BorderSerializer.INSTANCE;
            default:
                return EnumsKt.createSimpleEnumSerializer("FontWeightType", FontWeightType.values());
        }
    }
}
