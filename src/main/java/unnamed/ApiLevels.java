package unnamed;

import android.os.Build;

/** The first commit's API-level check. */
public final class ApiLevels {
    private ApiLevels() {
    }

    /** True from API level 26 (O) on. */
    public static boolean B() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
