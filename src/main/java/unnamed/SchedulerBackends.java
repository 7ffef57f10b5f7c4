package unnamed;

/** Backends a scheduler object (WorkScheduler) is built with. */
public class SchedulerBackends {
}
