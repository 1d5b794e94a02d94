package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.PreviewAction
import app.actions.RefreshAction
import app.actions.ScreenAction
import app.actions.UserEvent
import app.effect.node.FirstLevelPreviewNode
import app.export2.ElvoLiaSession
import app.state.SaveTipsState
import app.tabs.AnimationProgressState
import app.tabs.AnimationType
import app.tabs.BottomFragmentViewState
import app.tabs.BottomLevel
import app.tabs.CanvasFragmentViewState
import app.tabs.CanvasMarginState
import app.tabs.TabType
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import geometry.TransformMatrix
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * State of the magic enhance edit page. The fragments send user, page, state and screen actions
 * here and draw what the flows hold: the bottom panel (preset, tab, intensities), the panel
 * slide animation, the canvas margins, the before/after compare line, the overlays and the focus
 * point animation. Intensity changes go to the project's ElvoLia model and on to the running
 * render session.
 */
class ElvoLiaEditViewModel : ViewModel() {

    private var pageContext: ElvoLiaEditPageContext? = null
    lateinit var prjFileModel: PrjFileModel
        private set

    /** Where the image is drawn inside the canvas, as the canvas fragment last placed it. */
    val touchHelper = TransformMatrix()
    /** The image fitted inside the area the margins leave. */
    val focusRect = RectF()
    /** The area the margins leave on screen. */
    val displayRect = RectF()

    val pageState = MutableStateFlow(BottomFragmentViewState())
    val pageStateFlow: StateFlow<BottomFragmentViewState> = pageState
    val focusAnimState = MutableStateFlow(AnimationProgressState(animationType = AnimationType.Hidden))
    val focusAnimStateFlow: StateFlow<AnimationProgressState> = focusAnimState
    val sliderState = MutableStateFlow(CanvasMarginState())
    val sliderStateFlow: StateFlow<CanvasMarginState> = sliderState
    val adjustState = MutableStateFlow(CanvasFragmentViewState(compareLineVisible = false))
    val adjustStateFlow: StateFlow<CanvasFragmentViewState> = adjustState
    private val point = MutableSharedFlow<PointF>(extraBufferCapacity = 1)
    val pointFlow: SharedFlow<PointF> = point
    private val exit = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val exitFlow: SharedFlow<Unit> = exit
    /** The "saved" tip, and whether the page closes once it has played. */
    val bottomMenuState = MutableStateFlow(SaveTipsState())
    val bottomMenuStateFlow: StateFlow<SaveTipsState> = bottomMenuState
    /** The full-screen loading cover while a preset renders. */
    val loadingState = MutableStateFlow(BaseShowViewState())
    val loadingStateFlow: StateFlow<BaseShowViewState> = loadingState
    /** The touch interceptor while an animation or a save runs. */
    val saveLoadingState = MutableStateFlow(BaseShowViewState())
    val saveLoadingStateFlow: StateFlow<BaseShowViewState> = saveLoadingState
    /** The AI-generated content notice. */
    val revokeLoadingState = MutableStateFlow(BaseShowViewState())
    val revokeLoadingStateFlow: StateFlow<BaseShowViewState> = revokeLoadingState
    /** The save choices (save and continue, save and exit). */
    val tipState = MutableStateFlow(BaseShowViewState())
    val tipStateFlow: StateFlow<BaseShowViewState> = tipState
    /** Ticks after each change, so the undo/redo view reads the operation manager again. */
    val progressFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The compare line's position as a ratio of the image width. */
    val intensity4: Float
        get() = adjustState.value.originalImageRatio

    /** The values when the second-level panel opened, restored when it closes without saving. */
    private var openedWith: BottomFragmentViewState? = null
    /** The aperture size when the second-level panel opened, restored with the values above. */
    private var openedApertureSize = 0f
    /** The compare line before a long press on the compare button showed the whole original. */
    private var ratioBeforePress = 0.5f
    private var panelAnimator: ValueAnimator? = null

    private val elvoLiaModel: ElvoLiaModel
        get() = prjFileModel.renderModel.elvoLiaModel

    fun setPageContext(pageContext: ElvoLiaEditPageContext) {
        this.pageContext = pageContext
    }

    fun setPrjFileModel(prjFileModel: PrjFileModel) {
        this.prjFileModel = prjFileModel
    }

