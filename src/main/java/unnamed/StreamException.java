package unnamed;

import java.io.IOException;

/** An extractor's read failed on a stream that broke off. */
public class StreamException extends IOException {
}
