/*
 * Builds and drives the white balance panel: a horizontal list of parameter tabs, a gradient seek
 * bar, region tabs, and reset, cancel and done buttons, all tied to the menu's model. createView
 * inflates the layout once and wires the list, seek bar and clicks. onPanelRemoved detaches the
 * view and drops the binding, so the next createView inflates anew. Each data event refreshes the
 * tabs, list, seek bar and reset button from the model, and is skipped while no view exists. List
 * taps and button clicks call onPrepareHide before changing the model, and seek drags go through
 * enable, per-tick apply and final commit.
 */
package app.tune

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.edit.tune.TuneParamAdapter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneWhiteBalanceBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.shader.DensityUtil
import projectfile.ProjectFileServiceList
import util.ViewUtils

/**
 * 白平衡菜单。
 */
class WhiteBalanceMenu : ProjectFileServiceList<WhiteBalancePage>() {
    /**
     * Non-null only between createView and onPanelRemoved; the update helpers dereference it with
     * !!, so they rely on onDataEvent returning early when it is null.
     */
    private var binding: PageEditSecondLevelMenuTuneWhiteBalanceBinding? = null
    /**
     * Created in setupRecycler and not cleared on removal; each fresh inflate replaces them.
     */
    private var layoutManager: CenterLayoutManager? = null
    private var adapter: TuneParamAdapter? = null

    // Height taken off the panel when the region tab row is hidden.
    private val offsetPx = DensityUtil.dpToPx(60f)

    /**
     * When the model is missing or hides the region overlay, the tab row is gone, so the panel
     * reports the base height minus offsetPx; otherwise it reports the base height unchanged.
     */
    override fun getViewHeight(menuRootView: View?): Int {
        val state = model
        if (state != null && state.shouldShowRegionOverlay()) {
            return super.getViewHeight(menuRootView)
        }
        return super.getViewHeight(menuRootView) - offsetPx
    }

    override fun createView(parentView: ViewGroup): View {
        // Returning the existing root keeps repeated calls from inflating a second copy into the
        // parent.
        if (binding != null) {
            return binding!!.getRoot()
        }
        val context = parentView.getContext()
        // With attachToParent true the root is added to parentView at once, which is why
        // onPanelRemoved removes it explicitly.
        binding = PageEditSecondLevelMenuTuneWhiteBalanceBinding.inflate(
            LayoutInflater.from(context),
            parentView,
            true
        )
        setupRecycler(context)
        setupSeekBar()
        bindClicks()
        return binding!!.getRoot()
    }

    override fun onPanelRemoved(parentView: ViewGroup?) {
        if (binding == null) {
            return
        }
        // Clearing binding makes later data events no-ops and forces a fresh inflate on the next
        // createView.
        parentView!!.removeView(binding!!.getRoot())
        binding = null
    }

    override fun onDataEvent(event: Event?, state: WhiteBalancePage) {
        if (binding == null) {
            return
        }
        // These helpers read the menu's model rather than the state argument, and each returns
        // early if the model is null.
        updateRegionTabs()
        updateAdapter()
        updateSeekBar()
        updateResetButton()
        updateVipIcon()
    }

    private fun setupRecycler(context: Context?) {
        layoutManager = CenterLayoutManager(context)
        layoutManager!!.setOrientation(RecyclerView.HORIZONTAL)

        adapter = TuneParamAdapter()
        // Runs onPrepareHide before the model switches the current tab, the same order handleClick
        // uses.
        adapter!!.setListener { item: _2ndLMenuTuneBaseParamsTabConfigModel ->
            onPrepareHide()
            model?.setCurrentTabConfig(item)
        }

        // Left padding with clipToPadding off insets the first item while letting items draw into
        // the padding as the list scrolls.
        binding!!.rvParams.setPadding(DensityUtil.dpToPx(5f), 0, 0, 0)
        binding!!.rvParams.setLayoutManager(layoutManager)
        binding!!.rvParams.setAdapter(adapter)
        binding!!.rvParams.setClipToPadding(false)
    }

    private fun setupSeekBar() {
        binding!!.sbWb.seekBarHeight = (DensityUtil.dpToPx(8f))
        binding!!.sbWb.seekBarTopMargin = (DensityUtil.dpToPx(12f))
        binding!!.sbWb.indicatorTopMargin = (DensityUtil.dpToPx(7f))
        binding!!.sbWb.gradientSeekBarCallback = (object : GradientSeekBarCallback {
            // A drag runs in order: onSeekStart enables the current parameter, each
            // onProgressChanged applies the index live, and onSeekEnd commits the final index.
            override fun onSeekStart() {
                model?.enableCurrentParam()
            }

            override fun onProgressChanged(progress: Int) {
                model?.applyParamValueIndex(progress)
                if (adapter != null) {
                    // The PAYLOAD_PROGRESS payload makes RecyclerView do a partial rebind of every
                    // item instead of a full one.
                    adapter!!.notifyItemRangeChanged(
                        0,
                        if (adapter != null) adapter!!.getItemCount() else 0,
                        TuneParamAdapter.PAYLOAD_PROGRESS
                    )
                }
            }

            override fun onSeekEnd(progress: Int) {
                model?.commitParamValueIndex(progress)
            }
        })
    }

