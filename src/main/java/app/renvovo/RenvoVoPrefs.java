package app.renvovo;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * Settings of the enhance feature, kept in their own MMKV store.
 */
public class RenvoVoPrefs {
    private static final String KEY_CLICKED_RESULT_BUTTON = "CLICKED_RESULT_BUTTON";
    private static final String KEY_PRIVACY_AGREED = "PRIVACY_AGREED";
    private static final String KEY_ENHANCE_TIMES = "ENHANCE_TIMES";
    private static final String KEY_UID = "UID";
    private static final String KEY_NOTICE_SHOWN_ID = "NOTICE_SHOWN_ID";

    public static MMKV prefs;

    public static synchronized MMKV getPrefs() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("renvovo_prefs");
        }
        return prefs;
    }

    public static void initPrefs() {
        getPrefs();
    }

    public static boolean hasClickedResultButton() {
        return getPrefs().getBoolean(KEY_CLICKED_RESULT_BUTTON, false);
    }

    public static void setHasClickedResultButton(boolean clicked) {
        getPrefs().putBoolean(KEY_CLICKED_RESULT_BUTTON, clicked);
    }

    public static boolean isPrivacyAgreed() {
        return getPrefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        getPrefs().putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    /**
     * Number of finished enhance tasks.
     */
    public static int getEnhanceTimes() {
        return getPrefs().getInt(KEY_ENHANCE_TIMES, 0);
    }

    public static void addEnhanceTimes() {
        getPrefs().putInt(KEY_ENHANCE_TIMES, getEnhanceTimes() + 1);
    }

    /**
     * A VIP who has used the enhancer before skips its introduction.
     */
    public static boolean isVipWithEnhanceTimes() {
        return EnhanceServerApi.isVipUser() && getEnhanceTimes() > 0;
    }

    /**
     * The id this install reports to the enhance service, made once.
     */
    public static synchronized String getUid() {
        String uid = getPrefs().getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            getPrefs().putString(KEY_UID, uid);
        }
        return uid;
    }

    public static int getShownNoticeId() {
        return getPrefs().getInt(KEY_NOTICE_SHOWN_ID, -1);
    }

    public static void setShownNoticeId(int id) {
        getPrefs().putInt(KEY_NOTICE_SHOWN_ID, id);
    }
}
