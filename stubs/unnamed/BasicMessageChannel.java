// Stand-in for the Flutter embedding's basic message channel (used by HybridCommonUtils' web-view
// channels): a named channel on the binary messenger whose handler
// answers each message once through a ResultCallback. PlayerPlugin's scheduler object (WorkScheduler) holds one.
package unnamed;

public class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, int unusedKind, boolean unusedFlag) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Registers the handler of this channel's messages, or clears it when handler is null. */
    public void setMessageHandler(ChannelMessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.invoke(codec.decodeMessage(message), new ResultCallback(
                        (BinaryMessenger.Reply) result -> reply.reply(codec.encodeMessage(result)))));
    }
}
