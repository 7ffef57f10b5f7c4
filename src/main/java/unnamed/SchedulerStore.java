package unnamed;

/** Store or guard a scheduler object (WorkScheduler) is built with. */
public class SchedulerStore {
}
