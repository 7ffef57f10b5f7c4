/*
 * Source holder that always reports disabled and returns the source fixed at construction.
 */
package unnamed;

public final class StaticStateHolder implements SourceHolder {
    public final Source source;

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final Source getSource() {
        return this.source;
    }

    public StaticStateHolder(Source source) {
        this.source = source;
    }
}
