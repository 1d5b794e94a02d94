/*
 * Hosts the camera settings screen and hands each user action to a CameraSettingPageContext looked
 * up from PageNavigator when the activity is created; without one the activity finishes at once.
 * Rendering is event-driven: every event received re-reads preferences into the row labels and
 * toggles, then passes one pageContext state object to each sub-view controller and lets it draw
 * into the shared binding root. An event of type 1 must come before the rest take effect on
 * screen, because only it sets the content view and attaches the click listeners. Each row's
 * listener goes through its own public on*Click method into one dispatcher that maps the clicked
 * view to a pageContext call.
 */
package app.page.camerasetting

import android.os.Bundle
import android.view.View
import app.camera.advancedsetting.AdvancedSettingPanel
import ui.bitrate.BitrateSettingView
import camerasetting.ShutterStylePanel
import app.dallevia.DalleViaSection
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.PageCameraSettingViewBinding
import camera.savesetting.SaveSettingPanel
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.guide.GuideController
import app.core2.PageNavigator
import app.camera.prefs.CameraPrefs
import app.page.preserve.PreserveSettingController
import app.camera.restore.RestoreSettingDialog
import app.camera.soundeffect.SoundEffectSettingView
import ui.page.BaseActivity
import util.ViewUtils
import app.watermark5.WatermarkPrefs
import app.camera.watermark2.WatermarkSettingPage
import app.zebra.ZebraViewController

abstract class BaseCameraSettingActivity : BaseActivity() {
    var pageContext: CameraSettingPageContext? = null

    /**
     * Inflation is deferred until something first reads binding, whichever method that is; only
     * setupContentView attaches the inflated root to the window.
     */
    val bindingLazy = lazy { inflateBinding() }
    val binding: PageCameraSettingViewBinding by bindingLazy

    private fun inflateBinding() = PageCameraSettingViewBinding.inflate(layoutInflater)

    // Controllers for the setting page's sub-views
    val advancedSettingPanel = AdvancedSettingPanel()
    val frontPanelSection = SaveSettingPanel()
    val soundEffectSettingView = SoundEffectSettingView()
    val watermarkSettingPage = WatermarkSettingPage()
    val preserveSettingController = PreserveSettingController()
    val guideController = GuideController()
    val restoreSettingDialog = RestoreSettingDialog()
    val bitrateSettingView = BitrateSettingView()
    val dalleViaView = DalleViaSection()
    val zebraViewController = ZebraViewController()
    val shutterStylePanel = ShutterStylePanel()

    fun onFrontCameraDefaultModeSelClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onContactUsClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onShutterSoundClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onPreserveSettingsClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onDslrAnimationSelClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onAdvancedSettingClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onLiveSaveClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onRestoreSettingsClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onRateUsClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onShareUsClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onFocusSoundClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onShutterStyleClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onStartPageClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onBitrateClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onSaveSettingClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onFrontCameraDefaultModeNorClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onDslrAnimationNorClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onLiveSoundClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onCameraQuickStartClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onMirrorFrontClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onLocationSwitchClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onBackClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onZebraClick(view: View) {
        dispatchSettingClick(view)
    }

