package unnamed;

import java.util.List;

/** One offer of a product: its identifier and its pricing phases. */
public final class OfferItem {
    public final String id;
    public final List<?> phases;

    public OfferItem(String id, List<?> phases) {
        this.id = id;
        this.phases = phases;
    }

    public String getId() {
        return id;
    }

    public List<?> getPhases() {
        return phases;
    }
}
