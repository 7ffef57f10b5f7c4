package unnamed;

import java.util.Date;

/** Small objects, chosen by kind. Kind 16: the clock of the purchases cache. */
public final class CacheClock {
    public CacheClock(int kind) {
    }

    /** The current date. */
    public Date now() {
        return new Date();
    }
}