    fun onSaveWithWatermarkClick(view: View) {
        dispatchSettingClick(view)
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling does not run here; whether and how the
        // page closes is left entirely to the page context.
        pageContext?.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page context is owned by the navigator, not created here, so this activity can only
        // attach to a page that is already current.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(CameraSettingPageContext::class.java)
        if (pageContext == null) {
            finish()
            return
        }
        // Non-null here because the null case returned above.
        pageContext!!.onActivityCreated(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        // Only type 1 sets the content view; for other types the updates below still run, but on a
        // binding that is attached only once a type 1 event has been received.
        if (event.type == 1) {
            setupContentView()
        }

        updateVisibilities()
        updateShutterSoundName()
        updateWatermarkName()
        updateBitrateAndZebraText()
        updateShutterStyleName()

        // Each pairing below hands one controller the pageContext state it reads, then asks it to
        // redraw against binding.root; the state is reassigned on every event, so a controller
        // always draws from the current object.
        advancedSettingPanel.setPresenter(pageContext!!.zoomPanel)
        advancedSettingPanel.onEvent(event, binding.root)

        frontPanelSection.setPresenter(pageContext!!.frontPanel)
        frontPanelSection.onEvent(event, binding.root)

        soundEffectSettingView.setSettingContext(pageContext!!.gestureHelper)
        soundEffectSettingView.updateView(event, binding.root)

        watermarkSettingPage.setState(pageContext!!.lensPanel)
        watermarkSettingPage.render(event, binding.root)

        preserveSettingController.setState(pageContext!!.bitratePanel)
        preserveSettingController.refreshVisibility(event, binding.root)

        guideController.setGuideState(pageContext!!.liveSettings)
        guideController.refreshGuide(event, binding.root)

        restoreSettingDialog.controller = pageContext!!.dslrPanel
        restoreSettingDialog.detach(binding.root)

        bitrateSettingView.setController(pageContext!!.watermarkPanel)
        bitrateSettingView.onPageStateChanged(event, binding.root)

        zebraViewController.state = pageContext!!.pickerPanel
        zebraViewController.onEvent(event, binding.root)

        dalleViaView.setState(pageContext!!.streamPanel)
        dalleViaView.refresh(binding.root)

        shutterStylePanel.state = pageContext!!.soundPanel
        shutterStylePanel.updateView(binding.root)

        // The permission-usage dialog is refreshed only where the permission-usage instruction is needed.
        if (FeatureFlags.needPermUsageInstruction()) {
            binding.permUsageInstructionDialogView.setState(pageContext!!.recordPanel)
            binding.permUsageInstructionDialogView.refresh(event)
        }

        updateStartPageName()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pageContext?.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs before initViews, so the page context sees the dismiss event before the subclass
        // rebuilds its views.
        pageContext?.pushDismissEvent()
        initViews()
    }

    private fun setupContentView() {
        setContentView(binding.root)
        bindClickListeners()
        initViews()

        // The camera applies zebra stripes on every device (its filter model), so the row shows.
        binding.rlZebra.visibility = View.VISIBLE
    }

    private fun dispatchSettingClick(view: View) {
        // when compares the clicked view with each binding view by equality, which for View is
        // identity, so only these exact row instances match; any other view falls through and does
        // nothing, and every action is skipped while pageContext is null.
        when (view) {
            binding.ivBack -> pageContext?.handleBackPressed()
            binding.rlShutterSound -> pageContext?.resetGestureHelper()
            binding.rlMirrorFront -> pageContext?.toggleOtherOption()
            binding.rlContactUs -> pageContext?.showInfoDialog()
            binding.rlRateUs -> pageContext?.rateApp()
            binding.rlShareUs -> pageContext?.showPopup()
            binding.rlAdvancedSetting -> pageContext?.resetZoomPanel()
            binding.rlCameraQuickStart -> pageContext?.stopStreamPanel()
            binding.rlSaveSetting -> pageContext?.resetFrontPanel()
            binding.rlFocusSound -> pageContext?.toggleDeviceOption()
            binding.rlSaveWithWatermark -> pageContext?.resetLensPanel()
            binding.rlPreserveSettings -> pageContext?.resetBitratePanel()
            binding.rlRestoreSettings -> pageContext?.resetDslrPanel()
            binding.rlLocationSwitch -> pageContext?.toggleLocation()
            binding.rlBitrate -> pageContext?.resetWatermark()
            binding.rlZebra -> pageContext?.reloadPickerPanel()
            binding.rlShutterStyle -> pageContext?.reloadSoundPanel()
            binding.rlStartPage -> pageContext?.openStartPage()
            binding.rlLiveSave -> pageContext?.toggleSaveDslrBoth()
            binding.rlLiveSound -> pageContext?.toggleLiveSound()
            // Both the selected and normal variants of a row lead to the same toggle, so which
            // variant was visible does not change the action.
            binding.rlDslrAnimationNor, binding.rlDslrAnimationSel -> pageContext?.toggleDslrAnimation()
            binding.rlFrontCameraDefaultModeSel, binding.rlFrontCameraDefaultModeNor -> pageContext?.toggleOption()
        }
    }

    /**
     * Called on every resume and again from setupContentView, so subclasses must tolerate repeated
     * calls.
     */
    abstract fun initViews()

    /**
     * Open so subclasses can add or replace listeners; routing each row through its on*Click
     * method keeps those methods as override points.
     */
    open fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.rlShutterSound.setOnClickListener { onShutterSoundClick(it) }
        binding.rlContactUs.setOnClickListener { onContactUsClick(it) }
        binding.rlShareUs.setOnClickListener { onShareUsClick(it) }
        binding.rlMirrorFront.setOnClickListener { onMirrorFrontClick(it) }
        binding.rlRateUs.setOnClickListener { onRateUsClick(it) }
        binding.rlAdvancedSetting.setOnClickListener { onAdvancedSettingClick(it) }
        binding.rlCameraQuickStart.setOnClickListener { onCameraQuickStartClick(it) }
        binding.rlSaveSetting.setOnClickListener { onSaveSettingClick(it) }
        binding.rlFocusSound.setOnClickListener { onFocusSoundClick(it) }
        binding.rlSaveWithWatermark.setOnClickListener { onSaveWithWatermarkClick(it) }
        binding.rlPreserveSettings.setOnClickListener { onPreserveSettingsClick(it) }
        binding.rlRestoreSettings.setOnClickListener { onRestoreSettingsClick(it) }
        binding.rlLocationSwitch.setOnClickListener { onLocationSwitchClick(it) }
        binding.rlBitrate.setOnClickListener { onBitrateClick(it) }
        binding.rlZebra.setOnClickListener { onZebraClick(it) }
        binding.rlShutterStyle.setOnClickListener { onShutterStyleClick(it) }
        binding.rlStartPage.setOnClickListener { onStartPageClick(it) }
        binding.rlLiveSave.setOnClickListener { onLiveSaveClick(it) }
        binding.rlLiveSound.setOnClickListener { onLiveSoundClick(it) }
        binding.rlDslrAnimationNor.setOnClickListener { onDslrAnimationNorClick(it) }
        binding.rlDslrAnimationSel.setOnClickListener { onDslrAnimationSelClick(it) }
        binding.rlFrontCameraDefaultModeSel.setOnClickListener { onFrontCameraDefaultModeSelClick(it) }
        binding.rlFrontCameraDefaultModeNor.setOnClickListener { onFrontCameraDefaultModeNorClick(it) }
    }

