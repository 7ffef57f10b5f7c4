/*
 * Wraps one AdEventDetails as a WrappedEvent. Equality, hashing and toString all come from that
 * single event field.
 */
package unnamed;

public final class AdEvent extends WrappedEvent {
    public static final AdEventCompanion Companion = new AdEventCompanion();
    public final AdEventDetails event;

    public AdEvent(int seenFields, AdEventDetails details) {
        super();
        // Bit 1 of seenFields marks the event field as present. When that bit is clear, the mask
        // goes to throwMissingFields together with AdEventSerializer's descriptor.
        if (1 != (seenFields & 1)) {
            ObjectUtil.throwMissingFields(seenFields, 1, AdEventSerializer.descriptor);
            throw null;
        }
        this.event = details;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdEvent)) {
            return false;
        }
        if (!Checks.areEqual(this.event, ((AdEvent) obj).event)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "Ad(event=" + this.event + ')';
    }

    public AdEvent(AdEventDetails details) {
        super();
        this.event = details;
    }
}
