// Stand-in for the player listener of an engine component; it reacts to nothing here.
package unnamed;

public final class ReleaseListener implements PlayerListener {
}
