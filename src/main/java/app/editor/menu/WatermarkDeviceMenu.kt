package app.editor.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding

/**
 * Device editor sub-panel of the watermark second-level menu.
 *
 * Clicks on the content text and on the restore button are delegated
 * to [WatermarkDeviceState].
 */
class WatermarkDeviceMenu() {
    /**
     * Null means the view is not inflated or has been detached. It is the only guard against
     * inflating twice.
     */
    var binding: PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding? = null
    @JvmField
    var model: WatermarkDeviceState? = null

    private fun onRestoreClick(v: View) {
        dispatchClick(v)
    }

    private fun onContentClick(v: View) {
        dispatchClick(v)
    }

    /** Inflate the sub-panel once and route its clicks to [dispatchClick]. */
    fun inflateView(parent: ViewGroup) {
        // Repeated renders reuse the existing binding, so the view is added to the parent only
        // once.
        if (this.binding != null) {
            return
        }

        // attachToParent true adds the root to parent right away. detachView must remove it from
        // that same parent.
        val inflate =
            PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
        this.binding = inflate
        inflate.tvContent.setOnClickListener { v -> onContentClick(v) }
        inflate.btnRestore.setOnClickListener { v -> onRestoreClick(v) }
    }

    /** Refresh labels and sync the inflated view tree with the current active state. */
    fun render(parent: ViewGroup) {
        val model = this.model
        if (model == null) {
            return
        }

        // An inactive state removes the view entirely rather than hiding it, so the next
        // activation inflates a new one.
        if (!model.isActive) {
            detachView(parent)
            return
        }

        inflateView(parent)
        // This is non-null here because inflateView has just run.
        val tvContent = binding!!.tvContent
        tvContent.text = model.getDeviceName()
    }

    /** Dispatch sub-panel clicks back into [WatermarkDeviceState]. */
    fun dispatchClick(v: View) {
        val model = this.model
        if (model == null) {
            return
        }

        // This assumes clicks only arrive while a binding exists, since listeners are set only
        // during inflation.
        val b = binding!!
        if (v === b.tvContent) {
            model.openDeviceNameDialog()
        } else if (v === b.btnRestore) {
            model.useBridaViaDevice()
        }
    }

    /** Remove the inflated device view and drop its cached binding. */
    fun detachView(parent: ViewGroup) {
        val binding = this.binding
        if (binding != null) {
            parent.removeView(binding.root)
            this.binding = null
        }
    }

    /** Inject the state that this view renders and forwards clicks to. */
    fun setModel(state: WatermarkDeviceState) {
        this.model = state
    }
}