    fun updateStartPageName() {
        // Throws if pageContext is null; it is reached only through onReceiveEvent here.
        binding.tvStartPage.setText(
            if (pageContext!!.isStartPageModeOn()) R.string.setting_starting_page_camera
            else R.string.setting_starting_page_homepage
        )
    }

    fun updateWatermarkName() {
        var name: String = WatermarkPrefs.watermarkId.uppercase()
        val enabled = WatermarkPrefs.isAutoSaveEnabled
        // When auto-save is off the off label replaces the id; otherwise the id is shown in upper
        // case, for example an id "classic" shows as "CLASSIC".
        binding.tvWatermarkName.text = if (!enabled) getString(R.string.camera_setting_save_with_proframe_off) else name
    }

    fun updateBitrateAndZebraText() {
        pageContext?.also { ctx ->
            val modeInt = ctx.bitrateMode
            // Modes 1 to 4 map to low, standard, high and highest; 0 and any value outside that
            // range fall back to the auto label, for example mode 7 shows auto.
            val bitrateLabel = when (modeInt) {
                1 -> getString(R.string.camera_bit_rate_low)
                2 -> getString(R.string.camera_bit_rate_standard)
                3 -> getString(R.string.camera_bit_rate_high)
                4 -> getString(R.string.camera_bit_rate_highest)
                0 -> getString(R.string.camera_bit_rate_auto)
                else -> getString(R.string.camera_bit_rate_auto)
            }
            binding.tvBitrateName.text = bitrateLabel

            // Type 1 shows one threshold as "1-<correct>"; any other type shows two, for example
            // type 2 with over 95 and under 5 gives "2-95,5".
            val zebraText = if (CameraPrefs.getZebraType() == 1) {
                CameraPrefs.getZebraType().toString() + "-" + CameraPrefs.getZebraCorrectExposure()
            } else {
                CameraPrefs.getZebraType().toString() + "-" + CameraPrefs.getZebraOverExposure() + "," + CameraPrefs.getZebraUnderExposure()
            }
            binding.tvZebraName.text = zebraText
        }
    }

