package unnamed;

import android.webkit.ClientCertRequest;

import java.security.PrivateKey;
import java.util.Collections;
import java.util.List;

/**
 * The handler of one ClientCertRequest channel: operation 0 cancels, 1 ignores and 2 proceeds with a
 * key and certificate chain. Each message is [request, ...arguments]; the reply is [null] or the
 * error list.
 */
public final class ClientCertRequestHandler implements ChannelMessageHandler {
    public final WebViewApi api;
    public final int operation;

    public ClientCertRequestHandler(WebViewApi api, int operation) {
        this.api = api;
        this.operation = operation;
    }

    @Override
    public void invoke(Object arg, ResultCallback resultCallback) {
        List args = (List) arg;
        ClientCertRequest request = (ClientCertRequest) args.get(0);
        List reply;
        try {
            if (operation == 0) {
                api.cancel(request);
            } else if (operation == 1) {
                api.ignore(request);
            } else {
                api.proceed(request, (PrivateKey) args.get(1), (List) args.get(2));
            }
            reply = Collections.singletonList(null);
        } catch (Throwable error) {
            reply = WebViewApi.wrapError(error);
        }
        resultCallback.onResult(reply);
    }
}
