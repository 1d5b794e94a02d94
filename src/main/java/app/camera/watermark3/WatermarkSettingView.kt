/*
 * Runs a watermark settings panel whose visibility follows the WatermarkController's imageLoaded
 * flag. While an image is loaded, update inflates the panel once and reports the preview container
 * size after layout. It also mirrors the enabled flag onto the option and the switch, and for
 * event types 1, 2 and 5 it pushes the image path and watermark parameters into the preview view.
 * It then moves the selection marker to the thumbnail matching WatermarkPrefs.watermarkId. Clicks
 * are routed to controller methods, and removing the panel fires the selection analytics.
 */
package app.camera.watermark3

import analytics.SettingsEvents
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraAlbumWatermarkSettingViewBinding
import app.shader.DensityUtil
import common.ErrorReporter
import common.UrlUtil
import app.watermark5.WatermarkPrefs

class WatermarkSettingView {
    /**
     * The controller must be assigned before update or any click, because both read it without a
     * null check.
     */
    lateinit var state: WatermarkController
    private var binding: PageCameraAlbumWatermarkSettingViewBinding? = null

    fun inflateView(parent: ViewGroup) {
        if (binding != null) return

        val binding = PageCameraAlbumWatermarkSettingViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        binding.optionSaveWithWatermark.setOnClickListener { onViewClick(it) }
        binding.btnCancel.setOnClickListener { onViewClick(it) }
        binding.btnSave.setOnClickListener { onViewClick(it) }
        binding.ivW1.setOnClickListener { onViewClick(it) }
        binding.ivW2.setOnClickListener { onViewClick(it) }
        binding.ivW3.setOnClickListener { onViewClick(it) }
        binding.tvW1.setOnClickListener { onViewClick(it) }
        binding.tvW2.setOnClickListener { onViewClick(it) }
        binding.tvW3.setOnClickListener { onViewClick(it) }

        // Each frame thumbnail shows a placeholder drawable until Glide finishes loading the asset
        // image.
        Glide.with(parent.context).load(UrlUtil.getAssetUrl("frame/common/thumbnail/w1.jpg"))
            .placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivW1)
        Glide.with(parent.context).load(UrlUtil.getAssetUrl("frame/common/thumbnail/w2.jpg"))
            .placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivW2)
        Glide.with(parent.context).load(UrlUtil.getAssetUrl("frame/common/thumbnail/w3.jpg"))
            .placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivW3)

        binding.switchView.showText = false
        // The page-enter event is tracked once per inflation, not on every update.
        SettingsEvents.trackWatermarkPageEnter()

        this.binding = binding
    }

    fun update(event: Event, parent: ViewGroup) {
        // The removal analytics sit inside let, so they fire only when a panel was actually
        // showing, and repeated hide updates report nothing.
        if (!state.imageLoaded) {
            binding?.let {
                parent.removeView(it.root)
                binding = null

                if (state.isWatermarkEnabled()) {
                    SettingsEvents.trackDefaultWatermark()
                }
                SettingsEvents.trackWatermarkSelect(WatermarkPrefs.watermarkId)
            }

            return
        }

        inflateView(parent)
        binding?.previewContainer?.apply {
            // post waits until after layout so that width and height are measured, and binding is
            // checked again because the panel may be removed before the runnable runs.
            post {
                binding?.let {
                    state.setContainerSize(it.previewContainer.width, it.previewContainer.height)
                }
            }
        }

        binding?.optionSaveWithWatermark?.isSelected = state.isWatermarkEnabled()
        binding?.switchView?.isSelected = state.isWatermarkEnabled()

        // Only event types 1, 2 and 5 re-render the preview, while other types refresh just the
        // toggles and the selection marker.
        when (event.type) {
            1, 2, 5 -> {
                binding?.previewView?.apply {
                    pathOfImgWithoutWatermark = state.imagePath
                    watermarkParams = state.buildWatermarkParams()
                    updateRenderParams()
                }
            }
        }

        updateSelection(parent)
    }

    fun onViewClick(view: View) {
        // Clicks that arrive after the panel has been removed are ignored.
        val binding = binding ?: return
        when (view) {
            binding.optionSaveWithWatermark -> {
                state.toggleWatermarkEnabled()
            }
            binding.btnCancel -> {
                state.commitEdits()
            }
            binding.btnSave -> {
                state.commitChanges()
            }
            // Each frame can be chosen by either its image or its label, and both map to the same
            // frame id.
            binding.ivW1,
            binding.tvW1 -> {
                state.selectFrame("w1")
            }
            binding.ivW2,
            binding.tvW2 -> {
                state.selectFrame("w2")
            }
            binding.ivW3,
            binding.tvW3 -> {
                state.selectFrame("w3")
            }
        }
    }

    fun updateSelection(parent: ViewGroup) {
        val id = WatermarkPrefs.watermarkId
        // The non-null assertion requires the panel to be inflated; update guarantees this by
        // calling inflateView first.
        val binding = binding!!

        binding.tvW1.isSelected = id == "w1"
        binding.tvW2.isSelected = id == "w2"
        binding.tvW3.isSelected = id == "w3"

        // The selected frame id is turned into the view id of its thumbnail, which is used as a
        // constraint anchor, and an unknown id is reported and mapped to -1.
        val index = when (id) {
            "w1" -> binding.ivW1.id
            "w2" -> binding.ivW2.id
            "w3" -> binding.ivW3.id
            else -> {
                ErrorReporter.report("非法watermark id")
                -1
            }
        }

        // Anchor the selection marker to the chosen thumbnail
        val lp = binding.ivSelected.layoutParams as ConstraintLayout.LayoutParams? ?: ConstraintLayout.LayoutParams(DensityUtil.dp2px(50f), DensityUtil.dp2px(50f))
        // With -1 the marker is hidden and its constraints are left as they were. Without existing
        // layout params, a 50 by 50 dp set is created.
        if (index == -1) {
            binding.ivSelected.visibility = View.GONE
        } else {
            binding.ivSelected.visibility = View.VISIBLE
            lp.topToTop = index
            lp.startToStart = index
        }

        // Assigning the params back is what applies the new constraints to the marker.
        binding.ivSelected.layoutParams = lp
    }
}
