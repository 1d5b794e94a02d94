/*
 * Loads the parameter tab list and serves it to callers from memory. requestParams answers at once
 * from a non-empty cache; otherwise it queues the callback and starts one background load.
 * loadConfig prefers the copy under the app files directory and falls back to the bundled asset
 * when that copy is missing or empty, then hands the parsed list to the main thread. On success,
 * every queued callback receives the list and the queue empties. On failure, only the loading flag
 * is cleared, so queued callbacks wait for a later load that succeeds.
 */
package app.tune6

import android.text.TextUtils
import base.AssetFiles
import app.util2.FileUtils2 as FileUtils
import app.core2.PageNavigator
import app.util.ThreadUtils
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import java.io.File

/**
 * 局部调色参数配置仓库。
 * 负责加载和缓存 second_level_menu_tune_local_toning_params_tab_list.json 中的参数配置项，
 * 支持异步加载与回调分发。
 */
object PrinoNexParamsRepository {
    private val configPath: String = "config/second_level_menu_tune_local_toning_params_tab_list.json"

    /** 缓存的参数列表，null 表示尚未加载 */
    private var cachedParams: List<_2ndLMenuTuneBaseParamsTabConfigModel>? = null

    /** 是否正在加载中 */
    private var loading = false

    /** 等待加载完成的回调列表 */
    private val pendingCallbacks = ArrayList<ResultCallback<List<_2ndLMenuTuneBaseParamsTabConfigModel>>>()


    /**
     * 请求参数列表，若已缓存则直接回调，否则异步加载配置文件
     */
    fun requestParams(callback: ResultCallback<List<_2ndLMenuTuneBaseParamsTabConfigModel>>) {
        // An empty cached list counts as not loaded and triggers another load.
        if (cachedParams != null && !cachedParams!!.isEmpty()) {
            callback.onResult(cachedParams)
            return
        }
        loadParamsWhenReady(callback)
    }

    /** 异步加载参数配置 */
    fun loadParamsWhenReady(callback: ResultCallback<List<_2ndLMenuTuneBaseParamsTabConfigModel>>?) {
        // The queue and the loading flag are touched only on the main thread: here and in the two
        // handlers posted back from loadConfig.
        ThreadUtils.checkMainThread()

        if (callback != null) {
            pendingCallbacks.add(callback)
        }
        // While a load is running, the callback is only queued, so concurrent requests share one
        // load.
        if (loading) return
        loading = true
        ThreadUtils.execute(Runnable { loadConfig() })
    }

    /**
     * 加载 JSON 配置文件，解析为参数列表。
     * 优先从本地文件读取，文件不存在或为空时回退到 assets。
     */
    private fun loadConfig() {
        val path = PageNavigator.getInstance().application.filesDir
            .toString() + File.separator + configPath

        try {
            var json: String? = null
            val file = File(path)
            if (file.exists()) {
                json = FileUtils.readFile(path)
            }
            // Covers both a missing file, where json stays null, and an empty file.
            if (TextUtils.isEmpty(json)) {
                val stream = AssetFiles.open(configPath)
                json = FileUtils.readStream(stream)
                stream.close()
            }
            val list = JSON.parseArray(
                json,
                _2ndLMenuTuneBaseParamsTabConfigModel::class.java
            )
            // Whatever the parse returns, null included, is cached and delivered;
            // PrinoNexPageContext ignores null or empty lists.
            ThreadUtils.runOnUiThread(Runnable { onConfigLoaded(list) })
        } catch (t: Exception) {
            t.printStackTrace()
            ThreadUtils.runOnUiThread(Runnable { onLoadFailed() })
        }
    }

    /** 配置加载成功，缓存结果并分发回延迟的回调 */
    private fun onConfigLoaded(list: List<_2ndLMenuTuneBaseParamsTabConfigModel>?) {
        cachedParams = list
        for (callback in pendingCallbacks) {
            callback.onResult(cachedParams)
        }
        loading = false
        // Cleared only after every queued callback has run.
        pendingCallbacks.clear()
    }

    /** 配置加载失败 */
    private fun onLoadFailed() {
        loading = false
    }
}
