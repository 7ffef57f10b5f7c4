// Stand-in for a Play services connection manager: connection events go to its event bus.
package unnamed;

public class Connector {
    public final EventBus eventBus;

    public Connector(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
