// Stand-in for ExoPlayer's spatializer helper (API 32+); the engine stand-in has none.
package unnamed;

public final class SpatializerHelper {
    public boolean released;

    public static void release(SpatializerHelper helper) {
        helper.released = true;
    }
}
