package unnamed;

/** The web-view api's registrar: it gives the api's channels their codec. */
public class WebViewRegistrar {
    public final MessageCodec codec;

    public WebViewRegistrar(MessageCodec codec) {
        this.codec = codec;
    }

    public MessageCodec getCodec() {
        return codec;
    }
}
