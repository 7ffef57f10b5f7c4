package unnamed;

import java.util.Date;

/** A cached value (a) and when it was cached (b). */
public final class CachedValue {
    public Object a;
    public Date b;
}
