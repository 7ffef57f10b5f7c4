// Stand-in for the extractor state of the recorder-fed source: the cache it reads.
package unnamed;

public final class PlaylistState {
    public final CacheBuffer buffer;

    public PlaylistState(CacheBuffer buffer) {
        this.buffer = buffer;
    }
}
