/*
 * Hosts the camera screen and hands nearly all logic to a RefactorCameraPageContext fetched from
 * the page navigator in onCreate. Lifecycle callbacks, back presses and permission results go to
 * that context, and onPause also persists camera settings into KeepState. Each received event
 * passes the context's state objects to the matching child views, and a short volume key press
 * works as a shutter.
 */
package com.weltetec.depthEditor.app.page.camera

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.weltetec.depthEditor.app.page.Event
import app.core2.PageNavigator as AppContext
import lib.common.depth.app.page.BasePageActivity
import lib.common.depth.app.page.camera.store.KeepState
import lib.common.depth.app.util.AppConfig
import lib.common.depth.databinding.RefactorCameraActivityBinding

class RefactorCameraActivity : BasePageActivity() {

    /**
     * Assigned in onCreate from the navigator's current page; reading it before that throws.
     */
    lateinit var pageContext: RefactorCameraPageContext

    val binding: RefactorCameraActivityBinding by lazy {
        RefactorCameraActivityBinding.inflate(layoutInflater)
    }

    /**
     * Time of the first down event of the latest volume key press; it stays 0 until one arrives,
     * so a key up with no recorded down gives a huge gap and never shoots.
     */
    var lastVolumeKeyTime: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageContext = AppContext.getInstance().getCurrentPageOf(RefactorCameraPageContext::class.java) as RefactorCameraPageContext
        pageContext.onCreate(this, savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        refreshSystemUi()
    }

    override fun onResume() {
        super.onResume()
        pageContext.onResume()
        refreshSystemUi()
    }

    override fun onPause() {
        super.onPause()
        // Camera parameters are saved before pageContext.onPause() releases the camera session and
        // stops the engine, while the preview controller is still readable; onResume starts them again.
        saveCameraParams()
        // Lets the camera area state pause before the session is released inside
        // pageContext.onPause.
        pageContext.onSwitchBackground()
        pageContext.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so the page is left only through handleBack, and only after any
        // open dialog or panel has been dismissed.
        pageContext.handleBack()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pageContext.cameraParams.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Only the first down event is timed; auto-repeat events while the key is held
                // leave the start time unchanged.
                if (event == null || event.repeatCount == 0) {
                    lastVolumeKeyTime = System.currentTimeMillis()
                }
                // Consuming both volume keys keeps the system volume from changing on this screen.
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Quick tap as shutter: a press at 1000 ms released at 1200 ms gives 200 < 300 and
                // calls applyCameraState, while a 500 ms hold does nothing.
                if (System.currentTimeMillis() - lastVolumeKeyTime < 300) {
                    pageContext.applyCameraState()
                }
                true
            }

            else -> super.onKeyUp(keyCode, event)
        }
    }

    override fun onReceiveEvent(event: Event) {
        // For events of type 1 the layout is attached and the debug button set up before any view
        // receives state.
        if (event.type == 1) {
            bindContentView()
            setupDebugButton()
        }
        // Each child view is given its state object from the context before the event is passed to
        // it.
        binding.bottomMenuView.setState(pageContext.modeState)
        binding.bottomMenuView.onReceiveEvent(event)
        binding.paramsPanel.setState(pageContext.paramsState)
        binding.paramsPanel.onReceiveEvent(event)
        binding.topMenuView.setState(pageContext.engineHolder)
        binding.topMenuView.onReceiveEvent(event)
        binding.featureView.setState(pageContext.pageStates)
        binding.featureView.onReceiveEvent(event)
        binding.tipView.setState(pageContext.featureState)
        binding.tipView.onReceiveEvent(event)
        binding.cameraAreaView.setState(pageContext.cameraParams)
        binding.cameraAreaView.onReceiveEvent(event)
        updateDebugButton()
    }

    fun updateDebugButton() {
        if (AppConfig.debug) {
            // In debug builds the button is hidden while the debug panel is open and shown again
            // on a later event after it closes.
            if (pageContext.pageStates.debugPanelState().isShowing()) {
                binding.debugButton.visibility = View.GONE
            } else {
                binding.debugButton.visibility = View.VISIBLE
            }
        }
    }

    fun bindContentView() {
        setContentView(binding.root)
    }

    /**
     * Writes only what the enabled keep options cover: the video flag under keep mode; exposure,
     * ISO, white balance, zoom and bottom selection under keep params.
     */
    fun saveCameraParams() {
        //保存相机参数
        if (KeepState.isKeepModeEnabled()) {
            KeepState.setVideoMode(pageContext.cameraParams.isVideoMode())
        }
        if (KeepState.isKeepParamsEnabled()) {
            KeepState.setAutoExposure(pageContext.cameraParams.cameraSetting().isAutoExposure)
            KeepState.setExposureTime(pageContext.cameraParams.cameraSetting().exposureTime)
            KeepState.setIso(pageContext.cameraParams.cameraSetting().iso)
            KeepState.setExposure(pageContext.cameraParams.cameraSetting().exposure)
            KeepState.setWhiteBalanceType(pageContext.cameraParams.cameraSetting().whiteBalanceModel.whiteBalanceType)
            KeepState.setTempIntensity(pageContext.cameraParams.cameraSetting().whiteBalanceModel.tempIntensity)
            // The preview controller must be non-null here, or the !! throws during onPause.
            KeepState.setZoomIntensity(pageContext.cameraParams.previewController()!!.curZoomIntensity)
            KeepState.setBottomSelection(pageContext.modeState.currentSelection())
        }
    }

    fun setupDebugButton() {
        if (AppConfig.debug) {
            binding.debugButton.visibility = View.VISIBLE
            binding.debugButton.setOnClickListener(this::onDebugClick)
        } else {
            binding.debugButton.visibility = View.GONE
        }
    }

    private fun onDebugClick(v: View) {
        // The debug button opens the debug panel through the context rather than taking a picture.
        pageContext.capture()
    }

}
