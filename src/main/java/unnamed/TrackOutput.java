package unnamed;

/** Receives one track's format, duration, sample bytes and sample metadata. */
public interface TrackOutput {
    void format(Format format);

    void setDurationUs(long durationUs);

    /** Takes up to length bytes from input; returns how many, or -1 when the input has ended. */
    int sampleData(ExtractorInput input, int length, boolean allowEndOfInput);

    /**
     * Ends a sample of size bytes at time timeUs; the last offset bytes written belong to the next
     * sample.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
