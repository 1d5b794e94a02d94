package router;

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;

import java.util.Arrays;
import java.util.List;

/**
 * When to ask for a rating. Counts the exports that finish and remembers the count at which the
 * last rating popup was shown, whether the user has rated (then nobody asks again), whether a
 * rating popup was already shown in this run (one a run), and the server's chances for the
 * incentive and model-download rating popups.
 */
public class PageRouter {
    public static final PageRouter INSTANCE = new PageRouter();

    /**
     * The counts at which a rating popup is due.
     */
    public static final List<Integer> rateTimes = Arrays.asList(2, 6);

    public static final String KEY_RATED = "SP_KEY_RATE_RATED";
    public static final String KEY_EXPORT_COUNT = "SP_KEY_RATE_EXPORT_COUNT";
    public static final String KEY_LAST_COUNT = "SP_KEY_RATE_LAST_COUNT";

    public boolean popupShown;
    public int incentiveRate;
    public int downloadModelRate;

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void setRated(boolean rated) {
        MmkvPrefs.putValue(KEY_RATED, rated);
    }

    public void markRated() {
        setRated(true);
    }

    public boolean hasRated() {
        return MmkvPrefs.getBoolean(KEY_RATED, false);
    }

    public boolean isRatingBlocked() {
        return hasRated();
    }

    public boolean hasShownRate() {
        return hasRated();
    }

    public boolean isDialogShown() {
        return hasRated();
    }

    public void onExportFinished() {
        MmkvPrefs.putValue(KEY_EXPORT_COUNT, getEnterCount() + 1);
    }

    public int getEnterCount() {
        return MmkvPrefs.getInt(KEY_EXPORT_COUNT, 0);
    }

    public int getLastEnterCount() {
        return MmkvPrefs.getInt(KEY_LAST_COUNT, 0);
    }

    public int getRangeStart() {
        return getEnterCount();
    }

    public int getRangeEnd() {
        return getLastEnterCount();
    }

    public boolean shouldShowRate(int times) {
        return rateTimes.contains(times);
    }

    public boolean isPopupShown() {
        return popupShown;
    }

    public boolean hasShownDialog() {
        return popupShown;
    }

    public boolean isRatePopupDisabled() {
        return popupShown;
    }

    public void markShown() {
        popupShown = true;
        MmkvPrefs.putValue(KEY_LAST_COUNT, getEnterCount());
    }

    public void markRateDialogShown() {
        markShown();
    }

    public void setIncentiveRate(int incentiveRate) {
        this.incentiveRate = incentiveRate;
    }

    public int getIncentiveRate() {
        return incentiveRate;
    }

    public void setDownloadModelRate(int downloadModelRate) {
        this.downloadModelRate = downloadModelRate;
    }
}
