package unnamed;

/** The targeting rule, and its revision, that chose an offering. */
public record TargetingContext(String ruleId, int revision) {
}
