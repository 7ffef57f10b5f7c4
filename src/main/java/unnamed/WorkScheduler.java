/*
 * Holds an executor, backends, a message channel, a store and a guard in final fields that the
 * constructor sets once; the class has no behavior of its own.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Scheduler object built from its executor, backends, scheduler, store and guard. */
public final class WorkScheduler {
    public final Executor executor;
    public final SchedulerBackends backends;
    public final BasicMessageChannel scheduler;
    public final SchedulerStore store;
    public final SchedulerStore guard;

    public WorkScheduler(Executor executor, SchedulerBackends backends, BasicMessageChannel scheduler, SchedulerStore store, SchedulerStore guard) {
        this.executor = executor;
        this.backends = backends;
        this.scheduler = scheduler;
        this.store = store;
        this.guard = guard;
    }
}
