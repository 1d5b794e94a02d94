/*
 * Process-wide holder of enhance tasks: an in-memory list that is persisted as JSON through
 * TaskCache, plus a private EventBus for task events. Methods that change the list lock on the
 * instance. getTasks returns a new list that holds the same task objects, so flags set while
 * looping over it change the live tasks, which saveToCache then writes. initOnStart loads the
 * cache and resumes tasks still in the server stage. Task ids come from a counter persisted in
 * MMKV.
 */
package enhance;

import android.text.TextUtils;

import app.renvovo.EnhanceMediaPaths;
import app.renvovo.EnhanceNoticeManager;
import app.renvovo.RenvoVoLauncher;
import app.renvovo.RenvoVoPrefs;
import app.util2.FileUtils2;
import app.util.JsonUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;

public class EnhanceTaskManager {

    /**
     * A separate bus from EventBus.getDefault(); eventInheritance lets subscribers for a supertype
     * also receive subclass events.
     */
    public final EventBus eventBus;
    /**
     * Live list; order matters, since updateTask places a task right after the task it is bound
     * to.
     */
    public final List<EnhanceTask> tasks = new ArrayList<>(8);

    public EnhanceTaskManager() {
        eventBus = EventBus.builder().eventInheritance(true).build();
    }

    public static EnhanceTaskManager getInstance() {
        // The holder class is initialized on first access, which creates the single instance.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only unviewed server errors are flagged, and the cache is written once if anything changed.
     */
    public void markErrorsViewed() {
        EnhanceTaskManager taskManager = EnhanceTaskManager.getInstance();
        boolean dirty = false;
        for (EnhanceTask enhanceTask : taskManager.getTasks()) {
            if (enhanceTask.hasError()) {
                if (enhanceTask.isServerError() && !enhanceTask.errorViewed) {
                    enhanceTask.errorViewed = true;
                    dirty = true;
                }
            }
        }
        if (dirty) {
            saveToCache();
        }
    }

    /**
     * Deduplicates by id: a task whose id is already listed is ignored, not replaced.
     */
    public synchronized void addTask(EnhanceTask task) {
        EnhanceTask insertedTask = findTaskById(task.id);
        if (insertedTask == null) {
            tasks.add(task);
        }
    }

    public synchronized List<EnhanceTask> getTasks() {
        // Copy of the list, so callers can iterate while other threads change the list.
        return new ArrayList<>(tasks);
    }

    public synchronized void removeTaskById(int id) {
        removeTasksByIds(Collections.singletonList(id));
    }

    /**
     * Changes memory only; saveToCache must run for the removal to persist. A null or empty id
     * list does nothing.
     */
    public synchronized void removeTasksByIds(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        Iterator<EnhanceTask> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            EnhanceTask task = iterator.next();
            for (int id : ids) {
                if (task.id == id) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * The edited media file is deleted only when its path contains the enhance media directory, so
     * files elsewhere are kept.
     */
    public void deleteTaskFiles(List<EnhanceTask> tasks) {
        for (EnhanceTask task : tasks) {
            for (String taskFile : task.getTaskFiles()) {
                FileUtils2.deleteByPath(taskFile);
            }
            if (task.editMedia != null && task.editMedia.file != null) {
                if (task.editMedia.file.contains(EnhanceMediaPaths.getEnhanceMediaDir())) {
                    FileUtils2.deleteByPath(task.editMedia.file);
                }
            }
        }
    }

    /**
     * Not synchronized itself; addTask calls it while holding the lock.
     */
    public EnhanceTask findTaskById(int id) {
        for (EnhanceTask task : tasks) {
            if (task.id == id) {
                return task;
            }
        }
        return null;
    }

    public void markDownloadViewed(EnhanceTask task) {
        if (task.isComplete() && !task.downloadedViewed) {
            task.downloadedViewed = true;
            saveToCache();
        }
    }

    /**
     * Returns the stored value and persists value + 1, so ids start at 0 and survive restarts;
     * example: stored 5 returns 5 and stores 6.
     */
    public synchronized int nextTaskId() {
        int genId = MmkvPrefs.defaultPrefs.getInt("TASK_GEN_ID", 0);

        MmkvPrefs.defaultPrefs.putInt("TASK_GEN_ID", genId + 1);
        return genId;
    }

    /**
     * Picks the type of the newest complete, unviewed task; strict > keeps the earlier one on
     * equal timestamps, and HD_ENHANCE is returned when none match.
     */
    public int getLatestUnviewedType() {
        EnhanceTaskManager taskManager = EnhanceTaskManager.getInstance();
        long maxTime = -1L;
        int type = EnhanceTaskType.HD_ENHANCE;
        for (EnhanceTask enhanceTask : taskManager.getTasks()) {
            if (enhanceTask.isComplete() && !enhanceTask.downloadedViewed && enhanceTask.timestamp > maxTime) {
                maxTime = enhanceTask.timestamp;
                type = enhanceTask.enhanceType;
            }
        }
        return type;
    }

    /**
     * Returns the first unviewed server error in list order, or null.
     */
    public EnhanceTask findErrorTask() {
        if (tasks.isEmpty()) {
            return null;
        }
        for (EnhanceTask task : tasks) {
            if (task != null && task.hasError() && task.isServerError() && !task.errorViewed) {
                return task;
            }
        }
        return null;
    }

    /**
     * The has* checks each scan a snapshot for complete, unviewed tasks, filtered by type or not.
     */
    public boolean hasMagicCompleted() {
        for (EnhanceTask enhanceTask : getInstance().getTasks()) {
            if (enhanceTask.isComplete() && !enhanceTask.downloadedViewed && enhanceTask.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                return true;
            }
        }
        return false;
    }

    public boolean hasHdCompleted() {
        for (EnhanceTask enhanceTask : getInstance().getTasks()) {
            if (enhanceTask.isComplete() && !enhanceTask.downloadedViewed && enhanceTask.enhanceType == EnhanceTaskType.HD_ENHANCE) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCompletedUnviewed() {
        for (EnhanceTask enhanceTask : getInstance().getTasks()) {
            if (enhanceTask.isComplete() && !enhanceTask.downloadedViewed) {
                return true;
            }
        }
        return false;
    }

    public boolean hasServerStage() {
        for (EnhanceTask enhanceTask : getInstance().getTasks()) {
            if (enhanceTask.isServerStage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless enhancing may start; prefs are initialized before the cache loads, and
     * server tasks resume only after loading shows one is in the server stage.
     */
    public void initOnStart() {
        if (!RenvoVoLauncher.canStartEnhance()) {
            return;
        }
        EnhanceNoticeManager.getInstance().fetchNoticesThrottled(null);
        EnhanceNoticeManager.getInstance().fetchVipNoticesThrottled(null);
        RenvoVoPrefs.initPrefs();
        loadFromCache();
        if (hasServerStage()) {
            EnhanceTaskCache.getInstance().resumeServerTasks();
        }
    }

    public synchronized boolean isEmpty() {
        return tasks.isEmpty();
    }

    public final void loadFromCache() {
        String taskCache = TaskCache.getTaskCache();
        try {
            // A parse failure is printed and leaves the list as it was.
            if (!TextUtils.isEmpty(taskCache)) {
                List<EnhanceTask> taskList = JsonUtil.fromJsonType(taskCache, new TypeReference<ArrayList<EnhanceTask>>() {
                });
                // Each start loads the cache again (the splash runs in the same process): a task
                // that is already listed is kept once, as addTask does.
                for (EnhanceTask task : taskList) {
                    addTask(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the id and creation time but does not add the task; addTask does that.
     */
    public synchronized EnhanceTask createTask() {
        EnhanceTask task = new EnhanceTask();
        task.id = nextTaskId();
        task.timestamp = System.currentTimeMillis();
        return task;
    }

    public void postEvent(EnhanceEvent event) {
        eventBus.post(event);
    }

    public void postTaskEvent(EnhanceTask task) {
        // Wraps the task in an event with code 1.
        EnhanceEvent event = new EnhanceEvent(1, task);
        eventBus.post(event);
    }

    public void registerEventBus(Object object) {
        // Registering the same subscriber twice makes EventBus throw, so registration is skipped
        // when already present.
        if (!eventBus.isRegistered(object)) {
            eventBus.register(object);
        }
    }

    /**
     * Serializes the live list while holding the lock.
     */
    public synchronized void saveToCache() {
        // Holding the lock keeps the list from changing while it is serialized.
        TaskCache.setTaskCache(JsonUtil.toJson(tasks));
    }

    public void updateTask(EnhanceTask task) {
        synchronized (this) {
            // The old position is recorded before removal so the task can return to the same slot.
            int index = -1;
            for (int i = 0; i < tasks.size(); i++) {
                EnhanceTask nowTask = tasks.get(i);
                if (task.id == nowTask.id) {
                    index = i;
                    break;
                }
            }
            // Example: [A,B,C] and B with bindTaskId = A.id gives [A,B,C] again; with no bound
            // match B goes back at index 1; an unknown task is appended. Nothing is persisted
            // here.
            tasks.remove(task);
            // 优先放在绑定的任务之后，否则放回原位置或末尾
            boolean inserted = false;
            for (int i = 0; i < tasks.size(); i++) {
                EnhanceTask nowTask = tasks.get(i);
                if (task.bindTaskId == nowTask.id) {
                    tasks.add(i + 1, task);
                    inserted = true;
                    break;
                }
            }
            if (!inserted) {
                if (index != -1) {
                    tasks.add(index, task);
                } else {
                    tasks.add(task);
                }
            }
        }
    }

    public void unregisterEventBus(Object object) {
        eventBus.unregister(object);
    }

    /**
     * Marks every complete task as viewed and writes the cache once if any changed.
     */
    public void markCompleteViewed() {
        boolean dirty = false;
        for (EnhanceTask enhanceTask : EnhanceTaskManager.getInstance().getTasks()) {
            if (enhanceTask.isComplete() && !enhanceTask.downloadedViewed) {
                dirty = true;
                enhanceTask.downloadedViewed = true;
            }
        }
        if (dirty) {
            saveToCache();
        }
    }

    public static class SingletonHolder {
        public static final EnhanceTaskManager INSTANCE = new EnhanceTaskManager();
    }
}
