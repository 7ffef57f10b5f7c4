package unnamed;

/** Factory of the purchases helper's channel objects on a messenger. */
public final class ChannelObjectFactory {
    public ChannelObjectFactory(BinaryMessenger messenger) {
    }
}
