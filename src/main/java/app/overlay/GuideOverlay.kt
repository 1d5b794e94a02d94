/*
 * Inflates a guide overlay into a parent view and removes it again, following a
 * GuideVisibilityController. updateVisibility does nothing until setController has been called.
 * Tapping the overlay hides it through that controller. The feature image is chosen by whether
 * Chinese is the current language.
 */
package app.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.PageEditOverlayRecipeMigrationGuideBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class GuideOverlay {
    private var guideController: GuideVisibilityController? = null
    private var binding: PageEditOverlayRecipeMigrationGuideBinding? = null

    /**
     * Assumes setController was called; otherwise the !! throws.
     */
    private fun onOverlayClick(view: View) {
        guideController!!.hide()
    }

    fun show(parent: ViewGroup) {
        // Already inflated, so a repeated call does not attach a second copy.
        if (binding != null) {
            return
        }
        binding = PageEditOverlayRecipeMigrationGuideBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding?.let {
            if (FeatureFlags.isSimplifiedChinese() || FeatureFlags.isTraditionalChinese()) {
                it.ivFeature.setImageResource(R.drawable.edit_pop_cn)
            } else {
                it.ivFeature.setImageResource(R.drawable.edit_pop_en)
            }
            it.root.setOnClickListener { onOverlayClick(it) }
        }
    }

    fun updateVisibility(parent: ViewGroup) {
        if (guideController == null) {
            return
        }
        // Shows when the controller says so, and detaches only if a view actually exists.
        if (guideController!!.isShown) {
            show(parent)
        } else if (binding != null) {
            parent.removeView(binding!!.root)
            binding = null
        }
    }

    fun setController(controller: GuideVisibilityController) {
        guideController = controller
    }
}
