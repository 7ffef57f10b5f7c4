package unnamed;

import java.io.IOException;

/** An extractor's read failed on data that could not be decoded. */
public class DecodeException extends IOException {
}
