// Stand-in for an engine component released with the player: its handler, its player and the
// listener it registered there.
package unnamed;

public final class ReleaseHelper {
    public final Object handler;
    public final Object player;
    public final Object listener;

    public ReleaseHelper(Object handler, Object player, Object listener) {
        this.handler = handler;
        this.player = player;
        this.listener = listener;
    }
}