    fun dispatchUserAction(action: UserEvent) {
        when (action) {
            is UserEvent.OnUserClickPreset -> selectPreset(action.presetType)
            UserEvent.OnUserPresetReset, UserEvent.OnUserClickConfirm -> resetCurrentTab()
            is UserEvent.OnUserClickTab -> pageState.update { it.copy(tab = action.tab) }
            is UserEvent.OnUserScrollSV -> setTabValue(action.value)
            is UserEvent.OnUserClickSwitchToFirstLevelBottomPanel -> closeSecondLevel(action.save)
            is UserEvent.OnUserClickCanvasToFocus -> focusAt(action.xRatio, action.yRatio)
            is UserEvent.OnUserMoveConstraintView ->
                adjustState.update { it.copy(originalImageRatio = action.originalRatio) }
            UserEvent.OnUserClickBack ->
                adjustState.update { it.copy(compareLineVisible = !it.compareLineVisible) }
            UserEvent.OnUserTapOutside -> {
                ratioBeforePress = adjustState.value.originalImageRatio
                adjustState.update { it.copy(originalImageRatio = 1f) }
            }
            UserEvent.OnUserTapRetry -> adjustState.update { it.copy(originalImageRatio = ratioBeforePress) }
            UserEvent.OnUserClickAi -> revokeLoadingState.value = BaseShowViewState(true)
            UserEvent.OnUserClickUndo -> revokeLoadingState.value = BaseShowViewState(false)
            UserEvent.OnUserClickSave -> tipState.value = BaseShowViewState(true)
            is UserEvent.OnUserClickExportOverlay -> save(action)
            UserEvent.OnUserClickCancel -> leave()
        }
    }

    fun dispatchPageAction(action: PreviewAction) {
        when (action) {
            is PreviewAction.SetPreviewTopAction -> sliderState.update { it.copy(marginTop = action.marginTop) }
            is PreviewAction.SetPreviewBottomAction -> sliderState.update { it.copy(marginBottom = action.marginBottom) }
            is PreviewAction.SetPreviewHorizontalMarginAction ->
                sliderState.update { it.copy(marginLeft = action.marginStart, marginRight = action.marginEnd) }
            // The surface is new or resized, or the image moved: draw the current parameters.
            PreviewAction.PreviewHideAction, PreviewAction.PreviewDismissAction -> {
                render()
                submitPreviewState()
            }
            else -> {
            }
        }
    }

    fun dispatchStateAction(action: RefreshAction) {
        when (action) {
            is RefreshAction.RefreshOriginalRatio ->
                adjustState.update { it.copy(originalImageRatio = action.originalRatio) }
            // An animation of the canvas runs: touches wait for its end.
            RefreshAction.RefreshCompleteAction -> saveLoadingState.value = BaseShowViewState(true)
            RefreshAction.RefreshInitAction -> saveLoadingState.value = BaseShowViewState(false)
            RefreshAction.RefreshClearAction -> tipState.value = BaseShowViewState(false)
            RefreshAction.RefreshPendingAction -> bottomMenuState.update { it.copy(show = false) }
            else -> {
            }
        }
    }

    fun dispatchRenderAction(action: ScreenAction) {
        when (action) {
            ScreenAction.ScreenInitAction -> {
                readModel()
                render()
                // The compare line's ratio and the canvas margins are the first-level preview's
                // state: each change of either goes on to the blend node.
                viewModelScope.launch { combine(adjustState, sliderState) { _, _ -> }.collect { submitPreviewState() } }
            }
            ScreenAction.ScreenExitAction -> exit.tryEmit(Unit)
            is ScreenAction.BackPressAction -> onBack(action.isClickBySave)
            is ScreenAction.StartEnterAnimationAction -> startEnterAnimation(action.minRatio, action.maxRatio)
        }
    }

    /** The bottom panel state as the project holds it. */
    private fun readModel() {
        val model = elvoLiaModel
        pageState.update {
            it.copy(
                presetType = model.presetType,
                hasFace = prjFileModel.renderModel.tuneModel.tuneBeautyModel.faceCount > 0,
                colorIntensity = model.getCurrentAdjustModel().intensity,
                beautyIntensity = model.getCurrentBeautyIntensity(),
                apertureIntensity = model.getCurrentApertureModel().size.toInt()
            )
        }
    }

