// Stand-in for ExoPlayer's decoder counters of the video renderer; the host or a test counts.
package unnamed;

public final class DecoderCounters {
    public int renderedFrames;
    public int droppedFrames;
    public int skippedFrames;
    public int inputFrames;
}
