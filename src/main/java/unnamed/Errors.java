package unnamed;

import java.util.NoSuchElementException;

/** Throws the errors that iterators share. */
public final class Errors {
    private Errors() {}

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
