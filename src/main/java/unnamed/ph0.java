package unnamed;

/** Identity of the purchases user: the current app user id. */
public class ph0 {
    public volatile String appUserId;

    public ph0(String appUserId) {
        this.appUserId = appUserId;
    }

    public String b() {
        return appUserId;
    }
}
