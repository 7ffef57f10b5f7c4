/*
 * A single Runnable whose behavior is chosen by the integer kind set at construction; run casts
 * payload to the type that kind expects. Kinds 0 to 11 each perform one action on the payload,
 * such as draining pending fragment transactions, stopping a recorder, flushing, running a wrapped
 * task, posting or removing view callbacks, disconnecting clients, posting an event or sending a
 * key. Any other kind treats the payload as a timeout future. Kind 1 reposts itself every 250 ms,
 * so one instance drives a periodic playback-monitoring loop until the controller is marked
 * released. The no-argument constructor uses kind 12 and leaves payload null, so run does nothing
 * until payload is set.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable
        implements Runnable {
    /**
     * Fixed at construction and selects the branch in run. Values outside 0 to 11 fall through to
     * the timeout-future branch.
     */
    public final int kind;

    /**
     * Not final because the default branch clears it, so a later run finds null and returns
     * without acting.
     */
    public Object payload;

    public DispatchRunnable(Host host, Payload payload) {
        this.kind = 10;
        this.payload = payload;
    }





    /**
     * The caller must pass an object of the type that this kind's branch casts to, or run throws
     * ClassCastException.
     */
    public DispatchRunnable(int id, Object object) {
        this.kind = id;
        this.payload = object;
    }

    public DispatchRunnable() {
        this.kind = 12;
    }

    @Override
    public void run() {
        switch (this.kind){
            case 0:
                // Drains queued fragment operations. Only two known failures are swallowed,
                // matched by exact message text; any other IllegalStateException or
                // NullPointerException, including one with different wording, is rethrown.
                try {
                    FragmentManager.execPendingActions((FragmentManager) this.payload);
                } catch (IllegalStateException e) {
                    //Throws if this is called after onSaveInstanceState
                    if (!TextUtils.equals(e.getMessage(),"Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    // Tolerates the exception raised when the fragment host callback is null. The
                    // match is on the full text, so any change in wording lets the exception
                    // escape.
                    if (!TextUtils.equals(e.getMessage(),"Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                break;
            case 1:
                // Once the controller is marked released, this branch neither samples nor reposts,
                // which ends the loop.
                if (!((ExoPlayerController) this.payload).released) {
                    ((ExoPlayerController) this.payload).sendPosition(false);
                    ExoPlayerController tracker = (ExoPlayerController) this.payload;
                    // eventCounter advances once per 250 ms tick, so this block runs on every
                    // eighth tick, about every 2 s.
                    if (++tracker.eventCounter % 8 == 0) {
                        tracker.player.verifyApplicationThread();
                        DecoderCounters counters = tracker.player.decoderCounters;
                        if (counters != null) {
                            // Locking the counters makes their latest values visible here.
                            synchronized (counters) {}

                            long timeMs = SystemClock.elapsedRealtime();
                            HashMap<String, Object> extra = new HashMap<>();
                            // fps is frames rendered since the previous sample divided by elapsed
                            // time; for example, 60 new frames over 2000 ms gives 60*1000/2000 =
                            // 30.0. It is skipped while pendingTimeMs is 0, when not playing, or
                            // when the clock has not advanced, which rules out dividing by zero.
                            if (tracker.pendingTimeMs > 0 && tracker.player.isPlaying() && timeMs > tracker.pendingTimeMs) {
                                double value = (counters.renderedFrames - tracker.volumeMode) * 1000.0 / (timeMs - tracker.pendingTimeMs);
                                if (value > 0) {
                                    extra.put("fps", value);
                                }
                            }
                            // Stores this sample's time and frame count in pendingTimeMs and
                            // volumeMode as the baseline for the next fps computation, whether or
                            // not fps was reported.
                            tracker.pendingTimeMs = timeMs;
                            tracker.volumeMode = counters.renderedFrames;

                            if (Log.isLoggable("ExoCore", Log.DEBUG))
                                Log.d("ExoCore", tracker.id +
                                        ": pos=" + tracker.player.getCurrentPosition() +
                                        " buf=" + tracker.player.getBufferedPosition() +
                                        " state=" + tracker.player.getPlaybackState() +
                                        " gezeigt=" + counters.renderedFrames +
                                        " ausgelassen=" + counters.droppedFrames +
                                        " übersprungen=" + counters.skippedFrames +
                                        " eingang=" + counters.inputFrames);

                            // audioSessionId holds the last reported dropped-frame count, so
                            // dropped is sent only when that count changes.
                            if (counters.droppedFrames != tracker.audioSessionId) {
                                tracker.audioSessionId = counters.droppedFrames;
                                extra.put("dropped", counters.droppedFrames);
                            }

                            // No event is sent when neither fps nor a changed dropped count was
                            // produced.
                            if (!extra.isEmpty()) {
                                tracker.sendEvent(extra);
                            }
                        }
                    }
                    tracker= (ExoPlayerController) this.payload;
                    // Reads the counter already advanced above, so the stall check runs on every
                    // fourth tick, about once a second.
                    if (tracker.eventCounter % 4 == 0) {
                        long now = SystemClock.elapsedRealtime();
                        int state = tracker.player.getPlaybackState();
                        tracker.player.verifyApplicationThread();
                        DecoderCounters counters = tracker.player.decoderCounters;
                        // Stall detection needs a rendered first frame, a surface, counters and an
                        // active renderer. Otherwise the baseline is reset and any buffering flag
                        // is cleared and reported.
                        if (tracker.firstFrameRendered && tracker.surface != null && counters != null && tracker.player.isRendering()) {
                            tracker.player.verifyApplicationThread();
                            // Only playback states 2 and 3 are checked; in any other state the
                            // baseline is reset.
                            if (tracker.player.videoRenderer != null && (state == 3 || state == 2)) {
                                synchronized (counters) {}

                                // Any change in the sum of rendered, dropped and skipped frames
                                // counts as progress. If the sum stays equal for at least 4000 ms,
                                // buffering is set and reported once; for example, a last change
                                // at 10000 and now 14200 gives 4200, which is 4000 or more.
                                int sample = counters.renderedFrames+counters.droppedFrames+counters.skippedFrames;
                                if (sample != tracker.tunedIndex) {
                                    tracker.tunedIndex = sample;
                                    tracker.bufferingSinceMs = now;
                                    if (tracker.buffering) {
                                        tracker.buffering = false;
                                        Log.i("ExoCore", tracker.id + ": Bild läuft wieder");
                                        tracker.sendPlayerState();
                                    }
                                } else if (!tracker.buffering && now - tracker.bufferingSinceMs >= 4000L) {
                                    tracker.buffering = true;
                                    Log.w("ExoCore", tracker.id + ": Bild steht seit " + (now - tracker.bufferingSinceMs) + " ms");
                                    tracker.sendPlayerState();
                                }

                            } else {
                                tracker.bufferingSinceMs = now;
                                // Setting tunedIndex to -1 makes the next sample always differ,
                                // which restarts the stall timer.
                                tracker.tunedIndex = -1;
                                if (tracker.buffering) {
                                    tracker.buffering =  false;
                                    tracker.sendPlayerState();
                                }
                            }

                        } else {
                            tracker.bufferingSinceMs = now;
                            tracker.tunedIndex = -1;
                            if (tracker.buffering) {
                                tracker.buffering =  false;
                                tracker.sendPlayerState();
                            }
                        }
                    }
                    ((ExoPlayerController) this.payload).mainHandler.postDelayed(this, 250L);
                }
                break;
            case 2:
                ((StreamRecorder) this.payload).stop();
                break;
            case 3:
                ((Flusher) this.payload).flush();
                break;
            case 4:
                // Exceptions from the wrapped task are logged instead of propagated; Errors are
                // not caught.
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception error) {
                    HybridCommonUtils.logError("Executor", "Background execution failure.", error);
                }
                break;
            case 5:
                // Runs the stored callback on the stored view after a 128 ms delay.
                DelayedViewPost post = (DelayedViewPost) this.payload;
                ((View) post.view).postDelayed((Runnable) post.callback, 128L);
                break;
            // The registration object is itself the draw listener, so it removes itself from its
            // view's tree observer.
            case 6:
                ((DrawListenerRegistration) this.payload).view.getViewTreeObserver().removeOnDrawListener((DrawListenerRegistration) this.payload);
                break;
            case 7:
                ((Client) this.payload).disconnect();
                break;
            case 8:
                // Disconnects the client's sign-out registry, building the reason from the
                // registry's class name.
                SignOutRegistry registry = ((Client) ((Ticker) this.payload).client).signOutRegistry;
                registry.disconnect(registry.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            case 9:
                ((Connector) this.payload).eventBus.post(new Event(4, null, null));
                break;
            case 10:
                throw null;
            case 11:
                // Rewinds the writer before writing the shared key, then sends that same key.
                ByteWriter writer =((Sender) this.payload).writer;
                writer.rewind(0);
                Key key = Codes.KEY;
                writer.write(24, key);
                ((Sender) this.payload).send(key);
                break;
            default:
                TimeoutFuture future = (TimeoutFuture) this.payload;
                if (future != null) {
                    ListenableFuture delegate = future.delegate;
                    if (delegate != null) {
                        // Clearing payload before acting makes any later run of this instance a
                        // no-op.
                        this.payload = null;
                        // If the delegate has already finished, its outcome is copied into the
                        // future instead of a timeout being reported.
                        if (delegate.isDone()) {
                            Object value = future.value;
                            if (value == null) {
                                if (delegate.isDone()) {
                                    // The compare-and-set from null succeeds only while the future
                                    // has no result, so only the caller that wins it runs
                                    // complete.
                                    if (Helper.ATOMIC_HELPER.casValue(future, null, TimeoutFuture.getDone(delegate)))
                                        TimeoutFuture.complete(future);
                                    break;
                                }
                                SetFuture setFuture = new SetFuture(future, delegate);
                                if (Helper.ATOMIC_HELPER.casValue(future, null, setFuture)) {
                                    try {
                                        delegate.addListener(setFuture, DirectExecutor.INSTANCE);
                                    } catch (Throwable t) {
                                        Failure failure;
                                        try {
                                            failure = new Failure(t);
                                        } catch (Exception | Error creationError) {
                                            failure = Failure.FALLBACK;
                                        }
                                        Helper.ATOMIC_HELPER.casValue(future, setFuture, failure);
                                    }
                                    break;
                                }
                                value = future.value;
                            }
                            // If the future was already cancelled, the cancellation is forwarded
                            // to the delegate with the stored flag.
                            if (value instanceof Cancellation)
                                delegate.cancel(((Cancellation) value).cause);
                            break;
                        }
                        try {
                            // The timer is detached before the message is built. Its delay is
                            // negative once the deadline has passed, so the absolute value
                            // measures how late this run is; for example, -25 adds the delay note,
                            // while -5 keeps the plain text.
                            Delayed timer = future.timer;
                            future.timer = null;
                            String deadline = "Timed out";
                            String message;
                            try {
                                if (timer != null) {
                                    long overDelayMs = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                                    if (overDelayMs > 10L)
                                        deadline = "Timed out (timeout delayed by " + overDelayMs + " ms after scheduled time)";
                                }
                                message = deadline + ": " + delegate.toString();
                            } catch (Throwable t) {
                                // If building the message throws, the future still fails with the
                                // plain deadline text before the throwable is rethrown.
                                if (Helper.ATOMIC_HELPER.casValue(future, null, new Failure(new TimeoutCause(deadline))))
                                    TimeoutFuture.complete(future);
                                throw t;
                            }
                            if (Helper.ATOMIC_HELPER.casValue(future, null, new Failure(new TimeoutCause(message))))
                                TimeoutFuture.complete(future);
                            break;
                        } finally {
                            // Cancels the delegate with interruption on every timeout path,
                            // including when building the message throws.
                            delegate.cancel(true);
                        }
                    }
                }
                break;
        }
    }
}
