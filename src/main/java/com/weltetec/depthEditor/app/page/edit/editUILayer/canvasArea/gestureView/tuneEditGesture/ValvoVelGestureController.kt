/*
 * Inflates and drives the overlay views for a rectangle mask, a radial (oval) mask and a linear
 * mask, plus a magnifier frame, all read from a ValvoVelGestureState that must be assigned before
 * any method runs. onEvent is the entry point. When the state reports no focus support, it removes
 * the inflated layout and drops the binding. Otherwise it inflates once, then syncs the magnifier
 * and the active mask view. The mask views send edits back through listener objects into the
 * state's setters, while refresh pushes the state's image scale and offset into them on every
 * call.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelLinearView
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRadialView
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRectangleView
import com.weltetec.depthEditor.databinding.PageEditGestureValvoVelViewBinding

/**
 * A non-null binding means the layout is currently added to a parent; null means nothing is
 * attached and the next supported event inflates it again.
 */
class ValvoVelGestureController {
    // views
    private var binding: PageEditGestureValvoVelViewBinding? = null


    // states
    lateinit var state: ValvoVelGestureState

    // function
    fun updateMagnifier() {
        // Does nothing when there is no binding or no magnifier frame. A hidden magnifier is set
        // to GONE. A shown one is sized from magnifierRect and moved to its left and top by
        // translation rather than by layout position.
        val magnifierShown = state.isMagnifierShown
        val magnifierRect = state.magnifierRect
        binding?.magnifierFrameRect?.let { vMagnifierFrameRect ->
            vMagnifierFrameRect.visibility = if (magnifierShown) View.VISIBLE else View.GONE
            if (magnifierShown) {
                vMagnifierFrameRect.layoutParams?.apply {
                    height = magnifierRect.height()
                }
                vMagnifierFrameRect.layoutParams?.apply {
                    width = magnifierRect.width()
                }
                vMagnifierFrameRect.translationX = magnifierRect.left.toFloat()
                vMagnifierFrameRect.translationY = magnifierRect.top.toFloat()
                // magnifierScale is used as both the width and height of the painting indicator in
                // pixels, truncated by toInt, so 48.7 becomes 48.
                val magnifierScale = state.magnifierScale
                binding!!.paintingIndicator.layoutParams.apply {
                    width = magnifierScale.toInt()
                    height = magnifierScale.toInt()
                }
                binding!!.paintingIndicator.translationX = state.magnifierOffsetX
                binding!!.paintingIndicator.translationY = state.magnifierOffsetY
                // Handing the same params back through setLayoutParams makes the indicator request
                // a new layout, so the width and height set above take effect.
                binding!!.paintingIndicator.layoutParams = binding!!.paintingIndicator.layoutParams
            }
        }
    }

