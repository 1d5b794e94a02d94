/*
 * Keeps one shared, mutable FeatureInfo that pages use to pass on the feature to open next.
 * enable, addFeature and trackFeature all copy a given info into it field by field. The getters
 * all return that same object, and clearPendingFeature resets it.
 */
package app.feature;

import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo;

public class FeatureManager {

    public static final FeatureManager INSTANCE = new FeatureManager();

    /**
     * 当前的功能信息
     */
    public final FeatureInfo featureInfo;

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    /**
     * The FeatureInfo is created once and never swapped, so a caller holding it sees later copies
     * and resets.
     */
    public FeatureManager() {
        super();

        featureInfo = new FeatureInfo();
    }

    /**
     * 获取功能信息
     */
    public FeatureInfo getFeatureInfo() {
        return featureInfo;
    }

    /**
     * 重置功能信息
     */
    public void resetFeatureInfo() {
        // Numeric ids go to 0, and the lens and resource ids go to an empty string.
        featureInfo.setModuleId(0);
        featureInfo.setFeatureId(0);
        featureInfo.setFilterCategoryId(0);
        featureInfo.setLensId("");
        featureInfo.setShapeId(0);
        featureInfo.setResId("");
        featureInfo.setCameraId(0);
    }

    /**
     * 拷贝一份功能信息
     */
    public void copyFeatureInfo(FeatureInfo info) {
        // Copies fields rather than keeping info, so later changes to info don't reach the
        // manager. A null info throws NullPointerException.
        featureInfo.setModuleId(info.getModuleId());
        featureInfo.setFeatureId(info.getFeatureId());
        featureInfo.setFilterCategoryId(info.getFilterCategoryId());
        featureInfo.setLensId(info.getLensId());
        featureInfo.setShapeId(info.getShapeId());
        featureInfo.setResId(info.getResId());
        featureInfo.setCameraId(info.getCameraId());
    }

    /**
     * Pages hand the next page the feature to open under these names: the pending feature is the
     * current feature info.
     */
    public void enable(FeatureInfo info) {
        copyFeatureInfo(info);
    }

    public void addFeature(FeatureInfo info) {
        copyFeatureInfo(info);
    }

    public void trackFeature(FeatureInfo info) {
        copyFeatureInfo(info);
    }

    public FeatureInfo getPendingFeature() {
        return featureInfo;
    }

    public FeatureInfo getPendingInfo() {
        return featureInfo;
    }

    public FeatureInfo getCurrentModule() {
        return featureInfo;
    }

    public void clearPendingFeature() {
        resetFeatureInfo();
    }
}
