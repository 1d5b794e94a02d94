/*
 * Drives the bottom parameter panel of the DSLR-style camera screen: a zoom bar with three
 * focal-length buttons, a focal-length label and the beauty and colour controls, all bound to a
 * view model shared with the activity. onCreateView inflates the binding, and onViewCreated then
 * wires the click listeners and starts four collectors that redraw parts of the panel while the
 * fragment is at least STARTED. Button taps become view-model calls: zoom presets send a scale,
 * and the other controls send simple events. The zoom bar's margin and style depend on the gap
 * between the params panel and a reported centre position, and the chosen layout is sent back to
 * the view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util2.ScreenUtils
import app.util3.MathUtils
import analytics.CameraTracker3
import util.ViewUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUiState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.ModeConstants
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRSimpleEvent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorEffect
import com.weltetec.depthEditor.databinding.FragmentDslrBottomParamsBinding
import kotlinx.coroutines.launch

class DslrBottomParamsFragment : Fragment() {

    /**
     * The JvmName rename keeps the property's generated getter from clashing on the JVM with the
     * explicit getViewModel() function below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: DalroLorViewModel by activityViewModels()

    private fun getViewModel(): DalroLorViewModel {
        return viewModel
    }

    /**
     * Assigned in onCreateView, so every use in onViewCreated and the update methods relies on the
     * view having been created first.
     */
    private lateinit var binding: FragmentDslrBottomParamsBinding

    /**
     * Selected preset buttons get white text and all others get grey; the empty state array comes
     * last so it only catches what the selected entry does not.
     */
    val textColorList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(
            Color.WHITE,
            Color.parseColor("#6A6A6A")
        )
    )

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClicks()

        // Each flow needs its own coroutine because collect suspends until its repeatOnLifecycle
        // block is cancelled when the fragment drops below STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().cameraOptionFlow.collect {
                    update(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().cameraStateFlow.collect {
                    update(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().renderStateFlow.collect {
                    // Render updates are posted to the root view so they run on a later
                    // main-thread pass, after layout; update(DSLRCenterPositionState) reads
                    // clParams.y and llZoom.height, which depend on that layout.
                    binding.root.post {
                        update(it)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().bottomStateFlow.collect {
                    ViewUtils.setVisibilityGone(binding.clZoomGuide, it.show)
                }
            }
        }
    }

    private fun bindClicks() {
        binding.tvScale.setOnClickListener { onScaleClick(it) }
        binding.tv1x.setOnClickListener { onZoom1xClick(it) }
        binding.tv2x.setOnClickListener { onZoom2xClick(it) }
        binding.tv3x.setOnClickListener { onZoom3xClick(it) }
        binding.tvBeauty.setOnClickListener { onBeautyClick(it) }
        binding.tvBeautyType.setOnClickListener { onBeautyTypeClick(it) }
        binding.ivColorPanel.setOnClickListener { onColorPanelClick(it) }
        binding.clZoomMode.setOnClickListener { onZoomModeClick(it) }
    }

    /**
     * Which overload runs is picked by the type of state each flow emits.
     */
    private fun update(zoom: DSLRBottomParamsState) {
        ViewUtils.setVisibilityInvisible(binding.llZoom, zoom.zoomShow)
        ViewUtils.setSelectedIfChanged(binding.tvScale, zoom.zoomShow)
        ViewUtils.setSelectedIfChanged(binding.tvScaleName, zoom.zoomShow)
        binding.tvBeautyType.setText(zoom.beautyStateRes)
        ViewUtils.setVisibilityInvisible(binding.root, !zoom.showFullDisplay)
    }

    private fun update(zoom: CameraUiState) {
        // Map the zoom progress onto a focal length in mm (23..230)
        val zv = MathUtils.lerpInt(
            MathUtils.normalizeFloat(MathUtils.lerpFloatChecked(zoom.zoomValue, zoom.zoomMin, zoom.zoomMax), 1f, 10F), 23, 230
        )
        // For example, zv of 40 shows as "40mm".
        binding.tvScale.text = "${zv + 0}mm"
        // Each button gets its preset label back on every update, so a button that showed the live
        // value earlier reverts once the zoom leaves its band.
        binding.tv1x.text = "23"
        binding.tv2x.text = "35"
        binding.tv3x.text = "50"
        // Bands are below 35, 35 to 49, and 50 or more; with zv = 40, tv2x is selected and shows
        // "40" in place of "35", while the other two keep "23" and "50".
        when {
            zv < 35 -> {
                ViewUtils.setSelectedIfChanged(binding.tv1x, true)
                ViewUtils.setSelectedIfChanged(binding.tv2x, false)
                ViewUtils.setSelectedIfChanged(binding.tv3x, false)
                binding.tv1x.text = zv.toString() + ""
            }

            zv < 50 -> {
                ViewUtils.setSelectedIfChanged(binding.tv1x, false)
                ViewUtils.setSelectedIfChanged(binding.tv2x, true)
                ViewUtils.setSelectedIfChanged(binding.tv3x, false)
                binding.tv2x.text = zv.toString() + ""
            }

            else -> {
                ViewUtils.setSelectedIfChanged(binding.tv1x, false)
                ViewUtils.setSelectedIfChanged(binding.tv2x, false)
                ViewUtils.setSelectedIfChanged(binding.tv3x, true)
                binding.tv3x.text = zv.toString() + ""
            }
        }

        // Visibility depends only on whether zoomMin..zoomMax includes 1, 2 or 3, not on the
        // focal-length band chosen above.
        ViewUtils.setVisibilityInvisible(binding.tv1x, zoom.zoomMin <= 1 && zoom.zoomMax >= 1)
        ViewUtils.setVisibilityInvisible(binding.tv2x, zoom.zoomMin <= 2 && zoom.zoomMax >= 2)
        ViewUtils.setVisibilityInvisible(binding.tv3x, zoom.zoomMin <= 3 && zoom.zoomMax >= 3)
        ViewUtils.setSelectedIfChanged(binding.ivZoomMode, zoom.zoomType == ModeConstants.firstValue)
    }

    private fun update(info: DSLRCenterPositionState) {
        // Too little room above the params panel: lift the zoom bar and use the overlay look
        val keep = binding.clParams.y - info.bottom < binding.llZoom.height +
            ScreenUtils.dpToPx(10f)
        binding.llZoom.updateLayoutParams<MarginLayoutParams> {
            if (keep) {
                // Continuing the example, (50 + 30 + 0.5).toInt() gives a margin of 80; the 0.5
                // rounds a positive value to the nearest pixel.
                bottomMargin = ((binding.clParams.y - info.bottom + ScreenUtils.dpToPx(10f)) + 0.5F).toInt()
                binding.tv1x.setBackgroundResource(R.drawable.selector_circle_000_66000000)
                binding.tv2x.setBackgroundResource(R.drawable.selector_circle_000_66000000)
                binding.tv3x.setBackgroundResource(R.drawable.selector_circle_000_66000000)
                // In this style the text is plain white, so selection no longer changes the text
                // colour; the other branch puts the selector list back.
                binding.tv1x.setTextColor(Color.WHITE)
                binding.tv2x.setTextColor(Color.WHITE)
                binding.tv3x.setTextColor(Color.WHITE)
                binding.clZoomMode.setBackgroundResource(R.drawable.selector_circle_000_66000000)
            } else {
                bottomMargin = ScreenUtils.dpToPx(10f)
                binding.tv1x.setBackgroundResource(R.drawable.selector_dslr_zoom_below)
                binding.tv2x.setBackgroundResource(R.drawable.selector_dslr_zoom_below)
                binding.tv3x.setBackgroundResource(R.drawable.selector_dslr_zoom_below)
                binding.tv1x.setTextColor(textColorList)
                binding.tv2x.setTextColor(textColorList)
                binding.tv3x.setTextColor(textColorList)
                binding.clZoomMode.setBackgroundResource(R.drawable.selector_dslr_zoom_below)
            }
        }
        // Sends true when there is enough room and the zoom bar keeps its usual style.
        getViewModel().handleUiEvent(DalroLorEffect.UpdateZoomState(!keep))
    }

    private fun onZoom1xClick(view: View) {
        // The first preset always requests scale 1 directly, without converting a focal length.
        getViewModel().handleUiEvent(
            DalroLorEffect.UpdateScale(
                scale = 1f
            )
        )
    }

    private fun onZoom2xClick(view: View) {
        getViewModel().handleUiEvent(
            DalroLorEffect.UpdateScale(
                scale = MathUtils.lerpFloatChecked(MathUtils.normalizeInt(35, 23, 230), 1f, 10f)
            )
        )
    }

    private fun onZoom3xClick(view: View) {
        getViewModel().handleUiEvent(
            DalroLorEffect.UpdateScale(
                scale = MathUtils.lerpFloatChecked(MathUtils.normalizeInt(50, 23, 230), 1f, 10f)
            )
        )
    }

    private fun onZoomModeClick(view: View) {
        getViewModel().onZoomAction(DSLRSimpleEvent.DismissVipDialogEvent)
    }

    private fun onBeautyClick(view: View) {
        // Both beauty controls send the same event.
        getViewModel().onZoomAction(DSLRSimpleEvent.ShowLoadingEvent)
    }

    private fun onScaleClick(view: View) {
        getViewModel().onZoomAction(DSLRSimpleEvent.ShowVipDialogEvent)
    }

    private fun onColorPanelClick(view: View) {
        // The tracking call runs before the event is dispatched, so the tap is logged whatever the
        // view model does with it.
        CameraTracker3.logColorBoardClick()
        getViewModel().onZoomAction(DSLRSimpleEvent.HideLoadingEvent)
    }

    private fun onBeautyTypeClick(view: View) {
        getViewModel().onZoomAction(DSLRSimpleEvent.ShowLoadingEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentDslrBottomParamsBinding.inflate(inflater, container, false)
        return binding.root
    }


}
