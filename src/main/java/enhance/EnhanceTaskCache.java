package enhance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.renvovo.EnhanceMediaPaths;
import app.renvovo.RenvoVoPrefs;

import com.weltetec.depthEditor.app.network.vo.renvoVoTask.RenvoVoTaskResult;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.ProCardQueryEvent;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskResultResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs enhance tasks through the service: upload the prepared image, submit it, poll for the
 * result, download it and write it as the task's result file. Pages listen to one task each and
 * hear about every change on the main thread. Tasks waiting on the server, or stopped by a
 * network failure, are handed back by a RetryTaskPoller every few seconds.
 */
public class EnhanceTaskCache {
    // The task type every enhance page gives its tasks.
    public static final int TASK_TYPE = 2;

    public interface TaskListener {
        void onTaskChanged(EnhanceTask task);
    }

    private static final EnhanceTaskCache instance = new EnhanceTaskCache();

    public final Map<Integer, List<TaskListener>> listeners = new HashMap<>();
    // Ids of the tasks that wait for an answer, so the poller does not ask twice.
    public final Set<Integer> inFlight = ConcurrentHashMap.newKeySet();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();
    public final RetryTaskPoller poller = new RetryTaskPoller(TASK_TYPE, this::onTasksReady);
    public OkHttpClient httpClient;

    public static EnhanceTaskCache getInstance() {
        return instance;
    }

