package unnamed;

/** The codec of a web-view registrar (PlayerPlugin built on a messenger): values travel as they are. */
public final class o5 implements MessageCodec {
    public final PlayerPlugin registrar;

    public o5(PlayerPlugin registrar) {
        this.registrar = registrar;
    }

    @Override
    public Object encodeMessage(Object message) {
        return message;
    }

    @Override
    public Object decodeMessage(Object message) {
        return message;
    }
}
