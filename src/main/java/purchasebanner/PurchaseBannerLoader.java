package purchasebanner;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

import com.weltetec.depthEditor.app.page.purchase.vipFeatureBanner.FeatureBannerBeanCN86;

/**
 * Loads the feature banners of the purchase pages from config/purchase_feature_banner.json (the
 * hot-update copy first, else the bundled asset).
 */
public class PurchaseBannerLoader extends ConfigLoader<FeatureBannerBeanCN86> {
    public static final PurchaseBannerLoader INSTANCE = new PurchaseBannerLoader();

    public static PurchaseBannerLoader getInstance() {
        return INSTANCE;
    }

    public PurchaseBannerLoader() {
        super(FeatureBannerBeanCN86.class, "config/purchase_feature_banner.json");
    }

    public void load() {
        loadData();
    }

    public void requestBanners(ResultCallback<List<FeatureBannerBeanCN86>> callback) {
        getData(callback);
    }
}
