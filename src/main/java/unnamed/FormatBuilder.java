package unnamed;

/** The fields of a {@link Format} while it is put together; -1 and null mean unset. */
public final class FormatBuilder {
    public String label;
    public String language;
    public int selectionFlags;
    public String sampleMimeType;
    public String codecs;
    public int averageBitrate = -1;
    public int peakBitrate = -1;
    public int maxInputSize = -1;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int pcmEncoding = -1;
    public int trackId = -1;
}
