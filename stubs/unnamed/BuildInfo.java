// Stand-in for Media3's library info: the registered modules, joined in version.
package unnamed;

import java.util.HashSet;

public final class BuildInfo {
    public static final HashSet<String> modules = new HashSet<>();
    public static String version = "";

    public static synchronized void register(String module) {
        if (modules.add(module)) version = version.isEmpty() ? module : version + ", " + module;
    }
}
