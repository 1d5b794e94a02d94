/*
 * Shows the logo choices for the frame editor as a horizontal RecyclerView. onEvent drives the
 * panel. When the attached state is inactive, the view is removed. Otherwise the view is inflated
 * once and the state's items are submitted to the ListAdapter. If the state reports a pending
 * activation, the list scrolls to the selected logo 50 ms later. Each row draws its icon from the
 * item type and sends icon and delete taps back to FrameLogoState.
 */
package app.editor.menu

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.collection.DualBufferItem
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import common.ErrorReporter
import app.ui.RecyclerScroller

class FrameLogoPanel {
    /**
     * A null binding means the panel is detached; attachView, detachView and scrollToSelected all
     * use it as that flag.
     */
    @JvmField var binding: PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding? = null
    /**
     * While this is null, onEvent does nothing and row taps are ignored.
     */
    var state: FrameLogoState? = null
    @JvmField val adapter: LogoAdapter = LogoAdapter(LogoDiffCallback())

    fun attachView(parent: ViewGroup) {
        // This guard stops repeated events from inflating a second copy into parent.
        if (binding != null) return;
        val context = parent.getContext()
        // Passing true attaches the view to parent at once; detachView undoes this with
        // removeView.
        this.binding = PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding.inflate(LayoutInflater.from(context), parent, true)
        binding!!.rv.setAdapter(adapter)
        binding!!.rv.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        binding!!.rv.setItemAnimator(null)
    }

    fun onEvent(event: Event?, parent: ViewGroup) {
        val state = state
        if (state != null) {
            if (!state.isActive) {
                detachView(parent)
                return
            }
            attachView(parent)
            adapter.submitList(state.items)
            // consumeDirty clears the flag, so the scroll happens once per activation rather than
            // on every event.
            if (state.consumeDirty()) {
                // ListAdapter computes diffs in the background, so the new positions may not be
                // applied yet; the delay gives it time before scrolling.
                binding!!.rv.postDelayed({ scrollToSelected(this) }, 50)
            }
        }
    }

    fun detachView(parent: ViewGroup) {
        if (binding != null) {
            parent.removeView(binding!!.getRoot())
            binding = null
        }
    }

    /**
     * One row of the logo list. The state's DualBufferList keys each row by the pair returned from
     * getUtilItemId.
     */
    class LogoItem : DualBufferItem<Pair<Int, FileLocation?>, LogoItem> {
        var type = 0
            private set
        var fileLocation: FileLocation? = null
            private set

        var selected = false
        var deletable = false

        var vip = false

        constructor() {
        }

        constructor(type: Int, fileLocation: FileLocation?) {
            this.type = type
            this.fileLocation = fileLocation
        }

        constructor(ano: LogoItem) {
            this.type = ano.type
            this.selected = ano.selected
            this.deletable = ano.deletable
            this.vip = ano.vip
            this.fileLocation = ano.fileLocation
        }

        /**
         * The key is (type, fileLocation). Built-in entries use (0, null) or (1, null), and a
         * custom logo uses (2, its file). FrameLogoState.selectedIndex looks positions up by this
         * same pair.
         */
        override fun getUtilItemId(): Pair<Int, FileLocation?> = Pair.create(type, fileLocation)

        override fun copyValueFromAnoUtilItem(ano: LogoItem?) {
            if (ano == null) return;
            this.type = ano.type
            this.selected = ano.selected
            this.vip = ano.vip
            this.fileLocation = ano.fileLocation
        }
    }

    class LogoDiffCallback : DiffUtil.ItemCallback<LogoItem>() {
        /**
         * This matches on the same pair as getUtilItemId, so a row keeps its identity across
         * reloadItems.
         */
        override fun areItemsTheSame(oldItem: LogoItem, newItem: LogoItem): Boolean {
            if (oldItem.fileLocation != newItem.fileLocation) {
                return false
            }
            return oldItem.type == newItem.type
        }

        /**
         * deletable is not compared here. For custom logos, refreshItemState sets deletable equal
         * to selected, so any change in deletable already shows up as a change in selected and
         * triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: LogoItem, newItem: LogoItem): Boolean {
            if (oldItem.selected != newItem.selected) {
                return false
            }
            if (oldItem.fileLocation != newItem.fileLocation) {
                return false
            }
            return oldItem.vip == newItem.vip
        }
    }

    /**
     * It is an inner class so its view holders can reach the panel's current state from their
     * click handlers.
     */
    open inner class LogoAdapter constructor(diffCallback: DiffUtil.ItemCallback<LogoItem>) :
        ListAdapter<LogoItem, LogoAdapter.LogoViewHolder>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
            val binding: RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding = RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return LogoViewHolder(binding)
        }

        override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class LogoViewHolder constructor(val binding: RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
            fun bind(position: Int) {
                val item = getItem(position)
                if (item == null) {
                    ErrorReporter.reportUnexpected()
                    return
                }

                // -1 is the none entry, 0 and 1 are bundled drawables, 2 loads the custom file, 3
                // is the add entry, and anything else is reported.
                when (item.type) {
                    -1 -> binding.ivIcon.setImageResource(R.drawable.edit_w_logo_none)
                    0 -> binding.ivIcon.setImageResource(R.drawable.edit_w_logo_bridavia)
                    1 -> binding.ivIcon.setImageResource(R.drawable.edit_w_logo_apple)
                    // When fileLocation is null, a null path is passed to Glide.
                    2 -> Glide.with(binding.ivIcon).load(item.fileLocation?.getAbsPath()).into(binding.ivIcon)
                    3 -> binding.ivIcon.setImageResource(R.drawable.edit_w_logo_add)
                    else -> ErrorReporter.reportUnexpected()
                }

                // INVISIBLE is used rather than GONE, so the space stays reserved and row layout
                // does not shift when flags change.
                binding.vSelectedIndicator.setVisibility(if (item.selected) View.VISIBLE else View.INVISIBLE)
                binding.ivIcon.setSelected(item.selected)
                binding.ivVipTag.setVisibility(if (item.vip) View.VISIBLE else View.INVISIBLE)

                binding.btnDelete.setVisibility(if (item.deletable) View.VISIBLE else View.INVISIBLE)

                // The listeners are set again on every bind, so a recycled holder always acts on
                // the item it currently shows.
                binding.ivIcon.setOnClickListener(View.OnClickListener {
                    state?.onItemSelected(item)
                })
                binding.btnDelete.setOnClickListener(View.OnClickListener {
                    state?.requestDelete(item)
                })
            }
        }
    }

    companion object {
        fun scrollToSelected(panel: FrameLogoPanel) {
            // The panel may be detached during the 50 ms delay; in that case nothing is scrolled.
            if (panel.binding == null) return;
            val state = panel.state
            // selectedIndex is -1 when the model's logo type has no matching entry.
            if (state!!.selectedIndex < 0) return;
            RecyclerScroller.scrollToPosition(panel.binding!!.rv, state.selectedIndex, false)
        }
    }
}
