/*
 * Loads a JSON array of dataClass items from the asset at configPath on a background coroutine,
 * caches it in dataList and hands it to a callback on the main thread. requestDataList answers
 * from the cache when it holds at least one item and otherwise starts loadDataList. Both paths run
 * the stored post-process task before the callback fires. The task passed to loadDataList is kept
 * and reused by later requestDataList calls.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import app.util.JsonUtil as JsonUtils
import com.prilaren.utils.EncryptShaderUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AssetConfigLoader<T>(private val dataClass: Class<T>, private val configPath: String) {
    companion object

    var dataList: ArrayList<T>? = null
    private var dataPostProcessTask: Runnable? = null

    private val exceptionHandler: CoroutineExceptionHandler = IgnoringExceptionHandler(this)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    fun requestDataList(configDataCallback: ResultCallback<List<T>?>) {
        // An empty cached list counts as not loaded, so each request then triggers a fresh asset
        // read.
        if (!dataList.isNullOrEmpty()) {
            dataPostProcessTask?.run()
            configDataCallback.onResult(dataList)
        } else {
            // Passing the stored task back keeps it in place, because loadDataList overwrites the
            // field with its argument.
            loadDataList(configDataCallback, dataPostProcessTask)
        }
    }

    @JvmOverloads
    fun loadDataList(
        configDataCallback: ResultCallback<List<T>?>? = null,
        dataPostProcessTask: Runnable? = null
    ) {
        this.dataPostProcessTask = dataPostProcessTask
        scope.launch {
            val newDataList = try {
                val shaderStringFromAsset = EncryptShaderUtil.instance.getShaderStringFromAsset(configPath)
                JsonUtils.fromJsonParametric(
                    shaderStringFromAsset,
                    ArrayList::class.java, dataClass
                ) as ArrayList<T>?
            } catch (e: CancellationException) {
                // Rethrowing keeps scope cancellation from being reported to the callback as a
                // null result.
                throw e
            } catch (e: Exception) {
                Log.e("LoadAssetsConfigManager", "loadDataList: failed", e)
                withContext(Dispatchers.Main) {
                    configDataCallback?.onResult(null)
                }
                return@launch
            }
            // Results are published on the main thread
            withContext(Dispatchers.Main) {
                // The cache is assigned on Main together with the callback, and a null parse
                // result clears any earlier list.
                dataList = newDataList
                dataPostProcessTask?.run()
                configDataCallback?.onResult(dataList)
                Log.e("LoadAssetsConfigManager", "loadDataList: success ${dataList?.size}")
            }
        }
    }

}
