/*
 * Hosts the save-with-watermark page. On creation it takes the current page context from the
 * PageNavigator and records a page-enter analytics event. The context then drives the screen
 * through events. Each event goes, in turn, to a watermark setting view, a watermark panel and a
 * tip overlay. Each of these is first given its state object from the context, and all share
 * rlContainer or the overlay. Event types 1 and 2 also attach the back-button listener. Resume and
 * stop are forwarded to the context. On destroy, the default-watermark flag and the selected
 * watermark id are sent to analytics.
 */
package com.weltetec.depthEditor.app.page.saveWithWatermark

import analytics.SettingsEvents
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import ui.page.BaseActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityBaseSaveWithWatermarkBinding
import app.core2.PageNavigator
import app.editor.menu.WatermarkPanel
import app.camera.watermark3.WatermarkSettingView

class BaseSaveWithWatermarkActivity : BaseActivity() {

    /**
     * The first access inflates the layout and installs it as the content view. Whichever code
     * reads binding first decides when this happens.
     */
    val binding: ActivityBaseSaveWithWatermarkBinding by lazy {
        ActivityBaseSaveWithWatermarkBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val watermarkController = WatermarkSettingView()
    private val layerController = WatermarkPanel()
    private lateinit var pageContext: BaseSaveWithWatermarkPageContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the navigator has no matching page context.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(BaseSaveWithWatermarkPageContext::class.java)!!
        pageContext.onActivityCreated(this, savedInstanceState)
        SettingsEvents.trackWatermarkPageEnter()
    }

    override fun onBackPressed() {
        // The activity's own back handling runs first, then the page context is dismissed.
        super.onBackPressed()
        pageContext.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (pageContext.isWatermarkEnabled) {
            SettingsEvents.trackDefaultWatermark()
        }

        SettingsEvents.trackWatermarkSelect(pageContext.watermarkFilePath)
    }

    @SuppressLint("SwitchIntDef")
    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            // Only types 1 and 2 attach the click listener. A repeat just replaces the listener
            // with an equal one.
            1, 2 -> {
                initViews()
            }
        }
        watermarkController.state = pageContext.mediaSaver
        watermarkController.update(event, binding.rlContainer)
        layerController.setState(pageContext.overlayController)
        layerController.toggle(event, binding.rlContainer)
        binding.overlayTipUiLayer.setState(pageContext.stateHolder)
        binding.overlayTipUiLayer.dispatchEvent(event)

        // Runs only after all three views have handled the event.
        onAfterEvent()
    }

    fun onAfterEvent() {}

    override fun onResume() {
        super.onResume()
        pageContext.onShow()
    }

    override fun onStop() {
        super.onStop()
        pageContext.stop()
    }

    private fun initListeners() {
        binding.apply {
            val onClickListener = View.OnClickListener { view -> handleClick(view) }
            ivBack.setOnClickListener(onClickListener)
        }
    }

    private fun initViews() {
        initListeners()
    }

    private fun handleClick(view: View) {
        binding.apply {
            when (view) {
                // The back icon takes the same path as the system back key, so pageContext.dismiss
                // also runs.
                ivBack -> onBackPressed()
            }
        }
    }
}
