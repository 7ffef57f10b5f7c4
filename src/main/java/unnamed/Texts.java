package unnamed;

/** Text helpers of the view commands. */
public final class Texts {
    private Texts() {
    }

    /** prefix + value + separator + text, e.g. "Cause: x, Stacktrace: ...". */
    public static String concat(String prefix, String separator, String text, Object value) {
        return prefix + value + separator + text;
    }
}
