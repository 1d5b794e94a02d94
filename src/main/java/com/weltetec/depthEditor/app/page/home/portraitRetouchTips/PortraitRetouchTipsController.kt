/*
 * Holds the state behind the home page's portrait retouch tips: a visibility flag for Showable,
 * the selected mode and a pending-refresh flag. Changing the mode or the flag forwards a pause
 * event to the page context, which dispatches it. The open methods push an album page, then reset
 * the MainEventTracker flags before setting one of them. getLabel and getAltLabel turn the mode
 * into cache paths for a pair of assets, the alternate one being the next asset in the sequence.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import analytics.CameraTracker
import analytics.MainEventTracker
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.PortraitRetouchAssets
import app.core2.PageNavigator
import common.ErrorReporter

class PortraitRetouchTipsController(val pageContext: BaseNewHomePageContext):Showable {

    /**
     * -1 means no mode is selected, and for it both label getters report an error and return an
     * empty string.
     */
    private var mode: Int = -1
    var pendingRefresh = false
    private var enabled = false

    override fun isShowing(): Boolean {
        return enabled
    }

    override fun setShowing(b: Boolean) {
        enabled = b
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun markPendingRefresh() {
        pendingRefresh = true
        onReceiveEvent(Event.EventTypes.pause)
    }

    fun resetMode(){
        mode = -1
        onReceiveEvent(Event.EventTypes.pause)
    }


    override fun hide() {
        super.hide()
        // Hiding also clears the tracker flags that the open methods set.
        MainEventTracker.resetFlags()
    }

    fun selectMode(picNumber: Int) {
        // Numbers 0 to 6 are accepted, but only 1 to 5 have labels, so 0 and 6 are stored yet give
        // empty labels.
        if (picNumber in 0..6) {
            mode = picNumber
            onReceiveEvent(Event.EventTypes.pause)
            return
        }
        // An out-of-range number leaves the mode unchanged and sends no pause event.
        ErrorReporter.report()
    }

    fun getMode(): Int {
        return mode
    }

    fun openAlbumWithConfig() {
        val pageManager = pageContext.manager
        // Returns early if an album page is already open, so a second one is not pushed.
        if(pageManager.hasPageOfType(AlbumPageContext::class.java)){
            return
        }
        CameraTracker.trackHomeEditEnter()
        AlbumPageContext(pageManager).push()
        MainEventTracker.apply {
            resetFlags()
            vipMode = true
        }
    }

    fun openAlbum(){
        val pageManager = pageContext.manager
        if(pageManager.hasPageOfType(AlbumPageContext::class.java)){
            return
        }
        CameraTracker.trackHomeEditEnter()
        AlbumPageContext(pageManager).push()
        MainEventTracker.apply {
            resetFlags()
            watermarkHidden = true
        }
    }

     /**
      * Unlike openAlbum, the numbered variants skip the open-page check and push through the
      * PageNavigator singleton, passing a fixed type number.
      */
     fun openAlbumType7() {
        AlbumPageContext(PageNavigator.getInstance(), 7).push()
         MainEventTracker.apply {
             resetFlags()
             watermarkHidden = true
         }
     }


    fun openAlbumType8() {
        AlbumPageContext(PageNavigator.getInstance(), 8).push()
        MainEventTracker.apply {
            resetFlags()
            watermarkHidden = true
        }
    }


    fun openAlbumType9() {
        AlbumPageContext(PageNavigator.getInstance(),9).push()
        MainEventTracker.apply {
            resetFlags()
            watermarkHidden = true
        }
    }

    fun openAlbumType11() {
        AlbumPageContext(PageNavigator.getInstance(),11).push()
        MainEventTracker.apply {
            resetFlags()
            watermarkHidden = true
        }
    }


    fun getLabel(): String {
        return when(mode){
            1 -> withBasePath(PortraitRetouchAssets.original1Path)
            2 -> withBasePath(PortraitRetouchAssets.hd2Path)
            3 -> withBasePath(PortraitRetouchAssets.portrait3Path)
            4 -> withBasePath(PortraitRetouchAssets.solvoVex4Path)
            5 -> withBasePath(PortraitRetouchAssets.filter5Path)
            else -> {
                ErrorReporter.report()
                ""
            }
        }
    }

    /**
     * Returns the asset one step after getLabel's for the same mode. For example, mode 2 gives
     * hd2Path in getLabel and portrait3Path here.
     */
    fun getAltLabel(): String {
        return when(mode){
            1 -> withBasePath(PortraitRetouchAssets.hd2Path)
            2 -> withBasePath(PortraitRetouchAssets.portrait3Path)
            3 -> withBasePath(PortraitRetouchAssets.solvoVex4Path)
            4 -> withBasePath(PortraitRetouchAssets.filter5Path)
            5 -> withBasePath(PortraitRetouchAssets.depth6Path)
            else -> {
                ErrorReporter.report()
                ""
            }
        }
    }

    fun withBasePath(basePath: String):String{
        // This is plain string concatenation, so any separator between the cache dir and basePath
        // must already be in one of them.
        return PortraitRetouchAssets.cacheDir + basePath
    }


    fun dismiss() {
        hide()
    }
}
