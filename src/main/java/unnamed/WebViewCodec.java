package unnamed;

/** The codec of a web-view registrar (PlayerPlugin built on a messenger): the standard codec's. */
public final class WebViewCodec extends StandardMessageCodec {
    public WebViewCodec(PlayerPlugin registrar) {
        super(0);
    }
}
