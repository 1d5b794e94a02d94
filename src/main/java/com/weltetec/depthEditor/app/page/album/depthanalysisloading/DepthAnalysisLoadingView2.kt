package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.context2.AppContextHolder
import app.core2.PageNavigator
import app.depth3.DepthAnalysisService
import com.accordion.pro.camera.R
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * State behind DepthAnalysisLoadingView: a photo opens through its own analysis chain while the
 * overlay turns the tips and counts the seconds; after LONG_TIP_SECONDS the long tip shows with
 * its button, which stops the overlay (the editor then keeps the local depth). The overlay ends
 * when the chain stops loading; the chain runs for the extreme default depth mode
 * (AlbumPageContext.exportWithWatermark), so the editor it opened then asks for the server's
 * depth, as its aperture tab's extreme button does.
 */
class DepthAnalysisLoadingView2(private val pageContext: BasePageContext<*>) {

    private val analysis = DepthAnalysisService(pageContext)
    private val handler = Handler(Looper.getMainLooper())
    private val tips = intArrayOf(
        R.string.page_home_depth_analysis_loading_text1,
        R.string.page_home_depth_analysis_loading_text2,
        R.string.page_home_depth_analysis_loading_text3,
        R.string.page_home_depth_analysis_loading_text4
    )
    private var running = false
    private var startTime = 0L
    private var tipIndex = 0

    private val ticker = object : Runnable {
        override fun run() {
            if (!running) return
            if (!analysis.isLoading()) {
                requestServerDepth()
                finishLoading()
                return
            }
            tipIndex = (tipIndex + 1) % tips.size
            pageContext.dispatchEvent(Event.EventTypes.pause)
            handler.postDelayed(this, 1000)
        }
    }

    /** A second start while one runs is ignored; a chain that refuses to start shows nothing. */
    fun startAnalysis(fileLocation: FileLocation, isEnhance: Boolean, useExtendWatermark: Boolean) {
        if (running) return
        analysis.openPhotoFileWithOptions(fileLocation, isEnhance, useExtendWatermark)
        if (!analysis.isLoading()) {
            requestServerDepth()
            return
        }
        running = true
        startTime = SystemClock.elapsedRealtime()
        tipIndex = 0
        pageContext.dispatchEvent(Event.EventTypes.pause)
        handler.postDelayed(ticker, 1000)
    }

    fun isRunning(): Boolean = running

    fun getTipText(): String = AppContextHolder.context.getString(tips[tipIndex])

    fun getLoadingTimeText(): String =
        AppContextHolder.context.getString(R.string.depth_loading_time, "${elapsedSeconds()}s")

    fun isShowingLongTip(): Boolean = running && elapsedSeconds() >= LONG_TIP_SECONDS

    fun finishLoading() {
        if (!running) return
        running = false
        handler.removeCallbacks(ticker)
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Only when the chain opened the editor; the aperture tab's own checks (agreement, network, purchase, board) apply.
     * The chain stops loading a main-thread turn or two before it pushes the editor, so while this page is still
     * on top it asks again a little later, a few times (a chain that failed opens no editor).
     */
    private fun requestServerDepth(tries: Int = 10) {
        val page = PageNavigator.getInstance().currentPage
        if (page === pageContext && tries > 0) {
            handler.postDelayed({ requestServerDepth(tries - 1) }, 100)
            return
        }
        val editor = page as? BaseEditPageContext ?: return
        editor.serviceManager.ioController.requestDepthMode()
    }

    private fun elapsedSeconds(): Long = (SystemClock.elapsedRealtime() - startTime) / 1000

    companion object {
        const val LONG_TIP_SECONDS = 10L
    }
}
