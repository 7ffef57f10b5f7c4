package unnamed;

import java.util.Iterator;

/** The items of source from position start up to, not including, end. */
public final class SlicedSequence implements Iterable<Object> {
    public final Iterable<?> source;
    public final int start;
    public final int end;

    public SlicedSequence(Iterable<?> source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }

    @Override
    public Iterator<Object> iterator() {
        return new FilteredFileIterator(this);
    }
}
