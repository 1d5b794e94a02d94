/*
 * Implements ForegroundUpdater by moving running work into the foreground on a background thread.
 * setForegroundAsync returns a future at once. The background task checks the work's state through
 * the WorkSpec DAO, registers the ForegroundInfo with the foreground processor, then starts a
 * service with an intent built from the work id and the info. Any failure, including unknown or
 * already finished work, completes the future with that exception.
 */
package app.work.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import applyPaletteModel.WorkSpecDao;
import applyExposureCompensation.ResultFuture;
import clearFrameState.ForegroundProcessor;
import app.threading.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * A {@link ForegroundUpdater} implementation that uses a
 * {@link WorkDatabase}
 */
public class WorkForegroundUpdater implements ForegroundUpdater {

    public static final String TAG = Logger.tagWithPrefix("WMFgUpdater");

    public final ForegroundProcessor foregroundProcessor;
    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;

    public WorkForegroundUpdater(
            @NonNull WorkDatabase workDatabase,
            @NonNull ForegroundProcessor foregroundProcessor,
            @NonNull TaskExecutor workTaskExecutor) {

        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = workTaskExecutor;
        // The DAO is fetched once here and reused for every state lookup.
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setForegroundAsync(
            @NonNull final Context context,
            @NonNull final UUID id,
            @NonNull final ForegroundInfo foregroundInfo) {

        // Returned before the background task runs, so callers learn the outcome only through this
        // future.
        final ResultFuture<Void> future = ResultFuture.create();
        taskExecutor.executeOnBackgroundThread(
                new Runnable() {
                    @SuppressLint("SyntheticAccessor")
                    @Override
                    public void run() {
                        try {
                            // A future cancelled before the task runs skips all foreground work,
                            // but control still reaches future.set.
                            if (!future.isCancelled()) {

                                String workSpecId = id.toString();
                                WorkInfo.State state =
                                        workSpecDao.getState(workSpecId);
                                // A null state means no work row matches the id, and a finished
                                // state means the worker has already returned; both are rejected.
                                if (state == null || state.isFinished()) {
                                    throw new IllegalStateException(
                                            "Calls to setForegroundAsync() must complete before a "
                                                    + "ListenableWorker signals completion of work by "
                                                    + "returning an instance of Result.");
                                }
                                // Registration comes before the intent, so if it throws, the catch
                                // fails the future and no service is started.
                                foregroundProcessor.startForeground(workSpecId, foregroundInfo);
                                Intent intent = a_2.a(
                                        context, workSpecId, foregroundInfo);
                                context.startService(intent);
                            }
                            future.set(null);
                        } catch (Throwable throwable) {
                            // Catching Throwable sends even Errors to the future instead of
                            // letting them escape the executor thread.
                            future.setException(throwable);
                        }
                    }
                });
        return future;
    }
}
