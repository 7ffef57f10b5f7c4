package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors the serializers raise while decoding. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    /** Refuses an element index that the descriptor does not hold. */
    public static void unknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
