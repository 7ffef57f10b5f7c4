package unnamed;

/** What a {@link BaseTask} runs for; the task keeps it as its target. */
public interface TaskHost {
}
