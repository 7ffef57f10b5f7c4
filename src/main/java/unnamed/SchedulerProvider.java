package unnamed;

/** Provider of the scheduler a scheduler object (WorkScheduler) is built with. */
public interface SchedulerProvider {
    Object get();
}