    /**
     * Inflates only when no binding exists, so repeated onEvent calls never add a second layout.
     * The layout is attached straight to the parent. Each touch on vGesture is passed to
     * state.handleTouch, whose return value decides whether the touch is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachGestureView(parent: ViewGroup) {
        if (binding == null) {
            binding = PageEditGestureValvoVelViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).also { bd ->
                bd.vGesture.setOnTouchListener { v, event ->
                    state.handleTouch(v, event)
                }

                // Only the first true flag, checked in the order rectangle, radial, linear, gets
                // its starting geometry and a listener at inflation time.
                if (state.isValvoVelActive) {
                    bd.gestureRectangleView.apply {
                        this.centerX = state.rectMaskCenter[0]
                        this.centerY = state.rectMaskCenter[1]
                        this.radiusX = state.rectRadiusInView[0]
                        this.radiusY = state.rectRadiusInView[1]
                        this.rotationAngle = state.rectRotation
                        // For every mask kind, a drag start opens the edit subpage, a drag end
                        // calls onDialogDismissed, and each geometry change goes to the matching
                        // state setter.
                        this.gestureListener = object : ValvoVelRectangleView.GestureListener {
                            override fun onGestureEnd() {
                                state.onDialogDismissed()
                            }

                            override fun onGestureStart() {
                                state.showEditSubpage()
                            }

                            override fun onRadiusChanged(radiusX: Float, radiusY: Float) {
                                state.setRectMaskRadius(radiusX, radiusY)
                            }

                            override fun onRotationChanged(rotation: Float) {
                                state.setRectMaskRotation(rotation)
                            }

                            override fun onCenterChanged(x: Float, y: Float) {
                                state.setRectMaskCenter(x, y)
                            }
                        }
                    }
                } else if (state.isTellaLinShown) {
                    bd.gestureRadialView.apply {
                        // The radial view takes its center from ovalMaskDefaults, while its radii
                        // and angle come from the in-view values.
                        this.centerX = state.ovalMaskDefaults[0]
                        this.centerY = state.ovalMaskDefaults[1]
                        this.radiusX = state.ovalRadiusInView[0]
                        this.radiusY = state.ovalRadiusInView[1]
                        this.rotationAngle = state.ovalRotation
                        this.gestureListener = object : ValvoVelRadialView.GestureListener {
                            override fun onGestureEnd() {
                                state.onDialogDismissed()
                            }

                            override fun onGestureStart() {
                                state.showEditSubpage()
                            }

                            override fun onRadiusChanged(radiusX: Float, radiusY: Float) {
                                state.setOvalMaskRadius(radiusX, radiusY)
                            }

                            override fun onRotationChanged(rotation: Float) {
                                state.setOvalMaskRotation(rotation)
                            }

                            override fun onCenterChanged(x: Float, y: Float) {
                                state.setOvalMaskCenter(x, y)
                            }
                        }
                    }
                } else if (state.isValvoVelInUse) {
                    // The linear mask has no radii; its width is carried by lineSpacing, which is
                    // reported back through onLineSpacingChanged.
                    bd.gestureLinearView.apply {
                        this.centerX = state.linearMaskCenterInView[0]
                        this.centerY = state.linearMaskCenterInView[1]
                        this.rotationAngle = state.linearMaskRotation
                        this.lineSpacing = state.linearMaskSpacingInView
                        this.gestureListener = object : ValvoVelLinearView.GestureListener{
                            override fun onGestureEnd() {
                                state.onDialogDismissed()
                            }

                            override fun onGestureStart() {
                                state.showEditSubpage()
                            }

                            override fun onLineSpacingChanged(spacing: Float) {
                                state.setLinearMaskSpacing(spacing)
                            }

                            override fun onCenterChanged(x: Float, y: Float) {
                                state.setLinearMaskCenter(x, y)
                            }

                            override fun onRotationChanged(angle: Float) {
                                state.setLinearMaskRotation(angle)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The event itself is not read; only the state decides what happens. Removing the root and
     * nulling the binding means a later supported event inflates fresh views with fresh listeners.
     * Attach runs before the magnifier and refresh steps so that both find a binding.
     */
    fun onEvent(event: Event, parent: ViewGroup) {
        if (!state.isFocusSupported) {
            binding?.apply {
                parent.removeView(root)
                binding = null
            }
            return
        }
        attachGestureView(parent)
        updateMagnifier()
        refreshGestureView()
    }

