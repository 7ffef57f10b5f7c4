// Stand-in for the Flutter embedding's method channel. Calls travel over the BinaryMessenger as a
// ChannelCall; replies keep the standard method codec's meaning: a one-element list is a success, a
// three-element list [code, message, details] an error, and null "not implemented".
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PlatformChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public PlatformChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invoke(String method, Object arguments, MethodResult callback) {
        messenger.send(name, new ChannelCall(method, arguments), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            List<?> envelope = (List<?>) reply;
            if (envelope.size() == 1) {
                callback.success(envelope.get(0));
            } else {
                callback.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
            }
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            ChannelCall call = (ChannelCall) message;
            try {
                handler.onMethodCall(call, new MethodResult() {
                    @Override public void success(Object result) {
                        reply.reply(Collections.singletonList(result));
                    }

                    @Override public void error(String code, String message, Object details) {
                        reply.reply(Arrays.asList(code, message, details));
                    }

                    @Override public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                reply.reply(Arrays.asList("error", e.getMessage(), null));
            }
        });
    }
}
