package ui.camera.topbar

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext

/**
 * The top bar's "more" panel of the three cameras (normal, DSLR, portrait): grid lines and the
 * camera settings, plus what each camera adds. Attached to the parent while the state's show holds,
 * slid up and removed when it turns false.
 */
abstract class TopMoreFeatureOverlay<B : ViewBinding> {

    lateinit var viewModel: BaseCameraViewModel

    protected var binding: B? = null

    protected abstract fun inflate(parent: ViewGroup): B

    /** The part that slides. */
    protected abstract fun panelOf(binding: B): View

    protected fun showOrHide(parent: ViewGroup, show: Boolean): B? {
        if (show) {
            binding?.let { b ->
                // A show during the slide-out keeps the panel and puts it back in place.
                val panel = panelOf(b)
                panel.animate().cancel()
                panel.alpha = 1f
                panel.translationY = 0f
                return b
            }
            return inflate(parent).also { binding = it }
        }
        binding?.let { b ->
            val panel = panelOf(b)
            panel.animate()
                .setDuration(100)
                .translationY(-panel.height.toFloat())
                .alpha(0f)
                .withEndAction { if (binding === b) detachView() }
                .start()
        }
        return null
    }

    /** Removes the panel at once, from whatever parent holds it. */
    fun detachView() {
        binding?.root?.let { root -> (root.parent as? ViewGroup)?.removeView(root) }
        binding = null
    }

    /** The grid button turns the nine-square grid lines on, or the lines off. */
    protected fun toggleGrid(gridSelectMode: Int) {
        viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(if (gridSelectMode == 0) 1 else 0))
    }

    protected fun openSettings() {
        CameraSettingPageContext(PageNavigator.getInstance()).push()
    }
}
