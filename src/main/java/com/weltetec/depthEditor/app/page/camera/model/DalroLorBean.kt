/*
 * Describes one camera lens and turns its asset names into paths, either inside bundled assets
 * (when fromAsset is set) or in local download folders from CameraConfig. The thumbnail path and
 * the resource-readiness result are cached per cameraId in DslrLensRepository's maps, so the first
 * call fixes the answer until those entries are removed. @JsonIgnore keeps the getter-style
 * methods out of Jackson's property mapping. copyValueFrom rebuilds this bean from another one,
 * with fresh outer containers for most collections.
 */
package com.weltetec.depthEditor.app.page.camera.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.camera.manager.DslrHalfVipManager
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensRepository
import com.weltetec.depthEditor.app.serviceManager.config.CameraConfig
import common.UrlUtil
import java.io.File

@Keep
data class DalroLorBean(
    var cameraId: Int = 0,
    var cameraName: MutableMap<String, String> = HashMap(),
    var styleList: ArrayList<DalroLorStyleBean> = arrayListOf(),
    var supportVersionCode: Int? = null,
    var discardVersionCode: Int? = null,
    var thumbName: String = "",
    var fromAsset: Boolean = false,
    var isVip: Boolean = false,
    var introText: MutableMap<String, String> = HashMap(),//镜头功能介绍
    var introPicName: List<List<String>> = ArrayList(),//镜头功能介绍图片
    //引导页的，每个镜头的预览图
    var introColorThumbName: String = "",
    // 免费试用相关字段
    var isFreeTryActive: Boolean = false,
    var freeTryStartDate: String = "",
    var freeTryEndDate: String = "",
    var freeTryCounts: Int = 0,
    var freeTryFrequency: String = DslrHalfVipManager.instance.getWeekFrequency(),
    var newTag: Boolean = false,
) {
    @JsonIgnore
    fun getColorPanelThumbFilePath(styleId: Int): String {
        // An unknown styleId yields an empty string instead of a path.
        val dalroLorStyleBean = styleList.firstOrNull { it.styleId == styleId } ?: return ""
        return if (fromAsset) {
            "file:///android_asset/" + CameraConfig.getColorPanelThumbResPath() + dalroLorStyleBean.colorPanelThumbName
        } else {
            CameraConfig.getLocalColorPanelThumbDir() + dalroLorStyleBean.colorPanelThumbName
        }
    }

    @JsonIgnore
    fun getLocalIntroPicPath(picName: String): String {
        return UrlUtil.toLocalUrl(CameraConfig.localIntroPicDir() + picName)
    }

    @JsonIgnore
    fun getLocalIntroColorThumbPath(): String {
        return UrlUtil.toLocalUrl(CameraConfig.localIntroPicDir() + introColorThumbName)
    }

    @JsonIgnore
    fun getLutPath(lutKey: String, selectStyleId: Int): String {
        val dalroLorStyleBean = styleList.firstOrNull { it.styleId == selectStyleId } ?: return ""
        // Both a missing style and a style without this lutKey give an empty string.
        val stylePribeNo = dalroLorStyleBean.pribeNoMap.get(lutKey) ?: return ""
        return if (fromAsset) {
            CameraConfig.getLutResPath() + stylePribeNo
        } else {
            CameraConfig.getLocalLutDir() + stylePribeNo
        }
    }

    @JsonIgnore
    fun isHalfVipCamera(): Boolean {
        // A null remaining count counts as 0, so the camera is half-VIP only with at least one use
        // left.
        return (DslrHalfVipManager.instance.getRemainingCount(cameraId) ?: 0) > 0
    }

    @JsonIgnore
    fun isVipCamera(): Boolean {
        return isVip
    }

    /**
     * 计算出已下载图和未下载图地址，并缓存结果
     */
    @JsonIgnore
    fun getThumbFilePath(): String {
        // A cached path returns at once, even if thumbName or fromAsset changed after it was
        // stored.
        var url = DslrLensRepository.lensPaths.get(cameraId)
        if (url != null) return url
        if (fromAsset) {
            url = "file:///android_asset/" + CameraConfig.getThumbResPath() + thumbName
        } else {
            val localUrl = CameraConfig.getLocalThumbDir() + thumbName
            // If the downloaded thumbnail is missing, the bundled placeholder icon is used, and
            // that fallback is cached too, so a later download shows only once the cache entry is
            // cleared.
            val file = File(CameraConfig.getLocalThumbDir() + thumbName)
            url = if (file.exists()) {
                localUrl
            } else {
                "file:///android_asset/" + CameraConfig.getThumbResPath() + "cam_icon_cam_img.webp"
            }
        }
        DslrLensRepository.lensPaths.put(cameraId, url)
        return url
    }

    @JsonIgnore
    fun isResReady(): Boolean {
        // The computed result is stored even when false, so a lens stays "not ready" until
        // lockStates is updated elsewhere.
        return DslrLensRepository.lockStates.get(cameraId) ?: isResReadyWithoutCache().also {
            DslrLensRepository.lockStates.put(cameraId, it)
        }
    }

    @JsonIgnore
    fun isResReadyWithoutCache(): Boolean {
        // Asset lenses are always ready, and so is a lens with an empty styleList; otherwise every
        // LUT of every style and each color-panel thumbnail must exist locally.
        if (!fromAsset) {
            for (item in styleList) {
                item.pribeNoMap.forEach {
                    if (!DslrLensRepository.fileExists(CameraConfig.getLocalLutDir() + it.value)) {
                        return false
                    }
                }
                // An empty thumbnail name fails the check before any file lookup.
                if (TextUtils.isEmpty(item.colorPanelThumbName) ||
                    !DslrLensRepository.fileExists(CameraConfig.getLocalColorPanelThumbDir() + item.colorPanelThumbName)
                ) {
                    return false
                }
            }
        }
        return true
    }

    @JsonIgnore
    fun copyValueFrom(ano: DalroLorBean) {
        this.cameraId = ano.cameraId
        // cameraName gets a new map, so later edits to it don't reach the source bean.
        val map = HashMap<String, String>()
        map.putAll(ano.cameraName)
        this.cameraName = map
        this.supportVersionCode = ano.supportVersionCode
        this.discardVersionCode = ano.discardVersionCode
        this.thumbName = ano.thumbName
        this.fromAsset = ano.fromAsset
        this.isVip = ano.isVip
        // introText is assigned directly, so both beans share the same map.
        this.introText = ano.introText
        this.introColorThumbName = ano.introColorThumbName
        // Only the outer list is new; the inner picture-name lists are still shared with the
        // source.
        val list = ArrayList<List<String>>()
        list.addAll(ano.introPicName)
        this.introPicName = list

        // 免费试用相关字段
        this.isFreeTryActive = ano.isFreeTryActive
        this.freeTryStartDate = ano.freeTryStartDate
        this.freeTryEndDate = ano.freeTryEndDate
        this.freeTryCounts = ano.freeTryCounts
        this.freeTryFrequency = ano.freeTryFrequency

        val list1 = ArrayList<DalroLorStyleBean>()
        // Each style is copied into a new DalroLorStyleBean, so the style list no longer refers to
        // the source's style objects.
        ano.styleList.forEach {
            val bean = DalroLorStyleBean()
            bean.copyValueFrom(it)
            list1.add(bean)
        }
        this.styleList = list1
        newTag = ano.newTag
    }
}
