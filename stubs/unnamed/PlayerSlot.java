// Stand-in for the track-type key of the load control's per-type buffer targets.
package unnamed;

public final class PlayerSlot {
    public static final PlayerSlot UNSET = new PlayerSlot("default");
    public final String name;

    public PlayerSlot(String name) {
        this.name = name;
    }
}