    public synchronized void addCallback(EnhanceTask task, TaskListener listener) {
        List<TaskListener> list = listeners.get(task.id);
        if (list == null) {
            list = new ArrayList<>(2);
            listeners.put(task.id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addListener(EnhanceTask task, TaskListener listener) {
        addCallback(task, listener);
    }

    /**
     * Stops telling anyone about the task; the task itself keeps running.
     */
    public synchronized void remove(EnhanceTask task) {
        listeners.remove(task.id);
    }

    /**
     * Puts the task in the task list and runs it from where it stands. A finished or refused task
     * is only reported back.
     */
    public void start(EnhanceTask task) {
        EnhanceTaskManager.getInstance().addTask(task);
        if (task.isComplete() || task.hasErrorNotDueToNetwork()) {
            notifyChanged(task);
            return;
        }
        task.cancel = false;
        task.errorCode = EnhanceTask.ERROR_NONE;
        saveTask(task);
        resume(task);
    }

    public void submitTask(EnhanceTask task) {
        start(task);
    }

    public void saveTask(EnhanceTask task) {
        EnhanceTaskManager manager = EnhanceTaskManager.getInstance();
        manager.addTask(task);
        manager.saveToCache();
    }

    /**
     * Goes on with every task that the server still has, e.g. after a restart.
     */
    public void resumeServerTasks() {
        for (EnhanceTask task : EnhanceTaskManager.getInstance().getTasks()) {
            if (task.isServerStage()) {
                resume(task);
            }
        }
    }

    /**
     * Marks the task cancelled and, once the server has it, cancels it there too; the pro card
     * balance the server answers with is posted as a ProCardQueryEvent.
     */
    public void cancelTask(EnhanceTask task) {
        task.cancel = true;
        inFlight.remove(task.id);
        if (!TextUtils.isEmpty(task.serverId) && task.isServerProcessing()) {
            AnimationEvent.cancelTask(task, info -> {
                if (info != null) {
                    EnhanceTaskManager.getInstance().eventBus.post(new ProCardQueryEvent(info.count));
                }
            });
        }
        saveTask(task);
        notifyChanged(task);
    }

    public final void resume(EnhanceTask task) {
        if (task.cancel) {
            return;
        }
        if (task.processState < EnhanceTask.STATE_QUEUING) {
            if (task.processState == EnhanceTask.STATE_SUBMIT && !TextUtils.isEmpty(task.uploadFileUrl)) {
                submit(task);
            } else {
                upload(task);
            }
        } else if (task.isServerProcessing()) {
            poller.start4();
        } else if (task.processState < EnhanceTask.STATE_DOWNLOADED) {
            fileExecutor.execute(() -> download(task));
        } else if (task.processState < EnhanceTask.STATE_COMPLETE) {
            fileExecutor.execute(() -> reprocess(task));
        }
    }

    public final void upload(EnhanceTask task) {
        if (task.editMedia == null || TextUtils.isEmpty(task.editMedia.file) || !new File(task.editMedia.file).exists()) {
            fail(task, EnhanceTask.ERROR_FILE_LOST);
            return;
        }
        if (!inFlight.add(task.id)) {
            return;
        }
        task.processState = EnhanceTask.STATE_UPLOAD;
        task.uploadProgress = 0f;
        notifyChanged(task);
        AnimationEvent.uploadImage(task.editMedia.file, progress -> {
            task.uploadProgress = progress;
            notifyChanged(task);
        }, response -> {
            inFlight.remove(task.id);
            if (task.cancel) {
                return;
            }
            if (response == null || TextUtils.isEmpty(response.fileUrl)) {
                fail(task, EnhanceTask.ERROR_NETWORK);
                return;
            }
            task.uploadFileUrl = response.fileUrl;
            task.uploadProgress = 1f;
            submit(task);
        });
    }

    public final void submit(EnhanceTask task) {
        if (!inFlight.add(task.id)) {
            return;
        }
        task.processState = EnhanceTask.STATE_SUBMIT;
        saveTask(task);
        notifyChanged(task);
        AnimationEvent.submitTask(task, response -> {
            inFlight.remove(task.id);
            if (task.cancel) {
                return;
            }
            if (response == null) {
                fail(task, EnhanceTask.ERROR_NETWORK);
                return;
            }
            // A submit that comes back with only a result code was refused by the service.
            if (response.getResultCode() != 0 || TextUtils.isEmpty(response.getTaskId())) {
                fail(task, EnhanceTask.ERROR_NOTICE);
                return;
            }
            task.serverId = response.getTaskId();
            task.queuePosition = response.getPos();
            task.errorCode = EnhanceTask.ERROR_NONE;
            task.processState = EnhanceTask.STATE_QUEUING;
            saveTask(task);
            notifyChanged(task);
            poller.start4();
        });
    }

    /**
     * Called on the poller's thread with the tasks that wait on the server or on the network.
     */
    public final void onTasksReady(List<EnhanceTask> tasks) {
        Map<Integer, List<EnhanceTask>> queries = new HashMap<>();
        for (EnhanceTask task : tasks) {
            if (inFlight.contains(task.id)) {
                continue;
            }
            if (task.isServerProcessing() && !TextUtils.isEmpty(task.serverId)) {
                List<EnhanceTask> group = queries.get(task.enhanceType);
                if (group == null) {
                    group = new ArrayList<>();
                    queries.put(task.enhanceType, group);
                }
                group.add(task);
            } else if (task.hasNetWorkError()) {
                task.errorCode = EnhanceTask.ERROR_NONE;
                resume(task);
            }
        }
        for (List<EnhanceTask> group : queries.values()) {
            for (EnhanceTask task : group) {
                inFlight.add(task.id);
            }
            AnimationEvent.fetchTaskResultsByType(group, response -> onResults(group, response));
        }
    }

    /**
     * Result code 100 with a URL means done, -112 means the server is still working on it, any
     * other code means it failed.
     */
    public final void onResults(List<EnhanceTask> group, TaskResultResponse response) {
        for (EnhanceTask task : group) {
            inFlight.remove(task.id);
        }
        for (EnhanceTask task : group) {
            if (task.cancel) {
                continue;
            }
            if (response == null || response.results == null) {
                task.errorCode = EnhanceTask.ERROR_NETWORK;
                notifyChanged(task);
                continue;
            }
            RenvoVoTaskResult result = response.results.get(task.serverId);
            if (result == null) {
                continue;
            }
            task.errorCode = EnhanceTask.ERROR_NONE;
            if (result.getResultCode() == 100 && !TextUtils.isEmpty(result.getData())) {
                task.downloadUrl = result.getData();
                task.processState = EnhanceTask.STATE_PROCESSED;
                saveTask(task);
                notifyChanged(task);
                fileExecutor.execute(() -> download(task));
            } else if (result.getResultCode() == -112) {
                if (task.processState != EnhanceTask.STATE_PROCESSING) {
                    task.processState = EnhanceTask.STATE_PROCESSING;
                    saveTask(task);
                }
                notifyChanged(task);
            } else {
                fail(task, EnhanceTask.ERROR_SERVER);
            }
        }
    }

    public final synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /**
     * Runs on the file thread.
     */
    public final void download(EnhanceTask task) {
        // A second request for the same task finds it already downloaded.
        if (task.cancel || task.processState >= EnhanceTask.STATE_DOWNLOADED) {
            return;
        }
        task.processState = EnhanceTask.STATE_DOWNLOADING;
        notifyChanged(task);
        String path = EnhanceMediaPaths.createEnhanceOutputPath();
        Request request = new Request.Builder().url(task.downloadUrl).build();
        try (Response response = getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                fail(task, EnhanceTask.ERROR_NETWORK);
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            new File(path).delete();
            fail(task, EnhanceTask.ERROR_NETWORK);
            return;
        }
        task.downloadFile = path;
        task.processState = EnhanceTask.STATE_DOWNLOADED;
        saveTask(task);
        reprocess(task);
    }

    /**
     * Runs on the file thread: writes the downloaded result as the task's PNG result file.
     */
    public final void reprocess(EnhanceTask task) {
        if (task.cancel || task.isComplete()) {
            return;
        }
        task.processState = EnhanceTask.STATE_REPROCESS;
        task.reprocessProgress = 0f;
        notifyChanged(task);
        Bitmap bitmap = BitmapFactory.decodeFile(task.downloadFile);
        if (bitmap == null) {
            fail(task, EnhanceTask.ERROR_SERVER);
            return;
        }
        String path = EnhanceMediaPaths.createEnhanceOutputPath();
        boolean saved;
        try (OutputStream out = new FileOutputStream(path)) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saved = false;
        } finally {
            bitmap.recycle();
        }
        if (!saved) {
            new File(path).delete();
            fail(task, EnhanceTask.ERROR_NO_STORAGE);
            return;
        }
        task.reprocessFile = path;
        task.reprocessProgress = 1f;
        task.processState = EnhanceTask.STATE_COMPLETE;
        RenvoVoPrefs.addEnhanceTimes();
        saveTask(task);
        EnhanceTaskManager.getInstance().postTaskEvent(task);
        notifyChanged(task);
    }

    public final void fail(EnhanceTask task, int errorCode) {
        task.errorCode = errorCode;
        saveTask(task);
        notifyChanged(task);
        if (errorCode == EnhanceTask.ERROR_NETWORK) {
            poller.start4();
        }
    }

    public final void notifyChanged(EnhanceTask task) {
        mainHandler.post(() -> {
            List<TaskListener> list;
            synchronized (this) {
                List<TaskListener> registered = listeners.get(task.id);
                if (registered == null) {
                    return;
                }
                list = new ArrayList<>(registered);
            }
            for (TaskListener listener : list) {
                listener.onTaskChanged(task);
            }
        });
    }
}
