/*
 * Declares access to a general Executor and a SerialExecutor, plus serial submission of runnables.
 */
package app.threading;

import java.util.concurrent.Executor;

import saveCameraParams.SerialExecutor;

public interface TaskExecutor {
    Executor getExecutor();

    void executeSerial(Runnable runnable);

    SerialExecutor getSerialExecutor();
}
