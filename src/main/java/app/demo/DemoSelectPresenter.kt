/*
 * Holds the visibility rule and the actions for the new-user demo selection overlay.
 * updateDemoVisibility combines a stored "already shown" flag, the page context's source and
 * NewUserDemoManager's user state into demoVisible. isShowing also hides the overlay once the
 * album or portfolio page has storage permission, recording the guide as shown. Each demo action
 * turns demoHelper on, loads a demo photo, then posts opening the edit page through ThreadUtils,
 * where demoHelper is turned off again.
 */
package app.demo

import analytics.MainEventTracker
import app.core2.PageNavigator
import app.tune.dialog.LoadingState
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import ui.page.BaseActivity

class DemoSelectPresenter<T : BaseActivity?>(val pageContext: BasePageContext<T>) : Showable {
    /**
     * Loading state shown while a demo photo loads; the page view reads it in onUpdate.
     */
    val demoHelper: LoadingState = LoadingState(pageContext)

    /**
     * Null until first read from preferences; from then on this cached value is used instead of
     * storage.
     */
    var demoShown: Boolean? = null
    /**
     * Set by updateDemoVisibility; isShowing returns it only after its own checks pass.
     */
    var demoVisible = false

    companion object {
        /**
         * Navigation runs inside ThreadUtils.post instead of directly in the photo-load callback.
         */
        private fun scheduleEditPage(presenter: DemoSelectPresenter<*>, isDemo: Boolean) {
            ThreadUtils.post { openEditPage(presenter, isDemo) }
        }

        private fun scheduleEditPageAlt(presenter: DemoSelectPresenter<*>, isDemo: Boolean) {
            ThreadUtils.post { openEditPageAgain(presenter, isDemo) }
        }

        /**
         * demoHelper is turned off whatever isDemo is; when isDemo is false no page opens.
         */
        private fun openEditPage(presenter: DemoSelectPresenter<*>, isDemo: Boolean) {
            presenter.demoHelper.deactivate()
            if (isDemo) {
                MainEventTracker.instance.trackHomeDemoAlbumEditEntered()

                NewUserDemoManager.instance.let { mgr ->
                    mgr.markDemoFreeUsed()
                    val editPageContext = EditPageContext(
                        PageNavigator.getInstance(),
                        mgr.demoProject,
                        true,
                        mgr.focusX,
                        mgr.focusY
                    )
                    PageNavigator.getInstance().openPageAnimated(editPageContext, false)
                    // Called on the same context object that was just passed to openPageAnimated.
                    editPageContext.setNeedsFlush(true)
                }
            }
        }

        /**
         * Same steps as openEditPage, reached from openDemo2.
         */
        private fun openEditPageAgain(presenter: DemoSelectPresenter<*>, isDemo: Boolean) {
            presenter.demoHelper.deactivate()

            if (isDemo) {
                MainEventTracker.instance.trackHomeDemoAlbumEditEntered()

                NewUserDemoManager.instance.let { mgr ->
                    mgr.markDemoFreeUsed()
                    val editPageContext = EditPageContext(
                        PageNavigator.getInstance(),
                        mgr.demoProject,
                        true,
                        mgr.focusX,
                        mgr.focusY
                    )
                    PageNavigator.getInstance().openPageAnimated(editPageContext, false)
                    editPageContext.setNeedsFlush(true)
                }
            }
        }
    }

    override fun isShowing(): Boolean {
        // An enabled demo hides the overlay before any other check.
        if (NewUserDemoManager.instance.isDemoEnabled) {
            return false
        }
        // Only album and portfolio contexts can show the overlay; any other context type returns
        // false.
        when (val context = pageContext) {
            is AlbumPageContext -> {
                if (context.isSourceTwo() || context.isEditorSource()) {
                    return false
                }
                // Granted permission records the guide as shown, which also makes later
                // shouldShowDemoGuide calls return false.
                if (context.hasPermission()) {
                    markDemoShown()
                    return false
                }
            }
            is PortfolioPageContext -> {
                if (context.hasStoragePermissionGranted()) {
                    markDemoShown()
                    return false
                }
            }
            else -> return false
        }
        return demoVisible
    }

    override fun setShowing(showing: Boolean) {
        demoVisible = showing
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun shouldShowDemoGuide(): Boolean {
        // Read once per presenter; a missing key counts as false.
        if (demoShown == null) {
            demoShown =
                MmkvPrefs.getBoolean("SP_KEY_DEMO_SELECTED_PAGE_SHOWED", false)
        }

        if (pageContext is AlbumPageContext) {
            if ((pageContext as AlbumPageContext).isSourceTwo()) {
                return false
            }
        }

        NewUserDemoManager.instance.let { mgr ->
            if (mgr.isNewUserFlag && !(demoShown ?: false) && mgr.userIntention == mgr.intentionOne && !mgr.isDemoEnabled) {
                return true
            }
            return false
        }
    }

    fun markDemoShown() {
        demoShown = true
        MmkvPrefs.putValue("SP_KEY_DEMO_SELECTED_PAGE_SHOWED", true)
    }

    fun openDemo1() {
        demoHelper.activate()
        // The callback's Boolean is passed on as isDemo; the edit page opens only when it is true.
        NewUserDemoManager.instance.loadDemoPhoto(NewUserDemoManager.instance.demoImagePath) {
            scheduleEditPage(this, it)
        }
    }

    fun openDemo2() {
        demoHelper.activate()
        NewUserDemoManager.instance.loadDemoPhoto(NewUserDemoManager.instance.demoScenePath) {
            scheduleEditPageAlt(this, it)
        }
    }

    fun goToAlbum() {
        // Context types other than album and portfolio do nothing.
        pageContext.let {
            when (it) {
                is AlbumPageContext -> {
                    it.onPermissionRetry()
                }
                is PortfolioPageContext -> {
                    it.showPermissionOrDialog()
                }
            }
        }
    }

    /**
     * Each call that evaluates to showing also logs a tracking event.
     */
    fun updateDemoVisibility() {
        if (shouldShowDemoGuide()) {
            setShowing(true)
            MainEventTracker.instance.trackHomeDemoAlbumEntered()
            return
        }
        setShowing(false)
    }
}
