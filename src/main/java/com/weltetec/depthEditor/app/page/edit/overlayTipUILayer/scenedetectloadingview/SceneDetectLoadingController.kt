/*
 * Holds the scene-detect loading overlay state in a StateFlow that only dispatch changes. Start
 * and Stop create and cancel the main-thread scope in which SceneDetectLoadingView collects that
 * flow, so start must run before the view observes. Show switches to the second animation and Hide
 * clears both flags.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview

import com.weltetec.depthEditor.app.page.BasePageContext

import frames.FrameModel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SceneDetectLoadingController(
    private val pageContext: BasePageContext<*>,
) {
    /**
     * Starts hidden, with the second animation off.
     */
    private val mutableState = MutableStateFlow(SceneDetectLoadingViewState(false, false))
    val flow: Flow<SceneDetectLoadingViewState> = mutableState

    /**
     * Null until Start runs, and null again after Stop.
     */
    var scope: CoroutineScope? = null
        private set

    fun show() {
        dispatch(SceneDetectLoadingAction.Show)
    }

    fun start() {
        dispatch(SceneDetectLoadingAction.Start)
    }

    /**
     * Frame model that the star frame view plays during the second animation.
     */
    val frameModel = FrameModel2("focus_star")

    fun dispatch(action: SceneDetectLoadingAction) {
        when (action) {
            SceneDetectLoadingAction.Start -> {
                // Each Start makes a new main-thread scope; any earlier scope is cancelled before
                // being replaced.
                scope?.cancel()
                scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                // Start sets only isShow and leaves showSecondAnimate as it was.
                updateState { it.copy(isShow = true) }
            }

            SceneDetectLoadingAction.Show -> {
                updateState { it.copy(isShow = true, showSecondAnimate = true) }
            }

            SceneDetectLoadingAction.Hide -> {
                // The collecting view reacts to this by removing the overlay and then dispatching
                // Stop.
                updateState { it.copy(isShow = false, showSecondAnimate = false) }
            }

            SceneDetectLoadingAction.Stop -> {
                // Cancelling the scope also ends the view's collecting coroutine.
                scope?.cancel()
                scope = null
            }
        }
    }

    fun updateState(copy: (SceneDetectLoadingViewState) -> SceneDetectLoadingViewState) {
        // Applies the given copy function to the current value and publishes the result to flow.
        mutableState.update { copy(mutableState.value) }
    }

}
