/*
 * Decides which new-user tips the edit page shows and turns tip clicks into state changes. A view
 * checks isShowing and the canShow* methods on each update, starts a looping animation through a
 * runIf*Idle method, and stores that animator in the matching field, so each tip gets a new
 * animator only while its field is null. A 3-second timeout ends the welcome phase. After that,
 * the aperture, smart and back tips depend on service state and readiness flags, and the tune tip
 * follows apertureDone. Click handlers change flags, cancel and clear animators, and forward a
 * pause event to the page context.
 */
package app.tips

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import guide.WelcomeGuide
import app.core2.PageNavigator
import app.util.ThreadUtils

class NewUserTipsController(
    val pageContext: BaseEditPageContext
) : Showable {

    var blocking = false

    private var apertureClicked = false  // 用户点击了气泡

    private var solvoVexHandled = false  // 用户点了智能抠图气泡 / 点智能抠图按钮

    private var timedOut = false  // 3秒倒计时完
    private var step = 0
    private var guideShown = false

    // aperture tip dismissed; the tune tab tip may show
    var apertureDone = false
        private set

    var tuneReady = false
    var apertureReady = false

    var smartReady = false

    // animators
    var smartAnimator: ValueAnimator? = null; fun cancelSmartAnimator() { smartAnimator?.cancel(); smartAnimator = null }
    var apertureAnimator: ValueAnimator? = null; fun cancelApertureAnimator() { apertureAnimator?.cancel(); apertureAnimator = null }

    var tuneAnimator: ValueAnimator? = null
    var backAnimator: ValueAnimator? = null

    // true until the first tip animation is started; keeps the click interceptor visible
    var idle = true

    // First render flag — controls 3-second welcome popup countdown
    var tipsPending = true

    /**
     * True only while the free demo is active and some tip, the welcome countdown, the
     * not-yet-started first animation, or the back or tune tip can still appear; before the
     * timeout fires, isTimeoutPending alone keeps this true.
     */
    override fun isShowing(): Boolean = NewUserDemoManager.instance
            .isFreeDemoActive() && (canShowAperture() || canShowSmart() || isTimeoutPending || idle || apertureDone || guideShown)

    override fun setShowing(showing: Boolean) { blocking = showing }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Each call schedules its own onTimeout; the view guards this with tipsPending so it runs
     * once.
     */
    fun scheduleTimeout() {
        ThreadUtils.runDelayed({ onTimeout() }, 3000L)
    }

    private fun onTimeout() {
        timedOut = true
        WelcomeGuide.onWelcomeTimeout(pageContext)
        onReceiveEvent(Event.EventTypes.pause)
    }

    /**
     * Stays true until onTimeout runs, 3000 ms after scheduleTimeout.
     */
    val isTimeoutPending: Boolean get() = !timedOut

    /**
     * Once apertureClicked is set nothing here clears it, so from then on the tip cannot show
     * again.
     */
    fun canShowAperture(): Boolean {
        val apertureService = pageContext.serviceManager.apertureService
        return !apertureClicked
            && apertureService.isEnabled()
            && apertureService.editState == 1
            && tuneReady && apertureReady
    }

    fun canShowSmart(): Boolean {
        return !solvoVexHandled
            && pageContext.serviceManager.solvoVexService.isEnabled()
            && smartReady
    }

    /**
     * Each runIf*Idle method starts its animation only while its animator field is null and clears
     * idle first so the view hides the click interceptor; the started animation must store its
     * animator in that field, or every update would start another one.
     */
    fun runIfApertureIdle(startAnimation: () -> Unit) {
        if (apertureAnimator == null) {
            idle = false
            startAnimation()
        }
    }

    fun runIfBackIdle(startAnimation: () -> Unit) {
        if (backAnimator == null) {
            idle = false
            startAnimation()
        }
    }

    fun runIfSmartIdle(startAnimation: () -> Unit) {
        if (smartAnimator == null) {
            idle = false
            startAnimation()
        }
    }

    fun runIfTuneIdle(startAnimation: () -> Unit) {
        if (tuneAnimator == null) {
            idle = false
            startAnimation()
        }
    }

    fun onApertureClick() {
        apertureClicked = true
        apertureDone = true
        apertureAnimator?.cancel()
        apertureAnimator = null
        onReceiveEvent(Event.EventTypes.pause)
    }

    /**
     * apertureDone is set only on the first dismissal, so once onTuneTipsClick has cleared it,
     * later ruler touches do not bring the tune tip back; unlike onApertureClick, no event is
     * dispatched.
     */
    fun dismissAperture() {
        if (!apertureClicked) apertureDone = true
        apertureClicked = true
        apertureAnimator?.cancel()
        apertureAnimator = null
    }

    /**
     * Counts up to 3 and stops; the third call sets guideShown and dispatches pause, and any later
     * call changes nothing.
     */
    fun advanceStep() {
        if (step < 3) {
            step++
            if (step == 3) {
                guideShown = true
                onReceiveEvent(Event.EventTypes.pause)
            }
        }
    }

    fun onBackTipsClick(isClickBg: Boolean) {
        if (isClickBg) {
            // Click bubble background -> hide the back tip
            guideShown = false
            onReceiveEvent(Event.EventTypes.pause)
        } else {
            // Click back icon -> leave the editor and open the album
            pageContext.handleBackPress()
            PageNavigator.getInstance().openPageAnimated(AlbumPageContext(PageNavigator.getInstance()), true)
        }
        backAnimator?.cancel()
        backAnimator = null
    }

    fun onSolvoVexClick() {
       solvoVexHandled = true
       pageContext.serviceManager.solvoVexPage.activate()
    }

    /**
     * The tip is marked handled only if it could show, so a click while it is hidden does not
     * block it later; the animator is cancelled either way.
     */
    fun onSolvoVexTipsClick() {
        if (canShowSmart()) {
            solvoVexHandled = true
        }
        cancelSmartAnimator()
        onReceiveEvent(Event.EventTypes.pause)
    }
    /**
     * Both branches clear apertureDone, so the tune tip is hidden on the next update.
     */
    fun onTuneTipsClick(isClickBg: Boolean) {
        tuneAnimator?.cancel()
        tuneAnimator = null
        if (isClickBg) {
            // Click background → static disappear
            apertureDone = false
            onReceiveEvent(Event.EventTypes.pause)
        } else {
            // Click tune icon → jump to Tune tab
            apertureDone = false
            pageContext.serviceManager.bottomMenuState.setMode(4)
        }
    }

    fun canShowBack(): Boolean {
        return guideShown
            && pageContext.serviceManager.isMainMenuActive
    }
}
