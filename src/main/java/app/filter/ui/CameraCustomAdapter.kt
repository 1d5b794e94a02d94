/*
 * Shows a row of camera adjustment items, each with a name, an icon from the app's assets,
 * selected state and circular progress, spaced to fill the screen width. onBindViewHolder stores
 * the position in a shared field that bind() reads right away, so the two must stay back to back.
 * Tapping an item hands its bound model to the optional listener.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pool2.Consumer
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.databinding.RvItemCameraFilterCustomBinding
import text.TextFormatter
import app.shader.DensityUtil

class CameraCustomAdapter(itemCb: DiffUtil.ItemCallback<CameraCustomModel>) : ListAdapter<CameraCustomModel, CameraCustomAdapter.CameraCustomViewHolder>(itemCb) {


    /**
     * Optional; while it is null, taps on items do nothing.
     */
    var listener: Consumer<CameraCustomModel>? = null

    private var bindingPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraCustomViewHolder {
        val view = RvItemCameraFilterCustomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CameraCustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CameraCustomViewHolder, position: Int) {
        bindingPosition = position
        holder.bind()
    }

    inner class CameraCustomViewHolder(val binding: RvItemCameraFilterCustomBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The position passed to onBindViewHolder is read during binding; the item comes from
            // currentList, so the click below acts on the model bound here.
            val item = currentList[bindingPosition]
            binding.tvName.text = TextFormatter.format(item.paramsName)
            binding.rlParam.isSelected = item.selected
            binding.tvName.isSelected = item.selected
            // Progress is treated as a percentage, so a progress of 50 gives a sweep ratio of 0.5.
            binding.circleProgress.setSweepAngelRatio(item.progress / 100f)
            itemView.setOnClickListener {
                listener?.accept(item)
            }
            Glide.with(binding.ivParamIcon).load(ASSET_PREFIX + item.imageAssetUrl).into(binding.ivParamIcon)


            // spread the items evenly over the screen width
            val screenWidth = DensityUtil.getScreenWidth()
            // Width left after two 15dp side paddings and one 48dp slot per item; if dp(15f) is
            // 45, dp(48f) is 144, the screen is 1080 and there are 5 items, this is 1080 - 90 -
            // 720 = 270.
            val extraWidth = screenWidth - DensityUtil.dp(15f) * 2 - itemCount * DensityUtil.dp(48f)
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The leftover is split over itemCount + 1 gaps and halved per side: 270 / 6 / 2 = 22
            // with integer division. If the items need more than the screen width, the margins
            // come out negative.
            layoutParams.marginStart = extraWidth / (itemCount + 1) / 2
            layoutParams.marginEnd = extraWidth / (itemCount + 1) / 2
            itemView.layoutParams = layoutParams

        }
    }

    companion object {
        private const val ASSET_PREFIX = "file:///android_asset/"
    }

}
