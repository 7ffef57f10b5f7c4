package unnamed;

/** The offering a paywall was presented from, by its identifier. */
public record OfferingContext(String offeringIdentifier) {
}
