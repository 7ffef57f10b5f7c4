package unnamed;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {
    }

    /** The decimal int the text holds, or null when it holds none. */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
