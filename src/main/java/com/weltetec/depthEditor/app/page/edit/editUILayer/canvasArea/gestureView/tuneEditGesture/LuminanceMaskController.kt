/*
 * Keeps the luminance mask overlay's view binding in step with the TuneLuminanceMaskGesture held
 * in state, which supplies every visibility, position and color value. handleEvent is the entry
 * point and handles each event in order. On enter it recycles the bitmap, and if the overlay
 * already exists it reloads the bitmap and unlocks picking. If focus is unsupported it detaches
 * the overlay and recycles the bitmap. Otherwise it inflates the overlay if needed and refreshes
 * the magnifier views, then the pick views. state is lateinit and must be assigned before any
 * method runs.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import com.weltetec.depthEditor.databinding.PageEditGestureTuneLuminanceMaskBinding

/**
 * 亮度遮罩 gesture 的 binding / view 生命周期。
 */
class LuminanceMaskController {

    /**
     * Null means the overlay is not attached; only inflateView sets it, and only handleEvent
     * clears it.
     */
    var binding: PageEditGestureTuneLuminanceMaskBinding? = null
    lateinit var state: TuneLuminanceMaskGesture
    fun updatePickColorViews() {
        // The pick marker and the pick color swatch are gated separately: the marker needs an
        // active state, and the swatch needs canShowMagnifier, but both hide while operations are
        // locked.
        val showPickView = state.isActive() && !state.isOperationLocked()
        val focus = state.getFocusPoint()
        val showPickColor = state.canShowMagnifier() && !state.isOperationLocked()
        binding?.clPick?.apply {
            visibility = if (showPickView) View.VISIBLE else View.GONE
            if (showPickView) {
                // The marker is placed with its top-left corner getDp(40.5f) up and to the left of
                // the focus point on both axes.
                x = focus.x - LanvaVoMagnifierModel.getDp(40.5f)
                y = focus.y - LanvaVoMagnifierModel.getDp(40.5f)
                requestLayout()
            }
        }
        binding?.flPickColor?.apply {
            visibility = if (showPickColor) View.VISIBLE else View.GONE
            if (showPickColor) {
                binding?.csvPointPickColor?.setColor(state.getCurrentColor())
            }
        }
    }

    fun updateMagnifierViews() {
        val show = state.isMagnifierShown() && !state.isOperationLocked()
        val rect = state.getMagnifierRect()
        binding?.magnifierFrameRect?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                // The frame is sized from the magnifier rect through layout params and positioned
                // through translation, so its layout offset stays unchanged.
                layoutParams?.height = rect.height()
                layoutParams?.width = rect.width()
                requestLayout()
                translationX = rect.left.toFloat()
                translationY = rect.top.toFloat()
                binding?.csvPickColor?.let { cpv ->
                    Log.e("TAG", "showPickColor: ${state.getCurrentColor()}")
                    cpv.setStrokeColor(state.getCurrentColor())
                }
                binding!!.paintingIndicator.translationX = state.getMagnifierOffsetX()
                binding!!.paintingIndicator.translationY = state.getMagnifierOffsetY()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun inflateView(parent: ViewGroup) {
        // This guard makes inflation happen only once, so the bitmap load and unlock below also
        // run only on the first inflation.
        if (binding != null) {
            return
        }
        // attachToParent is true, so the root is added to parent here, and handleEvent removes it
        // again when focus becomes unsupported.
        binding = PageEditGestureTuneLuminanceMaskBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        // Whatever dispatchMagnifierTouch returns decides whether the touch is consumed.
        binding!!.vGesture.setOnTouchListener { v, event ->
            state.dispatchMagnifierTouch(v, event)
        }
        state.loadBitmapAsync()
        state.unlockPicking()
    }

    fun handleEvent(event: Event, parent: ViewGroup) {
        if (event == Event.EventTypes.enter) {
            // The bitmap is reloaded here only when the overlay already exists; when binding is
            // null, inflateView below does the load instead.
            state.recycleBitmap()
            if (binding != null && state.isFocusSupported()) {
                state.loadBitmapAsync()
                state.unlockPicking()
            }
        }
        if (!state.isFocusSupported()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }

            state.recycleBitmap()
            return
        }
        // Inflation must come before the updates, because they read the views through binding.
        inflateView(parent)
        updateMagnifierViews()
        updatePickColorViews()
    }
}
