/*
 * Backs a RecyclerView of detection results: submitResults replaces the list and redraws
 * everything, and each row loads its thumbnail with Glide and reads selection and removal state
 * from listener, matched by the result's mask. A tap on a row that is not removed toggles
 * selection through the controller, then redraws only that row.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult
import com.weltetec.depthEditor.databinding.ItemDetectBinding

class DetectResultAdapter() : RecyclerView.Adapter<DetectResultAdapter.DetectResultViewHolder>() {

    /**
     * Supplies selectedDetectNames, removedDetectNames and toggleDetectSelection; while null, rows
     * only show their thumbnail and ignore taps.
     */
    var listener: SelneTroController? = null
    val results = mutableListOf<DetectResult>()

    inner class DetectResultViewHolder(private val binding: ItemDetectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(detectResult: DetectResult) {
            Glide.with(binding.ivImage)
                .load(detectResult.thumbnailPath)
                .into(binding.ivImage)

            listener?.let { listener ->
                binding.ivSelected.visibility =
                    if (listener.selectedDetectNames.contains(detectResult.mask)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Removed results stay in the list but are dimmed to 30% opacity and, by the check
                // below, cannot be toggled.
                binding.root.alpha =
                    if (listener.removedDetectNames.contains(detectResult.mask)) 0.3f else 1f
                binding.root.setOnClickListener {
                    // 如果已经被移除，则不处理
                    if (listener.removedDetectNames.contains(detectResult.mask)) {
                        return@setOnClickListener
                    }

                    listener.toggleDetectSelection(detectResult)
                    // indexOf looks the result up by equality at click time, so the redrawn
                    // position is the first equal entry in the current list.
                    this@DetectResultAdapter.notifyItemChanged(this@DetectResultAdapter.results.indexOf(detectResult))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DetectResultViewHolder {
        val binding = ItemDetectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DetectResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetectResultViewHolder, position: Int) {
        holder.bind(results[position])
    }

    override fun getItemCount(): Int {
        return results.size
    }

    fun submitResults(detectResults: List<DetectResult>) {
        // Clears before adding, so the adapter holds exactly detectResults; an empty list leaves
        // no rows.
        this.results.clear()
        this.results.addAll(detectResults)
        notifyDataSetChanged()
    }
}
