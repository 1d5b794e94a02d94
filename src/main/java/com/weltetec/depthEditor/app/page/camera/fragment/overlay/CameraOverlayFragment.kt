package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraColorPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelPresetRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelRecipeRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSaveRecipeDialogViewState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import continuousguide.DalnoTorGuide
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import overlaypanel.CameraOverlayBarController
import overlaypanel.PromotionIcon
import recipename.CameraRecipeNameInputPanel

class CameraOverlayFragment : Fragment() {

    private val cameraViewModel: CameraViewModel by activityViewModels()

    private lateinit var binding: FragmentCameraOverlayBinding

    private val overlayBarController = CameraOverlayBarController()
    private val presetPanel = BraviNorPanel()
    private val recipeNameInputPanel = CameraRecipeNameInputPanel()
    private val promotionIcon = PromotionIcon()
    private val dalnoTorGuide = DalnoTorGuide()
    private val tickController = TickController()

    // Last combined panel states; only entries that changed are dispatched again
    private var stateArrayV = emptyArray<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Panels are attached only after the container has been laid out, so they can use its
        // measured size. State that arrives before layout still goes to these panels, which may
        // not be attached yet.
        binding.flContainer.doOnLayout { container ->
            overlayBarController.onViewCreated(container)
            presetPanel.init(container)
            recipeNameInputPanel.onViewCreated(container)
        }

        // Each collector runs in its own coroutine in the fragment's lifecycleScope, so one flow
        // that never completes does not block the others. All of them are cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            // combine waits until every one of the five flows has emitted at least once, so no
            // panel gets state until all of them have a value.
            combine(
                cameraViewModel.colorState,
                cameraViewModel.presetListState,
                cameraViewModel.categoryListState,
                cameraViewModel.recipeListState,
                cameraViewModel.saveDialogState,
            ) { color, preset, category, recipe, saveDialog ->
                arrayOf<Any>(color, preset, category, recipe, saveDialog)
            }.collect { os ->
                os.filterIndexed { index, any ->
                    stateArrayV.size <= index || stateArrayV[index] != any
                }
                    .forEach {
                        // Each flow's state has its own type, so the type alone picks the panel.
                        // If two flows ever shared a state type, one of them would reach the wrong
                        // handler.
                        when (it) {
                            is CameraColorPanelViewState -> {
                                Log.d("camdebug", "onViewCreated: collect color")
                                presetPanel.updateColorState(binding.flContainer, it)
                            }

                            is BraviNorPanelPresetRecyclerViewState -> {
                                presetPanel.updatePresetRecyclerState(it)
                            }

                            is BraviNorPanelCategoryRecyclerViewState -> {
                                presetPanel.updateCategoryRecyclerState(it)
                            }

                            is BraviNorPanelRecipeRecyclerViewState -> {
                                presetPanel.updateRecipeRecyclerState(it)
                            }

                            is CameraSaveRecipeDialogViewState -> {
                                recipeNameInputPanel.updateState(binding.flContainer, it)
                            }
                        }
                    }
                // The snapshot is replaced only after dispatching, so the comparison above always
                // runs against the previous emission.
                stateArrayV = os
            }
        }

        lifecycleScope.launch {
            cameraViewModel.clickEffects().collect { effect ->
                when(effect) {
                    CameraClickEffect.PromotionIconClicked -> {
                        FeatureUtils.traceEvent(FeatureUtils.PROMOTION_INFO_CLICK)
                    }
                    CameraClickEffect.ClearClicked -> {
                        Trace.e("灵感_recipe_cli", "onViewCreated: clear")
                        presetPanel.clearSelection()
                    }
                }
            }
        }
        lifecycleScope.launch {
            cameraViewModel.panelState().collect { panelState ->
                overlayBarController.updateState(binding.flContainer, panelState)
            }
        }
        lifecycleScope.launch {
            cameraViewModel.presetState().collect {
                promotionIcon.updateState(binding.flContainer, it)
            }
        }
        lifecycleScope.launch {
            cameraViewModel.overlayEvents().collect {
                dalnoTorGuide.updateState(binding.flContainer, it)
            }
        }
        lifecycleScope.launch {
            // Every tick goes to tickController before presetPanel.
            cameraViewModel.tickFlow().collect {
                tickController.onTick()
                presetPanel.onTick()
            }
        }
    }
}
