/*
 * Adds and removes a full-size CommonLoadingView inside a parent ViewGroup, with loadingView
 * non-null exactly while it is attached. Callers either toggle it with setVisible against the
 * construction-time parent, or bind a LoadingState with setState and call update. show returns
 * early when a view exists, so repeated visible updates only re-run layoutFullScreen.
 */
package loading

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.Event
import app.shader.DensityUtil

class LoadingOverlay {
    private var loadingView: CommonLoadingView? = null
    private lateinit var state: LoadingState
    // The parent given at construction, for callers that toggle the overlay with setVisible.
    private var parent: ViewGroup? = null

    /**
     * Leaves parent null, so setVisible does nothing for overlays built this way.
     */
    constructor()

    constructor(context: Context, parent: ViewGroup) {
        this.parent = parent
    }

    /** Attaches the loading view to the parent given at construction, or removes it. */
    fun setVisible(visible: Boolean) {
        val p = parent ?: return
        if (visible) {
            show(p)
        } else {
            loadingView?.let { p.removeView(it) }
            loadingView = null
        }
    }

    fun isShowing(): Boolean = loadingView != null

    fun show(parent: ViewGroup) {
        if (loadingView != null) {
            return
        }
        val commonLoadingView = CommonLoadingView(parent.context)
        commonLoadingView.setBgColor(Color.TRANSPARENT)
        parent.addView(
            commonLoadingView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        loadingView = commonLoadingView
    }

    fun layoutFullScreen() {
        // Does nothing when no view is shown; otherwise passes origin 0,0 with the screen width
        // and height.
        loadingView?.setInnerContainerLayout(0, 0, DensityUtil.screenWidth(), DensityUtil.screenHeight())
    }

    fun update(event: Event, parent: ViewGroup) {
        // state is lateinit, so setState must run first; removal uses the parent passed here, not
        // the one from construction.
        if (!state.isVisible()) {
            val view = loadingView
            view?.let {
                parent.removeView(it)
                loadingView = null
            }
            return
        }
        show(parent)
        layoutFullScreen()
    }

    fun setState(state: LoadingState) {
        this.state = state
    }
}
