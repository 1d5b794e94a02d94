package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the RecyclerView it is given so that calculateDyToMakeVisible can measure against that list's height rather than
 * the view's parent.
 */
class CenterSmoothScroller(
    private val recyclerView: RecyclerView,
    private val offset: Int,
    context: Context
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return -1
    }

    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        return super.calculateDxToMakeVisible(view, snapPreference)
    }

    // Scrolls the child to the vertical center of the list, shifted up by offset.
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        val childTop = view.top
        // Example: list height 1000, child height 200, top 600, offset 50 gives 400 - 600 - 50 =
        // -250.
        return (recyclerView.height - view.height) / 2 - childTop - offset
    }

}
