package unnamed;

/**
 * The offering a paywall was presented from, by its identifier, and where it was placed and the
 * targeting that chose it (either may be null).
 */
public record OfferingContext(String offeringIdentifier, String placementIdentifier, TargetingContext targetingContext) {
    public OfferingContext(String offeringIdentifier) {
        this(offeringIdentifier, null, null);
    }
}
