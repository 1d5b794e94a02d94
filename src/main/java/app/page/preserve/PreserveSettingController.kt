/*
 * Shows or hides an overlay panel of paired selected/normal option rows, driven by a
 * PreserveState. refreshVisibility asks the state whether the panel should be visible. If not, it
 * detaches the view and drops the binding. Otherwise it inflates the panel once through attachView
 * and sets each row pair from the state's queries. Every row click goes through one shared
 * listener to handleClick, which only forwards to the matching state callback; setState must run
 * before refreshVisibility or any click.
 */
package app.page.preserve

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import analytics.PhotoTracker
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePreserveSettingViewBinding
import util.ViewUtils

class PreserveSettingController {

    /**
     * Non-null exactly while the panel view is attached to a parent; hiding clears it, so the next
     * show inflates a fresh view.
     */
    private var binding: PageCameraOverlayFeaturePreserveSettingViewBinding? = null

    /**
     * lateinit, so calling refreshVisibility or handling a click before setState throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: PreserveState

    fun setState(state: PreserveState) {
        this.state = state
    }

    /**
     * Repeated calls while the panel stays visible reuse the same inflated view and only re-apply
     * visibilities, so this can be called after every state change.
     */
    fun refreshVisibility(event: Event, parent: ViewGroup) {
        val isVisible = state.isVisible()
        if (!isVisible) {
            // run on a null binding does nothing, so hiding an already hidden panel is a no-op.
            binding?.run {
                parent.removeView(root)
                binding = null
            }
            return
        }
        // attachView returns early when a binding exists, so after this line binding is always
        // non-null and the !! below holds.
        attachView(parent)
        binding!!.run {
            // Each Sel/Nor pair reads one query and shows exactly one of its two rows; for
            // example, isCameraModeSelected() true gives Sel VISIBLE and Nor GONE.
            rlPreserveCameraModeSel.visibility = if (state.isCameraModeSelected()) VISIBLE else GONE
            rlPreserveCameraModeNor.visibility = if (state.isCameraModeSelected()) GONE else VISIBLE
            rlPreserveParameterSel.visibility = if (state.isParameterSelected()) VISIBLE else GONE
            rlPreserveParameterNor.visibility = if (state.isParameterSelected()) GONE else VISIBLE
            rlPreserveColorSel.visibility = if (state.isColorSelected()) VISIBLE else GONE
            rlPreserveColorNor.visibility = if (state.isColorSelected()) GONE else VISIBLE
            rlPreserveBeautySel.visibility = if (state.isBeautySelected()) VISIBLE else GONE
            rlPreserveBeautyNor.visibility = if (state.isBeautySelected()) GONE else VISIBLE

            // The portrait and Dslr pairs pass opposite flags from the same query to their two
            // rows; some rows go through setVisibilityInvisible rather than setVisibilityGone, so
            // keep each call's helper when editing.
            ViewUtils.instance.run {
                rlPreserveCameraModeNorPortrait.setVisibilityInvisible(!state.isPortraitCameraModeSelected())
                rlPreserveCameraModeSelPortrait.setVisibilityGone(state.isPortraitCameraModeSelected())
                rlPreserveBeautyNorPortrait.setVisibilityGone(!state.isPortraitBeautySelected())
                rlPreserveBeautySelPortrait.setVisibilityInvisible(state.isPortraitBeautySelected())
                rlPreserveStyleSelPortrait.setVisibilityGone(state.isPortraitStyleSelected())
                rlPreserveStyleNorPortrait.setVisibilityGone(!state.isPortraitStyleSelected())
                rlPreserveCameraModeNorDslr.setVisibilityGone(!state.isDalroLorModeSelected())
                rlPreserveCameraModeSelDslr.setVisibilityGone(state.isDalroLorModeSelected())
                rlPreserveParamsSelDslr.setVisibilityGone(state.isDslrParamsSelected())
                rlPreserveParamsNorDslr.setVisibilityGone(!state.isDslrParamsSelected())
                rlPreserveStyleSelDslr.setVisibilityGone(state.isDslrStyleSelected())
                rlPreserveStyleNorDslr.setVisibilityGone(!state.isDslrStyleSelected())
                rlPreserveBeautySelDslr.setVisibilityGone(state.isDslrBeautySelected())
                rlPreserveBeautyNorDslr.setVisibilityGone(!state.isDslrBeautySelected())
            }
        }
    }

