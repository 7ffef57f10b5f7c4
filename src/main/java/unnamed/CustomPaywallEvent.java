/*
 * Holds one custom paywall impression event in nine final fields. The bitmask constructor checks a
 * seenFields mask against CustomPaywallEventSerializer's descriptor, rejects a mask that lacks
 * required fields, and nulls optional fields that were absent. The other constructor builds events
 * in code with a fixed version and type. equals and hashCode both cover all nine fields, so equal
 * events hash alike.
 */
package unnamed;

public final class CustomPaywallEvent extends TrackedEvent {
    public static final CustomPaywallEventCompanion Companion = new CustomPaywallEventCompanion();
    public final String eventId;
    public final int version;
    public final String type;
    public final String appUserId;
    public final String appSessionId;
    public final long timestamp;
    public final String paywallId;
    public final String offeringId;
    public final OfferingContext presentedOfferingContext;

    public CustomPaywallEvent(int seenFields, String id, int version, String type, String appUserId, String appSessionId, long timestamp, String paywallId, String offeringId, OfferingContext offeringContext) {
        super();
        // seenFields has one bit per field in parameter order: 1 eventId, 2 version, 4 type, 8
        // appUserId, 16 appSessionId, 32 timestamp, 64 paywallId, 128 offeringId, 256
        // presentedOfferingContext. The mask 47 = 1+2+4+8+32 marks the five required fields. For
        // example, 31 lacks the 32 bit for timestamp, so it goes to throwMissingFields.
        if (47 != (seenFields & 47)) {
            ObjectUtil.throwMissingFields(seenFields, 47, CustomPaywallEventSerializer.descriptor);
            throw null;
        }
        this.eventId = id;
        this.version = version;
        this.type = type;
        this.appUserId = appUserId;
        // Each optional field whose bit is clear becomes null even if an argument was passed for
        // it.
        if ((seenFields & 16) == 0) {
            this.appSessionId = null;
        } else {
            this.appSessionId = appSessionId;
        }
        this.timestamp = timestamp;
        if ((seenFields & 64) == 0) {
            this.paywallId = null;
        } else {
            this.paywallId = paywallId;
        }
        if ((seenFields & 128) == 0) {
            this.offeringId = null;
        } else {
            this.offeringId = offeringId;
        }
        if ((seenFields & 256) == 0) {
            this.presentedOfferingContext = null;
        } else {
            this.presentedOfferingContext = offeringContext;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomPaywallEvent)) {
            return false;
        }
        CustomPaywallEvent customPaywallEvent = (CustomPaywallEvent) obj;
        if (!Checks.areEqual(this.eventId, customPaywallEvent.eventId) || this.version != customPaywallEvent.version || !Checks.areEqual(this.type, customPaywallEvent.type) || !Checks.areEqual(this.appUserId, customPaywallEvent.appUserId) || !Checks.areEqual(this.appSessionId, customPaywallEvent.appSessionId) || this.timestamp != customPaywallEvent.timestamp || !Checks.areEqual(this.paywallId, customPaywallEvent.paywallId) || !Checks.areEqual(this.offeringId, customPaywallEvent.offeringId) || !Checks.areEqual(this.presentedOfferingContext, customPaywallEvent.presentedOfferingContext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from eventId's hash times 31 plus version's hash, then folds in type and
        // appUserId through MessageFormatter.accumulateHash. After that it repeats
        // add-then-multiply-by-31 for the remaining fields in declaration order, and each null
        // optional field adds 0.
        int e = MessageFormatter.accumulateHash(MessageFormatter.accumulateHash((Integer.hashCode(this.version) + (this.eventId.hashCode() * 31)) * 31, this.type, 31), this.appUserId, 31);
        String str = this.appSessionId;
        int contextHash = 0;
        int withTimestamp = (Long.hashCode(this.timestamp) + (e + (str == null ? 0 : str.hashCode())) * 31) * 31;
        String str2 = this.paywallId;
        int hashCode = (withTimestamp + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.offeringId;
        int hashCode2 = (hashCode + (str3 == null ? 0 : str3.hashCode())) * 31;
        OfferingContext offeringContext = this.presentedOfferingContext;
        if (offeringContext != null) {
            contextHash = offeringContext.hashCode();
        }
        return hashCode2 + contextHash;
    }

    @Override
    public final String toString() {
        // The labels id, appUserID, appSessionID, paywallID and offeringID differ from the field
        // names, so logs show these spellings.
        StringBuilder sb = new StringBuilder("CustomPaywall(id=");
        sb.append(this.eventId);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", appUserID=");
        sb.append(this.appUserId);
        sb.append(", appSessionID=");
        sb.append(this.appSessionId);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", paywallID=");
        sb.append(this.paywallId);
        sb.append(", offeringID=");
        sb.append(this.offeringId);
        sb.append(", presentedOfferingContext=");
        sb.append(this.presentedOfferingContext);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Builds an event in code: version is always 1 and type always custom_paywall_impression.
     * Optional arguments are stored exactly as given, null included.
     */
    public CustomPaywallEvent(String id, String appUserId, String appSessionId, long timestamp, String paywallId, String offeringId, OfferingContext offeringContext) {
        super();
        this.eventId = id;
        this.version = 1;
        this.type = "custom_paywall_impression";
        this.appUserId = appUserId;
        this.appSessionId = appSessionId;
        this.timestamp = timestamp;
        this.paywallId = paywallId;
        this.offeringId = offeringId;
        this.presentedOfferingContext = offeringContext;
    }
}
