package unnamed;

/** Callback that receives a result on the main thread. */
public interface gq {
    void a(Object result);
}
