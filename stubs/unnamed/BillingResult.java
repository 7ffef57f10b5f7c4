// Stand-in for Play Billing's BillingResult: the response code, sub-response code and debug message
// that the store hands back for one billing call.
package unnamed;

public final class BillingResult {
    public final int responseCode;
    public final int subResponseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, int subResponseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.subResponseCode = subResponseCode;
        this.debugMessage = debugMessage;
    }
}
