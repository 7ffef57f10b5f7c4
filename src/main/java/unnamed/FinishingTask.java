/*
 * A task that marks itself complete and then notifies its target that it finished.
 */
package unnamed;

public final class FinishingTask extends BaseTask {
    public final void finish() {
        complete();
        TaskUtils.onFinished((TaskUtils) target);
    }

    public FinishingTask(TaskHost host) {
        super(host);
    }
}
