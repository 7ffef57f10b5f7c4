package unnamed;

import java.util.Date;

/** A cached value and when it was cached. */
public final class CachedValue {
    public Object value;
    public Date cachedAt;
}
