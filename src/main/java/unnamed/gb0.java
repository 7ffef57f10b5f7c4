package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The first commit's throw for a when-branch that no constant matched. */
public final class gb0 {
    private gb0() {
    }

    public static void m() {
        throw new NoWhenBranchMatchedException();
    }
}
