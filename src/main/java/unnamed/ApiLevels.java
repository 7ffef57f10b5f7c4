package unnamed;

import android.os.Build;

/** API-level checks. */
public final class ApiLevels {
    private ApiLevels() {
    }

    /** True from API level 26 (O) on. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
