/*
 * Checks ViewScrollCommand, whose kind picks the operation on a Robolectric View: scrolling,
 * reading the offset, scroll bars, over-scroll mode and insets. run invokes one command and
 * returns its single reply, a list holding the result on success, or on error the exception's
 * class name and text first.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewScrollCommandTest {
    private final View view = new View(RuntimeEnvironment.getApplication());

    private List run(int kind, Object... args) {
        List<Object> replies = new ArrayList<>();
        new ViewScrollCommand(new ViewCommandContext(), kind).invoke(Arrays.asList(args), new ResultCallback(replies::add));
        // Each invocation must answer exactly once.
        assertEquals(1, replies.size());
        return (List) replies.get(0);
    }

    @Test
    public void scrollsReportsTheOffsetAndSwitchesScrollBars() {
        // 4294967301 is 2^32 + 5, which as an int is 5, so the view ends at (5, 7). Moving by (2,
        // 3) next gives (7, 10).
        assertEquals(Collections.singletonList(null), run(0, view, 4294967301L, 7L));
        run(1, view, 2L, 3L);
        assertEquals(Collections.singletonList(new ScrollOffset(7, 10)), run(2, view));
        run(3, view, true);
        run(4, view, false);
        assertEquals(true, view.isVerticalScrollBarEnabled());
        assertEquals(false, view.isHorizontalScrollBarEnabled());
    }

    @Test
    public void setsOverScrollModeAndRejectsTheUnknownOne() {
        run(5, view, ScrollMode.NEVER);
        assertEquals(View.OVER_SCROLL_NEVER, view.getOverScrollMode());
        // An unknown mode is answered with an error reply, not thrown.
        List error = run(5, view, ScrollMode.UNKNOWN);
        assertEquals(Arrays.asList("IllegalArgumentException", "java.lang.IllegalArgumentException: UNKNOWN doesn't represent a native value."),
                error.subList(0, 2));
    }

    @Test
    public void zeroesTheInsetsOfTheRequestedTypes() {
        WindowInsets insets = new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300))
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0)).build();
        // Only the listed types are zeroed: status bars become empty, while the 300-pixel keyboard
        // inset stays.
        run(6, view, Arrays.asList(ScrollAlignment.STATUS_BARS));
        WindowInsets applied = view.dispatchApplyWindowInsets(insets);
        assertEquals(Insets.NONE, applied.getInsets(WindowInsets.Type.statusBars()));
        assertEquals(300, applied.getInsets(WindowInsets.Type.ime()).bottom);
        // An empty list lets the insets through unchanged.
        run(6, view, Collections.emptyList());
        assertEquals(insets, view.dispatchApplyWindowInsets(insets));
    }
}
