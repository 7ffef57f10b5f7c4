package unnamed;

import java.io.IOException;

/** An extractor's read failed on content that could not be handled. */
public class ContentException extends IOException {
}
