/*
 * Holds the camera bottom menu's state, with defaults read from string and drawable resources,
 * VipManager and BillingManager, so AppContextHolder.context must be usable whenever a state is
 * built. Defaults run only when the constructor is called without those arguments. copy() carries
 * existing values over, so a copied state keeps its earlier subscription and preset flags until
 * new ones are passed in.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R
import app.context2.AppContextHolder
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import vip.VipManager

data class CameraBottomMenuViewState(
    val showAlbumLoading: Boolean = false,

    val filterName: String = AppContextHolder.context.getString(R.string.camera_color),
    val presetName: String = AppContextHolder.context.getString(R.string.camera_presets),
    val presetThumbnailPath: Map<Int, String> = mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp"),
    val cameraModeName: String = AppContextHolder.context.getString(R.string.camera_mode_manual),
    val cameraModeResId: Int = R.drawable.shot_icon_mode_m,
    val showVipIcon: Boolean = true,
    // Presets are available when either of the two VIP checks passes
    val supportPresetFeature: Boolean = VipManager.getInstance().isPresetEnabled() || VipManager.getInstance().isPresetAvailable(),
    var cameraShootMode: Int = 0,

    val showFullDisplay: Boolean = false,

    val isRecording: Boolean = false,
    val isContinuousShooting: Boolean = false,
    val isVip: Boolean = BillingManager.getInstance().isSubscribed,

    val showFilterPanel: Boolean = false,
    val showBeautyPanel: Boolean = false,
    val showPresetPanel: Boolean = false,

    val canDalnoTor: Boolean = true,

    val useShutterStyle: Boolean = false,

    val liveMode: Boolean = false,

    val recordingLivePhoto: Boolean = false,

    val longExposureEnable: Boolean = false,
)
