package unnamed;

/** Callback that receives a result on the main thread. */
public interface MainThreadCallback {
    void onResult(Object result);
}
