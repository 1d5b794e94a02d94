/*
 * Lets the user choose the default depth mode and draws a checkmark beside the selected one.
 * Clicks go to DefaultDepthModePageContext, which stores the mode and dispatches a pause event.
 * Every event the activity receives re-reads the checkmarks.
 */
package com.weltetec.depthEditor.app.page.defaultdepthmode

import android.os.Bundle
import androidx.core.view.isVisible
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityDefaultDepthModeBinding
import ui.page.BaseActivity

@Suppress("PrivatePropertyName")
class DefaultDepthModeActivity : BaseActivity() {

    private lateinit var pageContext: DefaultDepthModePageContext

    private lateinit var binding: ActivityDefaultDepthModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigator = PageNavigator.getInstance() ?: run {
            finish()
            return
        }
        pageContext = navigator.getCurrentPageOf(DefaultDepthModePageContext::class.java)
        pageContext.onActivityCreated(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        if (event.type == 1 || event.type == 2) {
            // The binding is inflated once, so repeated type 1 or 2 events reuse it while the
            // listeners are rebound each time.
            if (!this::binding.isInitialized) {
                binding = ActivityDefaultDepthModeBinding.inflate(layoutInflater)
                setContentView(binding.root)
            }
            bindListeners()
        }
        // This runs for every event type, so any other event only refreshes the checkmarks.
        updateModeCheckmarks()
    }

    private fun bindListeners() {
        binding.rlProMode.setOnClickListener {
            pageContext.selectProMode()
        }
        binding.rlExtremeMode.setOnClickListener {
            pageContext.selectExtremeMode()
        }
        binding.ivBack.setOnClickListener {
            pageContext.handleBack()
        }
    }

    private fun updateModeCheckmarks() {
        binding.ivProModeDone.isVisible = pageContext.isProMode()
        binding.ivExtremeModeDone.isVisible = pageContext.isExtremeMode()
    }

    /**
     * super is not called, so leaving goes only through handleBack, which logs the mode and
     * dismisses the page.
     */
    override fun onBackPressed() {
        pageContext.handleBack()
    }
}
