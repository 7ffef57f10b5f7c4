package unnamed;

/** Which server answered a backend request. */
public enum ResponseOrigin {
    MAIN,
    LOAD_SHEDDER,
    FALLBACK
}
