/*
 * An immutable set of a track's properties, copied field by field from a FormatBuilder in the
 * constructor. Later changes to the builder do not affect a Format that has already been built.
 */
package unnamed;

/** A track's format; -1 and null mean unset. */
public final class Format {
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final String sampleMimeType;
    public final String codecs;
    public final int averageBitrate;
    public final int peakBitrate;
    /** The peak bitrate when set, else the average one. */
    public final int bitrate;
    public final int maxInputSize;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int trackId;

    public Format(FormatBuilder builder) {
        label = builder.label;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        sampleMimeType = builder.sampleMimeType;
        codecs = builder.codecs;
        averageBitrate = builder.averageBitrate;
        peakBitrate = builder.peakBitrate;
        // For example, a peak of -1 with an average of 128000 gives 128000, while a peak of 256000
        // gives 256000 whatever the average. If both are unset, the result is -1.
        bitrate = peakBitrate != -1 ? peakBitrate : averageBitrate;
        maxInputSize = builder.maxInputSize;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        trackId = builder.trackId;
    }
}
