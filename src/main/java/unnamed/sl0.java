package unnamed;

/** Registry of the purchases helper built on a messenger, over its provider. */
public final class sl0 {
    public sl0(ax1 provider) {
    }
}
