package unnamed;

/** Something whose buffered output DispatchRunnable's kind 3 flushes. */
public interface Flusher {
    void flush();
}
