/*
 * Tests DispatchRunnable, which performs a different action on its payload for each kind number.
 * Each case builds a runnable, calls run directly under Robolectric, and checks the side effects
 * on small collaborators. These include fragment actions run or known failures swallowed, a
 * recording stopped, a delayed view post, clients disconnected, events posted, a key sent, and
 * timeout futures completed.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.common.util.concurrent.SettableFuture;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Runs on the calling thread, so any exception the runnable lets through reaches the test.
     */
    private static void run(int kind, Object payload) {
        new DispatchRunnable(kind, payload).run();
    }

    @Test
    public void executesPendingFragmentActionsAndSwallowsOnlyTheKnownMessages() {
        FragmentManager manager = new FragmentManager();
        boolean[] ran = {false};
        manager.pendingActions.add(() -> ran[0] = true);
        run(0, manager);
        assertTrue(ran[0]);
        // A NullPointerException with exactly this message, and a run while state is saved, must
        // both return without throwing. An IllegalStateException with another message must
        // propagate.
        manager.pendingActions.add(() -> {
            throw new NullPointerException("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference");
        });
        run(0, manager);
        manager.stateSaved = true;
        run(0, manager);
        manager.stateSaved = false;
        manager.pendingActions.add(() -> {
            throw new IllegalStateException("other");
        });
        assertThrows(IllegalStateException.class, () -> run(0, manager));
    }

    @Test
    public void stopsTheRecordingFlushesAndLogsTaskExceptions() {
        CacheBuffer cache = new CacheBuffer(null, 262144, 60_000_000L, 1 << 25);
        // Kind 2 on a recorder must release the recorder's cache buffer.
        run(2, new StreamRecorder(new RequestConfig(0), Uri.parse("http://127.0.0.1:1/"), cache, null, 0));
        assertTrue(cache.released);
        boolean[] flushed = {false};
        run(3, (Flusher) () -> flushed[0] = true);
        assertTrue(flushed[0]);
        // Kind 4 must catch the task's exception; the test passes only if run returns normally.
        run(4, (Runnable) () -> {
            throw new IllegalStateException("boom");
        });
    }

    @Test
    public void postsToTheViewAndRemovesTheDrawListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        int[] calls = {0, 0};
        run(5, new DelayedViewPost(view, (Runnable) () -> calls[0]++));
        // The post is delayed: nothing runs after 127 ms of main-looper time, and it runs once at
        // 128 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(127));
        assertEquals(0, calls[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, calls[0]);
        DrawListenerRegistration registration = new DrawListenerRegistration(view, () -> calls[1]++);
        view.getViewTreeObserver().addOnDrawListener(registration);
        view.getViewTreeObserver().dispatchOnDraw();
        // Kind 6 removes the listener, so the second dispatchOnDraw does not call it and the count
        // stays at 1.
        run(6, registration);
        view.getViewTreeObserver().dispatchOnDraw();
        assertEquals(1, calls[1]);
    }

    @Test
    public void disconnectsClientsPostsTheConnectorEventAndSendsTheKey() {
        Client client = new Client();
        run(7, client);
        assertFalse(client.connected);
        Client signedOut = new Client();
        // Kind 8 on a Ticker must disconnect its client and record a sign-out reason that names
        // SignOutRegistry.
        run(8, new Ticker(0, signedOut));
        assertFalse(signedOut.connected);
        assertEquals("unnamed.SignOutRegistry disconnecting because it was signed out.", signedOut.signOutRegistry.reason);
        List<Event> events = new ArrayList<>();
        run(9, new Connector(events::add));
        assertEquals(4, events.get(0).type);
        Sender sender = new Sender();
        run(11, sender);
        // Kind 11 must send the two bytes {24, 1} as its first message.
        assertArrayEquals(new byte[] {24, 1}, sender.sent.get(0));
    }

    @Test
    public void timeoutFutureCopiesAFinishedDelegateElseFailsAndCancelsIt() throws Exception {
        SettableFuture<String> delegate = SettableFuture.create();
        delegate.set("done");
        TimeoutFuture<String> future = new TimeoutFuture<>(delegate, null);
        // Kept in a variable so the test can check afterwards that the payload reference was
        // cleared.
        DispatchRunnable fire = new DispatchRunnable(12, future);
        fire.run();
        assertEquals("done", future.get());
        assertNull(fire.payload);
        delegate = SettableFuture.create();
        future = new TimeoutFuture<>(delegate, Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 0, TimeUnit.MILLISECONDS));
        // The timer was scheduled with zero delay, and the 30 ms sleep lets it finish. run
        // therefore finds the delegate still pending and fails the future with a message that
        // reports how late the timer fired.
        Thread.sleep(30);
        run(12, future);
        ExecutionException error = assertThrows(ExecutionException.class, future::get);
        assertTrue(error.getCause() instanceof TimeoutCause);
        assertTrue(error.getCause().getMessage().matches("Timed out \\(timeout delayed by \\d+ ms after scheduled time\\): .*PENDING.*"));
        // Timing out must also cancel the delegate.
        assertTrue(delegate.isCancelled());
    }
}
