package unnamed;

/** One view command of the web-view channel: runs on its argument list and replies once. */
public interface ChannelMessageHandler {
    void invoke(Object arg, ResultCallback resultCallback);
}
