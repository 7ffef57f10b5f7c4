// Stand-in for ExoPlayer's listener set: the engine's player listeners.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    public boolean released;

    public void add(PlayerListener listener) {
        if (!released) listeners.addIfAbsent(listener);
    }

    public void remove(PlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls listeners at once, whereas ExoPlayer's listener set queues and flushes events.
     */
    public void sendEvent(int eventFlag, Object event) {
        for (PlayerListener listener : listeners) listener.onEvent(eventFlag, event);
    }

    public void release() {
        listeners.clear();
        released = true;
    }
}
