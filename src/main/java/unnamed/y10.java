package unnamed;

/** The web-view api's registrar: it gives the api's channels their codec (d()). */
public class y10 {
    public final MessageCodec codec;

    public y10(MessageCodec codec) {
        this.codec = codec;
    }

    public MessageCodec d() {
        return codec;
    }
}
