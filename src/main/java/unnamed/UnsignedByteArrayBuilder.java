package unnamed;

import java.util.Arrays;

import kotlinx.serialization.internal.PrimitiveArrayBuilder;

/**
 * Growing buffer for decoding an {@link UnsignedByteArray}: {@code a} holds the bytes and {@code b}
 * is the write position; {@code b(int)} grows the buffer to at least the given size.
 */
public final class UnsignedByteArrayBuilder extends PrimitiveArrayBuilder<UnsignedByteArray> {
    public byte[] a = new byte[0];
    public int b;

    public void b(int requiredCapacity) {
        if (a.length < requiredCapacity) {
            a = Arrays.copyOf(a, Math.max(requiredCapacity, a.length * 2));
        }
    }

    // The library's builder steps, under the names its compiled form gives them.
    @Override
    public int getPosition$kotlinx_serialization_core() {
        return b;
    }

    @Override
    public void ensureCapacity$kotlinx_serialization_core(int requiredCapacity) {
        b(requiredCapacity);
    }

    @Override
    public UnsignedByteArray build$kotlinx_serialization_core() {
        return new UnsignedByteArray(Arrays.copyOf(a, b));
    }
}
