/*
 * Keeps the camera's photo and video save locations as small integer codes in one persistent
 * key-value store, with photos defaulting to 0 (both places) and videos to 1 (in app). The static
 * readers turn the stored code into booleans, and many aliases expose the same six answers under
 * the spellings the save code uses. As a settings page, an instance sends an analytics event when
 * it is shown. Its select methods write a new code and refresh the page. The two video options
 * other than in-app first require a subscription and otherwise open the purchase page.
 */
package camera.savesetting;

import analytics.PhotoTracker;
import analytics.PurchaseTracker;

import android.content.Context;

import app.core2.PageNavigator;
import app.page.camerasetting.CameraSettingToggle;

import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.tencent.mmkv.MMKV;

public class DeviceFeatureFlags extends CameraSettingToggle {
    /**
     * Shared by every static reader and instance writer and opened when the class loads;
     * "SP_KEY_SAVE_PATH" holds the photo code and "SP_KEY_SAVE_VIDEO_PATH" the video code.
     */
    public static final MMKV prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH", Context.MODE_PRIVATE);

    public DeviceFeatureFlags(BaseCameraSettingPageContext pageContext) {
        super(pageContext);
    }

    /**
     * Read from the store on each call, so a selection written by an instance is seen by the next
     * query; a code outside 0 to 2 makes all three photo predicates false.
     */
    public static int getPhotoSavePath() {
        return prefs.getInt("SP_KEY_SAVE_PATH", 0/*Both*/);
    }