    fun updateShutterSoundName() {
        val currentId = SoundEffectManager.getInstance().getShutterSoundEffectId()
        val effects = SoundEffectManager.getInstance().getSoundEffects()
        var name: String = ""
        // Linear scan matching effect.name against the stored id; the first match wins, and if
        // none matches the label is left empty.
        for (effect in effects) {
            if (effect.name == currentId) {
                name = effect.displayName
                break
            }
        }
        binding.tvShutterSoundName.text = name
    }

    fun updateShutterStyleName() {
        binding.tvShutterStyle.text =
            if (!CameraPrefs.isUseBridaviaShutterStyle()) App.instance.getString(R.string.camera_setting_shutter_style_default)
            else App.instance.getString(R.string.camera_setting_shutter_style_bridavia)
    }

    fun updateVisibilities() {
        val isMirrorFront = SoundEffectManager.getInstance().isUseMirrorFront()
        // These rows use INVISIBLE, so the hidden variant keeps its layout space, unlike the GONE
        // used for the rows further down.
        binding.rlMirrorFrontNor.visibility = if (isMirrorFront) View.INVISIBLE else View.VISIBLE
        binding.rlMirrorFrontSel.visibility = if (isMirrorFront) View.VISIBLE else View.INVISIBLE

        val isFocusSound = SoundEffectManager.getInstance().isUseFocusSound()
        binding.rlEffectFocusSel.visibility = if (isFocusSound) View.VISIBLE else View.INVISIBLE
        binding.rlEffectFocusNor.visibility = if (!isFocusSound) View.VISIBLE else View.INVISIBLE

        // All rows in this block keep their previous visibility when pageContext is null.
        pageContext?.also { ctx ->
            binding.rlLocationSwitchSel.visibility = if (ctx.locationEnabled) View.VISIBLE else View.GONE
            binding.rlLocationSwitchNor.visibility = if (ctx.locationEnabled) View.GONE else View.VISIBLE

            binding.rlLiveSoundSel.visibility = if (ctx.isRecordAudioOn) View.VISIBLE else View.GONE
            binding.rlLiveSoundNor.visibility = if (ctx.isRecordAudioOn) View.GONE else View.VISIBLE

            // This only hides the row and its divider; nothing in this method sets them visible
            // again.
            if (!ctx.isNetworkReady) {
                binding.rlLiveSound.visibility = View.GONE
                binding.vLiveSoundLine.visibility = View.GONE
            }
            binding.rlLiveSaveSel.visibility = if (ctx.isSaveDslrBothOn()) View.VISIBLE else View.GONE
            binding.rlLiveSaveNor.visibility = if (ctx.isSaveDslrBothOn()) View.GONE else View.VISIBLE
            // The live-save row and its divider are hidden when the page context reports that ads
            // cannot be shown.
            if (!ctx.canShowAds()) {
                binding.rlLiveSave.visibility = View.GONE
                binding.vLiveSaveLine.visibility = View.GONE
            }
        }

        // Defaults to true when the key has never been written.
        val isDslrGone = MmkvPrefs.getBoolean("SP_KEY_DSLR_ANIMATION_OPEN", true)
        ViewUtils.setVisibilityGone(binding.rlDslrAnimationSel, isDslrGone)
        ViewUtils.setVisibilityGone(binding.rlDslrAnimationNor, !isDslrGone)

        // The selected and normal variants always receive opposite flags, so exactly one of them
        // is treated as active.
        val isFrontCameraModeOn = CameraPrefs.isChangeToPortraitModeWhenSwitchLens()
        ViewUtils.setVisibilityGone(binding.rlFrontCameraDefaultModeSel, isFrontCameraModeOn)
        ViewUtils.setVisibilityGone(binding.rlFrontCameraDefaultModeNor, !isFrontCameraModeOn)
    }
}
