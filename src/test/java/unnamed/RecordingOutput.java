/*
 * Fake extractor output for tests: track returns this same object for every id, so all samples go
 * into one list, and each setter keeps only the latest value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Test output with one track: keeps what an extractor hands it. */
final class RecordingOutput implements ExtractorOutput, TrackOutput {
    Format format;
    SeekMap seekMap;
    long durationUs;
    /** timeUs, size, offset of each sample. */
    final List<long[]> samples = new ArrayList<>();

    @Override
    public TrackOutput track(int id, int type) {
        return this;
    }

    @Override
    public void endTracks() {}

    @Override
    public void seekMap(SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    @Override
    public void format(Format format) {
        this.format = format;
    }

    @Override
    public void setDurationUs(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public int sampleData(ExtractorInput input, int length, boolean allowEndOfInput) {
        // Reads into a throwaway buffer and returns the count read, so sample bytes are consumed
        // but not stored.
        return input.read(new byte[length], 0, length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        samples.add(new long[] {timeUs, size, offset});
    }
}
