/*
 * Catalog page of the guide: it inflates its layout into itself and forwards each tap to an
 * optional callback that the owner assigns. Back, next and skip run Runnables, and the five
 * feature rows pass a fixed number to jumpTask. A null callback makes that tap a no-op.
 * setClipRegion hands the clip corners straight to clClip.
 */
package app.dallevia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.pool2.Consumer
import com.weltetec.depthEditor.databinding.PageDalleViaPageCatalogBinding

class GuidePageCatalogView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttrStyle: Int = 0
) :
    FrameLayout(context, attributeSet, defAttrStyle) {

    private val binding = PageDalleViaPageCatalogBinding.inflate(LayoutInflater.from(context), this, true)

    var backTask: Runnable?=null
    var nextTask: Runnable?=null
    var skipTask: Runnable?=null
    /**
     * Receives 2, 4, 5, 6 or 7 from feature rows 1 to 5 respectively. The consumer alone decides
     * what those numbers select.
     */
    var jumpTask: Consumer<Int>? = null

    init {
        binding.ivBack.setOnClickListener(this::onBackClicked)
        binding.ivNext.setOnClickListener(this::onNextClicked)
        binding.tvSkip.setOnClickListener(this::onSkipClicked)
        binding.clFeature1.setOnClickListener(this::onFeature1Clicked)
        binding.clFeature2.setOnClickListener(this::onFeature2Clicked)
        binding.clFeature3.setOnClickListener(this::onFeature3Clicked)
        binding.clFeature4.setOnClickListener(this::onFeature4Clicked)
        binding.clFeature5.setOnClickListener(this::onFeature5Clicked)
    }

    /**
     * Passes the down and up corner points unchanged to clClip.updateClipPath; this view does not
     * order or validate them.
     */
    fun setClipRegion(downPointX: Float, downPointY: Float, upPointX: Float, upPointY: Float) {
        binding.clClip.updateClipPath(downPointX, downPointY, upPointX, upPointY)
    }

    private fun onFeature1Clicked(view: View) {
        jumpTask?.accept(2)
    }

    private fun onFeature2Clicked(view: View) {
        jumpTask?.accept(4)
    }

    private fun onFeature3Clicked(view: View) {
        jumpTask?.accept(5)
    }

    private fun onFeature4Clicked(view: View) {
        jumpTask?.accept(6)
    }

    private fun onFeature5Clicked(view: View) {
        // The last feature row sends 7. This is higher than the six pages in
        // DalleViaController.guidePages, so the consumer must handle it.
        jumpTask?.accept(7)

    }

    private fun onSkipClicked(view: View) {
        skipTask?.run()
    }

    private fun onNextClicked(view: View) {
        nextTask?.run()
    }
    private fun onBackClicked(view: View) {
        backTask?.run()
    }
}
