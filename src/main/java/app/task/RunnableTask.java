package app.task;

/**
 * Generic {@link SdkTask} that wraps an arbitrary {@link Runnable}.
 */
public class RunnableTask extends SdkTask {
    public final Runnable action;

    /** Wraps a callback/action as an SDK task. */
    public RunnableTask(com.applovin.impl.sdk.j_2 sdk, Runnable action) {
        // All wrapped actions share the same log tag.
        super("TaskRunnable", sdk);
        this.action = action;
    }

    /** Executes the wrapped action. */
    @Override
    public void run() {
        // Exceptions from the action reach whoever runs this task.
        this.action.run();
    }

    @Override
    public com.applovin.impl.sdk.c.i_2 getStage() {
        return com.applovin.impl.sdk.c.i_2.h;
    }
}
