// Stand-in for a Play services connection event: its type and two arguments.
package unnamed;

public final class Event {
    public final int type;
    public final Object first;
    public final Object second;

    public Event(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
