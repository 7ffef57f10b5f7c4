package unnamed;

/** Receives a session's updates, with the state they led to, and its player events. */
public interface SessionListener {
    void onUpdate(Snapshot snapshot, Update update);

    void onEvent(PlayerEvent event, boolean dispatchState);
}
