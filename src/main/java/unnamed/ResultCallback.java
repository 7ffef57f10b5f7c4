package unnamed;

/**
 * An object whose type picks its job. Type 22: the output an {@link ImageExtractor} (owner) hands
 * its delegate, passing tracks, their end and the seek map on to the wrapped output (target).
 */
public final class ResultCallback implements ExtractorOutput, ExtractorFactory {
    public final Object owner;
    public final int type;
    public final Object target;

    public ResultCallback(Object owner, int type, Object target) {
        this.owner = owner;
        this.type = type;
        this.target = target;
    }

    /** Type 1: the player's data source factory, over HTTP with the request settings (target). */
    public ResultCallback(android.content.Context context, RequestConfig requestConfig) {
        this(context, 1, requestConfig);
    }

    /** Type 23: the HLS extractor factory (owner) that also parses the subtitles (target). */
    public ResultCallback(ExtractorFactory extractors, java.util.List subtitles, int type, boolean legacy) {
        this(extractors, type, subtitles);
    }

    /** Type 0: the reply of one message of a BasicMessageChannel; onResult answers it. */
    public ResultCallback(BinaryMessenger.Reply reply) {
        this(null, 0, reply);
    }

    /** Type 0: answers the message with result ([value] or [code, message, details]). */
    public void onResult(Object result) {
        ((BinaryMessenger.Reply) target).reply(result);
    }

    @Override
    public TrackOutput track(int id, int trackType) {
        return ((ExtractorOutput) target).track(id, trackType);
    }

    @Override
    public void endTracks() {
        ((ExtractorOutput) target).endTracks();
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        ((ExtractorOutput) target).seekMap(seekMap);
    }
}
