package unnamed;

/** Type 1: asks the {@link DisplayVsyncListener} (owner) for its next vsync. */
public final class FrameRunnable implements Runnable {
    public final int type;
    public final Object owner;

    public FrameRunnable(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        DisplayVsyncListener.postVsync((DisplayVsyncListener) owner);
    }
}
