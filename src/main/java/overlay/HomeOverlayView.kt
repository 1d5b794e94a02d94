package overlay

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.weltetec.depthEditor.app.page.Event
import tips.TipQueue

/**
 * Shows the home page's current tip at the bottom of the page; a tap goes on to the next one.
 */
class HomeOverlayView {
    private var tipQueue: TipQueue? = null
    private var tipView: TextView? = null

    fun setTipQueue(tipQueue: TipQueue) {
        this.tipQueue = tipQueue
    }

    fun onPageEvent(event: Event, root: ViewGroup) {
        val tip = tipQueue?.currentTip
        if (tip == null) {
            tipView?.let { root.removeView(it) }
            tipView = null
            return
        }
        val view = tipView ?: TextView(root.context).also {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            root.addView(it, params)
            it.setOnClickListener { _ ->
                tipQueue?.showNextTip()
                onPageEvent(event, root)
            }
            tipView = it
        }
        view.text = tip
    }
}
