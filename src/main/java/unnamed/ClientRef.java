package unnamed;

/**
 * The install referrer client of one call, shared by its listener, its timeout and its failure
 * path, and whether its connection was ended.
 */
public final class ClientRef {
    public ReferrerClient client;
    public boolean ended;

    public ClientRef(boolean ended) {
        this.ended = ended;
    }
}
