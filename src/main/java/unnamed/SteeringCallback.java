package unnamed;

/** Set on an {@link HlsPlaylistLoader} by the code that steers between pathways. */
public interface SteeringCallback {
}
