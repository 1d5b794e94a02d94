/*
 * Bottom menu state for the camera screen: UI types, album loading, shoot mode, live photo
 * recording, VIP status, pure mode and shutter style.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

/**
 * The isVip default calls BillingManager again each time an instance is built without it.
 */
data class PCameraBottomMenuViewState(
    val shootUiType: Int = 0,
    val bottomUiType: Int = 0,
    val showAlbumLoading: Boolean = false,
    var cameraShootMode: Int = 0,
    val recordingLivePhoto: Boolean = false,
    val isVip: Boolean = BillingManager.getInstance().isSubscribed(),
    val isPureMode: Boolean = false,
    val useShutterStyle: Boolean = false,
)
