package unnamed;

/** Options an {@link ImageExtractor} keeps beside its delegate extractor. */
public final class ExtractorOptions {
}
