/*
 * Holds the show state of a paid-feature banner for one page, together with the actions around it:
 * showing it for a feature origin, dismissing, suspending and resuming, and opening the purchase
 * page. Every change of visible state ends in sendCloseEvent, which dispatches a pause event on
 * the page context so page listeners can react. Subclasses supply shouldShow, onShow and onHidden.
 * showController and dismiss are guarded by isVisible, so repeated calls do nothing. The origin
 * given to showController is kept, and it later picks the purchase page's entry label and extra
 * data.
 */
package app.page.popup

import analytics.EditorEvents
import analytics.PurchaseTracker
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import common.ErrorReporter
abstract class PopupController(val pageContext: BasePageContext<*>) {
    /**
     * Backs isVisible; it changes only through setShowing.
     */
    private var _isShowing = false
    private var showFrom: Int = -1
    /**
     * Set by suspend when it hides a visible banner, and cleared by resume.
     */
    private var pendingShow = false

    /**
     * Returns at once when already visible, so the origin and analytics are recorded only on the
     * first show. The flag is set before onShow runs, and the event is sent last so listeners see
     * the new state.
     */
    fun showController(showFrom: Int) {
        if (isVisible()) {
            return
        }

        setShowing(true)

        this.showFrom = showFrom

        // The generic trigger event is sent for every origin; the when below adds a per-feature
        // event for six of them.
        EditorEvents.reportPaidBannerTriggered()

        when (showFrom) {
            FROM_THREE_COLOR_LAYER -> {
                EditorEvents.reportColorWheelsBannerTriggered()
            }

            FROM_ROC -> {
                EditorEvents.reportApertureHighlightVividBannerTriggered()
            }

            FROM_BTSTAR -> {
                EditorEvents.reportSlowShutterBannerTriggered()
            }

            FROM_CHARMSDUST -> {
                EditorEvents.reportLensCustomParamsBannerTriggered()
            }

            FROM_FRAME -> {
                EditorEvents.reportFrameBannerTriggered()
            }

            FROM_GLOW -> {
                EditorEvents.reportHaloBannerTriggered()
            }

            // These origins, and 9 through 30 (which covers FROM_LUT, FROM_LIPSTICK,
            // FROM_CHARMSDUST2 and FROM_BODY), are accepted with no extra event.
            FROM_CUSTOM -> {

            }

            FROM_HDR -> {

            }

            FROM_WASH -> {

            }

            in 9..30 -> {

            }

            else -> {
                // Negative values and values above 30 are reported, but the banner is already
                // marked showing and still proceeds.
                ErrorReporter.reportUnexpected()
            }
        }

        onShow()

        sendCloseEvent()
    }

    /**
     * Only a closing purchase page, seen while a subscription is active, dismisses the banner.
     */
    fun onPageClosed(pageJustClosed: BasePageContext<*>) {
        if (pageJustClosed is BasePurchasePageContext) {
            if (BillingManager.getInstance().isSubscribed) {
                dismiss()
            }
        }
    }

    /**
     * Open so a subclass can redefine visibility; showController, dismiss and suspend all read it.
     */
    open fun isVisible(): Boolean {
        return _isShowing
    }

    /** The names the menus call: show(from) is showController, hide() is dismiss, isShowing() is isVisible. */
    fun show(showFrom: Int) = showController(showFrom)

    fun hide() = dismiss()

    fun isShowing() = isVisible()

    /** The editor's focus hint, shown while the photo is zoomed past 1.5x and focus can be switched. */
    var isFocusHintShown = false
        private set

    /**
     * showFocusHint and hideFocusHint flip the flag and dispatch the event only on an actual
     * change, so repeated calls send nothing.
     */
    fun showFocusHint() {
        if (!isFocusHintShown) {
            isFocusHintShown = true
            sendCloseEvent()
        }
    }

    fun hideFocusHint() {
        if (isFocusHintShown) {
            isFocusHintShown = false
            sendCloseEvent()
        }
    }

    /** The feature that asked for the banner (a FROM_ value), -1 before the first show. */
    fun getShowFrom(): Int = showFrom

    /**
     * Dispatches Event.EventTypes.pause on the page context; every state change in this class ends
     * here.
     */
    fun sendCloseEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Always false. VipOverlayManager checks it before shouldShow, and since it is not open,
     * subclasses cannot change it.
     */
    fun shouldSkip() : Boolean {
        return false
    }

    /**
     * Changes only the flag; unlike dismiss, it runs no onHidden and sends no event.
     */
    open fun setShowing(showing: Boolean) {
        _isShowing = showing
    }

