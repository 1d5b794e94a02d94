/*
 * Loads one config, either as a single object or as a list of dataClass, and keeps the result in
 * data or dataList. It reads the hot-update copy at the active path when that file exists and no
 * update is running, and the bundled asset otherwise. Reading and JSON parsing run on a background
 * coroutine scope. Storing the result, the post-process task and the callback run on the main
 * thread. fetchData and fetchDataList answer from the stored value when present and start a load
 * when not.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils
import com.prilaren.utils.EncryptShaderUtil
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.JsonUtil as JsonUtils
import app.util2.LogUtils
import cache.CacheManager

open class ConfigLoader2<T> constructor(
    private val dataClass: Class<T>,
    private val configPath: String,
) {
    var dataList: ArrayList<T>? = null
    var data: T? = null
    /**
     * Last task passed to loadData or loadDataList, shared by both; fetchData and fetchDataList
     * rerun it on a cache hit, so a list load replaces the task a single load set.
     */
    private var postProcessTask: Runnable? = null

    /**
     * Fixed at construction and used only for the asset path, e.g. "hot_update_config/gp/" plus
     * configPath outside the cn version.
     */
    private var configDir: String = if (FeatureFlags.isCnVersion()) {
        "hot_update_config/cn"
    } else {
        "hot_update_config/gp"
    }

    /**
     * Failures not handled by a load itself are swallowed here; a failed read or parse still calls
     * the callback, and data or dataList keeps its previous value.
     */
    private class ExceptionHandler(
        private val owner: ConfigLoader2<*>
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Failures not handled by the load itself are ignored.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    /**
     * Declared above scope because properties initialize in textual order; placed below, scope
     * would be built with this still null.
     */
    private val exceptionHandler = ExceptionHandler(this)

    init {
        // Known to the cache manager, which drops this copy after a hot update.
        CacheManager.instance.register(this)
    }

    /**
     * SupervisorJob keeps one failed load from cancelling other loads in this scope;
     * Dispatchers.Default keeps file reading and parsing off the main thread.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    /**
     * Whether a newer copy of this config may replace the loaded one.
     */
    open val isRefreshable: Boolean
        get() = true

    /**
     * Where this config is read from when the hot-update copy can't be had; empty for none.
     */
    open val fallbackUrl: String
        get() = ""

    /**
     * Nulling both makes the next fetchData or fetchDataList load from disk again.
     */
    open fun clearCache() {
        data = null
        dataList = null
    }

    open fun loadConfig() {
        loadData()
    }

    /**
     * On a hit the task and callback run at once on the caller's thread; on a miss the callback
     * comes later, on the main thread, after the load.
     */
    fun fetchData(configDataCallback: ResultCallback<T>) {
        val config = data
        if (config == null) {
            loadData(configDataCallback, postProcessTask)
        } else {
            postProcessTask?.run()
            configDataCallback.onResult(this.data)
        }
    }

    fun fetchDataList(configDataCallback: ResultCallback<List<T>?>) {
        // An empty list counts as not loaded, so a config that parses to nothing is read again on
        // every fetch.
        if (dataList.isNullOrEmpty()) {
            loadDataList(configDataCallback, postProcessTask)
        } else {
            postProcessTask?.run()
            configDataCallback.onResult(this.dataList)
        }
    }

    @JvmOverloads
    fun loadData(
        configDataCallback: ResultCallback<T>? = null,
        dataPostProcessTask: Runnable? = null
    ) {
        // Stored before the load starts, so later fetches rerun it even when this load fails.
        this.postProcessTask = dataPostProcessTask
        // loadData must be called from the main thread.
        ThreadUtils.assertMainThread()

        scope.launch {
            val tempData = try {
            // The path is resolved anew each time it is used, so the existence check and the read
            // look up the same value only if it doesn't change in between.
            val json = if (!HotUpdateConfigManager.isUpdating() && File(
                    ConfigDirectory.resolveActivePath(configPath)
                ).exists()
            ) {
                LogUtils.logVerbose("TAG", "loadDataList - path ${ConfigDirectory.resolveActivePath(configPath)}")
                EncryptShaderUtil.instance.getShaderFromFullPath(
                    ConfigDirectory.resolveActivePath(
                        configPath
                    )
                )
            } else {
                EncryptShaderUtil.instance.getShaderStringFromAsset(
                    "$configDir/$configPath"
                )
            }
                JsonUtils.fromJson(json, dataClass)
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled scope ends the coroutine without logging
                // or calling back.
                if (e is CancellationException) throw e
                Log.e("ConfigTemplateManager", "loadData: failed", e)
                // The callback gets the previous data, which is null if nothing has loaded yet.
                withContext(Dispatchers.Main) {
                    configDataCallback?.onResult(this@ConfigLoader2.data)
                }
                return@launch
            }

            // 切换到主线程
            withContext(Dispatchers.Main) {
                // Order on the main thread is store, then task, then callback, so both the task
                // and the callback see the new value.
                this@ConfigLoader2.data = tempData
                dataPostProcessTask?.run()
                configDataCallback?.onResult(this@ConfigLoader2.data)
                this@ConfigLoader2.data?.let {
                    Log.e("ConfigTemplateManager", "loadData: success $it")
                }
            }
        }
    }

    @JvmOverloads
    fun loadDataList(
        configDataCallback: ResultCallback<List<T>?>? = null,
        dataPostProcessTask: Runnable? = null
    ) {
        this.postProcessTask = dataPostProcessTask


        scope.launch {
            val tempDataList: ArrayList<T> = try {
            val json = if (!HotUpdateConfigManager.isUpdating() && File(
                    ConfigDirectory.resolveActivePath(configPath)
                ).exists()
            ) {
                LogUtils.logVerbose("TAG", "loadDataList - path ${ConfigDirectory.resolveActivePath(configPath)}")
                EncryptShaderUtil.instance.getShaderFromFullPath(
                    ConfigDirectory.resolveActivePath(
                        configPath
                    )
                )
            } else {
                EncryptShaderUtil.instance.getShaderStringFromAsset(
                    "$configDir/$configPath"
                )
            }
                // A null parse result becomes an empty list, which fetchDataList then treats as
                // unloaded.
                JsonUtils.fromJsonParametric(json, ArrayList::class.java, dataClass) ?: ArrayList()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("ConfigTemplateManager", "loadDataList: failed", e)
                withContext(Dispatchers.Main) {
                    configDataCallback?.onResult(this@ConfigLoader2.dataList)
                }
                return@launch
            }


            // 切换到主线程
            withContext(Dispatchers.Main) {
                // A successful load replaces the whole list rather than merging into the old one.
                this@ConfigLoader2.dataList = tempDataList
                dataPostProcessTask?.run()
                configDataCallback?.onResult(this@ConfigLoader2.dataList)
                Log.e(
                    "ConfigTemplateManager",
                    "loadDataList: success ${this@ConfigLoader2.dataList?.size}"
                )
            }
        }
    }

    companion object
}
