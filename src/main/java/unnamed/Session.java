package unnamed;

/** A session that updates and events belong to. */
public final class Session {
    public final String id;

    public Session(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