    /** Pushes the model to the render session; without a session there is nothing to draw. */
    private fun render() {
        val context = ElvoLiaSession.getContext() ?: return
        ElvoLiaEditPageUtil.applyAdjustments(prjFileModel)
        context.adjustNode.submitAperture(elvoLiaModel.getCurrentApertureModel())
        viewModelScope.launch { StartFlowEmitter(this@ElvoLiaEditViewModel)() }
    }

    /**
     * Hands the compare line's ratio (the original shown over the result), the canvas margins and
     * the picture's placement to the session's first-level preview node.
     */
    private fun submitPreviewState() {
        val context = ElvoLiaSession.getContext() ?: return
        val margins = sliderState.value
        context.taskQueue.setState(FirstLevelPreviewNode.R(adjustState.value.originalImageRatio,
            margins.marginLeft, margins.marginTop, margins.marginRight, margins.marginBottom,
            PositionTransformModel(prjFileModel.renderModel.positionTransformModel)))
    }

    /** The selected preset opens its second-level panel; another preset is switched to and drawn. */
    private fun selectPreset(presetType: Int) {
        if (presetType == pageState.value.presetType) {
            openSecondLevel()
            return
        }
        val context = ElvoLiaSession.getContext() ?: return
        elvoLiaModel.switchToPreset(presetType, prjFileModel.renderModel.tuneModel.solvoVexModel)
        loadingState.value = BaseShowViewState(true)
        ElvoLiaEditPageUtil.applyPreset(prjFileModel, false, context) { result ->
            loadingState.value = BaseShowViewState(false)
            if (result.prjFileModel == null) {
                ToastUtil.showRes(R.string.page_edit_import_failed_toast)
            }
            readModel()
            render()
        }
    }

    private fun setTabValue(value: Float) {
        val model = elvoLiaModel
        val intensity = value.toInt().coerceIn(0, 100)
        when (pageState.value.tab) {
            TabType.TabFirst -> {
                model.getCurrentApertureModel().size = sliderToAperture(value)
            }
            TabType.TabSecond -> {
                model.getCurrentAdjustModel().intensity = intensity
                model.mapIntensityToRenderArgs(intensity, model.presetType)
                model.mapIntensityToSolvoVexIntensity(intensity, model.presetType,
                    prjFileModel.renderModel.tuneModel.solvoVexModel)
            }
            TabType.TabThird -> model.mapIntensityToBeautyModel(intensity, model.presetType)
        }
        readModel()
        render()
    }

    /**
     * The aperture slider runs 0..100 over aperture sizes 0..33 in segments (0..30 gives 0..5,
     * 30..60 gives 5..10, then 10 slider steps per 5 sizes, 5 steps per 5 sizes from 80, and the
     * last 10 steps give 30..33), the inverse of the bottom panel's label mapping.
     */
    private fun sliderToAperture(value: Float): Float {
        val stops = floatArrayOf(0f, 30f, 60f, 70f, 80f, 85f, 90f, 100f)
        val sizes = floatArrayOf(0f, 5f, 10f, 15f, 20f, 25f, 30f, 33f)
        val v = value.coerceIn(0f, 100f)
        for (i in 1 until stops.size) {
            if (v <= stops[i]) {
                val t = (v - stops[i - 1]) / (stops[i] - stops[i - 1])
                return sizes[i - 1] + (sizes[i] - sizes[i - 1]) * t
            }
        }
        return sizes.last()
    }

    /** Reset gives the current tab its default: 80 for color and skin, the preset's aperture. */
    private fun resetCurrentTab() {
        val model = elvoLiaModel
        when (pageState.value.tab) {
            TabType.TabFirst -> model.getCurrentApertureModel().size =
                if (prjFileModel.renderModel.tuneModel.tuneBeautyModel.faceCount > 0)
                    ElvoLiaModel.portraitApertureSizeDef else ElvoLiaModel.sceneApertureSizeDef
            TabType.TabSecond -> {
                model.getCurrentAdjustModel().intensity = 80
                model.mapIntensityToRenderArgs(80, model.presetType)
                model.mapIntensityToSolvoVexIntensity(80, model.presetType,
                    prjFileModel.renderModel.tuneModel.solvoVexModel)
            }
            TabType.TabThird -> model.mapIntensityToBeautyModel(80, model.presetType)
        }
        readModel()
        render()
    }

