// Stand-in for a Play services client's sign-out hook: disconnects its client, keeping the reason.
package unnamed;

public class SignOutRegistry {
    public final Client client;
    public String reason;

    public SignOutRegistry(Client client) {
        this.client = client;
    }

    public void disconnect(String reason) {
        this.reason = reason;
        client.disconnect();
    }
}
