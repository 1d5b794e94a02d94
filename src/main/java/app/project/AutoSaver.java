/*
 * Saves the project being edited to its JSON file at a fixed interval, using three threads in
 * turn. A single scheduler thread runs a SaveTask every 10 seconds. Each run has the store's IO
 * thread load the model, then hands it to the main thread, where the callback copies the live
 * project into it, and finally has the IO thread write it. The task's one-permit semaphore and its
 * lock keep one save finishing before the next copy starts. startAutoSave, stopAutoSave and flush
 * must be called on the main thread.
 */
package app.project;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.render4.SimpleErrors;
import app.util.ThreadUtils;

import app.util.StackTraces;

import toast.ToastUtil;

public class AutoSaver {
    private final PrjFileManager manager;
    private final PrjFileStore store;
    // 任务调度
    private final ScheduledExecutorService scheduler;
    private ScheduledFuture<?> autoSaveFuture;
    /**
     * The task behind autoSaveFuture, kept so stopAutoSave and flush can run it once more outside
     * the schedule.
     */
    private SaveTask pendingTask;

    AutoSaver(PrjFileManager manager) {
        this.manager = manager;
        this.store = manager.store;
        scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setName("PrjFM_autoSaveScheduler");
            return thread;
        });
    }

    public void stopAutoSave() {
        ThreadUtils.assertMainThread();
        if (autoSaveFuture != null) {
            // false lets a tick that is already running finish instead of interrupting it; the
            // execute below queues behind it on the single scheduler thread, giving one last save.
            autoSaveFuture.cancel(false);
            autoSaveFuture = null;
            scheduler.execute(pendingTask);
            pendingTask = null;
        }
    }

    /**
     * Saves the current project once now, as a tick does; the regular ticks go on. Does nothing
     * while no auto save runs. The task's own permit keeps it from overlapping a tick in flight.
     */
    public void flush() {
        ThreadUtils.assertMainThread();
        if (autoSaveFuture != null && pendingTask != null) {
            scheduler.execute(pendingTask);
        }
    }

    public boolean isAutoSaving() {
        return autoSaveFuture != null && !(autoSaveFuture.isCancelled() || autoSaveFuture.isDone());
    }

    /**
     * 开始自动保存 prjFileModel 到文件
     */
    public void startAutoSave(SaveCallback callback) {
        ThreadUtils.assertMainThread();
        if (autoSaveFuture != null) {
            // The old task is only cancelled and replaced, with no final save as in stopAutoSave.
            autoSaveFuture.cancel(false);
        }
        final String prjFileId = manager.getCurrentProject();
        SimpleErrors.assume(() -> "call PrjFileManager#flagStartEditingPrjFile first.", () -> prjFileId != null);
        pendingTask = new SaveTask(prjFileId, callback);
        // The first tick runs at once. With a fixed rate on one thread, a tick that blocks longer
        // than 10 seconds delays later ticks instead of overlapping them.
        autoSaveFuture = scheduler.scheduleAtFixedRate(
                pendingTask,
                0,
                10_000,
                TimeUnit.MILLISECONDS
        );
    }

    private class SaveTask implements Runnable {
        final Object lock = new Object();
        final Semaphore permit = new Semaphore(1);

        final String prjFileId;
        /**
         * Loaded from disk once and reused by later ticks; the main thread overwrites its contents
         * through the callback on each cycle.
         */
        PrjFileModel cachedModel;
        final SaveCallback callback;

        SaveTask(String prjFileId, SaveCallback callback) {
            this.prjFileId = prjFileId;
            this.callback = callback;
        }

        private void loadModel(String prjFileId, CountDownLatch latch) {
            try {
                if (!store.containsPrjFileId(prjFileId)) {
                    // 文件被删除
                    ToastUtil.show("工程文件保存失败： 工程文件不存在");
                    return;
                }
                synchronized (lock) {
                    // Reloads only when nothing is cached or the cached id differs from the one
                    // asked for, so normal ticks skip the file read.
                    if (cachedModel == null || !TextUtils.equals(cachedModel.id, prjFileId)) {
                        cachedModel = PrjFileStore.loadModel(prjFileId);
                        if (cachedModel == null) {
                            SimpleErrors.throwMe();
                            return;
                        }
                    }
                }
            } finally {
                // Counted down on every path, including a missing project, so the scheduler thread
                // waiting in runOnIoThread is always released.
                latch.countDown();
            }
        }

        private void saveModel() {
            try {
                if (!store.containsPrjFileId(prjFileId)) {
                    // 文件被删除
                    ToastUtil.show("工程文件保存失败： 工程文件不存在");
                    return;
                }
                synchronized (lock) {
                    if (cachedModel == null) {
                        SimpleErrors.throwMe();
                        return;
                    }
                    PrjFileStore.writeModel(cachedModel);
                }
            } finally {
                permit.release();
            }
        }

        private void notifySaved() {
            synchronized (lock) {
                if (cachedModel == null) {
                    SimpleErrors.throwMe();
                    // On this early exit no saveModel is posted, so the permit must be released
                    // here or every later tick would block for good in acquire.
                    permit.release();
                    return;
                }
                // Runs on the main thread so the callback can read the live project; the lock
                // keeps the IO thread from loading or writing cachedModel meanwhile.
                callback.copyProjectInto(cachedModel);
            }

            // write on io thread
            store.postToIo(this::saveModel);
        }

        private void runOnIoThread(String prjFileId) {
            CountDownLatch latch = new CountDownLatch(1);
            // load on io thread
            store.postToIo(() -> loadModel(prjFileId, latch));

            try {
                latch.await();
            } catch (InterruptedException e) {
                StackTraces.print(e);
            }
        }

        @Override
        public void run() {
            runOnIoThread(prjFileId);

            try {
                // Waits for the previous cycle's saveModel, or the early release in notifySaved,
                // to return the single permit, so at most one copy-and-write cycle is in flight.
                permit.acquire();
            } catch (InterruptedException e) {
                StackTraces.print(e);
                return;
            }

            ThreadUtils.mainHandler.post(this::notifySaved);
        }
    }

    public interface SaveCallback {
        void copyProjectInto(PrjFileModel model);
    }
}
