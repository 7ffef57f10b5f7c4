package unnamed;

/**
 * An object whose type picks its job. Type 22: the output an {@link ImageExtractor} (owner) hands
 * its delegate, passing tracks, their end and the seek map on to the wrapped output (target).
 */
public final class ResultCallback implements ExtractorOutput {
    public final Object owner;
    public final int type;
    public final Object target;

    public ResultCallback(Object owner, int type, Object target) {
        this.owner = owner;
        this.type = type;
        this.target = target;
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
