package unnamed;

import java.io.IOException;

/** An extractor's read failed on data in a form the extractor does not take. */
public class FormatException extends IOException {
}
