// Stand-in for ExoPlayer's extractors factory lambda; kind tells which, target is what it wraps.
package unnamed;

public final class ExtractorsProvider implements ExtractorFactory {
    public final int kind;
    public final Object target;

    public ExtractorsProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
