package unnamed;

/** The formats an icon is served in: its webp address, which must be present. */
public final class IconFormats {
    public final String value;

    /** Bit 0 of seen marks webp as read; without it the library's MissingFieldException is thrown. */
    public IconFormats(String value, int seen) {
        if (1 != (seen & 1)) {
            ObjectUtil.throwMissingFields(seen, 1, IconFormatSerializer.descriptor);
        }
        this.value = value;
    }
}
