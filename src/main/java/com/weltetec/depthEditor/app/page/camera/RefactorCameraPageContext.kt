/*
 * Holds the camera page's six state objects, each built with this context, and drives them through
 * the page lifecycle. Resume restarts the camera area, bottom mode and tip states and starts the
 * engine; pause releases the camera session and stops the engine. Messages from other page
 * contexts fan out to overlay sub-states, engine and camera area, while handleBack and
 * applyCameraState each pick one action by fixed priority.
 */
package com.weltetec.depthEditor.app.page.camera

import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import app.core2.PageNavigator as AppContext
import lib.common.depth.app.page.camera.layer.bottommenu.CameraBottomState
import lib.common.depth.app.page.camera.layer.bottommenu.ParamsPanelState
import lib.common.depth.app.page.camera.layer.cameraarea.CameraAreaState
import lib.common.depth.app.page.camera.layer.topmenu.TopMenuState
import lib.common.depth.app.page.camera.overlay.feature.OverlayFeatureState
import lib.common.depth.app.page.camera.overlay.tip.OverlayTipState
import lib.common.depth.app.page.camera.resource.CameraResourceManager
import lib.common.depth.app.page.camera.session.CameraSession
import lib.common.depth.app.util.manager.CacheManager

/**
 * 打开相机及其配套面板的上下文
 */
class RefactorCameraPageContext(appContext: AppContext) : BasePageContext<RefactorCameraActivity>(appContext) {

    /**
     * The activity hands each of these to one child view; names and types differ, e.g.
     * engineHolder is the TopMenuState that owns the engine.
     */
    val cameraParams = CameraAreaState(this)

    val engineHolder = TopMenuState(this)

    val paramsState = ParamsPanelState(this)

    val modeState = CameraBottomState(this)

    val pageStates = OverlayFeatureState(this)

    val featureState = OverlayTipState(this)

    override fun getPageClass(): Class<out Activity> {
        return RefactorCameraActivity::class.java
    }

    override fun onResume() {
        super.onResume()
        cameraParams.resume()
        modeState.resume()
        featureState.resume()
        engineHolder.engine().start()
    }

    override fun onPause() {
        super.onPause()
        CameraSession.release()
        engineHolder.engine().stop()
    }

    override fun onDestroy() {
        // prepareDestroy runs before the base teardown and destroy after it; the resource manager
        // and cache are cleared last.
        cameraParams.prepareDestroy()
        super.onDestroy()
        cameraParams.destroy()
        CameraResourceManager.getInstance().release()
        CacheManager.getInstance().clear()
    }

    override fun onReceiveMsg(sender: BasePageContext<*>) {
        super.onReceiveMsg(sender)
        pageStates.dialogState().receiveMsg(sender)
        pageStates.cameraPanelState().receiveMsg(sender)
        pageStates.panelState().receiveMsg(sender)
        pageStates.popupState().receiveMsg(sender)
        engineHolder.engine().msgReceiver().receiveMsg(sender)
        cameraParams.receiveMsg(sender)
    }

    override fun onSwitchBackground() {
        super.onSwitchBackground()
        // The activity calls this before onPause, so the camera area pauses while the session is
        // still open.
        cameraParams.pause()
    }

    fun capture() {
        pageStates.debugPanelState().show()
    }

    fun handleBack() {
        val cameraPanelState = pageStates.cameraPanelState()
        val dialogState = pageStates.dialogState()

        val panelState = pageStates.panelState()
        // Back closes the topmost layer first: dialog, then panel, then camera panel; only with
        // none open does it leave the page.
        if (dialogState.isShowing()) {
            dialogState.dismiss()
        } else if (panelState.isShowing()) {
            panelState.dismiss()
        } else if (cameraPanelState.isShowing()) {
            cameraPanelState.dismiss()
        } else {
            AppContext.getInstance().apply {
                // With a previous page this page just finishes; otherwise the navigator is reset
                // to a new home page.
                if (getPreviousPage(BasePageContext::class.java) != null) this@RefactorCameraPageContext.finish()
                else resetTo(NewHomePageContext(this))
            }
        }
    }

    fun applyCameraState() {
        // A shutter press is ignored while loading or while a panel or popup shows; an open dialog
        // is closed and the press continues.
        if (pageStates.loadingState().isLoading() || pageStates.panelState().isShowing() ||
                pageStates.popupState().isShowing())
            return
        if (pageStates.dialogState().isShowing()) {
            pageStates.dialogState().dismiss()
        }
        if (pageStates.cameraPanelState().isShowing()) {
            // Both branches choose alike, only the target differs: video first, then delayed shot,
            // then cancelling a visible countdown, else a plain shot. In photo mode with delay off
            // and a countdown showing, the press dismisses the countdown instead of shooting.
            if (cameraParams.isVideoMode()) {
                pageStates.cameraPanelState().shootVideo()
            } else if (modeState.isDelayMode()) {
                pageStates.cameraPanelState().shootDelayed()
            } else if (pageStates.countdownState().isShowing()) {
                pageStates.countdownState().dismiss()
            } else {
                pageStates.cameraPanelState().shoot()
            }
        } else if (cameraParams.isVideoMode()) {
            modeState.shootVideo()
        } else if (modeState.isDelayMode()) {
            modeState.shootDelayed()
        } else if (pageStates.countdownState().isShowing()) {
            pageStates.countdownState().dismiss()
        } else {
            modeState.shoot()
        }
    }

}
