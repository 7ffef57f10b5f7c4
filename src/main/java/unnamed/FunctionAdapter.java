package unnamed;

/**
 * The player's small factories, one class for several: kind 15 is the codec selector of the
 * controller in target, kind 16 supplies the load control in target, kind 26 makes a data source
 * that reads the recording cache in target.
 */
public final class FunctionAdapter {
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object get() {
        switch (kind) {
            case 26:
                return new LiveStreamDataSource((CacheBuffer) target);
            default:
                return target;
        }
    }
}