    private fun bindClicks() {
        binding!!.tvReset.setOnClickListener(this::onResetClick)
        binding!!.ivCancel.setOnClickListener(this::onCancelClick)
        binding!!.ivDone.setOnClickListener(this::onDoneClick)

        binding!!.regionTabLayout.btnTabRegionAll.setOnClickListener(this::onRegionAllClick)
        binding!!.regionTabLayout.btnTabRegionFront.setOnClickListener(this::onFrontClick)
        binding!!.regionTabLayout.btnTabRegionBack.setOnClickListener(this::onRegionBackClick)
        binding!!.regionTabLayout.btnTabRegionSky.setOnClickListener(this::onSkyClick)
    }

    private fun onResetClick(view: View?) {
        handleClick(view)
    }

    private fun onCancelClick(view: View?) {
        handleClick(view)
    }

    private fun onDoneClick(view: View?) {
        handleClick(view)
    }

    private fun onRegionAllClick(view: View?) {
        handleClick(view)
    }

    private fun onRegionBackClick(view: View?) {
        handleClick(view)
    }

    private fun onFrontClick(view: View?) {
        handleClick(view)
    }

    private fun onSkyClick(view: View?) {
        handleClick(view)
    }

    private fun handleClick(view: View?) {
        // With no model the click is ignored, including onPrepareHide; otherwise onPrepareHide
        // runs even when no branch below matches.
        val state = model ?: return
        onPrepareHide()

        // Views are matched by reference against the current binding, so a view from a discarded
        // binding matches nothing.
        if (view === binding?.tvReset) {
            state.restoreParamValue()
        } else if (view === binding?.ivCancel) {
            state.onApplyClick()
        } else if (view === binding?.ivDone) {
            state.renderCurrentMode()
        } else if (view === binding?.regionTabLayout?.btnTabRegionAll) {
            state.resetRegionToAll()
        } else if (view === binding?.regionTabLayout?.btnTabRegionBack) {
            state.switchToBack()
        } else if (view === binding?.regionTabLayout?.btnTabRegionFront) {
            state.switchToSubject()
        } else if (view === binding?.regionTabLayout?.btnTabRegionSky) {
            state.switchToSky()
        }
    }

    private fun updateRegionTabs() {
        val state = model ?: return
        // Selection mirrors the model's four region flags; GONE makes the hidden row take no
        // space, matching the reduced height in getViewHeight.
        if (state.shouldShowRegionOverlay()) {
            binding!!.regionTabLayout.root.setVisibility(View.VISIBLE)
            binding!!.regionTabLayout.btnTabRegionAll.setSelected(state.isAllRegion)
            binding!!.regionTabLayout.btnTabRegionFront.setSelected(state.isSubjectRegion)
            binding!!.regionTabLayout.btnTabRegionBack.setSelected(state.isBackRegion)
            binding!!.regionTabLayout.btnTabRegionSky.setSelected(state.isSkyRegion)
        } else {
            binding!!.regionTabLayout.root.setVisibility(View.GONE)
        }
    }

    private fun updateResetButton() {
        val state = model ?: return
        binding!!.tvReset.setBackgroundResource(state.resetBtnBackgroundRes)
        binding!!.tvReset.setText(state.resetBtnResId)
    }

    private fun updateSeekBar() {
        val state = model ?: return
        // The default is truncated before display, e.g. a paramDefault of 3.7 sets progress 3.0.
        binding!!.sbWb.progress = state.paramDefault.toInt().toFloat()
        binding!!.sbWb.gradientColor = (state.getColors())
    }

    private fun updateAdapter() {
        val state = model ?: return
        if (adapter != null) {
            // Presenter and item margin are set before notifyDataSetChanged so the full rebind
            // sees the new model and tab width.
            adapter!!.setPresenter(state)
        }
        if (adapter != null) {
            adapter!!.setItemMargin(state.getTabItemWidth())
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun updateVipIcon() {
        // Unlike the other update helpers, this one does not read the model, so it runs on every
        // data event.
        ViewUtils.setVisibilityGone(binding!!.ivVipIcon, false)
    }
}
