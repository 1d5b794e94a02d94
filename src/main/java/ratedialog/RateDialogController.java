/*
 * Holds the state of the rate-us dialog, namely whether it is showing, the chosen rating and an
 * action code, and carries out the confirm choice. show and hide flip the showing flag and
 * dispatch a pause event to the page context. onSure logs analytics, then, based on the rating,
 * opens a feedback email chooser, shows a thank-you toast, or opens the app market page, and
 * finally hides the dialog.
 */
package ratedialog;

import android.content.Intent;
import android.net.Uri;

import analytics.VersionPopupEvents;
import analytics.RatingPopupEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;

import router.PageRouter;

import toast.ToastUtil;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

public class RateDialogController {
    public final BaseNewHomePageContext pageContext;
    /**
     * Defaults to 5 to match the five stars the dialog sets when it opens.
     */
    public int rating = 5;
    public boolean showing;
    /**
     * Chooses which popup-click event onSure logs: 0, 1 and 2 each log a different event, and any
     * other value logs none.
     */
    public int action;

    public RateDialogController(BaseNewHomePageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void hide() {
        // The guard makes repeated calls no-ops, so the event is sent only once per transition.
        if (!showing) {
            return;
        }
        showing = false;
        notifyDismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Dispatches the same pause event whether the dialog is being shown or hidden.
     */
    public final void notifyDismiss() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void onMaybeLater() {
        hide();
    }

    public void onSure() {
        RatingPopupEvents.trackRating(rating);
        if (action == 0) {
            VersionPopupEvents.trackVersionAPopupClick();
        } else if (action == 1) {
            VersionPopupEvents.trackVersionBPopupClick();
        } else if (action == 2) {
            RatingPopupEvents.trackAlbumReplayRate();
        }
        // Without a view there is no context to start an activity or read strings, so the dialog
        // just closes.
        if (pageContext.getView() == null) {
            hide();
            return;
        }
        // Ratings 1 to 3 open an email chooser for feedback, a rating of 4 thanks the user, and 5
        // opens the store listing. Only 4 and 5 mark the app as rated.
        if (rating < 4) {
            Uri uri = Uri.parse("mailto:feedback@app.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, pageContext.getView().getString(R.string.page_setting_dialog_contact_us_email_title_content));
            intent.putExtra(Intent.EXTRA_TEXT, "");
            pageContext.getView().startActivity(Intent.createChooser(intent, ""));
            RatingPopupEvents.trackRatingFeedback(rating);
        } else if (rating == 4) {
            ToastUtil.show(pageContext.getView().getString(R.string.dialog_rate_us_thanks_for_rate));
            PageRouter.getInstance().markRated();
        } else {
            RatingPopupEvents.trackRate5Click();
            if (FeatureFlags.isCnVersion()) {
                FeatureFlags.openCnMarket(pageContext.getView(), pageContext.getView().getPackageName());
            } else {
                FeatureFlags.openMarket(pageContext.getView(), pageContext.getView().getPackageName());
            }
            PageRouter.getInstance().markRated();
        }


        hide();
    }


    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Showing uses the same guard as hide, so calling it while already shown sends no second
     * event.
     */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        notifyDismiss();
    }
}
