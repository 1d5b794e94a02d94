/*
 * Holds one statistics event's snapshot of user state. Several defaults are read from feature
 * flags, billing and project managers at construction time, so each instance records the state at
 * the moment it is created.
 */
package com.weltetec.depthEditor.app.serviceManager.statistics.bean

import app.project.PrjFileManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

/**
 * editDraft falls back to 0 when listAllLocations returns null. The remaining text fields default
 * to "/" or "unknown" until they are filled in.
 */
data class UserBehavior(
    val pf: Int = if (FeatureFlags.isFeatureEnabled()) 3 else 2,
    var statisticsTiming: String = "",
    var purchaseStatus: String = if (BillingManager.getInstance().isSubscribed) "已购买" else "未购买",
    var vipType: String = "/",
    var region: String = "unknown",
    var nation: String = "/",
    var editDraft: Int = PrjFileManager.getInstance().listAllLocations()?.size ?: 0,
    var cameraFile: Int = CameraProjectManager.getInstance().mediaList.size,
    var unlockFunctions: String = "/",
    var appVersion: String = FeatureFlags.getAppVersion(),
)
