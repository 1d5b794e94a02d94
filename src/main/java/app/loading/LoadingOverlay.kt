/*
 * Adds or removes a transparent, full-size loading view on a root view group, following the show
 * flag of the latest state. update stores the state and then either calls show or detaches and
 * clears the view it holds, and show creates a view only when none is held.
 */
package app.loading

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState

class LoadingOverlay {
    @JvmField
    var state: CameraLoadingViewState? = null

    @JvmField
    var loadingView: CommonLoadingView? = null

    fun update(root: ViewGroup, state: CameraLoadingViewState) {
        this.state = state

        if (state.show) {
            show(root)
        } else {
            loadingView?.let(root::removeView)
            loadingView = null
        }
    }

    fun show(root: ViewGroup) {
        // Guards against stacking a second overlay when show runs again while one is still
        // attached.
        if (loadingView != null) return

        val loadingView = CommonLoadingView(root.context)

        loadingView.setBgColor(Color.TRANSPARENT)

        root.addView(loadingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        loadingView.setOnClickListener { ignoreClick(it) }

        this.loadingView = loadingView
    }

    companion object {

        // Consumes clicks so touches don't reach the views underneath the overlay.
        @JvmStatic
        fun ignoreClick(view: View) {

        }

    }

}
