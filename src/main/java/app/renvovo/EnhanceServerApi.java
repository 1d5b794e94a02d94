package app.renvovo;

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

import app.shader.DeviceUtil;

/**
 * What the enhance requests say about the user and the platform.
 */
public class EnhanceServerApi {
    private static final List<PurchaseFrontendInfo> purchaseFrontendInfos = new ArrayList<>();

    /**
     * Path of the enhance service on the distribute host; submit, result, cancel and the notice
     * board hang below it.
     */
    public static String getServerPath() {
        return "/rl/picenhance";
    }

    /**
     * 2 for the global platform, 3 for the China platform.
     */
    public static int getPlatformCode() {
        return isCnRegion() ? 3 : 2;
    }

    public static String getUid() {
        return RenvoVoPrefs.getUid();
    }

    public static boolean isVipUser() {
        return BillingManager.getInstance().isSubscribed();
    }

    public static boolean isCnRegion() {
        return "CN".equals(DeviceUtil.getSimCountry(true));
    }

    /**
     * The store purchases known to this install, sent along with each submit.
     */
    public static synchronized List<PurchaseFrontendInfo> getPurchaseFrontendInfos() {
        return new ArrayList<>(purchaseFrontendInfos);
    }

    public static synchronized void setPurchaseFrontendInfos(List<PurchaseFrontendInfo> infos) {
        purchaseFrontendInfos.clear();
        if (infos != null) {
            purchaseFrontendInfos.addAll(infos);
        }
    }

    /**
     * The enhance service knows the user once they have signed in with Google (BillingConfig);
     * until then the user is asked to sign in first.
     */
    public static boolean hasPurchased() {
        return BillingConfig.INSTANCE.isLoggedIn();
    }
}
