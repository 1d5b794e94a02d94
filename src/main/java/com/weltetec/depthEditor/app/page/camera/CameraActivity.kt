/*
 * Hosts the camera page. onCreate fetches the current CameraPageContext from PageNavigator. When a
 * context exists, each event given to onReceiveEvent rebinds the bottom menu, parameter bar, top
 * menu, overlays and camera area to the context's state objects, then passes them that event.
 * Lifecycle callbacks forward to the context, the volume keys act as a shutter, and onPause writes
 * camera settings to CameraPrefs, gated by the user's preserve toggles.
 */
package com.weltetec.depthEditor.app.page.camera

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import ui.page.BaseActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraModeManager
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags
import com.weltetec.depthEditor.databinding.ActivityRefactorCameraBinding
import app.core2.PageNavigator
import app.camera.prefs.CameraPrefs

class CameraActivity : BaseActivity() {

	/**
	 * Nullable and only used through ?., so the activity keeps running without a context instead
	 * of finishing.
	 */
	var pageContext: CameraPageContext? = null

	/**
	 * createBinding only inflates the layout. The root is attached later, in setupContentView,
	 * when an event of type 1 arrives.
	 */
	private val binding: ActivityRefactorCameraBinding by lazy { createBinding(this) }

	/**
	 * Set when this activity is created for the same context hash as the previous creation.
	 */
	private var sameContext = false
	private var lastKeyTime: Long = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		pageContext = PageNavigator.getInstance().getCurrentPageOf(CameraPageContext::class.java)
		pageContext?.onActivityCreated(this, savedInstanceState)

		val pageContextHash = pageContext?.hashCode() ?: 0
		// The hash is compared with the companion's lastContextHash. If the stored hash is 42 and
		// the context hash is also 42, only sameContext is set. A first creation (null) or a new
		// hash such as 57 stores the new value and keeps the screen on. A null context counts as
		// hash 0.
		if (lastContextHash == null || pageContextHash != lastContextHash) {
			lastContextHash = pageContext?.hashCode() ?: 0
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		} else {
			sameContext = true
		}
	}
	
	override fun onBackPressed() {
		pageContext?.handleBackPress()
	}

	override fun onResume() {
		super.onResume()
		// For a repeated context, resuming opens a fresh CameraPageContext with animation instead
		// of showing the current one.
		if (sameContext) {
			PageNavigator.getInstance().openPageAnimated(CameraPageContext(PageNavigator.getInstance()), true)
		} else {
			pageContext?.onShow()
		}
	}

	override fun onPause() {
		super.onPause()
		saveCameraState()
	}

	override fun onDestroy() {
		super.onDestroy()
		pageContext?.onEnter()
	}

	override fun onStop() {
		super.onStop()
		pageContext?.unregister()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		return when (keyCode) {
			KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
				// Only the first down event (repeatCount 0) records the time, so holding the key
				// does not refresh it. Returning true keeps the volume from changing.
				if ((event?.repeatCount ?: 0) == 0) {
					lastKeyTime = System.currentTimeMillis()
				}
				true
			}
			else -> {
				super.onKeyDown(keyCode, event)
			}
		}
	}

	override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
		return when (keyCode) {
			KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
				val stamp = System.currentTimeMillis()
				// The shutter fires only on a quick press. For example, down at 1000 ms and up at
				// 1250 ms is 250 ms, which takes a shot, while up at 1400 ms is 400 ms, which does
				// nothing.
				if (stamp - lastKeyTime < 300) {
					pageContext?.handleShutter()
				}
				true
			}
			else -> {
				super.onKeyUp(keyCode, event)
			}
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Permission results are passed on to the camera area state, which is where they are
		// handled.
		pageContext?.cameraAreaView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	override fun onReceiveEvent(event: Event) {
		// event type 1 triggers the initial view setup
		if (event.type == 1) {
			setupContentView()
			setupDebugView()
		}
		pageContext?.run {
			// Views are rebound before every event, so they always read the current context's
			// state objects.
			binding.vBottomMenu.state = captureControl
			binding.vBottomMenu.handleEvent(event)
			binding.vBottomParams.state = helper
			binding.vBottomParams.handleEvent(event)
			binding.vTopMenu.state = cameraManager
			binding.vTopMenu.updateWithEvent(event)
			binding.overlayFeatureView.setState(managerHub)
			binding.overlayFeatureView.onReceiveEvent(event)
			binding.overlayTipView.setState(overlayController)
			binding.overlayTipView.showOverlayTips(event)
			binding.cameraAreaView.state = cameraAreaView
			binding.cameraAreaView.handleEvent(event)

			refreshDebugVisibility()
		}
	}

	private fun setupContentView() {
		binding.root.also { setContentView(it) }
	}

	private fun setupDebugView() {
		// The debug label appears only when LOG_FLAG is set, and tapping it dismisses the panel.
		if (ServiceFlags.LOG_FLAG) {
			binding.tvDebug.visibility = View.VISIBLE
			binding.tvDebug.setOnClickListener { pageContext?.dismissPanel() }
			return
		}
		binding.tvDebug.visibility = View.GONE
	}

	private fun saveCameraState() {
		pageContext?.run {
			// Manual exposure, white balance and zoom are saved only when custom parameters are
			// preserved. Filter and overlay intensities depend on the separate color toggle.
			if (CameraPrefs.isPreserveCustomParameters()) {
				CameraPrefs.setDefaultUseAutoIso(cameraAreaView.filterModel.isAutoExposure)
				CameraPrefs.setDefaultShutterSpeed(cameraAreaView.filterModel.exposureTime)
				CameraPrefs.setDefaultIso(cameraAreaView.filterModel.iso)
				CameraPrefs.setDefaultExposure(cameraAreaView.filterModel.exposure)
				CameraPrefs.setDefaultWbType(cameraAreaView.filterModel.whiteBalanceModel.whiteBalanceType)
				CameraPrefs.setDefaultWbTemp(cameraAreaView.filterModel.whiteBalanceModel.tempIntensity)

				val cameraView = cameraAreaView.cameraView
				CameraPrefs.setDefaultZoom(cameraView.curZoomIntensity)
			}

			if (CameraPrefs.isPreserveColor()) {
				managerHub.overlayFeatureController.saveIntensitiesToPrefs()
				CameraPrefs.setCameraFilterId(cameraAreaView.filterModel.cameraFilterModel.filterId)
				CameraPrefs.setCameraFilterIntensity(cameraAreaView.filterModel.cameraFilterModel.intensity)
			}
		}
		// This block is outside pageContext?.run, so beauty settings are saved from
		// CameraModeManager even without a context.
		if (CameraPrefs.isPreserveBeautyOptions()) {
			val modeManager = CameraModeManager
			CameraPrefs.setDefaultBeautyLevel(modeManager.getBeautyLevel())
			CameraPrefs.setDefaultTeldeFen(modeManager.getTeldeFen())
		}
	}

	private fun refreshDebugVisibility() {
		if (ServiceFlags.LOG_FLAG) {
			pageContext?.run {
				// With logging on, the debug label is hidden while the overlay feature controller
				// is showing.
				if (managerHub.overlayFeatureController.isShowing()) {
					binding.tvDebug.visibility = View.GONE
				} else {
					binding.tvDebug.visibility = View.VISIBLE
				}
			}
		}
	}

	companion object {
		/**
		 * Lives in the companion, so it survives activity recreation within the same process.
		 */
		private var lastContextHash: Int? = null

		private fun createBinding(activity: CameraActivity): ActivityRefactorCameraBinding {
			return ActivityRefactorCameraBinding.inflate(activity.layoutInflater)
		}
	}
}
