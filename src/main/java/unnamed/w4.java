package unnamed;

import java.util.Date;

/** Small objects, chosen by kind. Kind 16: the clock of the purchases cache. */
public final class w4 {
    public w4(int kind) {
    }

    /** The current date. */
    public Date a() {
        return new Date();
    }
}
