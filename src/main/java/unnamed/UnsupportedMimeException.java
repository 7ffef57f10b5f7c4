package unnamed;

import java.io.IOException;

/**
 * Thrown by a source whose stream turns out to be a format it does not serve. The player opens
 * the URL again with {@link #mimeType} (null lets the player pick the format itself).
 */
public final class UnsupportedMimeException extends IOException {
    public final String mimeType;

    public UnsupportedMimeException(String mimeType) {
        super("Format nicht unterstuetzt: " + mimeType);
        this.mimeType = mimeType;
    }
}
