package com.weltetec.depthEditor.app.page.camera.mvi

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Common base of the camera page's view models (normal, portrait, DSLR). The overlays, panels and
 * menus hold it without knowing which camera is active: they send settings intents through
 * handleSettingsActionFlow and page actions through dispatchAction. Both are queued and handled
 * one at a time, in the order sent, on the view model's scope; the active camera's view model
 * says what each one does.
 */
abstract class BaseCameraViewModel : ViewModel() {

    /**
     * The camera activity that owns this view model; weak so a view model that outlives a
     * recreated activity does not keep the old one.
     */
    var activityRef: WeakReference<Activity> = WeakReference(null)

    private val settingsIntents = MutableSharedFlow<CameraIntent>(extraBufferCapacity = 64)
    private val settingsActions = MutableSharedFlow<CameraMviAction>(extraBufferCapacity = 64)
    private val pageActions = MutableSharedFlow<CameraAction>(extraBufferCapacity = 64)
    private val areaEvents = MutableSharedFlow<CameraEvent4>(extraBufferCapacity = 64)
    private val eventActions = MutableSharedFlow<CameraEventAction>(extraBufferCapacity = 64)
    private val areaActions = MutableSharedFlow<CameraAction2>(extraBufferCapacity = 64)

    init {
        viewModelScope.launch { settingsIntents.collect { onSettingsIntent(it) } }
        viewModelScope.launch { settingsActions.collect { onSettingsAction(it) } }
        viewModelScope.launch { pageActions.collect { onCameraAction(it) } }
        viewModelScope.launch { areaEvents.collect { onAreaEvent(it) } }
        viewModelScope.launch { eventActions.collect { onEventAction(it) } }
        viewModelScope.launch { areaActions.collect { onAreaAction(it) } }
    }

    fun handleSettingsActionFlow(intent: CameraIntent) {
        settingsIntents.tryEmit(intent)
    }

    fun handleIntentAction(intent: CameraIntent) {
        settingsIntents.tryEmit(intent)
    }

    /** The camera area's and the preview gestures' reports (focus, exposure, swipes, capture results). */
    fun handleIntentAction(event: CameraEvent4) {
        areaEvents.tryEmit(event)
    }

    /** The normal camera area's reports, in CameraAction2's form. */
    fun handleIntentAction(action: CameraAction2) {
        areaActions.tryEmit(action)
    }

    fun handleEventAction(action: CameraEventAction) {
        eventActions.tryEmit(action)
    }

    fun handleSettingsAction(action: CameraMviAction) {
        settingsActions.tryEmit(action)
    }

    fun dispatchAction(action: CameraAction) {
        pageActions.tryEmit(action)
    }

    /**
     * NewCameraActivity's count of what is left of the ten minutes since the latest capture ticks
     * the active camera's view model each second; counting false ends it.
     */
    abstract fun updateCountdown(millis: Long, counting: Boolean)

    /**
     * The activity is about to start that countdown after a capture: a camera that shows the VIP
     * remaining-time tip shows it now (and hides it when updateCountdown reports counting false).
     */
    open fun onCountdownStarting() = Unit

    protected abstract suspend fun onSettingsIntent(intent: CameraIntent)

    protected abstract suspend fun onSettingsAction(action: CameraMviAction)

    protected abstract suspend fun onCameraAction(action: CameraAction)

    protected abstract suspend fun onAreaEvent(event: CameraEvent4)

    protected abstract suspend fun onEventAction(action: CameraEventAction)

    /** Only the normal camera's area sends CameraAction2. */
    protected open suspend fun onAreaAction(action: CameraAction2) = Unit
}
