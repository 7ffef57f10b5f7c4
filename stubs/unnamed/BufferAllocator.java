// Stand-in for the extractors' shared buffer settings the app tunes.
package unnamed;

public final class BufferAllocator {
    public int targetBufferSize;
    public boolean trimOnRelease;
}
