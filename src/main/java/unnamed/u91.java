package unnamed;

/** The first commit's string-building helpers. */
public final class u91 {
    private u91() {
    }

    /** text followed by value, e.g. "negative size: -1". */
    public static String n(String text, int value) {
        return text + value;
    }

    /** Appends text and then last to builder and returns the whole. */
    public static String o(StringBuilder builder, String text, char last) {
        return builder.append(text).append(last).toString();
    }
}
