package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test output with one track: keeps what an extractor hands it. */
final class RecordingOutput implements ExtractorOutput, TrackOutput {
    Format format;
    SeekMap seekMap;
    long durationUs;
    int tracks;
    boolean ended;
    final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /** timeUs, size, offset of each sample. */
    final List<long[]> samples = new ArrayList<>();

    @Override
    public TrackOutput track(int id, int type) {
        tracks++;
        return this;
    }

    @Override
    public void endTracks() {
        ended = true;
    }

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
        byte[] buffer = new byte[length];
        int count = input.read(buffer, 0, length);
        if (count > 0) {
            data.write(buffer, 0, count);
        }
        return count;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        samples.add(new long[] {timeUs, size, offset});
    }
}
