package unnamed;

import kotlin.text.StringsKt;

public final class CharSequences {
    private CharSequences() {
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
