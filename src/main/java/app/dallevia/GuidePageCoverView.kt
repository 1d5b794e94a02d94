/*
 * Cover page of the guide: it inflates its layout into itself and exposes a single next action
 * plus a clip region that is forwarded to clClip.
 */
package app.dallevia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.weltetec.depthEditor.databinding.PageDalleViaPageCoverBinding

class GuidePageCoverView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttrStyle: Int = 0
) :
    FrameLayout(context, attributeSet, defAttrStyle) {

    private val binding = PageDalleViaPageCoverBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs when ivNext is tapped; if it is still null, the tap does nothing.
     */
    var nextTask: Runnable?=null

    init {
        binding.ivNext.setOnClickListener(this::onNextClicked)
    }

    /**
     * Same contract as the catalog view. Both corner points go straight to clClip.updateClipPath.
     */
    fun setClipRegion(downPointX: Float, downPointY: Float, upPointX: Float, upPointY: Float) {
        binding.clClip.updateClipPath(downPointX, downPointY, upPointX, upPointY)
    }

    private fun onNextClicked(view: View) {
        nextTask?.run()
    }
}
