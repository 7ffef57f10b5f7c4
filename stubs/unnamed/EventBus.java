// Stand-in for the event bus of a Play services connection manager.
package unnamed;

public interface EventBus {
    void post(Event event);
}
