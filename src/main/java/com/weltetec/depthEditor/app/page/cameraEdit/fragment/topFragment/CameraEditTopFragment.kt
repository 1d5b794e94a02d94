/*
 * Shows the camera edit screen's top menu: each of its four buttons turns a tap into one event or
 * action on CameraEditViewModel, and a collector on actionBarFlow toggles the reset and VIP icons.
 * After the first layout, the menu's measured height is sent as the canvas top margin. The binding
 * is created in onCreateView, and everything that onViewCreated starts relies on it being set.
 */
package com.weltetec.depthEditor.app.page.cameraEdit.fragment.topFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import camera.state.CameraEditTopViewState
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraEditTopFragmentBinding
import events.EditorAction
import events.ToolAction
import events.UserEvent
import kotlinx.coroutines.launch
import util.ViewUtils

class CameraEditTopFragment: Fragment() {

    /**
     * Scoped to the activity, so this fragment shares the view model, its flows and its dispatch
     * targets with the activity and with any other fragment that uses activityViewModels.
     */
    private val viewModel: CameraEditViewModel by activityViewModels()
    private var binding: LayoutCameraEditTopFragmentBinding? = null

    private fun onResetClick(view: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserClickReset)
    }

    private fun onBackPressClick(view: View) {
        viewModel.dispatchToolAction(ToolAction.Close)
    }

    private fun onEditJumpClick(view: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserClickEditJump)
    }

    private fun onExportClick(view: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserClickExport)
    }

    private fun bindClickListeners() {
        val binding = binding ?: return
        binding.ivReset.setOnClickListener { onResetClick(it) }
        binding.ivBackPress.setOnClickListener { onBackPressClick(it) }
        binding.ivEditJump.setOnClickListener { onEditJumpClick(it) }
        binding.ivExport.setOnClickListener { onExportClick(it) }
    }

    private suspend fun applyIcons(contextData: CameraEditTopViewState) {
        val binding = binding ?: return
        ViewUtils.setVisibilityInvisible(binding.ivReset, contextData.showReset)
        ViewUtils.setVisibilityInvisible(binding.ivVip, contextData.showVip)
    }

    /**
     * Uses viewLifecycleOwner, which Fragment provides only while a view exists, so this must be
     * called between onCreateView and onDestroyView, as onViewCreated does.
     */
    fun launchStateCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and is restarted each
            // time it comes back to that state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionBarFlow.collect {
                    applyIcons(it)
                }
            }
        }
    }

    private fun notifyMenuHeight() {
        viewModel.dispatchEditorAction(EditorAction.SetCanvasMarginTop(getTopMenuHeight()))
    }

    /**
     * Returns 0 when the binding is null or the menu has not been laid out yet, since a view's
     * height stays 0 until layout.
     */
    fun getTopMenuHeight(): Int {
        return binding?.clTopMenu?.height ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutCameraEditTopFragmentBinding.inflate(inflater)
        return  binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posted so that the height is read after the view has gone through layout; in
        // onViewCreated itself, clTopMenu would still report 0.
        binding?.root?.post { notifyMenuHeight() }
        launchStateCollector()
        bindClickListeners()
    }

}
