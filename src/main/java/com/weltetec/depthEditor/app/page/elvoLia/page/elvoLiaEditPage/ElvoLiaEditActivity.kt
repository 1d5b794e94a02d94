/*
 * Runs the edit screen. On creation it takes the current page context from PageNavigator, or
 * finishes at once if there is none. It then hands that context and its project file model to the
 * view model, sends an init render action and adds four fragments to their containers. While the
 * screen is started, a loop sends a render action every 10 seconds until back press cancels it.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import app.actions.ScreenAction
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment.CanvasFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.topFragment.ElvoLiaTopMenuFragment
import com.weltetec.depthEditor.databinding.ActivityElvoLiaEditBinding
import app.core2.PageNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.page.BaseActivity

class ElvoLiaEditActivity : BaseActivity() {
    /**
     * Set only after the navigator returns a context, so reading it before onCreate gets past the
     * null check throws.
     */
    lateinit var pageContext: ElvoLiaEditPageContext
    val viewModel: ElvoLiaEditViewModel by viewModels()

    lateinit var binding: ActivityElvoLiaEditBinding

    private var coroutineJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageContext = PageNavigator.getInstance().getCurrentPageOf(ElvoLiaEditPageContext::class.java)
        // Finishing and returning before inflation leaves binding and pageContext unset, so
        // nothing else in onCreate runs without a context.
        if (pageContext == null) {
            finish()
            return
        }
        this.pageContext = pageContext
        binding = ActivityElvoLiaEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageContext.onActivityCreated(this, savedInstanceState)
        // The view model gets the context and project model before the first render action is
        // dispatched.
        viewModel.setPageContext(pageContext)
        viewModel.setPrjFileModel(pageContext.prjFileModel)
        viewModel.dispatchRenderAction(ScreenAction.ScreenInitAction)
        addPageFragments()
        // repeatOnLifecycle restarts the inner block on each STARTED and cancels it on STOP.
        // Cancelling this outer job ends the loop for good.
        coroutineJob = lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Dispatch the action every 10 seconds while the page is started
                while (true) {
                    delay(10000)
                    viewModel.dispatchRenderAction(ScreenAction.ScreenExitAction)
                }
            }
        }
    }

    private fun addPageFragments() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_canvas, CanvasFragment())
            .add(R.id.fl_bottom_panel, ElvoLiaBottomMenuFragment())
            .add(R.id.fl_top_panel, ElvoLiaTopMenuFragment())
            .add(R.id.fl_overlay, ElvoLiaOverlayFragment())
            .commit()
    }

    /**
     * Events are ignored on this page.
     */
    override fun onReceiveEvent(event: Event?) {

    }

    /**
     * super is not called, so the activity does not close here; the view model handles back
     * through the dispatched action.
     */
    override fun onBackPressed() {
        coroutineJob?.cancel()
        viewModel.dispatchRenderAction(ScreenAction.BackPressAction(false))
    }
}
