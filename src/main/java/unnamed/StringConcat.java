package unnamed;

/** String building. */
public final class StringConcat {
    private StringConcat() {
    }

    /** Appends text and then last to builder and returns the whole. */
    public static String concat(StringBuilder builder, String text, char last) {
        return builder.append(text).append(last).toString();
    }
}
