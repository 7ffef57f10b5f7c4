/*
 * Pins down the value semantics and messages of the error types: ErrorInfo and ErrorState
 * equality, hashing and printed forms, StatusException's message built from a Status code and
 * text, and CodedException keeping its code and cause.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.junit.Test;

public class ErrorsTest {
    @Test
    public void errorInfoComparesAllFieldsButPrintsTwo() {
        // Equality and hashing use all three fields, but toString prints only domain and
        // description behind a fixed prefix, so the third field never shows.
        ErrorInfo info = new ErrorInfo("net", "timeout", "after 5 s");
        assertEquals(new ErrorInfo("net", "timeout", "after 5 s"), info);
        assertEquals(new ErrorInfo("net", "timeout", "after 5 s").hashCode(), info.hashCode());
        assertNotEquals(new ErrorInfo("net", "timeout", "after 9 s"), info);
        assertEquals("----: domain=net, description=timeout", info.toString());
    }

    @Test
    public void errorStateEqualsByError() {
        ErrorState state = new ErrorState(new ErrorInfo("net", "timeout", "x"));
        assertEquals(new ErrorState(new ErrorInfo("net", "timeout", "x")), state);
        assertNotEquals(new ErrorState(new ErrorInfo("net", "refused", "x")), state);
        assertEquals("Error(error=----: domain=net, description=timeout)", state.toString());
    }

    @Test
    public void statusExceptionTakesItsMessageFromTheStatus() {
        assertEquals("8: internal", new StatusException(new Status(8, "internal")).getMessage());
        // A null status message still yields the code, a colon and a space, with nothing after
        // them.
        assertEquals("16: ", new StatusException(new Status(16, null)).getMessage());
    }

    @Test
    public void codedExceptionKeepsCodeAndCause() {
        IOException cause = new IOException("disk");
        CodedException coded = new CodedException("write failed", cause, 3);
        assertEquals(3, coded.code);
        assertSame(cause, coded.getCause());
        assertEquals("write failed", coded.getMessage());
        // The constructor that takes only a cause and a code keeps the same cause instance.
        assertSame(cause, new CodedException(cause, 4).getCause());
    }
}
