package unnamed;

import java.io.IOException;

/** An extractor's read failed on a read that failed. */
public class ReadException extends IOException {
}
