/*
 * Keeps an in-memory list of depth-server tasks, newest first, and mirrors it to a JSON file.
 * loadTasksAsync replaces the list from the file and saveTasksAsync writes it back, both on
 * background threads, so a read right after either call may still see the old state. Task ids come
 * from a counter in DepthServerCache; createTask only builds a task, and addTask is what puts it
 * in the list, ignoring duplicate ids. Every list access in this object locks on tasks.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import app.util.JsonUtil as JsonUtils
import app.util2.FileUtils2 as FileUtils
import app.context2.AppContextHolder
import app.util.ThreadUtils
import toast.ToastUtil
import java.io.File

/**
 * 请求depth server同步到本地的文件
 */
object DepthServerTaskStore {
    val instance: DepthServerTaskStore = this

    /**
     * The JSON file lives under the same bridavia folder that DepthFileHelper uses.
     */
    private var configPath =
        AppContextHolder.app.filesDir.absolutePath + File.separator + "bridavia" + File.separator + "config" + File.separator + "depthserver.json"
    /**
     * Public, so outside code that iterates or changes it should lock on it too.
     */
    val tasks = ArrayList<DepthServerTask>()

    private fun saveConfig() {
        // Serializing under the lock gives a consistent snapshot; the file write then runs without
        // holding it.
        val tasksJson = synchronized(tasks) { JsonUtils.toJson(tasks) }
        // Null or empty JSON writes nothing and leaves the old file as it was.
        if (tasksJson.isNullOrEmpty()) {
            return
        }
        try {
            if (!File(configPath).exists()) {
                FileUtils.createFileWithParents(configPath)
            }
            FileUtils.writeStringToFile(configPath, tasksJson)
        } catch (e: Exception) {
            ToastUtil.show("创建文件失败？？？？ ")
        }
    }

    private fun loadConfig() {
        // A missing or empty file leaves the current list unchanged.
        if (File(configPath).exists()) {
            val json = FileUtils.readStringFromFile(configPath)
            if (json.isNullOrEmpty()) {
                return
            }
            // Clearing and refilling under one lock means no reader sees a half-loaded list.
            synchronized(tasks) {
                tasks.clear()
                tasks.addAll(JsonUtils.fromJsonType(json, TaskListTypeReference()))
            }
        }
    }

    /**
     * The subclass keeps the generic element type at runtime so Jackson builds DepthServerTask
     * objects instead of maps.
     */
    class TaskListTypeReference : TypeReference<ArrayList<DepthServerTask>>()

    /**
     * 增加到队列最前
     */
    fun addTask(task: DepthServerTask) {
        synchronized(tasks) {
            // The lock is reentrant, so calling findTaskById while holding it is allowed; an
            // existing task with the same id is kept and the new one dropped.
            val findTaskById = findTaskById(task.id)
            if (findTaskById == null) {
                tasks.add(0, task)
            }
        }
    }

    /**
     * Linear scan returning the first task whose id matches, or null.
     */
    fun findTaskById(taskId: Int): DepthServerTask? {
        synchronized(tasks) {
            for (i in 0 until tasks.size) {
                if (tasks[i].id == taskId) {
                    return tasks[i]
                }
            }
        }
        return null
    }

    private fun generateTaskId(): Int {
        val cache = DepthServerCache.instance
        // Returns the value read before the increment.
        return cache.getTaskGenId().also {
            cache.incrementTaskGenId()
        }
    }

    fun createTask(): DepthServerTask {
        // The task is not added to the list here.
        return DepthServerTask(id = generateTaskId())
    }

    /**
     * 异步加载任务
     */
    fun loadTasksAsync() {
        // The load and save calls run on other threads; access to the tasks list is guarded by its lock.
        ThreadUtils.runAsync("") { loadConfig() }
    }

    /**
     * 异步保存任务
     */
    fun saveTasksAsync() {
        ThreadUtils.runAsync("") { saveConfig() }
    }

}
