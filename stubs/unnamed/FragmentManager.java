// Stand-in for AndroidX's fragment manager: keeps the fragment transactions queued on it and runs
// them when the pending actions are executed. Once the host's state is saved, executing fails the
// way the real manager does.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final List<Runnable> pendingActions = new ArrayList<>();
    public boolean stateSaved;

    public static void execPendingActions(FragmentManager manager) {
        if (manager.stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        while (!manager.pendingActions.isEmpty()) {
            manager.pendingActions.remove(0).run();
        }
    }
}
