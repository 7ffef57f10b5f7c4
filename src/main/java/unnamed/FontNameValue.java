package unnamed;

/** A font, by its name. */
public final class FontNameValue {
    private FontNameValue() {
    }

    public static String describe(String value) {
        return "FontNameValue(value=" + value + ")";
    }
}
