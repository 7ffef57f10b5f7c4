package unnamed;

/** Writes the audio of an input to a track, in samples of whole blocks. */
public interface AudioSink {
    /** Hands the output its seek map and the track its format, for data of the given size. */
    void configure(long startTimeUs, int dataSize);

    void reset(long startTimeUs);

    /** Writes up to limit bytes of input; returns true once the limit or the input is used up. */
    boolean write(ExtractorInput input, long limit);
}
