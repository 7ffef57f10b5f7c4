// Stand-in for ExoPlayer's extractors / HLS extractor factory type.
package unnamed;

public interface ExtractorFactory {
}
