package unnamed;

/** The handler of one web-view message channel: runs on a message's argument list and replies once. */
public interface ChannelMessageHandler {
    void invoke(Object arg, ResultCallback resultCallback);
}
