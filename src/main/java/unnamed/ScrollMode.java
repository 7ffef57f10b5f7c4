package unnamed;

/** Over-scroll modes in View's order (ALWAYS, IF_CONTENT_SCROLLS, NEVER), then the unknown value. */
public enum ScrollMode {
    ALWAYS,
    IF_CONTENT_SCROLLS,
    NEVER,
    UNKNOWN
}
