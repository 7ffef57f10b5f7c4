// Stand-in for ExoPlayer's HLS data source factory: wraps the app's data source factory.
package unnamed;

public final class SourceProvider {
    public final Object dataSourceFactory;

    public SourceProvider(Object dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
