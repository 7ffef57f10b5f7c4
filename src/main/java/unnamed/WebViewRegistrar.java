package unnamed;

/** The web-view api's registrar: it gives the api's channels their codec (d()). */
public class WebViewRegistrar {
    public final MessageCodec codec;

    public WebViewRegistrar(MessageCodec codec) {
        this.codec = codec;
    }

    public MessageCodec d() {
        return codec;
    }
}
