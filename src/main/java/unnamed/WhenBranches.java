package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The first commit's throw for a when-branch that no constant matched. */
public final class WhenBranches {
    private WhenBranches() {
    }

    public static void m() {
        throw new NoWhenBranchMatchedException();
    }
}
