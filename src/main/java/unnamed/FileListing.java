package unnamed;

import java.util.Iterator;

/** The regular files of a sequence whose names match {@link FileNameFilters#PATTERN}. */
public final class FileListing implements Iterable<Object> {
    public final FileSequence files;

    public FileListing(FileSequence files) {
        this.files = files;
    }

    @Override
    public Iterator<Object> iterator() {
        return new FilteredFileIterator(this);
    }
}