    /**
     * Uses the same rectangle, radial, linear priority as attachGestureView, and only the first
     * matching branch runs; with no binding, or with no flag set, nothing changes.
     */
    fun refreshGestureView() {
        this@ValvoVelGestureController.apply {
            when {
                state.isValvoVelActive -> {
                    binding?.apply {
                        val gestureRectangleView = gestureRectangleView
                        // Geometry is copied from the state only when consumeRefreshPending
                        // returns true; otherwise the view keeps the geometry it already has.
                        if (state.consumeRefreshPending()) {
                            gestureRectangleView.apply {
                                this.centerX = state.rectMaskCenter[0]
                                this.centerY = state.rectMaskCenter[1]
                                this.radiusX = state.rectRadiusInView[0]
                                this.radiusY = state.rectRadiusInView[1]
                                this.rotationAngle = state.rectRotation
                            }
                        }
                        // The post transform always follows the current image: it scales by
                        // positionScale about the image center and shifts by the in-view offset.
                        // While the state is operating, the view skips touch events.
                        gestureRectangleView.apply {
                            visibility = View.VISIBLE
                            shouldSkipTouchEvent = state.isOperating
                            postScale = state.positionScale
                            postTranslateX = state.positionOffsetInView[0]
                            postTranslateY = state.positionOffsetInView[1]
                            postScaleCenterX = state.imageCenterInView[0]
                            postScaleCenterY = state.imageCenterInView[1]
                            invalidate()
                        }
                        // This later assignment decides the final visibility: the view ends GONE
                        // whenever fix mode is on or the gesture is hidden.
                        gestureRectangleView.visibility =
                            if (state.isFixEnabled || state.isGestureHidden) View.GONE else View.VISIBLE
                    }
                }
                state.isTellaLinShown -> {
                    binding?.apply {
                        val gestureRadialView = gestureRadialView
                        // Same geometry rule as the rectangle branch, using the oval values.
                        if (state.consumeRefreshPending()) {
                            gestureRadialView.apply {
                                this.centerX = state.ovalMaskDefaults[0]
                                this.centerY = state.ovalMaskDefaults[1]
                                this.radiusX = state.ovalRadiusInView[0]
                                this.radiusY = state.ovalRadiusInView[1]
                                this.rotationAngle = state.ovalRotation
                            }
                        }
                        gestureRadialView.apply {
                            visibility = View.VISIBLE
                            shouldSkipTouchEvent = state.isOperating
                            postScale = state.positionScale
                            postTranslateX = state.positionOffsetInView[0]
                            postTranslateY = state.positionOffsetInView[1]
                            postScaleCenterX = state.imageCenterInView[0]
                            postScaleCenterY = state.imageCenterInView[1]
                            invalidate()
                        }
                        // As with the rectangle, fix mode or a hidden gesture leaves the radial
                        // view GONE.
                        gestureRadialView.visibility =
                            if (state.isFixEnabled || state.isGestureHidden) View.GONE else View.VISIBLE
                    }
                }
                state.isValvoVelInUse -> {
                    binding?.apply {
                        val gestureLinearView = gestureLinearView
                        // Same rule again; the linear view takes center, angle and line spacing
                        // instead of radii.
                        if (state.consumeRefreshPending()) {
                            gestureLinearView.apply {
                                this.centerX = state.linearMaskCenterInView[0]
                                this.centerY = state.linearMaskCenterInView[1]
                                this.rotationAngle = state.linearMaskRotation
                                this.lineSpacing = state.linearMaskSpacingInView
                            }
                        }
                        gestureLinearView.apply {
                            visibility = View.VISIBLE
                            shouldSkipTouchEvent = state.isOperating
                            postScale = state.positionScale
                            postTranslateX = state.positionOffsetInView[0]
                            postTranslateY = state.positionOffsetInView[1]
                            postScaleCenterX = state.imageCenterInView[0]
                            postScaleCenterY = state.imageCenterInView[1]
                            invalidate()
                            // Each refresh of the linear view writes its post scale and
                            // translation to the error log under the tag "TAG".
                            Log.e("TAG", "refreshGestureView:postScale ${this.postScale}" +
                                    " postTranslateX${this.postTranslateX} postTranslateY ${this.postTranslateY}")
                        }
                        // As in the other branches, this assignment decides the final visibility.
                        gestureLinearView.visibility =
                            if (state.isFixEnabled || state.isGestureHidden) View.GONE else View.VISIBLE

                    }
                }
            }
        }
    }


}
