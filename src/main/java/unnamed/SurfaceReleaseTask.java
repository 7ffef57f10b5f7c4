package unnamed;

/** Releases a native surface handle; kind 0 is the only kind. */
public final class SurfaceReleaseTask implements Runnable {
    public final long handle;

    public SurfaceReleaseTask(long handle, int kind) {
        this.handle = handle;
    }

    @Override
    public void run() {
        NativeSurface.release(handle);
    }
}
