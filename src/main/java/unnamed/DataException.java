package unnamed;

import java.io.IOException;

/** An extractor's read failed on data that could not be used. */
public class DataException extends IOException {
}
