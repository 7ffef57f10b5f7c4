package unnamed;

/** Which server answered a backend request. */
public enum em0 {
    MAIN,
    LOAD_SHEDDER,
    FALLBACK
}
