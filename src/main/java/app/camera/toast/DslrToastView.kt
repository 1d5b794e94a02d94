/*
 * Shows or removes a toast overlay driven by a DSLROverlayToastState. updateToast stores the given
 * state. When show is false, it detaches the view. Otherwise it inflates the view once and posts
 * positioning to the root view. Deferring the positioning lets the root height and the guideline
 * position be measured first. positionToast turns the preview's bottom edge into a bottom margin
 * for the toast text.
 */
package app.camera.toast

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrToastViewBinding
import app.util2.ScreenUtils

class DslrToastView(
) {
    var state = DSLROverlayToastState()
    lateinit var controller: DalroLorViewModel

    private var toastBinding: LayoutDslrToastViewBinding? = null

    private fun positionToast(b: LayoutDslrToastViewBinding) {
        // By default the toast's bottom sits 10 dp above the preview's bottom.
        var bottomY = state.previewBottom - ScreenUtils.dpToPx(10f).toFloat()

        if (state.secondPanelShow) {
            // Only when the preview reaches the guideline is the toast lifted to 20 dp above it.
            if (state.previewBottom >= b.guideLine.top)
                bottomY = b.guideLine.top.toFloat() - ScreenUtils.dpToPx(20f)
        } else if (state.zoomShowOverPreview) {
            bottomY = state.previewBottom - ScreenUtils.dpToPx(63f)
        }

        val lp = b.tvToast.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is the gap from the root's bottom to bottomY. For example, height 2000 and
        // bottomY 1500 give 500. A layout pass is requested only when the margin changes.
        if (
            lp.bottomMargin != b.root.height - bottomY.toInt()
        ) {
            lp.bottomMargin = b.root.height - bottomY.toInt()
            b.tvToast.requestLayout()
        }

        b.tvToast.text = state.toastString
    }

    fun inflateToast(parent: ViewGroup) {
        if (toastBinding != null) return
        toastBinding =
            LayoutDslrToastViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    }

    fun updateToast(parent: ViewGroup, state1: DSLROverlayToastState) {
        state = state1
        if (!state.show) {
            toastBinding?.let {
                parent.removeView(it.root)
            }
            // Cleared even when nothing was inflated, so the next show inflates a fresh view.
            toastBinding = null
            return
        }
        inflateToast(parent)
        postPositionToast()
    }

    fun postPositionToast() {
        toastBinding?.let {
            it.root.post {
                positionToast(it)
            }
        }
    }
}
