package unnamed;

public final class EventSerializerHolder {
    /**
     * Returns the shared EventSerializer instance and never makes a new one.
     */
    public final ValueSerializer serializer() {
        return EventSerializer.INSTANCE;
    }
}
