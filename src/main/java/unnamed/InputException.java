package unnamed;

import java.io.IOException;

/** An extractor's read failed on an input that could not be used. */
public class InputException extends IOException {
}
