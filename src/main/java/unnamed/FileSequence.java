package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/** The entries of a directory, none when it can't be listed. */
public final class FileSequence implements Iterable<File> {
    public final File directory;

    public FileSequence(File directory) {
        this.directory = directory;
    }

    @Override
    public Iterator<File> iterator() {
        File[] files = directory.listFiles();
        return files == null ? Collections.emptyIterator() : Arrays.asList(files).iterator();
    }
}
