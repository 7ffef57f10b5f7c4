/*
 * Routes every ContainerExtractor call through a switch on a type fixed at construction. For types
 * 0 and 1, primary is a 4-byte scratch that only sniff uses to check two signature words, while
 * read, init and seek go to the SingleImageExtractor in secondary. Type 2 forwards read and seek
 * to the wrapped delegate and wraps the init output in a ResultCallback.
 */
package unnamed;

import java.io.IOException;

/**
 * The type decides what primary and secondary hold: 0 is AVIF, 1 is WebP, 2 wraps a
 * ContainerExtractor with its options. Every cast below must match that choice.
 */
public final class ImageExtractor implements ContainerExtractor {
    public final int type;
    public final Object primary;
    public final Object secondary;

    /**
     * Any type other than 1, including 0, gets the AVIF setup: a 4-byte scratch sized for one
     * sniff word, plus a SingleImageExtractor for image/avif.
     */
    public ImageExtractor(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.primary = new ParsableBytes(4);
                this.secondary = new SingleImageExtractor(-1, "image/webp", -1);
                return;
            default:
                this.primary = new ParsableBytes(4);
                this.secondary = new SingleImageExtractor(-1, "image/avif", -1);
                return;
        }
    }

    public ImageExtractor(ContainerExtractor delegate, ExtractorOptions options) {
        this.type = 2;
        this.primary = delegate;
        this.secondary = options;
    }

    private void releaseAvif() {}

    private void releaseWebp() {}

    private void releaseDelegate() {}

    @Override
    public final int read(ExtractorInput input, SeekPosition position) throws ReadException, FormatException, InputException, DataException, StreamException, DecodeException, ContentException {
        // Types 0 and 1 make the same call on their own SingleImageExtractor. Every other type
        // casts primary to the delegate.
        switch (type) {
            case 0:
                return ((SingleImageExtractor) secondary).read(input, position);
            case 1:
                return ((SingleImageExtractor) secondary).read(input, position);
            default:
                return ((ContainerExtractor) this.primary).read(input, position);
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        boolean matched = false;
        switch (type) {
            case 0:
                // Skips the first four bytes, then peeks two consecutive 4-byte words. The second
                // word is peeked only when the first matches, and both must match to return true.
                input.advancePeek(4, false);
                ParsableBytes scratch = (ParsableBytes) primary;
                // Resetting the scratch to 4 before each peek lets readUnsignedInt read the newly
                // peeked bytes from their start.
                scratch.reset(4);
                input.peekFully(scratch.data, 0, 4, false);
                // "ftyp" box followed by the "avif" brand
                if (scratch.readUnsignedInt() == 1718909296) {
                    scratch.reset(4);
                    input.peekFully(scratch.data, 0, 4, false);
                    if (scratch.readUnsignedInt() == 1635150182) {
                        matched = true;
                    }
                }
                return matched;
            case 1:
                ParsableBytes scratch2 = (ParsableBytes) primary;
                scratch2.reset(4);
                input.peekFully(scratch2.data, 0, 4, false);
                // "RIFF" header followed by the "WEBP" form type
                if (scratch2.readUnsignedInt() == 1380533830) {
                    // Unlike the AVIF check, the first word is read at offset 0 and four bytes are
                    // skipped between the two words.
                    input.advancePeek(4, false);
                    scratch2.reset(4);
                    input.peekFully(scratch2.data, 0, 4, false);
                    if (scratch2.readUnsignedInt() == 1464156752) {
                        matched = true;
                    }
                }
                return matched;
            default:
                // Type 2 never inspects the input and always reports a match.
                return true;
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        switch (type) {
            case 0:
                ((SingleImageExtractor) secondary).init(output);
                return;
            case 1:
                ((SingleImageExtractor) secondary).init(output);
                return;
            default:
                ((ContainerExtractor) this.primary).init(new ResultCallback(this, 22, output));
                return;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        switch (type) {
            case 0:
                ((SingleImageExtractor) secondary).seek(position, timeUs);
                return;
            case 1:
                ((SingleImageExtractor) secondary).seek(position, timeUs);
                return;
            default:
                ((ContainerExtractor) this.primary).seek(position, timeUs);
                return;
        }
    }

    @Override
    public final void release() {
    }
}
