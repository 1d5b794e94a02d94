/*
 * Binds one item per entry of the page context's paramModels, showing each entry's icon and name.
 * The item whose key matches the context's paramKey is marked selected, and a circular progress
 * appears when that parameter's value is non-zero. Clicking an item only writes its key into the
 * context's paramKey; the adapter itself does not rebind anything.
 */
package app.tune6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import text.TextFormatter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.databinding.PageEditSecondLevelTunePrinoNexRvItemBinding
import app.shader.DensityUtil

class PrinoNexAdapter(private val state: PrinoNexPageContext) :
    RecyclerView.Adapter<PrinoNexAdapter.PrinoNexViewHolder>() {

    inner class PrinoNexViewHolder(val binding: PageEditSecondLevelTunePrinoNexRvItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view property is reset before being set conditionally, because a recycled holder
         * still carries the previous item's visibility, selection and margin. Requires paramModels
         * to be non-null.
         */
        fun bind(pos: Int) {
            state.apply {
                val model = state.paramModels!![pos]
                binding.root.setOnClickListener { view ->
                    onItemClick(
                        model,
                        view
                    )
                }
                Glide.with(binding.root).load("file:///android_asset/" + model.imageAssetUrl[0])
                    .into(binding.ivParamIcon)
                binding.tvName.text = TextFormatter.format(model.paramName)
                binding.tvProgress.visibility = View.INVISIBLE
                binding.ivParamIcon.visibility = View.VISIBLE
                binding.rlParam.isSelected = false
                binding.tvName.isSelected = false
                if (state.paramKey == model.paramKey) {
                    binding.rlParam.isSelected = true
                    binding.tvName.isSelected = true
                    // For the selected item, the numeric value replaces the icon only while
                    // currentParamValue differs from currentParamProgress.
                    if (state.currentParamValue != state.currentParamProgress) {
                        binding.tvProgress.visibility = View.VISIBLE
                        binding.ivParamIcon.visibility = View.INVISIBLE
                        binding.tvProgress.text = state.currentParamValue.toString()
                    }
                }
                binding.circleProgress.visibility = View.INVISIBLE
                // A value of 0 leaves the ring hidden; otherwise getParamFraction supplies its
                // sweep ratio.
                if (state.getParamValue(model.paramKey) != 0) {
                    binding.circleProgress.visibility = View.VISIBLE
                    binding.circleProgress.setSweepAngelRatio(
                        state.getParamFraction(
                            model.paramKey
                        )
                    )
                }
                val lp: ViewGroup.MarginLayoutParams =
                    binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Reset to 0 first, so a holder reused from the last position loses its extra
                // margin; only the final item gets 20dp at its end.
                lp.marginEnd = 0
                if (pos == state.paramModels!!.size - 1) {
                    lp.marginEnd = DensityUtil.dp2px(20f)
                }
            }
        }

        /**
         * Only updates state.paramKey. The selection highlight follows on the next bind, which
         * compares state.paramKey with each model's key.
         */
        private fun onItemClick(
            model: _2ndLMenuTuneBaseParamsTabConfigModel,
            view: View
        ) {
            state.apply {
                state.paramKey = model.paramKey
            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinoNexViewHolder {
        return PrinoNexViewHolder(
            PageEditSecondLevelTunePrinoNexRvItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: PrinoNexViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Returns 0 while paramModels is null, so bind is never called before the list exists.
        return state.paramModels?.size ?: 0
    }
}
