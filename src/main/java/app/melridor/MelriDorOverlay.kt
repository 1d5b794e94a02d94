package app.melridor

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditOverlayMelriDorBinding
import common.UrlUtil
import ui.page.PageController

/**
 * Pages through the model's pictures full screen; a tap on a picture closes the viewer.
 */
class MelriDorOverlay : PageController<PageEditOverlayMelriDorBinding, MelriDorModel>(
    PageEditOverlayMelriDorBinding::class.java
) {
    override fun onInflated(event: Event, parent: ViewGroup) {
        val model = state ?: return
        binding?.vp?.apply {
            adapter = PictureAdapter(model)
            setCurrentItem(model.startIndex, false)
        }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
    }

    class PictureAdapter(private val model: MelriDorModel) : RecyclerView.Adapter<PictureAdapter.Holder>() {
        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            Glide.with(holder.image).load(UrlUtil.toGlidePath(model.pictures[position])).into(holder.image)
            holder.image.setOnClickListener { model.cancelPending() }
        }

        override fun getItemCount(): Int = model.pictures.size
    }
}
