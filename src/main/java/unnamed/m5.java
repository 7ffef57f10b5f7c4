package unnamed;

/** Factory of the purchases helper's channel objects on a messenger. */
public final class m5 {
    public m5(BinaryMessenger messenger) {
    }
}
