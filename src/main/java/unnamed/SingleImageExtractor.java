package unnamed;

import java.io.IOException;

/**
 * Extracts a file that is one image: a single track of the given MIME type whose one sample is
 * the whole input. The file can't be seeked into, so this is its own seek map.
 */
public final class SingleImageExtractor implements ContainerExtractor, SeekMap {
    public final int fileSignature;
    public final String mimeType;
    /** How many leading bytes fileSignature covers (1 to 4), or -1 when there is none. */
    public final int fileSignatureLength;
    public TrackOutput trackOutput;
    public int sampleSize;
    public boolean ended;

    public SingleImageExtractor(int fileSignature, String mimeType, int fileSignatureLength) {
        this.fileSignature = fileSignature;
        this.mimeType = mimeType;
        this.fileSignatureLength = fileSignatureLength;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        ParsableBytes scratch = new ParsableBytes(4);
        return fileSignatureLength > 0
                && input.peekFully(scratch.data, 4 - fileSignatureLength, fileSignatureLength, true)
                && scratch.readInt() == fileSignature;
    }

    @Override
    public void init(ExtractorOutput output) {
        trackOutput = output.track(0, 4);
        output.endTracks();
        output.seekMap(this);
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        trackOutput.format(new Format(builder));
    }

    @Override
    public int read(ExtractorInput input, SeekPosition position) {
        if (!ended) {
            int count = trackOutput.sampleData(input, 1024, true);
            if (count != -1) {
                sampleSize += count;
                return RESULT_CONTINUE;
            }
            trackOutput.sampleMetadata(0, 1, sampleSize, 0, null);
            ended = true;
        }
        return RESULT_END_OF_INPUT;
    }

    /** Going back to 0 reads the image again; any other position is past it. */
    @Override
    public void seek(long position, long timeUs) {
        sampleSize = 0;
        ended = position != 0;
    }

    @Override
    public void release() {}

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean isChangingDuration() {
        return false;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return new SeekPoints(0, 0);
    }

    @Override
    public long getDurationUs() {
        return Util.TIME_UNSET;
    }
}
