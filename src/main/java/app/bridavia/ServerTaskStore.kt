/*
 * Keeps an in-memory list of server tasks that mirrors a JSON file, plus an id counter stored in
 * MMKV. Each method here locks on the list itself. loadTasks replaces the list from disk, and
 * removeTask writes it back through saveTasksAsync; addTask leaves saving to the caller. Tasks
 * created here get an id but join the list only through addTask.
 */
package app.bridavia

import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.tencent.mmkv.MMKV
import app.context2.AppContextHolder
import app.util.ThreadUtils
import app.util.JsonUtil
import app.util2.FileUtils2 as FileUtils
import toast.ToastUtil
import java.io.File

object ServerTaskStore {
    @JvmField
    val tasks = ArrayList<ServerTask>()

    @JvmField
    var configPath =
        AppContextHolder.context.filesDir.absolutePath + File.separator + "bridavia" + File.separator + "config" + File.separator + "removal_server.json"

    lateinit var sp: MMKV

    private const val KEY_REMOVAL_SERVER_TASK_ID: String = "KEY_REMOVAL_SERVER_TASK_ID"

    /**
     * An exception here is printed and swallowed, which leaves sp uninitialized.
     */
    init {
        try {
            sp = MMKV.mmkvWithID(
                "RemovalServerDataCache",
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadTasks() {
        // A missing or empty file leaves the current list unchanged, while a file that parses to
        // null clears it.
        if (File(configPath).exists()) {
            val content = FileUtils.readStringFromFile(configPath)
            if (content != null && content.isNotEmpty()) {
                val loadedTasks = JsonUtil.fromJsonGeneric<ArrayList<ServerTask>?>(
                    content,
                    ArrayList::class.java,
                    ServerTask::class.java
                )
                synchronized(tasks) {
                    tasks.clear()
                    if (loadedTasks != null) {
                        tasks.addAll(loadedTasks)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun saveTasks() {
        // Serializes under the lock, then writes to disk without holding the lock.
        val content = synchronized(tasks) { JsonUtil.toJson(tasks) }
        if (content != null && content.isNotEmpty()) {
            try {
                if (!File(configPath).exists()) {
                    FileUtils.createFileWithParents(configPath)
                }
                FileUtils.writeStringToFile(configPath, content)
            } catch (e: Exception) {
                // Any failure while creating or writing the file only shows an error toast; the
                // list in memory is kept.
                ToastUtil.showError("创建文件失败？？？？ ")
            }
        }
    }

    fun addTask(task: ServerTask) {
        synchronized(tasks) {
            // Tasks with a duplicate id are ignored, and new tasks go to the front, newest first.
            // findTaskById takes the same lock again, which a JVM monitor allows.
            if (findTaskById(task.id) == null) {
                tasks.add(0, task)
            }
        }
    }

    fun removeTask(taskId: Int) {
        synchronized(tasks) {
            val iterator = tasks.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                if (task.id == taskId) {
                    iterator.remove()
                    break
                }
            }
        }
        // Saving runs even when no task matched.
        saveTasksAsync()
    }

    fun findTaskById(id: Int): ServerTask? {
        synchronized(tasks) {
            for (i in 0 until tasks.size) {
                if (tasks[i].id == id) {
                    return tasks[i]
                }
            }
        }
        return null
    }

    fun getTasks(): List<ServerTask> {
        // Returns a copy, so callers can iterate without holding the lock.
        return synchronized(tasks) { tasks.toList() }
    }

    fun nextTaskId(): Int {
        // Starts at 1 when no value is stored, and each call stores the next value, so ids 1, 2, 3
        // continue across restarts.
        val nextTaskId = sp.getInt(KEY_REMOVAL_SERVER_TASK_ID, 1)
        sp.putInt(KEY_REMOVAL_SERVER_TASK_ID, nextTaskId + 1).apply()
        return nextTaskId
    }

    fun createRemovalTask(): RemovalServerTask {
        val task = RemovalServerTask()
        task.id = nextTaskId()
        return task
    }

    fun createDetectTask(): DetectServerTask {
        val task = DetectServerTask()
        task.id = nextTaskId()
        return task
    }

    fun loadTasksAsync() {
        ThreadUtils.execute("") {
            this.loadTasks()
        }
    }

    fun saveTasksAsync() {
        ThreadUtils.execute("") {
            this.saveTasks()
        }
    }

}
