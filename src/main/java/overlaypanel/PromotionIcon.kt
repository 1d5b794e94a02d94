package overlaypanel

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState

/**
 * The promotion icon on the camera overlay (a plain placeholder mark), shown while the
 * promotion state says so.
 */
class PromotionIcon {
    private var icon: View? = null

    fun updateState(parent: ViewGroup, state: PromotionServiceState) {
        if (state.show) {
            if (icon != null) return
            val size = DensityUtil.dpToPx(40)
            icon = View(parent.context).apply { setBackgroundColor(Color.RED) }
            parent.addView(icon, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        } else {
            icon?.let { parent.removeView(it) }
            icon = null
        }
    }
}
