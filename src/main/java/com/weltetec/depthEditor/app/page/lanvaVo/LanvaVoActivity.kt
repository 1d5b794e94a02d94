/*
 * Hosts the LanvaVo page. On creation it takes the current BaseLanvaVoPageContext from the
 * PageNavigator and hands itself to it. The context then drives the screen through events: each
 * event makes sure the layout exists and passes the event to two view controllers. Each controller
 * is first given the matching state object from the context. Resume and stop are forwarded to the
 * context.
 */
package com.weltetec.depthEditor.app.page.lanvaVo

import android.os.Bundle
import ui.page.BaseActivity
import app.page.region.FixCanvasController
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityLanvaVoBinding
import app.lanvavo.PageLanvaVoMenu
import app.core2.PageNavigator

class LanvaVoActivity : BaseActivity() {
    private lateinit var binding: ActivityLanvaVoBinding
    private lateinit var pageContext: BaseLanvaVoPageContext
    val fixController: FixCanvasController = FixCanvasController()
    private val menuController = PageLanvaVoMenu()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = PageNavigator
            .getInstance()
            .getCurrentPageOf(BaseLanvaVoPageContext::class.java)
        // With no matching page context there is no state to show, so the activity closes without
        // assigning pageContext.
        if (ctx == null) {
            finish()
            return
        }

        pageContext = ctx
        pageContext.onActivityCreated(this, savedInstanceState)
    }

    override fun onBackPressed() {
        pageContext.onBackRequested()
    }

    override fun onReceiveEvent(event: Event) {
        // Events can arrive many times. Only the first one inflates the layout, so the root view
        // exists before either controller is refreshed.
        initBinding()

        // The state object is set before refresh in both pairs, so each controller renders the
        // context's current handler or menu.
        fixController.setState(pageContext.fixController)
        fixController.refresh(event, binding.getRoot())

        menuController.state = pageContext.fixMenu
        menuController.bindState(event, binding.getRoot())
    }

    override fun onResume() {
        super.onResume()
        pageContext.onShow()
    }

    override fun onStop() {
        super.onStop()
        pageContext.stop()
    }


    private fun initBinding() {
        if (::binding.isInitialized) return
        binding = ActivityLanvaVoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