    /** A tap focuses the aperture on the depth under it and shows the focus frame there. */
    private fun focusAt(xRatio: Float, yRatio: Float) {
        val context = ElvoLiaSession.getContext() ?: return
        point.tryEmit(PointF(xRatio, yRatio))
        context.post {
            val depth = context.imageParamsNode.sampleDepthAt(xRatio, yRatio) ?: return@post
            viewModelScope.launch {
                elvoLiaModel.getCurrentApertureModel().focus = depth * 100f
                render()
            }
        }
    }

    private fun openSecondLevel() {
        openedWith = pageState.value
        openedApertureSize = elvoLiaModel.getCurrentApertureModel().size
        pageState.update { it.copy(bottomLevel = BottomLevel.LevelHigh) }
        animatePanel(AnimationType.Shown)
    }

    /** Closing without saving puts back the values the panel opened with. */
    private fun closeSecondLevel(save: Boolean) {
        val before = openedWith
        openedWith = null
        if (!save && before != null) {
            val model = elvoLiaModel
            model.getCurrentApertureModel().size = openedApertureSize
            model.getCurrentAdjustModel().intensity = before.colorIntensity
            model.mapIntensityToRenderArgs(before.colorIntensity, model.presetType)
            model.mapIntensityToSolvoVexIntensity(before.colorIntensity, model.presetType,
                prjFileModel.renderModel.tuneModel.solvoVexModel)
            model.mapIntensityToBeautyModel(before.beautyIntensity, model.presetType)
            readModel()
            render()
        }
        pageState.update { it.copy(bottomLevel = BottomLevel.LevelLow) }
        animatePanel(AnimationType.Hidden)
    }

    /** Frames of the second-level panel's slide, ending with a frame that is no longer running. */
    private fun animatePanel(type: AnimationType) {
        panelAnimator?.cancel()
        panelAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                focusAnimState.value = AnimationProgressState(it.animatedValue as Float, true, type)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    focusAnimState.value = AnimationProgressState(1f, false, type)
                }
            })
            start()
        }
    }

    /**
     * On entering, the compare line sweeps from one edge of the image to the other and back to
     * the middle; touches wait until it ends.
     */
    private fun startEnterAnimation(minRatio: Float, maxRatio: Float) {
        saveLoadingState.value = BaseShowViewState(true)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200L
            addUpdateListener {
                val t = it.animatedValue as Float
                val ratio = if (t < 0.5f) minRatio + (maxRatio - minRatio) * (t * 2f)
                else maxRatio + (0.5f - maxRatio) * ((t - 0.5f) * 2f)
                adjustState.update { s -> s.copy(originalImageRatio = ratio) }
            }
            addListener(AnimationStateListener(this@ElvoLiaEditViewModel))
            start()
        }
    }

    /** Saves the edited photo to the album; then the saved tip plays, and may close the page. */
    private fun save(action: UserEvent.OnUserClickExportOverlay) {
        tipState.value = BaseShowViewState(false)
        val context = ElvoLiaSession.getContext()
        if (context == null) {
            exitDirect()
            return
        }
        saveLoadingState.value = BaseShowViewState(true)
        ElvoLiaEditPageUtil.savePhotoProject(prjFileModel, context) { success ->
            if (success) exitWithFlag(action.exit) else exitDirect()
        }
    }

    /** The save went through: the saved tip plays, then the page closes if asked to. */
    fun exitWithFlag(exit: Boolean) {
        saveLoadingState.value = BaseShowViewState(false)
        bottomMenuState.value = SaveTipsState(show = true, exit = exit)
    }

    /** The save failed: no saved tip, the page closes at once. */
    fun exitDirect() {
        saveLoadingState.value = BaseShowViewState(false)
        leave()
    }

    /** Back closes the save choices, then the second-level panel, then the page. */
    private fun onBack(isClickBySave: Boolean) {
        if (!isClickBySave) {
            if (tipState.value.show) {
                tipState.value = BaseShowViewState(false)
                return
            }
            if (pageState.value.bottomLevel == BottomLevel.LevelHigh) {
                closeSecondLevel(false)
                return
            }
        }
        leave()
    }

    private fun leave() {
        pageContext?.handleBack()
    }

    override fun onCleared() {
        panelAnimator?.cancel()
        super.onCleared()
    }
}
