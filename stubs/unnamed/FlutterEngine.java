// Stand-in for the Flutter engine: an in-process engine whose two messengers join the app (platform)
// side and the Dart side, and the Dart worker threads a real engine runs. No Dart code is run: the
// Dart side is whoever uses dartMessenger (the README's example, the tests).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class FlutterEngine {
    private final Map<String, BinaryMessenger.MessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessenger.MessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private final CountDownLatch destroyed = new CountDownLatch(1);
    private final List<Thread> workers = new ArrayList<>();

    /** The messenger the app's channels use: sends reach the Dart side's handlers. */
    public final BinaryMessenger platformMessenger = new Side(dartHandlers, platformHandlers);
    /** The messenger of the Dart side: sends reach the handlers the app registered. */
    public final BinaryMessenger dartMessenger = new Side(platformHandlers, dartHandlers);

    public FlutterEngine(int workerCount) {
        for (int i = 1; i <= workerCount; i++) {
            Thread worker = new Thread(() -> {
                try {
                    destroyed.await();
                } catch (InterruptedException ignored) {
                }
            }, "DartWorker-" + i);
            worker.setDaemon(true);
            worker.start();
            workers.add(worker);
        }
    }

    public void destroy() {
        destroyed.countDown();
        platformHandlers.clear();
        dartHandlers.clear();
    }

    private static final class Side implements BinaryMessenger {
        private final Map<String, MessageHandler> peers;
        private final Map<String, MessageHandler> own;

        Side(Map<String, MessageHandler> peers, Map<String, MessageHandler> own) {
            this.peers = peers;
            this.own = own;
        }

        @Override public void send(String channel, Object message, Reply callback) {
            MessageHandler handler = peers.get(channel);
            Reply reply = callback != null ? callback : r -> { };
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        }

        @Override public void setMessageHandler(String channel, MessageHandler handler) {
            if (handler == null) {
                own.remove(channel);
            } else {
                own.put(channel, handler);
            }
        }
    }
}
