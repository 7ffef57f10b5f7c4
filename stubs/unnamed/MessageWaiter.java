// Stand-in for ExoPlayer's release wait: the caller waits on the playback thread's lock until the
// thread opens it or the time runs out.
package unnamed;

public final class MessageWaiter {
    public final Object lock;
    public boolean opened;

    public MessageWaiter(Object lock) {
        this.lock = lock;
    }

    public void open() {
        synchronized (lock) {
            opened = true;
            lock.notifyAll();
        }
    }

    public boolean await(long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            long left;
            while (!opened && (left = deadline - System.currentTimeMillis()) > 0) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return opened;
        }
    }
}
