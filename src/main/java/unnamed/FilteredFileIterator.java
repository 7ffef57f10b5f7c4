/*
 * Read-only iterator whose behaviour is fixed by the constructor. Mode 0 walks a FileListing's
 * files and yields only regular files whose names match FileNameFilters.PATTERN, looking one match
 * ahead and parking it in current. Mode 1 walks a SlicedSequence's source, dropping items before
 * slice.start and stopping at slice.end. In mode 1, current holds the slice and index counts
 * consumed items. hasNext and next share the same look-ahead or skip logic, so either may be
 * called first.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class FilteredFileIterator implements Iterator, MappedMarker {
    public final int mode;
    public final Iterator items;
    public Object current;
    // In mode 0: -1 = not yet looked ahead, 0 = exhausted, 1 = match ready. In mode 1: items consumed so far.
    public int index;

    public FilteredFileIterator(FileListing listing) {
        this.mode = 0;
        this.items = listing.files.iterator();
        this.index = -1;
    }

    /**
     * Consumes items until one is a regular file with a matching name, stores it in current and
     * sets index to 1. Rejected items are consumed and cannot be revisited. When the source runs
     * out, index becomes 0.
     */
    public void findNextMatch() {
        while (true) {
            boolean matches = true;
            if (this.items.hasNext()) {
                Object candidate = this.items.next();
                File file = (File) candidate;
                if (!file.isFile() || !FileNameFilters.PATTERN.matches(file.getName())) {
                    matches = false;
                }
                if (matches) {
                    this.current = candidate;
                    this.index = 1;
                    return;
                }
            } else {
                this.index = 0;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.index == -1) {
                    findNextMatch();
                }
                if (this.index == 1) {
                    return true;
                }
                return false;
            default:
                // Skips items until index reaches slice.start, then reports whether index is still
                // below slice.end and the source has more. Example: with start 2 and end 5 over
                // seven items, two items are skipped and positions 2, 3 and 4 are yielded.
                SlicedSequence slice = (SlicedSequence) this.current;
                while (this.index < slice.start && this.items.hasNext()) {
                    this.items.next();
                    this.index++;
                }
                if (this.index >= slice.end || !this.items.hasNext()) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.index == -1) {
                    findNextMatch();
                }
                if (this.index != 0) {
                    Object obj = this.current;
                    // Clearing current and resetting index to -1 makes the next call look ahead
                    // again, instead of returning the same file twice.
                    this.current = null;
                    this.index = -1;
                    return obj;
                }
                Errors.noSuchElement();
                return null;
            default:
                SlicedSequence slice = (SlicedSequence) this.current;
                while (this.index < slice.start && this.items.hasNext()) {
                    this.items.next();
                    this.index++;
                }
                int position = this.index;
                if (position >= slice.end) {
                    Errors.noSuchElement();
                    return null;
                }
                this.index = position + 1;
                return this.items.next();
        }
    }

    @Override
    public final void remove() {
        // Both modes refuse removal.
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FilteredFileIterator(SlicedSequence slice) {
        // index is not set here, so it starts at Java's default of 0, meaning no items consumed
        // yet.
        this.mode = 1;
        this.current = slice;
        this.items = slice.source.iterator();
    }
}
