package unnamed;

/** A component's text, by its localization key. */
public final class TextValue {
    private TextValue() {
    }

    public static String describe(String value) {
        return "TextValue(value=" + value + ")";
    }
}
