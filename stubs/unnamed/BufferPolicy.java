// Stand-in for ExoPlayer's load control: holds the buffer durations the app chooses.
package unnamed;

import java.util.HashMap;

public final class BufferPolicy {
    public final BufferPool allocator;
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int backBufferMs;
    public final HashMap targetsByType;

    /**
     * Drops five of its arguments and checks none, unlike DefaultLoadControl, whose constructor
     * checks the durations against each other.
     */
    public BufferPolicy(BufferPool allocator, int minBufferMs, int minRebufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTime, int backBufferMs,
            boolean retainBackBuffer, HashMap targetsByType) {
        this.allocator = allocator;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.backBufferMs = backBufferMs;
        this.targetsByType = targetsByType;
    }

    public static void validate(int value, int min, String name, String minName) {
        if (value < min) throw new IllegalArgumentException(name + " cannot be less than " + minName);
    }
}