    /**
     * Reached only through listeners set in attachView on views of the current binding, which is
     * what the !! relies on.
     */
    private fun handleClick(view: View) {
        binding!!.run {
            // Matching is by view identity against the binding's fields. Both rows of a pair call
            // the same callback, so the state decides what a tap toggles. The views change only
            // when refreshVisibility is called again.
            when (view) {
                ivBack -> {
                    state.onBackClick()
                }
                rlPreserveCameraModeNor, rlPreserveCameraModeSel -> {
                    state.onCameraModeClick()
                }
                rlPreserveParameterNor, rlPreserveParameterSel -> {
                    state.onParameterClick()
                }
                rlPreserveColorNor, rlPreserveColorSel -> {
                    state.onColorClick()
                }
                rlPreserveBeautyNor, rlPreserveBeautySel -> {
                    state.onBeautyClick()
                }
                rlPreserveCameraModeNorPortrait, rlPreserveCameraModeSelPortrait -> {
                    state.onCameraModePortraitClick()
                }
                rlPreserveBeautyNorPortrait, rlPreserveBeautySelPortrait -> {
                    state.onBeautyPortraitClick()
                }
                rlPreserveStyleNorPortrait, rlPreserveStyleSelPortrait -> {
                    state.onStylePortraitClick()
                }
                rlPreserveCameraModeNorDslr, rlPreserveCameraModeSelDslr -> {
                    state.onCameraModeDslrClick()
                }
                rlPreserveParamsSelDslr, rlPreserveParamsNorDslr -> {
                    state.onParamsDslrClick()
                }
                rlPreserveStyleSelDslr, rlPreserveStyleNorDslr -> {
                    state.onStyleDslrClick()
                }
                rlPreserveBeautySelDslr, rlPreserveBeautyNorDslr -> {
                    state.onBeautyDslrClick()
                }
                else -> {
                }
            }
        }
    }

    private fun attachView(parent: ViewGroup) {
        // Guard keeps the panel inflated at most once per show, so listeners are never registered
        // twice and the tracking call below is not repeated.
        if (binding != null) return
        // attachToParent is true, so inflate adds the root to parent directly; the removeView in
        // refreshVisibility undoes this.
        binding = PageCameraOverlayFeaturePreserveSettingViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        ).apply {
            // A single listener serves every row, and handleClick picks the action from the
            // clicked view.
            val clickListener = View.OnClickListener { view -> handleClick(view) }
            rlPreserveCameraModeNor.setOnClickListener(clickListener)
            rlPreserveCameraModeSel.setOnClickListener(clickListener)
            rlPreserveParameterNor.setOnClickListener(clickListener)
            rlPreserveParameterSel.setOnClickListener(clickListener)
            rlPreserveColorSel.setOnClickListener(clickListener)
            rlPreserveColorNor.setOnClickListener(clickListener)
            rlPreserveBeautySel.setOnClickListener(clickListener)
            rlPreserveBeautyNor.setOnClickListener(clickListener)
            ivBack.setOnClickListener(clickListener)
            rlPreserveCameraModeNorPortrait.setOnClickListener(clickListener)
            rlPreserveCameraModeSelPortrait.setOnClickListener(clickListener)
            rlPreserveBeautyNorPortrait.setOnClickListener(clickListener)
            rlPreserveBeautySelPortrait.setOnClickListener(clickListener)
            rlPreserveStyleNorPortrait.setOnClickListener(clickListener)
            rlPreserveStyleSelPortrait.setOnClickListener(clickListener)
            rlPreserveCameraModeNorDslr.setOnClickListener(clickListener)
            rlPreserveCameraModeSelDslr.setOnClickListener(clickListener)
            rlPreserveParamsSelDslr.setOnClickListener(clickListener)
            rlPreserveParamsNorDslr.setOnClickListener(clickListener)
            rlPreserveStyleSelDslr.setOnClickListener(clickListener)
            rlPreserveStyleNorDslr.setOnClickListener(clickListener)
            rlPreserveBeautySelDslr.setOnClickListener(clickListener)
            rlPreserveBeautyNorDslr.setOnClickListener(clickListener)
        }
        // Runs once per inflation, so each hide-then-show counts as a new entry, while refreshes
        // during one visible period do not.
        PhotoTracker.trackReservedParamsEnter()
    }
}
