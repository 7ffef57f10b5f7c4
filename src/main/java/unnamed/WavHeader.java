package unnamed;

/** The fields of a WAV "fmt " chunk. */
public final class WavHeader {
    /** The PCM encoding, or 0 when unknown. */
    public final int encoding;
    public final int channels;
    public final int sampleRate;
    /** Bytes per block, all channels together. */
    public final int blockSize;
    public final int bitsPerSample;

    public WavHeader(int encoding, int channels, int sampleRate, int blockSize, int bitsPerSample) {
        this.encoding = encoding;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
        this.bitsPerSample = bitsPerSample;
    }
}
