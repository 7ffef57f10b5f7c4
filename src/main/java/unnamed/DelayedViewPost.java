package unnamed;

/** A view and the callback that DispatchRunnable's kind 5 posts to it 128 ms later. */
public final class DelayedViewPost {
    public final Object view;
    public final Object callback;

    public DelayedViewPost(Object view, Object callback) {
        this.view = view;
        this.callback = callback;
    }
}
