package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The throw for a when-branch that no constant matched. */
public final class WhenBranches {
    private WhenBranches() {
    }

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