    /**
     * Maps the stored origin to a fixed entry label, builds the page info from it, and pushes the
     * purchase page. Any unlisted origin, including -1 before a first show, gets an empty string.
     */
    fun showPurchase() {
        val enterFrom =
            if (showFrom == FROM_THREE_COLOR_LAYER) {
                "\u7f16\u8f91\u9875_\u8c03\u8272_\u4e09\u8272\u73af_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_GLOW) {
                "\u7f16\u8f91\u9875_\u9ad8\u5149\u9c9c\u8273_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_ROC) {
                "\u7f16\u8f91\u9875_\u8c03\u8272_\u6162\u5feb\u95e8_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_CUSTOM) {
                "\u7f16\u8f91\u9875_\u5927\u5149\u5708_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_FRAME) {
                "\u7f16\u8f91\u9875_\u76f8\u6846_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_BTSTAR) {
                "\u7f16\u8f91\u9875_\u8c03\u8272_\u5149\u6655_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_HDR) {
                "\u7f16\u8f91\u9875_\u8c03\u8272_HDR_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_WASH) {
                "\u7f16\u8f91\u9875_\u8c03\u8272_\u6ee4\u955c_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_LUT) {
                "\u7f16\u8f91\u9875_\u8c03\u8272_\u6ee4\u955c_LUT"
            } else if (showFrom == FROM_CHARMSDUST) {
                "\u7f16\u8f91\u9875_\u8c03\u8272_\u81ea\u5b9a\u4e49\u53c2\u6570_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_LIPSTICK) {
                "ENTER_FROM_\u7f16\u8f91\u9875_\u7f8e\u5986\u7b14_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_CHARMSDUST2) {
                "ENTER_FROM_\u7f16\u8f91\u9875_\u7f8e\u5986_\u60ac\u6d6ebanner"
            } else if (showFrom == FROM_BODY) {
                "ENTER_FROM_\u7f16\u8f91\u9875_\u7f8e\u4f53_\u60ac\u6d6ebanner"
            } else {
                ""
            }
        var pageInfo = PurchaseTracker.PageInfo.create(enterFrom)


        // For FROM_CHARMSDUST2 on an edit page, the info is rebuilt with the names from every
        // makeup argument's pair map; the set drops duplicate names.
        if (showFrom == FROM_CHARMSDUST2 && this.pageContext is BaseEditPageContext) {
            val pathSet = HashSet<String>()
            (this.pageContext as BaseEditPageContext).renderModel.tuneModel.tuneBeautyModel.makeupModel.makeupArgs.entries.forEach {
                it.value.pairMap.values.forEach {
                    pathSet.add(it.name)
                }
            }

            pageInfo = PurchaseTracker.PageInfo.create(enterFrom, pathSet)
        }

        // For FROM_FRAME, the current frame id becomes the sub name, read from the edit page's
        // render model or the result page's project model. Other page types leave it empty.
        if (showFrom == FROM_FRAME) {
            var subName = ""
            if (pageContext is BaseEditPageContext) {
                val renderModel = (pageContext as BaseEditPageContext).renderModel
                subName = renderModel.frameModel.frameId
            } else if (pageContext is BaseResultPageContext) {
                val renderModel = (pageContext as BaseResultPageContext).prjFileModel.renderModel
                subName = renderModel.frameModel.frameId
            }
            pageInfo.setSubName(subName)
        }

        PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
    }

    abstract fun onHidden();
    abstract fun onShow();
    abstract fun shouldShow(): Boolean

    /**
     * Hides the banner without onHidden or an event and remembers that it was visible. When
     * already hidden, pendingShow is left as it is.
     */
    fun suspend() {
        if (isVisible()) {
            pendingShow = true
            setShowing(false)
        }
    }

    /**
     * Restores the banner only if suspend hid it, without calling onShow. The pause event is sent
     * on every call, even with nothing pending.
     */
    fun resume() {
        if (pendingShow) {
            setShowing(true)
            pendingShow = false
        }

        sendCloseEvent()
    }


    /**
     * Origin ids are not contiguous: 9 to 23 and 25 to 27 have no name here but are still accepted
     * by showController's 9..30 branch.
     */
    companion object {
        const val FROM_THREE_COLOR_LAYER = 0
        const val FROM_ROC = 1
        const val FROM_BTSTAR = 2
        const val FROM_CHARMSDUST = 3
        const val FROM_FRAME = 4
        const val FROM_GLOW = 5
        const val FROM_CUSTOM = 6
        const val FROM_HDR: Int = 7
        const val FROM_WASH: Int = 8
        const val FROM_LUT: Int = 24
        const val FROM_LIPSTICK = 28
        const val FROM_CHARMSDUST2: Int = 29
        const val FROM_BODY: Int = 30
    }

    /**
     * Does nothing when not visible. The flag is cleared before onHidden, so isVisible already
     * reads false inside it, and the event is sent last.
     */
    fun dismiss() {
        if (!isVisible()) {
            return
        }
        setShowing(false)
        onHidden()
        sendCloseEvent()
    }
}
