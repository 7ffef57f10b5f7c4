package unnamed;

/** Registry of the purchases helper built on a messenger, over its provider. */
public final class ChannelRegistry {
    public ChannelRegistry(FactoryProvider provider) {
    }
}
