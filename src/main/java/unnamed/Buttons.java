package unnamed;

/** The buttons of a paywall: the one stack item, which must be present. */
public final class Buttons {
    public final ButtonItem item;

    /** Bit 0 of seen marks "stack" as read; without it the library's MissingFieldException is thrown. */
    public Buttons(int seen, ButtonItem item) {
        if (1 != (seen & 1)) {
            ObjectUtil.throwMissingFields(seen, 1, ButtonsSerializer.descriptor);
        }
        this.item = item;
    }
}
