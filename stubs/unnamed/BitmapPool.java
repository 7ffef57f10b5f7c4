package unnamed;

/** Stand-in for the image library's pool of reusable bitmaps; it holds none. */
public final class BitmapPool {
}
