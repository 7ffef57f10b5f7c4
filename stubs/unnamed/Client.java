// Stand-in for a Play services API client: connected until disconnected; its sign-out registry
// disconnects it with a reason when the account signs out.
package unnamed;

public class Client {
    public final SignOutRegistry signOutRegistry = new SignOutRegistry(this);
    public boolean connected = true;

    public void disconnect() {
        connected = false;
    }
}
