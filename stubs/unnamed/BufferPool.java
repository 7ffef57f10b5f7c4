// Stand-in for ExoPlayer's default allocator of the load control.
package unnamed;

public final class BufferPool {
}
