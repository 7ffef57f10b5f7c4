// Stand-in for ExoPlayer's bandwidth meter: only the listeners it would report transfers to.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TransferMonitor {
    public final Holder listenerHolder = new Holder();

    public static final class Holder {
        public final CopyOnWriteArrayList<ListenerEntry> list = new CopyOnWriteArrayList<>();
    }
}
