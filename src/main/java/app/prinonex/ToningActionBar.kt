/*
 * Places a copy/delete bar, inflated into the parent, next to an anchor point inside a bound area,
 * and forwards its clicks to the page. place clamps x, picks the side above or below the anchor,
 * and calls alignToBottom only when that side changes, as recorded in layoutBelow.
 */
package app.prinonex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding
import geometry.TransformMatrix
import app.util2.ScreenUtils

class ToningActionBar(
    parent: ViewGroup,
    state: PrinoNexPage,
) {

    companion object {

        @JvmField
        val gapPx = ScreenUtils.dpToPx(4.0f)

    }

    val binding = PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding.inflate(
        LayoutInflater.from(parent.context), parent, true
    )

    /**
     * alignToBottom mirrors the children, so a second call undoes it, and this flag makes sure it
     * runs only when the side flips.
     */
    @JvmField
    var layoutBelow = false

    init {
        binding.ivDelete.setOnClickListener { onDeleteClick(state, it) }
        binding.ivCopy.setOnClickListener { onCopyClick(state, it) }
    }

    fun onCopyClick(state: PrinoNexPage, view: View) {
        state.onCopyClicked()
    }

    fun onDeleteClick(state: PrinoNexPage, view: View) {
        state.onDeleteClicked()
    }

    // Mirrors the vertical position of the buttons and the divider inside the bar.
    fun alignToBottom() {
        binding.ivCopy.apply {
            y = binding.root.height.toFloat() - y - height
        }

        binding.ivDelete.apply {
            y = binding.root.height.toFloat() - y - height
        }

        binding.vLine.apply {
            y = binding.root.height.toFloat() - y - height
        }
    }

    fun place(anchorX: Float, anchorY: Float, areaBound: TransformMatrix) {
        val actionBar = binding.root

        // Offsets the bar's centre from the anchor by PointView.largeRadius; for example, anchorX
        // 100, width 80 and largeRadius 10 give x = 100 - (40 - 10) = 70.
        actionBar.x = anchorX - (actionBar.width / 2f - PointView.largeRadius)

        if (actionBar.x < areaBound.x) {
            actionBar.x = areaBound.x + 10f
        }

        if (actionBar.x > areaBound.x + areaBound.width - actionBar.width) {
            actionBar.x = areaBound.x + areaBound.width - actionBar.width
        }

        // Goes below when there is no room above, meaning the bar's height plus the gap does not
        // fit between the area's top and the anchor.
        if ((anchorY < areaBound.y + actionBar.height + gapPx)) {
            actionBar.y = anchorY + PointView.largeRadius * 2 + gapPx

            binding.bubbleView.setLayoutBelow(true)

            if (!layoutBelow)
                alignToBottom()

            layoutBelow = true
        } else {
            actionBar.y = anchorY - gapPx - actionBar.height

            binding.bubbleView.setLayoutBelow(false)

            if (layoutBelow)
                alignToBottom()

            layoutBelow = false
        }

        actionBar.invalidate()
    }

}
