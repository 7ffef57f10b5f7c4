package unnamed;

import java.util.concurrent.Executor;

/** Scheduler object built from its executor, backends, scheduler, store and guard. */
public final class x10 {
    public final Executor executor;
    public final g51 backends;
    public final h6 scheduler;
    public final px1 store;
    public final px1 guard;

    public x10(Executor executor, g51 backends, h6 scheduler, px1 store, px1 guard) {
        this.executor = executor;
        this.backends = backends;
        this.scheduler = scheduler;
        this.store = store;
        this.guard = guard;
    }
}
