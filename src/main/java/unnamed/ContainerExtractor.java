package unnamed;

import java.io.IOException;

/** Extracts the tracks of a media container from an input. */
public interface ContainerExtractor {
    int RESULT_CONTINUE = 0;
    int RESULT_END_OF_INPUT = -1;

    /** Peeks at the input and tells whether this extractor reads it. */
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    /** Reads on; returns RESULT_CONTINUE or RESULT_END_OF_INPUT. */
    int read(ExtractorInput input, SeekPosition position) throws ReadException, FormatException,
            InputException, DataException, StreamException, DecodeException, ContentException;

    /** Starts over at the byte position for the time timeUs. */
    void seek(long position, long timeUs);

    void release();
}
