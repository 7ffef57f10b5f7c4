package unnamed;

/** The codec of a web-view registrar (PlayerPlugin built on a messenger): the standard codec's. */
public final class o5 extends i5 {
    public o5(PlayerPlugin registrar) {
        super(0);
    }
}
