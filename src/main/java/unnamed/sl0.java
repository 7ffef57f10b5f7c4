package unnamed;

/** Registry of the purchases helper built on a messenger, over its provider. */
public final class sl0 {
    public final ax1 provider;

    public sl0(ax1 provider) {
        this.provider = provider;
    }
}
