// Stand-in for the Flutter embedding's binary messenger: carries one side's messages to the handlers
// the other side registered by channel name. Messages and replies are passed as plain objects in
// place of their codec bytes; a channel with no handler replies null, as the engine does.
package unnamed;

public interface BinaryMessenger {
    interface Reply {
        void reply(Object reply);
    }

    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    void send(String channel, Object message, Reply callback);

    void setMessageHandler(String channel, MessageHandler handler);
}
