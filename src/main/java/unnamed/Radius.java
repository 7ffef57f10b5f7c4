package unnamed;

/** A radius in points. */
public final class Radius {
    public final double value;

    public Radius(double value) {
        this.value = value;
    }
}
