package app.task;

import android.content.Context;

/**
 * Base SDK task with logging helpers.
 *
 * <p>Holds the task name used as log tag, the sdk reference, its logger and
 * context, and the background flag. Concrete subclasses implement
 * {@link Runnable#run()} with their actual work and {@link #getStage()}.
 */
public abstract class SdkTask implements Runnable {
    public final boolean background;
    public final Context context;
    public final com.applovin.impl.sdk.j_2 sdk;
    public final String taskName;
    public final com.applovin.impl.sdk.p_2 logger;

    /** Creates a task that is not flagged as background. */
    public SdkTask(String taskName, com.applovin.impl.sdk.j_2 sdk) {
        // Background defaults to false.
        this(taskName, sdk, false);
    }

    /** Creates an SDK task with explicit background flag. */
    public SdkTask(String taskName, com.applovin.impl.sdk.j_2 sdk, boolean background) {
        this.taskName = taskName;
        this.sdk = sdk;
        // Logger and context are read once here; later changes in the sdk are not seen by this
        // task.
        this.logger = sdk.j0();
        this.context = sdk.l0();
        this.background = background;
    }

    /** Returns current {@link Context}. */
    public Context getContext() {
        return this.context;
    }

    /** Returns SDK instance. */
    public com.applovin.impl.sdk.j_2 getSdk() {
        return this.sdk;
    }

    /** Returns task name used for logging. */
    public String getTaskName() {
        return this.taskName;
    }

    /** Indicates whether task runs in background. */
    public boolean isBackground() {
        return this.background;
    }

    public abstract com.applovin.impl.sdk.c.i_2 getStage();

    public void logVerbose(String message) {
        // Every log call uses the task name as its tag.
        this.logger.j(this.taskName, message);
    }

    public void logDebug(String message) {
        this.logger.c(this.taskName, message);
    }

    public void logInfo(String message) {
        this.logger.h(this.taskName, message);
    }

    public void logWarning(String message) {
        this.logger.f(this.taskName, message);
    }

    public void logError(String message, Throwable cause) {
        this.logger.g(this.taskName, message, cause);
    }
}
