/*
 * Runs plain JUnit checks, without Robolectric, on the default results of four small helper
 * classes. Each class is built directly, and its returned value or resulting state is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Also StaticStateHolder, FinishingTask and BooleanFlag. */
public class ActionFunctionTest {
    @Test
    public void everyBranchReturnsNull() {
        // Types 0 to 3 are each tried with the same input "x".
        for (int type = 0; type < 4; type++) {
            assertNull(new ActionFunction(type).apply("x"));
        }
    }

    @Test
    public void staticStateHolderIsOffAndKeepsItsSource() {
        Source source = new Source() {};
        StaticStateHolder holder = new StaticStateHolder(source);
        assertFalse(holder.isEnabled());
        assertSame(source, holder.getSource());
    }

    @Test
    public void finishingTaskCompletesThenTellsItsTarget() {
        TaskUtils host = new TaskUtils();
        FinishingTask task = new FinishingTask(host);
        // A single finish call must raise the host's count by exactly one and also mark the task
        // completed.
        task.finish();
        assertTrue(task.completed);
        assertEquals(1, host.finishedCount);
    }

    @Test
    public void booleanFlagSkipsNothingByDefault() {
        assertFalse(new BooleanFlag() {}.shouldSkip());
    }
}
