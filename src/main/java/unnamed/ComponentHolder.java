/*
 * An immutable bundle of a Header, a Payload and an Options value, each set once in the
 * constructor.
 */
package unnamed;

public final class ComponentHolder {
    public final Header primary;
    public final Payload secondary;
    public final Options tertiary;

    public ComponentHolder(Header header, Payload payload, Options options) {
        this.primary = header;
        this.secondary = payload;
        this.tertiary = options;
    }
}
