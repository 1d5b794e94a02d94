/*
 * Shows preset category tabs in a RecyclerView, each with an icon, a label and a selected state,
 * and reports taps through onItemClick with the tapped tab id. The list adapter diffs updates with
 * the DiffUtil callback passed in. Each bind sets the item width and margins from three pixel
 * values computed lazily from screen width, giving the first and last items the larger outer
 * spacing.
 */
package app.teldefen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.Px
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.weltetec.depthEditor.databinding.RvItemPresetCategoryBinding

import app.util2.ScreenUtils
import app.util3.MathUtils
import util.ViewUtils

class PresetCategoryAdapter(
    diffUtil: DiffUtil.ItemCallback<PortraitPresetCategoryBean>
) : ListAdapter<PortraitPresetCategoryBean, PresetCategoryAdapter.PresetCategoryViewHolder>(diffUtil) {

    /**
     * Defaults to a no-op, so taps before a handler is set do nothing; the handler is read when a
     * tap happens, so replacing it later also affects items already bound.
     */
    var onItemClick: (BeautyModel.BeautyTab) -> Unit = ::ignoreClick

    val smallSpacing: Int by lazy {
        smallSpacingPx()
    }

    val itemWidth: Int by lazy {
        itemWidthPx()
    }

    val largeSpacing: Int by lazy {
        largeSpacingPx()
    }

    override fun onBindViewHolder(holder: PresetCategoryViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetCategoryViewHolder {
        val binding = RvItemPresetCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresetCategoryViewHolder(binding)
    }

    inner class PresetCategoryViewHolder(
        val binding: RvItemPresetCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = currentList[position]
            // Both margins are reset to small spacing first because a recycled view may still
            // carry an edge item's large margin; then position 0 and the last position override
            // with large spacing, and a single-item list gets large spacing on both sides.
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                if (marginStart != smallSpacing) {
                    marginStart = smallSpacing
                }
                if (marginEnd != smallSpacing) {
                    marginEnd = smallSpacing
                }
                if (position == 0 && marginStart != largeSpacing) {
                    marginStart = largeSpacing
                }
                if (position == currentList.size - 1 && marginEnd != largeSpacing) {
                    marginEnd = largeSpacing
                }
                if (width != itemWidth) {
                    width = itemWidth
                }
            }
            binding.ivIcon.setImageResource(item.imageRes)
            binding.tvText.setText(item.texRes)

            ViewUtils.setSelectedIfChanged(binding.ivIcon, item.selected)
            ViewUtils.setSelectedIfChanged(binding.tvText, item.selected)

            binding.root.setOnClickListener {
                onItemClick(item.tabId)
            }
        }
    }

    companion object {
        private fun ignoreClick(tabId: BeautyModel.BeautyTab) {

        }

        @Px
        private fun smallSpacingPx(): Int {
            // Takes the larger of a fixed dp size and the same number scaled from a 375-wide base
            // to the screen width; for example, on a 750 px wide screen the scaled term here is
            // 750 * 6 / 375 = 12 px.
            return MathUtils.maxInt(
                ScreenUtils.dpToPx(6f),
                (ScreenUtils.getScreenWidth() * 6f / 375f).toInt()
            )
        }

        @Px
        private fun largeSpacingPx(): Int {
            return MathUtils.maxInt(
                ScreenUtils.dpToPx(15f),
                (ScreenUtils.getScreenWidth() * 15f / 375f).toInt()
            )
        }

        @Px
        private fun itemWidthPx(): Int {
            return MathUtils.maxInt(
                ScreenUtils.dpToPx(102f),
                (ScreenUtils.getScreenWidth() * 102 / 375f).toInt()
            )
        }
    }

}
