package unnamed;

import java.util.Arrays;

import kotlinx.serialization.internal.PrimitiveArrayBuilder;

/**
 * Growing buffer for decoding an {@link UnsignedByteArray}: {@code buffer} holds the bytes and
 * {@code position} is the write position; {@code ensureCapacity} grows the buffer to at least the given size.
 */
public final class UnsignedByteArrayBuilder extends PrimitiveArrayBuilder<UnsignedByteArray> {
    public byte[] buffer = new byte[0];
    public int position;

    public void ensureCapacity(int requiredCapacity) {
        if (buffer.length < requiredCapacity) {
            buffer = Arrays.copyOf(buffer, Math.max(requiredCapacity, buffer.length * 2));
        }
    }

    // The library's builder steps, under the names its compiled form gives them.
    @Override
    public int getPosition$kotlinx_serialization_core() {
        return position;
    }

    @Override
    public void ensureCapacity$kotlinx_serialization_core(int requiredCapacity) {
        ensureCapacity(requiredCapacity);
    }

    @Override
    public UnsignedByteArray build$kotlinx_serialization_core() {
        return new UnsignedByteArray(Arrays.copyOf(buffer, position));
    }
}
