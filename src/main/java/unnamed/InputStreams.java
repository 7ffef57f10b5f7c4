package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreams {
    private InputStreams() {
    }

    /** Every byte left in the stream. */
    public static byte[] readBytes(InputStream stream) throws IOException {
        return stream.readAllBytes();
    }
}
