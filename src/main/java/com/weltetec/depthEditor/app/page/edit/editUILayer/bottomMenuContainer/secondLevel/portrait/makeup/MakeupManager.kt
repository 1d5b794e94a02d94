/*
 * Loads makeup groups from an encrypted config asset, and downloads and unzips each makeup item's
 * resource zip into the app's makeup folder. Progress is reported only as bare DownloadStatus
 * values posted on an EventBus held in gson. downloadMakeup first checks statusMap, then whether
 * the bean has no resource, then whether the folder is already extracted. Otherwise it records ING
 * and either unzips a leftover zip or, on Main, goes through fetchResource, onDownloadResult and
 * unzipResource, and each path ends in recordStatus. requestGroups queues callbacks and starts one
 * background load, and applyGroups fills groups and answers every queued callback on Main.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import android.text.TextUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.prilaren.utils.EncryptShaderUtil
import media.download.DownloadManager
import media.download.DownloadStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.UrlUtil
import app.util.ThreadUtils
import app.util2.FileUtils2 as FileUtils
import app.util.JsonUtil as JsonUtils
import org.greenrobot.eventbus.EventBus

object MakeupManager {
    /**
     * Refers to this same object, so MakeupManager.instance and MakeupManager share all of the
     * state below.
     */
    val instance: MakeupManager = this

    /**
     * With SupervisorJob, one failed launch does not cancel the others; background work runs on
     * Default and switches to Main before it posts or calls back.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val configPath = "config/edit_cosmetic_config_v3.json"
    /**
     * Filled only by applyGroups, and requestGroups treats a non-empty list as meaning loading is
     * finished.
     */
    private val groups: ArrayList<EditMakeupGroup> = ArrayList()
    private val pendingCallbacks: ArrayList<ResultCallback<List<EditMakeupGroup>>> = ArrayList()
    private var loading = false
    private val makeupDir = File(App.instance.filesDir, "makeup")
    /**
     * An EventBus, not a JSON parser. With throwSubscriberException(true), an exception thrown by
     * a subscriber is rethrown to whoever posts.
     */
    private val gson = EventBus.builder().throwSubscriberException(true).build()
    /**
     * Keyed by name + resource; for example, name "red" with resource "red.zip" gives the key
     * "redred.zip". Values are ING, SUCCESS or FAIL.
     */
    private val statusMap = HashMap<String, DownloadStatus>()
    val lipstickTextureType = "lipstick_texture"
    val lipstickType = "lipstick"
    val blushType = "blush"
    val shadingType = "shading"
    val eyemazingType = "eyemazing"
    val highlightType = "highlight"
    val eyebrowType = "eyebrow"
    val eyeshadowType = "eyeshadow"
    val eyelinerType = "eyesliner"
    val lipstickTextureMatteType = "lipstick_texture_matte"
    val noneType = "None"

    fun registerSubscriber(subscriber: Any) {
        if (!gson.isRegistered(subscriber)) {
            gson.register(subscriber)
        }
    }

    fun hasResource(makeupBean: MakeupBean): Boolean {
        return !TextUtils.isEmpty(makeupBean.resource)
    }

    fun unregisterSubscriber(subscriber: Any) {
        gson.unregister(subscriber)
    }

    /**
     * Posts SUCCESS at once if the key is cached as SUCCESS, the bean has no resource, or the
     * extracted folder exists. Otherwise it records ING and posts SUCCESS or FAIL later through
     * recordStatus.
     */
    fun downloadMakeup(makeupBean: MakeupBean) {
        val key = makeupBean.name + makeupBean.resource
        if (statusMap[key] == DownloadStatus.SUCCESS) {
            gson.post(DownloadStatus.SUCCESS)
            return
        }
        if (!hasResource(makeupBean)) {
            statusMap[key] = DownloadStatus.SUCCESS
            gson.post(DownloadStatus.SUCCESS)
            return
        }
        val resourceDir = makeupDir.path
        val resUrl = UrlUtil.getResUrl("makeup/" + makeupBean.resource)
        val resZipPath = resourceDir + "/" + makeupBean.resource
        // With resource "blush01.zip", this checks for .../makeup/blush01. The extracted folder,
        // not the zip, is what counts as installed.
        val exists = FileUtils.fileExists(resZipPath.replace(".zip", ""))
        if (exists) {
            statusMap[key] = DownloadStatus.SUCCESS
            gson.post(DownloadStatus.SUCCESS)
            return
        }
        statusMap[key] = DownloadStatus.ING
        scope.launch {
            val unZipOutPath = File(resZipPath).parent
            val exists1 = FileUtils.fileExists(resZipPath)
            // A zip left from an earlier download is unzipped instead of being fetched again.
            if (exists1) {
                val unzip = FileUtils.unzipFile(resZipPath, unZipOutPath)
                withContext(Dispatchers.Main) {
                    val status =
                        if (unzip) DownloadStatus.SUCCESS else DownloadStatus.FAIL
                    recordStatus(makeupBean, status)
                }
            } else {
                // Switches to Main, so the DownloadManager request is made from the main thread.
                withContext(Dispatchers.Main) {
                    fetchResource(resUrl, makeupBean, resZipPath, unZipOutPath)
                }
            }
        }
    }

    private fun fetchResource(
        resUrl: String,
        makeupBean: MakeupBean,
        resZipPath: String,
        unZipOutPath: String?,
    ) {
        // If the same URL is already being downloaded, this request is reported as FAIL instead of
        // joining it, so the key moves from ING to FAIL.
        if (DownloadManager.getInstance().isDownloading(resUrl)) {
            markFailed(makeupBean)
            return
        }
        DownloadManager.getInstance().download(
            "",
            resUrl,
            resZipPath) { path: String?, progress: Long, total: Long, status: DownloadStatus ->
            onDownloadResult(
                resZipPath,
                unZipOutPath,
                makeupBean,
                path,
                progress,
                total,
                status)
        }
    }

    private fun onDownloadResult(
        resZipPath: String,
        unZipOutPath: String?,
        makeupBean: MakeupBean,
        path: String?,
        progress: Long,
        total: Long,
        status: DownloadStatus,
    ) {
        // The listener may fire with other statuses, such as progress updates, and only SUCCESS
        // and FAIL are acted on.
        when (status) {
            DownloadStatus.SUCCESS -> {
                // Unzipping leaves the download callback and runs on the scope's Default pool.
                scope.launch {
                    unzipResource(resZipPath, unZipOutPath, makeupBean)
                }
            }

            DownloadStatus.FAIL -> {
                // Moved to the UI thread so that FAIL is stored and posted on the main thread,
                // like the other results.
                ThreadUtils.runOnUiThread { markFailed(makeupBean) }
            }

            else -> {

            }
        }
    }

    private suspend fun unzipResource(
        resZipPath: String,
        unZipOutPath: String?,
        makeupBean: MakeupBean,
    ) {
        val unzip = FileUtils.unzipFile(resZipPath, unZipOutPath)
        withContext(Dispatchers.Main) {
            val status =
                if (unzip) DownloadStatus.SUCCESS else DownloadStatus.FAIL
            recordStatus(makeupBean, status)
        }
    }

    private fun markFailed(makeupBean: MakeupBean) {
        recordStatus(makeupBean, DownloadStatus.FAIL)
    }

    /**
     * This is the one place where a result is both cached and posted, so a later downloadMakeup
     * for a SUCCESS key returns at once.
     */
    private fun recordStatus(makeupBean: MakeupBean, status: DownloadStatus) {
        statusMap[makeupBean.name + makeupBean.resource] = status
        gson.post(status)
    }

    /**
     * Caches its answer. A bean that was never downloaded gets FAIL stored, and downloadMakeup
     * still proceeds later because only SUCCESS makes it return early.
     */
    fun getDownloadStatus(makeupBean: MakeupBean): DownloadStatus {
        val key = makeupBean.name + makeupBean.resource
        statusMap[key]?.let { return it }
        if (!hasResource(makeupBean)) {
            statusMap[key] = DownloadStatus.SUCCESS
            return DownloadStatus.SUCCESS
        }
        val resourceDir = makeupDir.path
        val resZipPath = resourceDir + "/" + makeupBean.resource
        val exists1 = FileUtils.fileExists(resZipPath.replace(".zip", ""))
        if (exists1) {
            statusMap[key] = DownloadStatus.SUCCESS
            return DownloadStatus.SUCCESS
        }
        statusMap[key] = DownloadStatus.FAIL
        return DownloadStatus.FAIL
    }

    /**
     * Searches every group in order and returns instanceCopy() of the first match. It returns null
     * if no bean matches or the groups are not loaded yet.
     */
    fun findMakeupBean(name: String): MakeupBean? {
        return groups.flatMap { it.makeupBeans }
            .firstOrNull { it.name == name }
            ?.instanceCopy()
    }

    fun findGroupByName(name: String): EditMakeupGroup? {
        return groups.firstOrNull { TextUtils.equals(it.name, name) }
    }

    /**
     * Returns the first group holding a bean with this name. TextUtils.equals counts two nulls as
     * equal.
     */
    fun findGroupByBeanName(name: String): EditMakeupGroup? {
        return groups.firstOrNull { group ->
            group.makeupBeans.any { TextUtils.equals(it.name, name) }
        }
    }

    fun prefetchGroups() {
        requestGroups(ResultCallback { })
    }

    /**
     * When groups are loaded, cb runs at once on the caller's thread. Otherwise cb is queued, and
     * the loading flag ensures that concurrent requests share one parse.
     */
    fun requestGroups(cb: ResultCallback<List<EditMakeupGroup>>) {
        if (groups.isNotEmpty()) {
            cb.onResult(groups)
            return
        }
        pendingCallbacks.add(cb)
        if (loading) {
            return
        }
        loading = true
        scope.launch { loadGroups(cb) }
    }

    private suspend fun loadGroups(cb: ResultCallback<List<EditMakeupGroup>>) {
        // Reads the config through EncryptShaderUtil and parses it as a list of EditMakeupGroup,
        // all on the Default pool.
        val jsonStr = EncryptShaderUtil.instance.getShaderStringFromAsset(configPath)
        val list = JsonUtils.fromJsonParametric(jsonStr, ArrayList::class.java,
            EditMakeupGroup::class.java) as List<EditMakeupGroup>?
        list?.let {
            withContext(Dispatchers.Main) {
                applyGroups(it, cb)
            }
        }
    }

    private fun applyGroups(
        list: List<EditMakeupGroup>,
        cb: ResultCallback<List<EditMakeupGroup>>,
    ) {
        // Clears before adding, so groups holds exactly the parsed list. The queue already
        // includes cb, so every waiting caller, cb among them, gets the same list before the queue
        // is emptied.
        groups.clear()
        groups += list
        loading = false
        pendingCallbacks.forEach { callback ->
            callback.onResult(groups)
        }
        pendingCallbacks.clear()
    }
}
