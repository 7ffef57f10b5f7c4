package unnamed;

/** Inset sides a view command zeroes; ViewScrollCommand maps each ordinal to its WindowInsets type bits. */
public enum ScrollAlignment {
    SYSTEM_BARS,
    DISPLAY_CUTOUT,
    CAPTION_BAR,
    IME,
    MANDATORY_SYSTEM_GESTURES,
    NAVIGATION_BARS,
    STATUS_BARS,
    SYSTEM_GESTURES,
    TAPPABLE_ELEMENT
}
