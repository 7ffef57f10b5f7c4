// Stand-in for the image library's pool of reusable bitmaps; it holds none.
package unnamed;

public final class BitmapPool {
}
