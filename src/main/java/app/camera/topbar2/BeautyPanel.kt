/*
 * Shows the beauty look strip and level slider for a BeautyPresenter, which must be assigned to
 * state before any other call. updateVisibility is the entry point: it drops the view when the
 * presenter cannot start, and otherwise inflates it once and refreshes it. Each refresh and each
 * row bind reads fresh item copies from the presenter, so selection lives only there. Row clicks
 * and slider moves are passed back to it.
 */
package app.camera.topbar2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView1
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstBeautyViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBeautyBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

class BeautyPanel {

    lateinit var state: BeautyPresenter
    private var binding: LayoutCameraTopFirstBeautyViewBinding? = null
    private var adapter: BeautyAdapter? = null
    private var layoutManager: CenterLayoutManager? = null

    /**
     * Dropping the binding means the next call that can start inflates a new view with a new
     * adapter and layoutManager.
     */
    fun updateVisibility(container: ViewGroup) {
        if (!state.canStart()) {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
            return
        }
        inflateView(container)
        refreshUi()
    }

    fun inflateView(container: ViewGroup) {
        // Inflating, attaching to container and binding listeners happen once per binding.
        if (binding != null) return

        binding = LayoutCameraTopFirstBeautyViewBinding.inflate(
            /* inflater = */ LayoutInflater.from(container.context),
            /* parent = */ container,
            /* attachToParent = */ true
        ).also { b ->
            adapter = BeautyAdapter(BeautyItemDiffCallback())
            b.rvBeautyParams.adapter = adapter
            // horizontal, not reversed
            layoutManager = CenterLayoutManager(container.context, RecyclerView.HORIZONTAL, false)
            b.rvBeautyParams.layoutManager = layoutManager
            b.tvBeautyNumber.text = state.getBeautyLevel2().toString()
        }
        bindListeners()
    }

    fun refreshUi() {
        adapter?.submitList(state.getBeautyItems())
        binding?.let { b ->
            b.rvBeautyParams.post {
                scrollToSelected(b)
            }
            // INVISIBLE keeps the level row's space, so the strip does not shift when beauty turns
            // off.
            b.rlBeautyLevel.visibility =
                if (!state.isBeautyOff()) View.VISIBLE
                else View.INVISIBLE
        }
    }

    /**
     * getSelectedIndex already adds one for the none row, so it is a list index here. With no
     * matching row it is 0.
     */
    private fun scrollToSelected(b: LayoutCameraTopFirstBeautyViewBinding) {
        layoutManager?.smoothScrollToPosition(b.rvBeautyParams, RecyclerView.State(), state.getSelectedIndex())
    }

    private fun onHideClick(view: View) {
        state.onHideRequested()
    }

    fun bindListeners() {
        binding?.let { b ->
            b.ivHideBeauty.setOnClickListener { onHideClick(it) }
            b.sbBeauty.setOnSeekBarChangeListener(
                object : SeekbarView1.OnSeekBarChangeListener {
                    @SuppressLint("SetTextI18n")
                    override fun onProgressChanged(
                        seekBar: SeekbarView1, progress: Int, user: Boolean
                    ) {
                        // Progress is zero-based and levels start at 1, so progress 0 stores and
                        // shows level 1. The user flag is not checked.
                        state.setBeautyLevel(progress + 1)
                        b.tvBeautyNumber.text = (progress + 1).toString()
                    }
                })
        }
    }

    private inner class BeautyAdapter(diffCallback: DiffUtil.ItemCallback<BeautyParamsData>) :
        ListAdapter<BeautyParamsData, BeautyAdapter.BeautyViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyAdapter.BeautyViewHolder {
            val itemBinding = RecycleItemCameraBeautyBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false
            )
            return BeautyViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class BeautyViewHolder(val binding: RecycleItemCameraBeautyBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // getOrNull turns a click at a position outside the current list into a no-op.
                    // The item passed on is a fresh copy from the presenter.
                    val item = state.getBeautyItems().getOrNull(layoutPosition) ?: return@setOnClickListener
                    state.onItemSelected(item)
                }
            }

            fun bind(position: Int) {
                // Reads the presenter's current items, not the submitted list, so a bind shows the
                // latest flags.
                val item = state.getBeautyItems()[position]
                binding.tvBeauty.setText(item.titleResId)
                binding.ivIcon.setImageResource(item.iconResId)
                // Row 0, the none row, never shows either icon. Other rows show the download icon
                // before a download starts and the downloading icon while it runs.
                binding.ivIconDownload.visibility = if (!item.isDownloaded && !item.isDownloading && position != 0) View.VISIBLE else View.GONE
                binding.ivIconDownloading.visibility = if (item.isDownloading && position != 0) View.VISIBLE else View.GONE
                binding.ivIcon.isSelected = item.isSelected
                binding.tvBeauty.isSelected = item.isSelected
            }
        }
    }

    /**
     * Rows match by mode, and only the three flags count as changed content, so a new icon or
     * title for the same mode does not rebind the row.
     */
    private class BeautyItemDiffCallback : DiffUtil.ItemCallback<BeautyParamsData>() {
        override fun areContentsTheSame(old: BeautyParamsData, new: BeautyParamsData): Boolean {
            return old.isSelected == new.isSelected &&
                    old.isDownloading == new.isDownloading &&
                    old.isDownloaded == new.isDownloaded
        }

        override fun areItemsTheSame(old: BeautyParamsData, new: BeautyParamsData): Boolean {
            return old.mode == new.mode
        }
    }
}
