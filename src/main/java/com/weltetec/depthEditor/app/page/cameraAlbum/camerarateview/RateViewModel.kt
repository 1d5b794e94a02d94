/*
 * Holds the rating prompt's state in a StateFlow and turns each RateAction into either a state
 * change or a one-off RateEvent. The view controller collects both flows: state drives what is
 * drawn and events carry the final star choice. ShowAction creates a new main-thread scope in
 * which the controller's collectors and sendEvent run, and CancelScopeAction tears it down, so one
 * scope lives for one showing.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

import com.weltetec.depthEditor.app.page.BasePageContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RateViewModel(private val pageContext: BasePageContext<*>) {

    /**
     * Starts hidden with five stars and the intro animation pending.
     */
    private val mutableState = MutableStateFlow(CameraRateViewState(isShow = false, stars = 5, showAnimate = true))
    val state: Flow<CameraRateViewState> = mutableState
    val isShowing: Boolean
        get() = mutableState.value.isShow

    /**
     * Rendezvous channel read through receiveAsFlow, so each event goes to exactly one collector
     * and send waits until it is taken.
     */
    private val eventChannel = Channel<RateEvent>()
    val events: Flow<RateEvent> = eventChannel.receiveAsFlow()
    var scope: CoroutineScope? = null

    fun show() {
        this.dispatch(RateAction.ShowAction)
    }

    fun onSureFinished() = this.dispatch(RateAction.FinishAction)

    fun dispatch(action: RateAction) {
        when (action) {
            RateAction.ShowAction -> {
                // A new scope is needed on each show because hiding cancels the previous one.
                scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                updateState(::showState)
            }
            RateAction.FinishAction -> {updateState(::hideAnimated)}
            RateAction.CancelScopeAction -> {
                scope?.cancel()
                scope = null
            }
            RateAction.HideAction -> {
                updateState(::resetState)
            }
            is RateAction.TouchStarAction -> {
                updateState { setStarsState(action.stars, it) }
            }
            is RateAction.ClickSureAction -> {
                sendEvent(RateEvent.StarSelectedEvent(action.stars))
            }
            RateAction.MaybeLaterAction -> {
                updateState(::hideAnimated)
            }
        }
    }


    private fun sendEvent(event: RateEvent)  {
        // Launched so dispatch never suspends; nothing is sent while no scope exists.
        scope?.launch {
            eventChannel.send(event)
        }
    }
    private fun updateState(updater: (CameraRateViewState) -> CameraRateViewState) {
        mutableState.update(updater)
    }
    /**
     * Finish and MaybeLater both use this, so the next show starts again from five stars with the
     * intro animation.
     */
    private fun hideAnimated(o: CameraRateViewState): CameraRateViewState = o.copy(isShow = false, stars = 5, showAnimate = true)

    private fun resetState(o: CameraRateViewState): CameraRateViewState = o.copy(showAnimate = false)


    private fun showState(o: CameraRateViewState): CameraRateViewState {
        return o.copy(isShow = true)
    }

    private fun setStarsState(stars: Int, o: CameraRateViewState): CameraRateViewState = o.copy(stars = stars)

}
