/*
 * Base for the offer popup: the shown flag makes show and dismiss idempotent, so the onShow and
 * onDismiss hooks run once per open and close, and each transition dispatches an event through the
 * page context.
 */
package obdavex;

import analytics.PurchaseTracker;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext;
import com.tencent.mmkv.MMKV;

public abstract class ObdaVexDialogBase {
    public final BaseNewHomePageContext pageContext;
    public final MMKV sp;
    public boolean shown;

    public ObdaVexDialogBase(BaseNewHomePageContext pageContext) {
        this.pageContext = pageContext;
        this.sp = MMKV.mmkvWithID("SP_NAME_YEARLY_SUBSCRIBE_DIALOG", 0);
    }

    public void show() {
        // A second show while open returns here, so onShow, the event and the popup-shown tracking
        // happen once per opening.
        if (shown) return;

        shown = true;
        onShow();
        reportEvent();
        PurchaseTracker.trackYearlyPopupShown();
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        onDismiss();
        reportEvent();
    }

    public boolean isShown() {
        return shown;
    }

    public void reportEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public abstract void onShow();

    public abstract void onDismiss();

    public void close() {
        dismiss();
    }

    public void openTermsOfUse() {
        // Does nothing if a web detail page is already open; the int argument is 0 here and 1 for
        // the privacy policy.
        if (pageContext.getManager().hasPageOfType(WebDetailPageContext.class)) return;
        new WebDetailPageContext(pageContext.getManager(), 0).push();
    }

    public void openPrivacyPolicy() {
        if (pageContext.getManager().hasPageOfType(WebDetailPageContext.class)) return;
        new WebDetailPageContext(pageContext.getManager(), 1).push();
    }
}
