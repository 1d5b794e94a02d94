/*
 * Hosts the camera edit page: takes its page context from PageNavigator, copies that context's
 * data into the view model, sizes the canvas once layout is done, and adds four fragments. The
 * page is driven by tool actions sent to the view model: Open once on creation, Apply on every
 * resume, and Close on back press. If no camera edit context is current, the activity finishes at
 * once.
 */
package com.weltetec.depthEditor.app.page.cameraEdit

import android.os.Bundle
import androidx.activity.viewModels
import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraEdit.fragment.bottomFragment.CameraEditBottomFragment
import com.weltetec.depthEditor.app.page.cameraEdit.fragment.canvasFragment.CameraEditCanvasFragment
import com.weltetec.depthEditor.app.page.cameraEdit.fragment.overlayFragment.CameraEditOverlayFragment
import com.weltetec.depthEditor.app.page.cameraEdit.fragment.topFragment.CameraEditTopFragment
import com.weltetec.depthEditor.databinding.ActivityCameraEditBinding
import events.ToolAction
import ui.page.BaseActivity

class CameraEditActivity : BaseActivity() {
    val viewModel: CameraEditViewModel by viewModels()

    private var pageContext: CameraEditPageContext? = null

    private var binding: ActivityCameraEditBinding? = null

    /**
     * super is not called, so back press does not finish the activity by default; closing is left
     * to the Close action.
     */
    override fun onBackPressed() {
        viewModel.dispatchToolAction(ToolAction.Close)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ctx = PageNavigator.getInstance().getCurrentPageOf(CameraEditPageContext::class.java)
        // Finishes before inflating any views or touching the view model, so a missing context
        // leaves nothing half set up.
        if (ctx !is CameraEditPageContext) {
            finish()
            return
        }
        pageContext = ctx

        binding = ActivityCameraEditBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The context is told about the activity before the view model receives it and its data.
        ctx.onActivityCreated(this, savedInstanceState)

        viewModel.pageContext = ctx

        viewModel.fileLocation = ctx.data.fileLocation
        viewModel.mmd = ctx.data.mediaData

        // Copies values into the view model's existing models, so later edits leave the context's
        // tuneModel and elvoLiaModel unchanged.
        with(viewModel.snapshot.tuneModel) {
            copyValueFrom(ctx.data.tuneModel)
        }
        with(viewModel.snapshot.elvoLiaModel) {
            copyValueFrom(ctx.data.elvoLiaModel)
        }
        viewModel.cameraMediaBean = ctx.data.cameraMediaBean

        binding?.let { binding ->
            // 画布View布局完成的回调
            binding.root.post {
                updateCanvasSize(this@CameraEditActivity, binding)
            }
        }

        addFragments()
        viewModel.dispatchToolAction(
            ToolAction.Open
        )
    }

    /**
     * Each fragment goes into its own container, all in one transaction.
     */
    private fun addFragments() = supportFragmentManager.beginTransaction()
        .add(R.id.fl_canvas, CameraEditCanvasFragment())
        .add(R.id.fl_bottom_panel, CameraEditBottomFragment())
        .add(R.id.fl_top_panel, CameraEditTopFragment())
        .add(R.id.fl_overlay, CameraEditOverlayFragment())
        .commit()

    /**
     * The activity ignores events passed to it.
     */
    override fun onReceiveEvent(event: Event?) {
    }


    companion object {
        /**
         * Sets only the right and bottom edges from the root size; left and top keep whatever
         * values canvasRect already has.
         */
        private fun updateCanvasSize(
                activity: CameraEditActivity,
                binding: ActivityCameraEditBinding
        ) {
            with(activity.viewModel) {
                canvasRect.right = binding.root.width.toFloat()
                canvasRect.bottom = binding.root.height.toFloat()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, after the Open sent from onCreate.
        viewModel.dispatchToolAction(ToolAction.Apply)
    }
}
