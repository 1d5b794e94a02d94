/*
 * Drives the bottom menu of an edit page. It fills three preset slots, picking face or scene
 * presets from the project's face count. It turns taps and slider changes into user events on the
 * shared view model. Two collectors, active only while the view is started, redraw the menu from
 * page state and slide a second-level panel in and out from animation progress. Whenever the
 * visible panel height may have changed, the height is sent back to the view model as a preview
 * action. The binding must exist before any listener, collector or height query runs, which is why
 * listeners are bound in onViewCreated.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment

import app.actions.PreviewAction
import app.actions.UserEvent
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.LocaleHelper
import com.weltetec.depthEditor.databinding.FragmentElvoLiaBottomMenuBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util3.MathUtils
import app.tabs.AnimationProgressState
import app.tabs.AnimationType
import app.tabs.BottomFragmentViewState
import app.tabs.BottomLevel
import app.tabs.PresetTypes
import app.tabs.TabType
import util.ViewUtils
import kotlin.math.ceil

class ElvoLiaBottomMenuFragment : Fragment() {

    /**
     * Pairs a preset type constant with its label and icon; a bean's index in presets decides
     * which of the three slots shows it.
     */
    data class PresetUIBean(val presetType: Int, @param:StringRes val nameRes: Int, @param:DrawableRes val iconRes: Int)

    /**
     * Scoped to the hosting activity, so this menu dispatches to and observes the same instance as
     * the rest of the edit page.
     */
    private val viewModel by activityViewModels<ElvoLiaEditViewModel>()
    /**
     * Assigned in onCreateView; reading it earlier, for example through getPanelHeight, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentElvoLiaBottomMenuBinding

    /**
     * Only onValueChanged dispatches a scroll event; onValueDragged is left empty, so intermediate
     * drag values never reach the view model.
     */
    private val scrollListener = object : ScrollOperateView.ValueListener {
        override fun onValueDragged(value: Float) {
        }

        override fun onValueChanged(value: Float) {
            viewModel.dispatchUserAction(UserEvent.OnUserScrollSV(value))
        }
    }

    /**
     * Filled by buildPresets with up to three entries; index 0, 1 and 2 feed slots 1, 2 and 3, and
     * every reader checks the size before indexing.
     */
    private val presets = mutableListOf<PresetUIBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentElvoLiaBottomMenuBinding.inflate(inflater)

        // isInvisible, not isGone, so the hidden AI entry still keeps its space in the layout.
        if (!FeatureFlags.isCnVersion()) {
            binding.llAiText.isInvisible = true
        }
        // Must run before the slots are filled, since the icons and labels below are read from
        // presets; a slot with no matching entry keeps its layout defaults.
        buildPresets()
        val presetFaceIvs = listOf(binding.ivPresetFace01, binding.ivPresetFace02, binding.ivPresetFace03)
        for (index in presetFaceIvs.indices) {
            if (presets.size > index) {
                presetFaceIvs[index].setImageResource(presets[index].iconRes)
            }
        }
        val presetTvList = listOf(binding.tvPreset1, binding.tvPreset2, binding.tvPreset3)
        for (index in presetTvList.indices) {
            if (presets.size > index) {
                presetTvList[index].setText(presets[index].nameRes)
            }
        }
        // Posted so the first layout pass has run and the panel heights read by getPanelHeight are
        // measured, not zero.
        binding.root.post {
            notifyPanelHeight()
        }
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        binding.clBlurTab.setOnClickListener {
            onBlurTabClick(it)
        }
        binding.clSkinTab.setOnClickListener {
            onSkinTabClick(it)
        }
        binding.clColorTab.setOnClickListener {
            onColorTabClick(it)
        }
        binding.ivCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.ivDone.setOnClickListener {
            onDoneClick(it)
        }
        // Both panels return true from their touch listener, consuming every touch so it never
        // reaches views drawn beneath them.
        binding.clBottomPanel.setOnTouchListener { _, _ ->
            true
        }
        binding.clSecondLevelBottomPanel.setOnTouchListener { _, _ ->
            true
        }
        binding.clPreset1.setOnClickListener {
            onPreset1Click(it)
        }
        binding.clPreset2.setOnClickListener {
            onPreset2Click(it)
        }
        binding.clPreset3.setOnClickListener {
            onPreset3Click(it)
        }
        binding.tvReset.setOnClickListener {
            onResetClick(it)
        }
        binding.llAiText.setOnClickListener {
            onAiTextClick(it)
        }
    }

    /**
     * Each collector is restarted whenever the view lifecycle reaches STARTED and is cancelled
     * below it. Because both are tied to viewLifecycleOwner, they stop with the view rather than
     * with the fragment.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pageStateFlow.collect {
                    onTuneStateChanged(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.focusAnimStateFlow.collect {
                    onPanelStateChanged(it)
                }
            }
        }
    }

    /**
     * LevelLow redraws only the preset slots and LevelHigh redraws only the tabs, slider and reset
     * text. In both branches every item is reset first, so exactly one slot or tab ends up
     * highlighted.
     */
    @SuppressLint("SetTextI18n")
    private fun onTuneStateChanged(state: BottomFragmentViewState) {
        when (state.bottomLevel) {
            BottomLevel.LevelLow -> {
                resetPresetViews()
                val presetType = state.presetType
                // Face presets 1 to 3 and scene presets 4 to 6 share the slots in the same order
                // buildPresets fills them, so preset4 lands in slot 1, just as preset1 does. An
                // unmatched type leaves all slots unselected.
                if (presetType == PresetTypes.preset1 || presetType == PresetTypes.preset4) {
                    binding.run {
                        clPreset1.isSelected = true
                        vMask1.isVisible = true

                        ivPresetEditIcon1.isVisible = true
                        tvPreset1.setTextColor(Color.WHITE)
                    }
                } else if (presetType == PresetTypes.preset2 || presetType == PresetTypes.preset5) {
                    binding.run {
                        clPreset2.isSelected = true
                        vMask2.isVisible = true

                        ivPresetEditIcon2.isVisible = true
                        tvPreset2.setTextColor(Color.WHITE)
                    }
                } else if (presetType == PresetTypes.preset3 || presetType == PresetTypes.preset6) {
                    binding.run {
                        clPreset3.isSelected = true
                        vMask3.isVisible = true

                        ivPresetEditIcon3.isVisible = true
                        tvPreset3.setTextColor(Color.WHITE)
                    }
                }
            }

            BottomLevel.LevelHigh -> {
                resetTabViews()
                val tab = state.tab
                when (tab) {
                    TabType.TabFirst -> {
                        binding.tvBlur.setTextColor(Color.parseColor("#EEA135"))
                        binding.clBlurIcon.isSelected = true
                        // Intensity 0 shows the closed-aperture label with the slider at 0.
                        // Intensity 33 or more pins the label to F1.4 and the slider to 100. Only
                        // values between take the piecewise branch.
                        state.apertureIntensity.let { apertureIntensity ->
                            if (apertureIntensity == 0) {
                                binding.tvProgress.setText(R.string.page_edit_first_panel_aperture_close_aperture)
                                binding.sv.setRange(0f, 100f, 0f, scrollListener)
                            } else if (apertureIntensity >= 33) {
                                binding.tvProgress.text = "F1.4"
                                binding.sv.setRange(0f, 100f, 100f, scrollListener)
                            } else {
                                // The segments cover 5 intensity units each, with 3 units for the
                                // last. In each one, percent and sceneIntensity move between
                                // segment constants that meet at the borders. For example, the
                                // first segment ends at percent 10/31 and slider 30, which is
                                // exactly where the second one starts.
                                var percent: Float
                                val sceneIntensity: Float
                                if (apertureIntensity <= 5) {
                                    val lerp = MathUtils.normalizeFloat(apertureIntensity.toFloat(), 0f, 5f)
                                    percent = MathUtils.lerpFloatChecked(lerp, 0f, 10f / 31f)
                                    sceneIntensity = 30 * lerp
                                } else if (apertureIntensity <= 10) {
                                    val lerp = MathUtils.normalizeFloat(apertureIntensity.toFloat(), 5f, 10f)
                                    percent = MathUtils.lerpFloatChecked(lerp, 10f / 31f, 20f / 31f)
                                    sceneIntensity = 30f + 30f * lerp
                                } else if (apertureIntensity <= 15) {
                                    val lerp = MathUtils.normalizeFloat(apertureIntensity.toFloat(), 10f, 15f)
                                    percent = MathUtils.lerpFloatChecked(lerp, 20f / 31f, 0.75268817f)
                                    sceneIntensity = 60 + (10 * lerp)
                                } else if (apertureIntensity <= 20) {
                                    val lerp = MathUtils.normalizeFloat(apertureIntensity.toFloat(), 15f, 20f)
                                    percent = MathUtils.lerpFloatChecked(lerp, 0.75268817f, 0.86021507f)
                                    sceneIntensity = 70 + (10 * lerp)
                                } else if (apertureIntensity <= 25) {
                                    val lerp = MathUtils.normalizeFloat(apertureIntensity.toFloat(), 20f, 25f)
                                    percent = MathUtils.lerpFloatChecked(lerp, 0.86021507f, 0.9139785f)
                                    sceneIntensity = 80 + (5 * lerp)
                                } else if (apertureIntensity <= 30) {
                                    val lerp = MathUtils.normalizeFloat(apertureIntensity.toFloat(), 25f, 30f)
                                    percent = MathUtils.lerpFloatChecked(lerp, 0.9139785f, 30f / 31f)
                                    sceneIntensity = 85 + (5 * lerp)
                                } else if (apertureIntensity <= 33) {
                                    val lerp = MathUtils.normalizeFloat(apertureIntensity.toFloat(), 30f, 33f)
                                    percent = MathUtils.lerpFloatChecked(lerp, 30f / 31f, 1f)
                                    sceneIntensity = 90 + (10 * lerp)
                                } else {
                                    sceneIntensity = 0f
                                    percent = 0f
                                }
                                // Works out to ceil(200 - 186 * percent) / 10. Percent 0 gives
                                // F20.0, percent 0.5 gives ceil(107) / 10 = F10.7, and percent 1
                                // gives F1.4, so a larger intensity shows a smaller f-number.
                                val value = ceil((200 - (percent * 186)) / 10 * 10).div(10.0)
                                binding.sv.setRange(0f, 100f, sceneIntensity, scrollListener)
                                binding.tvProgress.text = "F$value"
                            }
                        }
                        val faceCount = viewModel.prjFileModel.renderModel.tuneModel.tuneBeautyModel.faceCount
                        // && binds tighter than ||, so these are two whole cases. With faces, the
                        // aperture is compared with the portrait default; without faces, it is
                        // compared with the scene default. Reset and the title take turns in one
                        // spot, and each hides with isInvisible so the layout does not shift.
                        if (faceCount != 0 && state.apertureIntensity != ElvoLiaModel.portraitApertureSizeDef.toInt()
                            || faceCount == 0 && state.apertureIntensity != ElvoLiaModel.sceneApertureSizeDef.toInt()
                        ) {
                            binding.tvReset.isVisible = true
                            binding.tvBottomTitle.isInvisible = true
                        } else {
                            binding.tvReset.isInvisible = true
                            binding.tvBottomTitle.isVisible = true
                        }
                    }
                    TabType.TabSecond -> {
                        binding.tvColor.setTextColor(Color.parseColor("#EEA135"))
                        binding.clColorIcon.isSelected = true
                        binding.tvProgress.setText(state.colorIntensity.toString())
                        binding.sv.setRange(0f, 100f, state.colorIntensity.toFloat(), scrollListener)
                        // The reset text shows for any colour intensity other than 80; at exactly
                        // 80 the title returns.
                        if (state.colorIntensity != 80) {
                            binding.tvReset.isVisible = true
                            binding.tvBottomTitle.isInvisible = true
                        } else {
                            binding.tvReset.isInvisible = true
                            binding.tvBottomTitle.isVisible = true
                        }
                    }
                    TabType.TabThird -> {
                        binding.tvSkin.setTextColor(Color.parseColor("#EEA135"))
                        binding.clSkinIcon.isSelected = true
                        binding.tvProgress.setText(state.beautyIntensity.toString())
                        binding.sv.setRange(0f, 100f, state.beautyIntensity.toFloat(), scrollListener)
                        if (state.beautyIntensity != 80) {
                            binding.tvReset.isVisible = true
                            binding.tvBottomTitle.isInvisible = true
                        } else {
                            binding.tvReset.isInvisible = true
                            binding.tvBottomTitle.isVisible = true
                        }
                    }
                }
            }
        }
        ViewUtils.setVisibilityGone(binding.tvDebugSize, false)

        // The skin tab is only ever hidden here, once a state without a face arrives; no branch in
        // this fragment shows it again.
        if (!state.hasFace) {
            if (!binding.clSkinTab.isGone) {
                binding.clSkinTab.isGone = true
            }
        }
    }

    /**
     * Progress runs from 0 to 1 and is turned into a vertical offset of the second-level panel.
     * Shown slides it up from one panel height below to its resting place, and Hidden slides it
     * back down. The height is reported on every frame so the preview follows the panel.
     */
    private fun onPanelStateChanged(state: AnimationProgressState) {
        when (state.animationType) {
            AnimationType.Shown -> {
                if (state.animationRunning) {
                    // Before revealing an invisible panel, it is moved a full height down so it
                    // does not flash at its resting place for one frame.
                    if (binding.clSecondLevelBottomPanel.isInvisible) {
                        binding.clSecondLevelBottomPanel.translationY = binding.clSecondLevelBottomPanel.height.toFloat()
                        binding.clSecondLevelBottomPanel.isVisible = true
                    }
                    // For a panel 400 px tall at progress 0.25, the offset is 0.75 * 400 = 300 px
                    // below rest.
                    binding.clSecondLevelBottomPanel.translationY = (1f - state.progress) * binding.clSecondLevelBottomPanel.height
                    notifyPanelHeight()
                }
            }
            AnimationType.Hidden -> {
                if (state.animationRunning) {
                    var progress = state.progress
                    progress = 1f - (1 - progress)
                    // At progress 0.25 with the same 400 px panel, the offset is 100 px below
                    // rest, growing to a full height at 1.
                    binding.clSecondLevelBottomPanel.translationY = progress * binding.clSecondLevelBottomPanel.height
                    notifyPanelHeight()
                } else {
                    // Once the hide animation has stopped running, the panel becomes invisible, so
                    // getPanelHeight falls back to the first-level panel.
                    if (!binding.clSecondLevelBottomPanel.isInvisible) {
                        binding.clSecondLevelBottomPanel.isInvisible = true
                    }
                }
            }
        }
    }

    /**
     * Dispatches only when more than 500 ms have passed since the previous tap. The timestamp is
     * updated on every tap, including ignored ones, so taps kept under 500 ms apart stay ignored.
     * Cancel passes false and Done passes true.
     */
    private fun onCancelClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastCancelClickTime > 500L) {
            viewModel.dispatchUserAction(UserEvent.OnUserClickSwitchToFirstLevelBottomPanel(false))
        }
        lastCancelClickTime = now
    }

    /**
     * Starts at 0, so the first tap always passes the 500 ms check.
     */
    private var lastCancelClickTime: Long = 0L

    private fun onDoneClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastDoneClickTime > 500L) {
            viewModel.dispatchUserAction(UserEvent.OnUserClickSwitchToFirstLevelBottomPanel(true))
        }
        lastDoneClickTime = now
    }

    private var lastDoneClickTime: Long = 0L

    private fun notifyPanelHeight() {
        viewModel.dispatchPageAction(PreviewAction.SetPreviewBottomAction(getPanelHeight()))
    }

    /**
     * Each slot handler checks that its index exists, so a list of fewer than three presets makes
     * the extra slots do nothing.
     */
    private fun onPreset1Click(view: View?) {
        if (presets.size > 0) {
            viewModel.dispatchUserAction(UserEvent.OnUserClickPreset(presets[0].presetType))
        }
    }

    private fun onPreset2Click(view: View?) {
        if (presets.size > 1) {
            viewModel.dispatchUserAction(UserEvent.OnUserClickPreset(presets[1].presetType))
        }
    }

    private fun onPreset3Click(view: View?) {
        if (presets.size > 2) {
            viewModel.dispatchUserAction(UserEvent.OnUserClickPreset(presets[2].presetType))
        }
    }

    private fun onResetClick(view: View?) {
        viewModel.dispatchUserAction(UserEvent.OnUserClickConfirm)
    }

    private fun onAiTextClick(view: View?) {
        viewModel.dispatchUserAction(UserEvent.OnUserClickAi)
    }

    /**
     * Blur maps to TabFirst, colour to TabSecond and skin to TabThird, matching the branches that
     * highlight them in onTuneStateChanged.
     */
    private fun onBlurTabClick(view: View?) {
        viewModel.dispatchUserAction(UserEvent.OnUserClickTab(TabType.TabFirst))
    }

    private fun onColorTabClick(view: View?) {
        viewModel.dispatchUserAction(UserEvent.OnUserClickTab(TabType.TabSecond))
    }

    private fun onSkinTabClick(view: View?) {
        viewModel.dispatchUserAction(UserEvent.OnUserClickTab(TabType.TabThird))
    }

    /**
     * While the second panel is visible, its y already includes translationY, so the result tracks
     * the slide. The result is the distance from the panel's top to the root's bottom, floored at
     * 0 and never less than the first panel's height. For example, with root 1000, panel y 700 and
     * a bottom panel of 250, it returns 300; mid-slide at y 900 it returns 250.
     */
    fun getPanelHeight(): Int {
        val secondLevelVisible = binding.clSecondLevelBottomPanel.isVisible
        return if (secondLevelVisible) {
            val secondLevelBottomPanelY = binding.clSecondLevelBottomPanel.y
            val rootHeight = binding.root.height
            val positionFromBottom = MathUtils.maxFloat((rootHeight - secondLevelBottomPanelY).toFloat(), 0f)
            MathUtils.maxInt(binding.clBottomPanel.height, positionFromBottom.toInt())
        } else {
            binding.clBottomPanel.height
        }
    }

    /**
     * Cleared first so that calling it again does not append duplicates. It always adds exactly
     * three beans: face presets 1 to 3 when faces were found, scene presets 4 to 6 otherwise. For
     * face presets, the icon set depends on the CN flag or the Southeast Asia and China region
     * check. In that region without the CN flag, the third slot uses texture_cn.
     */
    private fun buildPresets() {
        presets.clear()
        val hasFaceTuning = hasFaceTuning()
        if (hasFaceTuning) {
            if (FeatureFlags.isCnVersion() || LocaleHelper.isSoutheastAsiaAndChinaRegion) {
                presets.add(PresetUIBean(PresetTypes.preset1, R.string.enhancein_dependent_edit_face001, R.drawable.clear_cn))
            } else {
                presets.add(PresetUIBean(PresetTypes.preset1, R.string.enhancein_dependent_edit_face001, R.drawable.clear_en))
            }
        } else {
            presets.add(PresetUIBean(PresetTypes.preset4, R.string.enhancein_dependent_edit_scene001, R.drawable.magic_enhance_bright))
        }
        if (hasFaceTuning) {
            if (FeatureFlags.isCnVersion() || LocaleHelper.isSoutheastAsiaAndChinaRegion) {
                presets.add(PresetUIBean(PresetTypes.preset2, R.string.enhancein_dependent_edit_face002, R.drawable.natural_cn))
            } else {
                presets.add(PresetUIBean(PresetTypes.preset2, R.string.enhancein_dependent_edit_face002, R.drawable.natural_en))
            }
        } else {
            presets.add(PresetUIBean(PresetTypes.preset5, R.string.enhancein_dependent_edit_scene002, R.drawable.darktone))
        }
        if (hasFaceTuning) {
            if (FeatureFlags.isCnVersion() || LocaleHelper.isSoutheastAsiaAndChinaRegion) {
                if (FeatureFlags.isCnVersion()) {
                    presets.add(PresetUIBean(PresetTypes.preset3, R.string.enhancein_dependent_edit_face003, R.drawable.original_cn))
                } else {
                    presets.add(PresetUIBean(PresetTypes.preset3, R.string.enhancein_dependent_edit_face003, R.drawable.texture_cn))
                }
            } else {
                presets.add(PresetUIBean(PresetTypes.preset3, R.string.enhancein_dependent_edit_face003, R.drawable.texture_en))
            }
        } else {
            presets.add(PresetUIBean(PresetTypes.preset6, R.string.enhancein_dependent_edit_scene003, R.drawable.humanities))
        }
    }

    /**
     * Reads the face count from the view model's project model, so presets reflect that model at
     * the moment onCreateView runs.
     */
    private fun hasFaceTuning(): Boolean {
        return viewModel.prjFileModel.renderModel.tuneModel.tuneBeautyModel.faceCount > 0
    }

    /**
     * Puts all three slots back into their unselected grey state. Masks and edit icons use
     * isInvisible, so the slots keep their size.
     */
    private fun resetPresetViews() {
        binding.run {
            clPreset1.isSelected = false
            clPreset2.isSelected = false
            clPreset3.isSelected = false

            vMask1.isInvisible = true
            vMask2.isInvisible = true
            vMask3.isInvisible = true

            ivPresetEditIcon1.isInvisible = true
            ivPresetEditIcon2.isInvisible = true
            ivPresetEditIcon3.isInvisible = true

            tvPreset1.setTextColor(Color.parseColor("#555555"))
            tvPreset2.setTextColor(Color.parseColor("#555555"))
            tvPreset3.setTextColor(Color.parseColor("#555555"))
        }
    }

    /**
     * Clears every tab's highlight so the branch that follows can select exactly one.
     */
    private fun resetTabViews() {
        binding.run {
            tvBlur.setTextColor(Color.WHITE)
            tvColor.setTextColor(Color.WHITE)
            tvSkin.setTextColor(Color.WHITE)

            clBlurIcon.isSelected = false
            clSkinIcon.isSelected = false
            clColorIcon.isSelected = false
        }
    }

}
