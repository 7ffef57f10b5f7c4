package unnamed;

/** A task host that counts the tasks that finished for it. */
public class TaskUtils implements TaskHost {
    public int finishedCount;

    public static void onFinished(TaskUtils host) {
        host.finishedCount++;
    }
}
