package unnamed;

/** Identity of the purchases user: the current app user id. */
public class UserIdentity {
    public volatile String appUserId;

    public UserIdentity(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAppUserId() {
        return appUserId;
    }
}
