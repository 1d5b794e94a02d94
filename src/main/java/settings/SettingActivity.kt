/*
 * Settings screen whose behaviour lives in a SettingPageContext taken from the page navigator in
 * onCreate; the activity finishes at once if none is current. The layout is inflated on the first
 * event received, and every event then re-applies row visibility from the context's flags,
 * refreshes the guide, mode and update sections and the banner, and redraws the labels. Clicks on
 * every bound row funnel into handleClick, which maps each view to one context call or dialog.
 * Resume, stop and back press are passed on to the context.
 */
package settings

import android.os.Bundle
import android.view.View
import app.dallevia.DalleViaSection
import app.util2.ClickThrottle
import app.lowlevel.FeatureConfig
import app.core2.PageNavigator
import app.dialog2.ContactUsDialog
import app.guide.GuideController
import app.context2.AppContextHolder
import app.updateinfo.UpdateInfoView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.page.setting.SettingPageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore
import com.weltetec.depthEditor.databinding.ActivitySettingBinding
import ui.page.BaseActivity

/**
 * Settings page.
 */
open class SettingActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the navigator; it stays uninitialised when the activity finishes
     * there.
     */
    lateinit var pageContext: SettingPageContext
    /**
     * Null until initLayout runs on the first event; methods that check it for null do nothing
     * before then.
     */
    @JvmField
    var binding: ActivitySettingBinding? = null
    /**
     * Each of these sections is given a holder from the page context and refreshed against the
     * root view on every received event.
     */
    val topSection = GuideController()
    val guideSection = GuideController()
    val aboutSection = DalleViaSection()
    val cameraSection = UpdateInfoView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the main page context
        val currentPageContext = PageNavigator.getInstance().getCurrentPageOf(SettingPageContext::class.java)
        // With no current SettingPageContext the screen has nothing to drive it, so it closes
        // before pageContext is touched.
        if (currentPageContext == null) {
            finish()
            return
        }
        pageContext = currentPageContext
        // Hands this activity and any saved state to the context.
        pageContext.onActivityCreated(this, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Notifies the context each time the screen returns to the foreground.
        pageContext.onShow()
    }

    override fun onStop() {
        super.onStop()
        pageContext.stop()
    }

    /**
     * Runs on every event: the first call builds the layout, and each call re-applies all state to
     * it, so the UI matches the context as of the latest event.
     */
    override fun onReceiveEvent(event: Event) {
        // Initialize the layout
        initLayout()

        // Page transition animation
        if (event.type == 4) {
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }

        // Update UI
        val binding = this.binding ?: return

        // Each row is either VISIBLE or GONE, so hidden rows give up their space; every row is
        // driven by exactly one flag from the context.
        binding.rlUpgrade.visibility =
            if (pageContext.canShowPurchaseEntry()) View.VISIBLE else View.GONE
        binding.rlSubscriptionInfo.visibility =
            if (pageContext.shouldShowSettingBanner()) View.VISIBLE else View.GONE
        binding.vGroupVip.visibility =
            if (pageContext.isProDepthLocked()) View.VISIBLE else View.GONE
        binding.vGroupTutorial.visibility =
            if (pageContext.isProWatermarkLocked()) View.VISIBLE else View.GONE
        binding.vGroupSupport.visibility =
            if (pageContext.isProSoundLocked()) View.VISIBLE else View.GONE
        binding.vGroupAgreement.visibility =
            if (pageContext.isPurchaseEnabled()) View.VISIBLE else View.GONE
        binding.vGroupSwitch.visibility =
            if (pageContext.isProFrameLocked()) View.VISIBLE else View.GONE
        binding.rlFeedback.visibility =
            if (pageContext.isFeedbackEnabled()) View.VISIBLE else View.GONE
        binding.rlCameraQuickStart.visibility =
            if (pageContext.isLifetimeEnabled()) View.VISIBLE else View.GONE

        topSection.setGuideState(pageContext.lifetimeCardHolder)
        topSection.refreshGuide(event, binding.root)

        guideSection.setGuideState(pageContext.cameraCardHolder)
        guideSection.refreshGuide(event, binding.root)
        guideSection.setGuideName(R.string.camera_guide_cover)

        this.aboutSection.setState(pageContext.defaultModeHolder)
        this.aboutSection.refresh(binding.root)

        this.cameraSection.state = pageContext.faqHolder
        this.cameraSection.refresh(event, binding.root)

        // A banner hidden by the feature config is removed from layout; otherwise it is shown and
        // asked to update its own state on every event.
        val isBannerHidden = FeatureConfig.getInstance().isBannerHidden
        if (isBannerHidden) {
            binding.ivBanner.setVisibility(View.GONE)
        } else {
            binding.ivBanner.setVisibility(View.VISIBLE)
            binding.ivBanner.updateBannerState()
        }

        updateEffectControls()
        updateWatermarkName()
        updateStartPageText()
    }

    /**
     * Inflates at most once: with a binding already present it returns at once, so repeated events
     * neither reset the content view nor register listeners again.
     */
    fun initLayout() {
        binding?.also {
            return
        }

        // Inflate the layout and set the click listeners
        ActivitySettingBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(it.root)
            bindClickListeners()
            updateVersionText()

            // When the language resource resolves to "zh", the offer image is replaced with its zh
            // variant.
            val isTabLanguage = getString(R.string.language) == "zh"
            if(isTabLanguage) binding!!.ivOffer.setImageResource(R.drawable.setting_tab_sale_cn)
        }
    }

    /**
     * Appends the version name straight after the localized prefix; it needs binding to be set,
     * and here it is called only from initLayout after the assignment.
     */
    fun updateVersionText() {
        binding!!.tvVersion.text =
            getString(R.string.page_setting_bottom_version) + AppContextHolder.getVersionName()
    }

    /**
     * Sends clicks on every listed view to handleClick; each has a matching branch there, so a new
     * row needs both a listener here and a branch there. Does nothing while binding is null.
     */
    open fun bindClickListeners() {
        binding?.apply {
            // user clicks the go/back button
            ivBack.setOnClickListener(this@SettingActivity::handleClick)
            rlRateUs.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlTermsOfUse.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlPrivacyPolicy.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlSubscriptionInfo.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlUpgrade.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlAboutUs.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlShareUs.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlContactUs.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlSoundEffectAperture.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlSoundEffectFocus.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlFaq.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlFeedback.setOnClickListener { this@SettingActivity.handleClick(it) }
            ivBanner.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlCameraQuickStart.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlEditQuickStart.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlSaveWithWatermark.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlStartPage.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlDefaultDepthMode.setOnClickListener { this@SettingActivity.handleClick(it) }
            rlUpdateInfo.setOnClickListener { this@SettingActivity.handleClick(it) }
        }
    }

    /**
     * Matches the clicked view by identity against the binding's views; a view with no branch is
     * ignored.
     */
    open fun handleClick(view: View) {
        val binding = this.binding ?: return

        when (view) {
            binding.ivBack -> {
                // Only the back icon is throttled: the reset is skipped when ClickThrottle reports
                // a fast click on it.
                if (!ClickThrottle.isFastClick(binding.ivBack)) {
                    pageContext.resetUserDataAndReload()
                }
            }

            binding.rlRateUs -> pageContext.openAppDetail()
            binding.rlTermsOfUse -> pageContext.openWebDetailSecondary()
            binding.rlPrivacyPolicy -> pageContext.openWebPage()
            binding.rlSubscriptionInfo -> pageContext.openSubscriptionInfo()
            binding.rlUpgrade -> pageContext.openPurchaseFromSettings()
            binding.ivBanner -> pageContext.checkCouponPurchase()
            binding.rlAboutUs -> pageContext.openAboutUs()
            binding.rlShareUs -> pageContext.showShareDialog()
            binding.rlContactUs -> ContactUsDialog(this).show()
            binding.rlFaq -> pageContext.openFaq()
            binding.rlFeedback -> pageContext.openFeedback()
            binding.rlCameraQuickStart -> pageContext.clearDefaultModeState()
            binding.rlEditQuickStart -> pageContext.refreshLifetimeCards()
            // These toggles do not redraw here; the selected and normal rows are set by
            // updateEffectControls during onReceiveEvent.
            binding.rlSoundEffectAperture -> pageContext.toggleAutoSave()
            binding.rlSoundEffectFocus -> pageContext.toggleHapticFeedback()
            binding.rlSaveWithWatermark -> pageContext.openSaveWithWatermark()
            binding.rlStartPage -> pageContext.openStartPage()
            binding.rlDefaultDepthMode -> pageContext.openDefaultDepthMode()
            binding.rlUpdateInfo -> pageContext.onFaqReset()
        }

    }

    /**
     * Only modes 0 and 1 change the icon and label; any other value leaves them as they were.
     */
    open fun updateDefaultDepthMode() {
        val binding = this.binding ?: return
        val sp = DepthModeStore
        when (sp.getDefaultDepthMode()) {
            0 -> {
                binding.ivDefaultDepthMode.setImageResource(R.drawable.setting_icon_depth_pro)
                binding.tvDefaultDepthMode.text = getString(R.string.setting_default_depthmode_pro)
            }

            1 -> {
                binding.ivDefaultDepthMode.setImageResource(R.drawable.setting_icon_depth_extreme)
                binding.tvDefaultDepthMode.text =
                    getString(R.string.setting_default_depthmode_extreme)
            }
        }
    }

    /**
     * Picks the camera label when the start-page mode flag is on, else the homepage label;
     * tvStartPage is nullable in the binding, so a layout without that view is skipped.
     */
    private fun updateStartPageText() {
        val binding = this.binding ?: return
        val text = if (pageContext.isStartPageModeOn) {
            R.string.setting_starting_page_camera
        } else {
            R.string.setting_starting_page_homepage
        }
        binding.tvStartPage?.setText(text)
    }

    fun updateWatermarkName() {
        val binding = this.binding ?: return
        binding.tvWatermarkName?.text = pageContext.saveWithProframeLabel
    }

    /**
     * Each setting has a selected and a normal row, and exactly one of each pair is visible, with
     * INVISIBLE keeping the space: auto-save on gives Sel VISIBLE and Nor INVISIBLE. The shutter
     * sound label takes the display name of the first effect whose name equals the current id.
     */
    fun updateEffectControls() {
        val shutter = pageContext.isAutoSaveEnabled
        binding!!.rlEffectApertureSel.visibility = if (shutter) View.VISIBLE else View.INVISIBLE
        binding!!.rlEffectApertureNor.visibility = if (shutter) View.INVISIBLE else View.VISIBLE
        val haptic = pageContext.isHapticEnabled
        binding!!.rlEffectFocusSel.visibility = if (haptic) View.VISIBLE else View.INVISIBLE
        binding!!.rlEffectFocusNor.visibility = if (haptic) View.INVISIBLE else View.VISIBLE
        val currentSoundId = SoundEffectManager.getInstance().getShutterSoundEffectId()
        for (item in SoundEffectManager.getInstance().getSoundEffects()) {
            if (currentSoundId == item.name) {
                binding!!.tvShutterSoundName.text = item.displayName
                // Returning on the first match means the label is cleared below only when no
                // effect matches.
                return
            }
        }
        binding!!.tvShutterSoundName.text = ""
    }

    /**
     * Does not call super, so the default back handling that would finish the activity is not run
     * here; what follows depends on resetUserData.
     */
    override fun onBackPressed() {
        pageContext.resetUserData()
    }
}
