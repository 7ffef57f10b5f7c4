package unnamed;

/** Space around a component's four sides, in points. */
public record Spacing(float top, float bottom, float leading, float trailing) {
}
