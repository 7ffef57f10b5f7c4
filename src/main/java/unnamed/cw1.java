package unnamed;

import com.google.common.base.Strings;

import kotlin.ResultKt;

/** The first commit's message and result helpers. */
public final class cw1 {
    private cw1() {
    }

    /** Fills each %s of template with the next argument, as Guava's lenientFormat. */
    public static String j(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    /** A failed kotlin.Result holding cause. */
    public static Object f(Throwable cause) {
        return ResultKt.createFailure(cause);
    }
}
