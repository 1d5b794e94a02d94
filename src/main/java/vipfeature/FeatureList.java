package vipfeature;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.List;

/**
 * The purchase page's feature strip, read from the bundled config like the page's banners
 * (PurchaseBannerConfig). Until the list has been read, getFeatures returns null and the strip
 * shows no items.
 */
public final class FeatureList extends ConfigLoader<FeatureItem> {

    public static final FeatureList INSTANCE = new FeatureList();

    private FeatureList() {
        super(FeatureItem.class, "config/purchase_feature_info.json");
    }

    /**
     * The first call starts the read; later calls get the list once it is in.
     */
    public static List<FeatureItem> getFeatures() {
        if (INSTANCE.loaded && INSTANCE.cachedList != null && !INSTANCE.cachedList.isEmpty()) {
            return INSTANCE.cachedList;
        }
        if (!INSTANCE.loading) {
            INSTANCE.refreshData();
        }
        return null;
    }
}
