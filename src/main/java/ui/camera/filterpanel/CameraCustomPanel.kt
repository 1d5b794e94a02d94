/*
 * Shows and removes the custom-adjustment panel of the camera filter UI and wires its controls to
 * a CameraCustomPresenter. onVisibilityChanged inflates the panel into the parent while the
 * presenter is editing and removes it otherwise. The horizontal list shows one item per adjustable
 * parameter; tapping one changes presenter.selectedParam, then the list and seek bar refresh from
 * the presenter. Dragging the seek bar sends the value to the presenter, and the reset, cancel and
 * done buttons call presenter actions. presenter must be set before the panel is inflated.
 */
package ui.camera.filterpanel

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.filter.ui.CustomFilterAdapter
import app.pool2.Consumer
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.databinding.LayoutCameraFilterPresetCustomPanelBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager

class CameraCustomPanel {
    /**
     * DiffUtil matches items by paramsKey and rebinds one only when its selected flag or progress
     * changed.
     */
    class PresetDiffCallback : DiffUtil.ItemCallback<CameraCustomModel>() {
        override fun areItemsTheSame(
            oldItem: CameraCustomModel,
            newItem: CameraCustomModel
        ): Boolean {
            return TextUtils.equals(oldItem.paramsKey, newItem.paramsKey)
        }

        override fun areContentsTheSame(
            oldItem: CameraCustomModel,
            newItem: CameraCustomModel
        ): Boolean {
            return oldItem.selected == newItem.selected && oldItem.progress == newItem.progress
        }
    }

    /**
     * Non-null only while the panel is inflated; the methods that read it with !! expect
     * inflateView to have run first.
     */
    var binding: LayoutCameraFilterPresetCustomPanelBinding? = null
    private var adapter: CustomFilterAdapter? = null
    var presenter: CameraCustomPresenter? = null
    private fun setupSeekBar() {
        val binding: LayoutCameraFilterPresetCustomPanelBinding = binding!!
        binding.seekBarCustomProgress.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // refreshProgress sets the progress in code, which also fires this listener;
                // skipping those calls keeps the displayed value from being written back into the
                // presenter.
                if (!fromUser) {
                    return
                }
                presenter!!.setIntensity(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    private fun setupRecycler(context: Context) {
        // Without a presenter no adapter is created, and updateAdapter then has nothing to submit
        // to.
        val p = presenter ?: return
        adapter = CustomFilterAdapter(PresetDiffCallback())
        adapter!!.viewModel = p
        // The tapped item's first component becomes the selected param, which is set before the
        // list and seek bar refresh so both read the new selection.
        adapter!!.itemClickCallback = Consumer { (paramsKey) ->
            p.selectedParam = paramsKey
            updateAdapter()
            refreshProgress()
        }
        val layoutManager = CenterLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.rvCustom.adapter = adapter
        binding!!.rvCustom.layoutManager = layoutManager
    }

    fun inflateView(parent: ViewGroup) {
        // Repeated visibility events while editing reuse the existing views instead of inflating a
        // second copy.
        if (binding != null) {
            return
        }
        // attachToParent is true, so the root is added to parent here and must be removed with
        // parent.removeView when editing ends.
        binding = LayoutCameraFilterPresetCustomPanelBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, true
        )
        setupRecycler(
            parent.context
        )
        setupSeekBar()
        val binding = binding ?: return
        binding.let {
            it.tvTitle.text = presenter!!.title
            it.ivCustomReset.setOnClickListener { presenter!!.resetSelected() }
            // tvReset reloads all four values of the preset, while ivCustomReset restores only the
            // selected one.
            it.tvReset.setOnClickListener { presenter!!.loadPresets() }
            // Cancel and done both end editing in the presenter; the views are only removed when a
            // later onVisibilityChanged sees isEditing false.
            it.ivCancel.setOnClickListener { presenter!!.restoreOriginal() }
            it.ivDone.setOnClickListener { presenter!!.confirmChanges() }
        }
    }

    fun onVisibilityChanged(event: Event, parent: ViewGroup) {
        val presenter = presenter ?: return
        presenter.let {
            // Leaving edit mode drops the binding, so the next show inflates fresh views and
            // rebuilds the adapter.
            if (!it.isEditing) {
                if (binding != null) {
                    parent.removeView(
                        binding!!.root
                    )
                    binding = null
                }
                return
            }
        }
        // Inflation must come first because it creates the adapter and seek bar that updateAdapter
        // and refreshProgress fill.
        inflateView(parent)
        updateAdapter()
        refreshProgress()
    }

    /**
     * The progress bar becomes visible at once, but the value arrives through fetchIntensity's
     * UI-thread callback. binding is read again there because the panel may have been removed in
     * the meantime.
     */
    private fun refreshProgress() {
        binding!!.clCustomProgressBar.visibility = View.VISIBLE
        presenter!!.fetchIntensity(
            presenter!!.selectedParam
        ) { pro: Float ->
            val binding = binding ?: return@fetchIntensity
            // toInt truncates, so an intensity of 42.7 shows as 42 on both the seek bar and the
            // label.
            val progress = pro.toInt()
            binding.seekBarCustomProgress.progress = progress
            binding.tvCustomProgressValue.text = progress.toString()
        }
    }

    fun updateAdapter() {
        val p = presenter ?: return
        // Submits a newly built list, and PresetDiffCallback decides which items rebind.
        adapter?.submitList(p.buildCustomModels())
    }
}
