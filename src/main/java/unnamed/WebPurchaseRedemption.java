package unnamed;

import android.content.Intent;
import android.net.Uri;

/** A web purchase to redeem, by the redemption token of its link. */
public final class WebPurchaseRedemption {
    public final String redemptionToken;

    public WebPurchaseRedemption(String redemptionToken) {
        this.redemptionToken = redemptionToken;
    }

    /**
     * The redemption an intent's link asks for: a link to host redeem_web_purchase with a
     * redemption_token parameter. Any other intent gives null.
     */
    public static WebPurchaseRedemption fromIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null || !"redeem_web_purchase".equals(data.getHost())) {
            return null;
        }
        String token = data.getQueryParameter("redemption_token");
        return token == null || token.isEmpty() ? null : new WebPurchaseRedemption(token);
    }
}
