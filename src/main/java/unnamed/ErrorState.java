/*
 * Result variant holding a single BaseError, with value semantics. Two ErrorState objects are
 * equal when their errors are equal, and the hash and string form come from the error alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Fehler-Ergebnis. */
public final class ErrorState extends Result {

    public final BaseError error;


    @Override
    public String toString() {
        return "Error(error=" + error + ")";
    }

    public ErrorState(BaseError error) {
        super();
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        ErrorState o = (ErrorState) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        return  Intrinsics.areEqual(error, o.error);
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }
}
