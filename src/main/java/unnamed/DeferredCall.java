package unnamed;

/** Deferred calls, chosen by kind. Kind 20: hands value to the callback. */
public final class DeferredCall {
    public final Object callback;
    public final Object value;

    public DeferredCall(Object callback, int kind, Object value) {
        this.callback = callback;
        this.value = value;
    }

    public void deliver() {
        ((MainThreadCallback) callback).onResult(value);
    }
}
