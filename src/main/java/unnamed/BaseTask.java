package unnamed;

/** A task run for a host (its target) that is marked once it is complete. */
public abstract class BaseTask {
    public final Object target;
    public boolean completed;

    protected BaseTask(TaskHost host) {
        this.target = host;
    }

    public final void complete() {
        completed = true;
    }
}
