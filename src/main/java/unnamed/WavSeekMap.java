package unnamed;

import java.math.RoundingMode;

/**
 * Seeks in WAV data by whole blocks. Positions count from the first data byte; times count from
 * startTimeUs.
 */
public final class WavSeekMap implements SeekMap {
    public final WavHeader wavHeader;
    public final int framesPerBlock;
    public final long blockCount;
    public final long startTimeUs;
    public final long durationUs;

    public WavSeekMap(WavHeader wavHeader, int framesPerBlock, long dataSize, long startTimeUs) {
        this.wavHeader = wavHeader;
        this.framesPerBlock = framesPerBlock;
        this.blockCount = dataSize / wavHeader.blockSize;
        this.startTimeUs = startTimeUs;
        this.durationUs = blockTimeUs(blockCount);
    }

    private long blockTimeUs(long block) {
        return Util.scaleTimestamp(block * framesPerBlock, 1000000L, wavHeader.sampleRate, RoundingMode.DOWN);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public boolean isChangingDuration() {
        return false;
    }

    /** The start of the block that holds timeUs, kept inside the data. */
    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long block = Util.scaleTimestamp(timeUs - startTimeUs, wavHeader.sampleRate, 1000000L * framesPerBlock, RoundingMode.DOWN);
        block = Math.max(0, Math.min(block, blockCount - 1));
        return new SeekPoints(startTimeUs + blockTimeUs(block), block * wavHeader.blockSize);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
