/*
 * Shows the editor's top bar and turns its back and save clicks into user events on the view model
 * shared with the activity. While the view is started, it collects that view model's focus
 * animation state and slides the bar by the animation's progress. After each slide, and once after
 * the first layout, it reports the bar's visible bottom edge to the view model as the preview's
 * top offset.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.topFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.actions.PreviewAction
import app.actions.UserEvent
import app.tabs.AnimationProgressState
import app.tabs.AnimationType
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel
import com.weltetec.depthEditor.databinding.FragmentElvoLiaTopMenuBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ElvoLiaTopMenuFragment : Fragment() {

    lateinit var binding: FragmentElvoLiaTopMenuBinding

    private val viewModel by activityViewModels<ElvoLiaEditViewModel>()

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // `collect` suspends until the view drops below STARTED, and `repeatOnLifecycle`
                // starts it again with a fresh collector on the next start.
                viewModel.focusAnimStateFlow.collect(TopBarStateCollector())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElvoLiaTopMenuBinding.inflate(inflater)
        bindClickListeners()
        // Posting waits until the bar has been laid out, so its height is known when the first
        // offset is computed.
        binding.root.post {
            dispatchTopBarHeight()
        }
        return binding.root
    }

    private fun dispatchTopBarHeight() {
        viewModel.dispatchPageAction(PreviewAction.SetPreviewTopAction(computeTopBarHeight()))
    }

    private fun onSaveClicked(it: View) {
        viewModel.dispatchUserAction(UserEvent.OnUserClickSave)
    }

    private fun onBackClicked(it: View) {
        viewModel.dispatchUserAction(UserEvent.OnUserClickCancel)
    }

    private inner class TopBarStateCollector : FlowCollector<AnimationProgressState> {
        override suspend fun emit(value: AnimationProgressState) {
            updateTopBarState(value)
        }

        private suspend fun updateTopBarState(state: AnimationProgressState) {
            // States where the animation is not running are ignored, so the bar keeps the
            // translation of the last running frame.
            if (!state.animationRunning) {
                return
            }
            when (state.animationType) {
                AnimationType.Shown -> {
                    // With a 120 px bar, progress 0 gives -120 (fully above the screen), 0.25
                    // gives -90, and 1 gives 0 (fully shown).
                    binding.clTopBar.translationY =
                        -(1 - state.progress) * binding.clTopBar.height
                    viewModel.dispatchPageAction(
                        PreviewAction.SetPreviewTopAction(computeTopBarHeight())
                    )
                }
                AnimationType.Hidden -> {
                    // Mirrors the shown case, so with a 120 px bar progress 0.25 gives -30.
                    binding.clTopBar.translationY = -state.progress * binding.clTopBar.height
                    viewModel.dispatchPageAction(
                        PreviewAction.SetPreviewTopAction(computeTopBarHeight())
                    )
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.ivNavBack.setOnClickListener(this::onBackClicked)
        binding.ivSave.setOnClickListener(this::onSaveClicked)
    }

    fun computeTopBarHeight(): Int {
        // `y` already includes `translationY`, so this is the bar's visible bottom edge, clamped
        // at zero. With the bar's top at 0, height 120 and translation -90, the result is 30.
        return MathUtils.maxFloat(0f, binding.clTopBar.height + binding.clTopBar.y).toInt()
    }
}
