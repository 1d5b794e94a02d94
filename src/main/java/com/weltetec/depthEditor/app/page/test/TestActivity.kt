/*
 * Test screen driven by TestPageContext: the content is set and the live button started only when
 * an event of type 1 arrives, and back closes the page context.
 */
package com.weltetec.depthEditor.app.page.test

import android.os.Bundle
import ui.page.BaseActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityTestBinding
import app.core2.PageNavigator

class TestActivity : BaseActivity() {
    lateinit var pageContext: TestPageContext

    /**
     * Inflated on first use, which happens inside the type 1 event handler.
     */
    private val binding by lazy { ActivityTestBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageContext =
            PageNavigator.getInstance().getCurrentPageOf(TestPageContext::class.java) as TestPageContext
        pageContext!!.onActivityCreated(this, savedInstanceState)
    }


    private fun setupLiveButton() {
        binding.vLiveBtn.start()
    }

    /**
     * Back is handed to the page context instead of finishing the activity directly.
     */
    override fun onBackPressed() {
        pageContext!!.close()
    }

    override fun onReceiveEvent(event: Event) {
        if (event.type == 1) {
            setContentView(binding.root)
            setupLiveButton()
        }
    }
}
