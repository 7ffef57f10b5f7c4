package unnamed;

import java.util.Locale;

/** MIME type helpers. */
public final class MimeTypes {
    private MimeTypes() {}

    /** Lower-cases a MIME type and maps the common aliases to their standard names. */
    public static String normalizeMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String normalized = mimeType.toLowerCase(Locale.ROOT);
        switch (normalized) {
            case "audio/x-wav":
            case "audio/wave":
                return "audio/wav";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-flac":
                return "audio/flac";
            default:
                return normalized;
        }
    }

    /** True for audio, video, text and image types, the kinds a track can hold. */
    public static boolean isSupported(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        String type = mimeType.substring(0, Math.max(mimeType.indexOf('/'), 0));
        return type.equals("audio") || type.equals("video") || type.equals("text") || type.equals("image");
    }
}
