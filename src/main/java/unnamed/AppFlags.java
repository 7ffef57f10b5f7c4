package unnamed;

/** Build flags of the app. This is a release build. */
public final class AppFlags {
    public static final boolean DEBUG = false;

    public static boolean isDebugBuild() {
        return DEBUG;
    }
}