    /**
     * The default differs from the photo one: with nothing stored, videos count as saved in the
     * app.
     */
    public static int getVideoSavePath() {
        return prefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1/*InApp*/);
    }

    public static boolean isPhotoSavedToBoth() {
        return getPhotoSavePath() == 0;
    }

    public static boolean isPhotoSavedInApp() {
        return getPhotoSavePath() == 1;
    }

    public static boolean isPhotoSavedToCameraRoll() {
        return getPhotoSavePath() == 2;
    }

    public static boolean isVideoSavedToBoth() {
        return getVideoSavePath() == 0;
    }

    public static boolean isVideoSavedInApp() {
        return getVideoSavePath() == 1;
    }

    public static boolean isVideoSavedToCameraRoll() {
        return getVideoSavePath() == 2;
    }

    // The spellings the camera's save paths use. Photos (and continuous shots) follow the photo
    // location; recorded clips and live captures follow the video location.

    public static boolean isSaveToBoth() {
        // Follows the photo code, whereas the similarly named isSaveBothEnabled further down
        // follows the video code.
        return isPhotoSavedToBoth();
    }

    // SavePhotoTask saves to the album when isContinuousSaveEnabled() || isPhotoSaveToDcim() and to
    // the project when isPhotoSaveToProject() || isPhotoSaveToDcim(), and ends a burst in the album
    // branch only when isContinuousSaveEnabled(): so the first is "camera roll only" and the
    // second "both".
    public static boolean isContinuousSaveEnabled() {
        return isPhotoSavedToCameraRoll();
    }

    public static boolean isSaveToAlbumOnly() {
        return isPhotoSavedToCameraRoll();
    }

    public static boolean isSaveToAppOnly() {
        return isPhotoSavedInApp();
    }

    /**
     * The DCIM spelling means "both" for photos but "camera roll only" for live captures
     * (isLiveSaveToDcim), so match on the delegate, not the name.
     */
    public static boolean isPhotoSaveToDcim() {
        return isPhotoSavedToBoth();
    }

    public static boolean isPhotoSaveToProject() {
        return isPhotoSavedInApp();
    }

    public static boolean isSaveToLocal() {
        return isPhotoSavedToCameraRoll();
    }

    public static boolean isSaveToApp() {
        return isPhotoSavedInApp();
    }

    public static boolean isLiveSaveEnabled() {
        return isVideoSavedToBoth();
    }

    public static boolean isLiveSaveToProject() {
        return isVideoSavedInApp();
    }

    public static boolean isLiveSaveToDcim() {
        return isVideoSavedToCameraRoll();
    }

    public static boolean isLiveSaveBothEnabled() {
        return isVideoSavedToBoth();
    }

    public static boolean isLiveSaveAppEnabled() {
        return isVideoSavedInApp();
    }

    public static boolean isLiveSaveLocalEnabled() {
        return isVideoSavedToCameraRoll();
    }

    /**
     * These three carry no "video" or "live" in their names but read the video code.
     */
    public static boolean isSaveBothEnabled() {
        return isVideoSavedToBoth();
    }

    public static boolean isSaveToAppEnabled() {
        return isVideoSavedInApp();
    }

    public static boolean isSaveLocalEnabled() {
        return isVideoSavedToCameraRoll();
    }

    @Override
    public void show() {
        // The base show runs before the analytics event is sent.
        super.show();
        PhotoTracker.trackFileSaveSettingsEnter();
    }

    public void exit() {
        // Only hides the page, because each selection was already written to the store when it was
        // tapped.
        hide();
    }

    /**
     * Back to the default save paths: photos to both places, videos in the app.
     */
    public void resetSettings() {
        // Writes both keys in one edit, using the same values as the read defaults; unlike the
        // select methods, it does not call refreshPage.
        prefs.edit().putInt("SP_KEY_SAVE_PATH", 0).putInt("SP_KEY_SAVE_VIDEO_PATH", 1).apply();
    }

    public void selectPhotoInApp() {
        // Returns early when the option is already stored, so tapping the current choice neither
        // writes nor refreshes.
        if (prefs.getInt("SP_KEY_SAVE_PATH", 0/*Both*/) == 1) {
            return;
        }
        prefs.edit().putInt("SP_KEY_SAVE_PATH", 1).apply();
        refreshPage();
    }

    public void selectVideoInApp() {
        if (prefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1/*InApp*/) == 1) {
            return;
        }
        prefs.edit().putInt("SP_KEY_SAVE_VIDEO_PATH", 1).apply();
        refreshPage();
    }

    public void selectPhotoBoth() {
        if (prefs.getInt("SP_KEY_SAVE_PATH", 0/*Both*/) == 0) {
            return;
        }
        prefs.edit().putInt("SP_KEY_SAVE_PATH", 0).apply();
        refreshPage();
    }

    public void selectVideoBoth() {
        // The subscription check runs before the already-selected check, so a non-subscriber whose
        // stored video code is already 0 still gets the purchase page on tapping "both", and the
        // stored code stays as it is.
        if (!BillingManager.getInstance().isSubscribed()) {
            // show purchase page
            final PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("\u76f8\u673a_\u89c6\u9891\u4fdd\u5b58\u8bbe\u7f6e");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
            return;
        }
        if (prefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1/*InApp*/) == 0) {
            return;
        }
        prefs.edit().putInt("SP_KEY_SAVE_VIDEO_PATH", 0).apply();
        refreshPage();
    }

    public void selectPhotoCameraRoll() {
        // The photo camera-roll option has no subscription gate, unlike its video counterpart.
        if (prefs.getInt("SP_KEY_SAVE_PATH", 0/*Both*/) == 2) {
            return;
        }
        prefs.edit().putInt("SP_KEY_SAVE_PATH", 2).apply();
        refreshPage();
    }

    public void selectVideoCameraRoll() {
        // Same gate and purchase-page source as selectVideoBoth.
        if (!BillingManager.getInstance().isSubscribed()) {
            final PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("\u76f8\u673a_\u89c6\u9891\u4fdd\u5b58\u8bbe\u7f6e");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
            return;
        }
        if (prefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1/*InApp*/) == 2) {
            return;
        }
        prefs.edit().putInt("SP_KEY_SAVE_VIDEO_PATH", 2).apply();
        refreshPage();
    }
}
