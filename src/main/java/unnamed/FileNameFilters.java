package unnamed;

import kotlin.text.Regex;

/** Patterns that file names are checked against. */
public final class FileNameFilters {
    /** Any name that does not start with a dot, i.e. the files that are not hidden. */
    public static final Regex PATTERN = new Regex("[^.].*");

    private FileNameFilters() {}
}
