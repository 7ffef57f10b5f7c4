package unnamed;

/** Deferred calls, chosen by kind. Kind 20: hands value to the callback. */
public final class xo1 {
    public final Object callback;
    public final Object value;

    public xo1(Object callback, int kind, Object value) {
        this.callback = callback;
        this.value = value;
    }

    public void c() {
        ((gq) callback).a(value);
    }
}
