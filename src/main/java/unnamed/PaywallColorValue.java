package unnamed;

/** A paywall colour, kept as the text it was given (for example {@code #FF0000}). */
public final class PaywallColorValue {
    public final String stringRepresentation;

    public PaywallColorValue(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    @Override
    public String toString() {
        return stringRepresentation;
    }
}
