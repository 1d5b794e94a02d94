/*
 * Opens NewCameraActivity and keeps the jump intent and function group the page was created with.
 * On creation it runs the base setup first and then reports entry analytics.
 */
package com.weltetec.depthEditor.app.page.camera

import android.app.Activity
import analytics.CameraFeatureController
import analytics.MainEventTracker
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import app.core2.PageNavigator

/**
 * Camera page that records which jump intent and function group opened it; the shorter
 * constructors default to Normal and Default.
 */
class NewCameraPageContext(
    appContext: PageNavigator,
    val jumpIntent: JumpIntent,
    val fromFunction: CameraFunctionGroup
)
    : BasePageContext<NewCameraActivity>(appContext) {

    constructor(appContext: PageNavigator): this(
        appContext,
        JumpIntent.Normal,
        CameraFunctionGroup.Default
    )

    constructor(appContext: PageNavigator, jumpIntent: JumpIntent): this(
        appContext,
        jumpIntent,
        CameraFunctionGroup.Default)

    override fun getActivityClass(): Class<out Activity> =
        NewCameraActivity::class.java

    // Reports the page-entry analytics events.
    fun initServices() {
        // The two user flags are checked independently, so both events can be sent on one entry,
        // and the page-enter log is sent every time.
        val manager = NewUserDemoManager.instance
        if (manager.isSplashNewUser) {
            MainEventTracker.instance.trackFlashSplitCameraEntered()
        }
        if (manager.isNewUserFlag) {
            MainEventTracker.instance.trackNewUserCameraPageEntered()
        }
        CameraFeatureController.logCameraPageEnter()
    }

    /**
     * Adds nothing beyond the base dispatch.
     */
    override fun dispatchEvent(event: Event) {
        super.dispatchEvent(event)
    }

    override fun onCreated() {
        super.onCreated()
        initServices()
    }
}
