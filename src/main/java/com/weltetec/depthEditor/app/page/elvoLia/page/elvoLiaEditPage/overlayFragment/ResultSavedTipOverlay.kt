/*
 * Plays a frame animation as a tip over a parent ViewGroup while the held SaveTipsState says show,
 * and clears it otherwise. The finish task set on the frame view sends a pending-state refresh to
 * the ElvoLiaEditViewModel and, when the state marks exit, also a back press. setState must come
 * before refresh for anything to happen, and setListener before playback ends for the actions to
 * be sent.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding
import app.actions.RefreshAction
import app.actions.ScreenAction
import app.state.SaveTipsState
import common.ErrorReporter
import frames.FrameModel2

class ResultSavedTipOverlay {

    private var binding: PageResultSavedTipViewBinding? = null

    private var state: SaveTipsState? = null
    private var listener: ElvoLiaEditViewModel? = null

    fun show(parent: ViewGroup, animation: FrameModel2) {
        if (binding != null) {
            return
        }

        Log.e("TAG", "syncDraw  mode: ${animation.frameNames.size}")
        val inflater = LayoutInflater.from(parent.context)
        binding = PageResultSavedTipViewBinding.inflate(inflater, parent, true).apply {
            // The model is set only when the view has none yet, so a model already on the view is
            // kept.
            if (serialFrameView.model == null) {
                serialFrameView.setModel(animation, null)
            }
            serialFrameView.setFinishTask(::onPlaybackFinished)
            serialFrameView.setTargetUs(0)

            // A missing state counts as exit, so the tip then ends through onTipConfirmed with a
            // back press.
            val exit = this@ResultSavedTipOverlay.state?.exit ?: true
            serialFrameView.setFinishTask(if (exit) ::onTipConfirmed else ::onTipDismissed)

            serialFrameView.play()
        }
    }

    fun refresh(parent: ViewGroup, animation: FrameModel2) {
        val state = this.state ?: return

        if (state.show) {
            show(parent, animation)
        } else {
            val binding = this.binding
            if (binding != null) {
                binding.serialFrameView.setModel(null, null)
                parent.removeView(binding.root)
                this.binding = null
            }
        }
    }

    private fun onPlaybackFinished() {
        val listener = this.listener
        if (listener == null) {
            ErrorReporter.report()
            return
        }
        listener.dispatchStateAction(RefreshAction.RefreshPendingAction)
    }

    /**
     * Without a listener these finish tasks do nothing, unlike onPlaybackFinished, which reports
     * the missing listener.
     */
    private fun onTipDismissed() {
        listener?.dispatchStateAction(RefreshAction.RefreshPendingAction)
    }

    private fun onTipConfirmed() {
        listener?.dispatchStateAction(RefreshAction.RefreshPendingAction)
        listener?.dispatchRenderAction(ScreenAction.BackPressAction(true))
    }

    fun setState(state: SaveTipsState) {
        this.state = state
    }

    fun setListener(listener: ElvoLiaEditViewModel) {
        this.listener = listener
    }
}
