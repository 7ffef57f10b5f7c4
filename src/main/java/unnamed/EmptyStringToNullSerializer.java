/*
 * A kotlinx.serialization serializer for optional strings. Decoding reads a nullable string and
 * turns null, empty or whitespace-only input into null. Encoding writes null as an empty string. A
 * blank but non-empty string such as " " is written unchanged yet decodes back to null.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;

public final class EmptyStringToNullSerializer implements KSerializer {
    public static final EmptyStringToNullSerializer INSTANCE = new EmptyStringToNullSerializer();
    public static final KSerializer stringSerializer = ObjectUtil.nullable(StringSerializer.INSTANCE);
    /**
     * The descriptor declares a primitive STRING kind, so formats treat the value as a plain
     * string.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("EmptyStringToNullSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        String value = (String) stringSerializer.deserialize(decoder);
        if (value == null || StringsKt.isBlank(value)) {
            return null;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        String value = (String) obj;
        if (value == null) {
            // A string encoding has no way to carry null, so "" is written instead, and
            // deserialize maps it back to null.
            encoder.encodeString("");
        } else {
            encoder.encodeString(value);
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
