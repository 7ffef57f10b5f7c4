// Stand-in for the app's native surface bridge (JNI ANativeWindow): a handle per Surface.
package unnamed;

import android.view.Surface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeSurface {
    public static final ConcurrentHashMap<Long, Surface> handles = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(0x1000L);

    public static long acquire(Surface surface) {
        long handle = nextHandle.incrementAndGet();
        handles.put(handle, surface);
        return handle;
    }

    public static void release(long handle) {
        handles.remove(handle);
    }
}
