/*
 * Exercises two Iterable wrappers: FileListing over a directory's FileSequence, and SlicedSequence
 * over a window of a list. It also checks how their iterators behave past the end and on remove.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilteredFileIteratorTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static List<Object> list(Iterable<Object> items) {
        List<Object> result = new ArrayList<>();
        items.forEach(result::add);
        return result;
    }

    @Test
    public void listsMatchingRegularFiles() throws Exception {
        // Only clip.mp4 is expected, so the dot-named file and the subfolder are both left out of
        // the listing.
        File file = folder.newFile("clip.mp4");
        folder.newFile(".hidden");
        folder.newFolder("sub");
        assertEquals(Arrays.asList(file), list(new FileListing(new FileSequence(folder.getRoot()))));
    }

    @Test
    public void slicesAWindow() {
        // Bounds 2 and 5 select indices 2 through 4: the start is inclusive and the end exclusive.
        assertEquals(Arrays.asList(2, 3, 4), list(new SlicedSequence(Arrays.asList(0, 1, 2, 3, 4, 5, 6), 2, 5)));
    }

    @Test
    public void refusesRemoveAndNextPastTheEnd() {
        // A window starting at 2 over a two-element list is empty, so the first next throws.
        Iterator<Object> slice = new SlicedSequence(Arrays.asList(0, 1), 2, 5).iterator();
        assertThrows(NoSuchElementException.class, slice::next);
        // Each test gets a fresh TemporaryFolder, so this listing is empty and has no first
        // element.
        Iterator<Object> files = new FileListing(new FileSequence(folder.getRoot())).iterator();
        assertThrows(NoSuchElementException.class, files::next);
        assertThrows(UnsupportedOperationException.class, files::remove);
    }
}
