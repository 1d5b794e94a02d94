/*
 * Motion-blur tune menu service that reads and writes its three parameters through a
 * MotionParamStore pointed at the active adjust args. Edits flow through the base service into the
 * store, and each change ends in refreshState, which shows or hides the paid overlay and notifies
 * the views. Saving is gated by isFeatureUnlocked, which also depends on whether any blur effect
 * exists in the render model. applyAll fills in missing parameter entries in every mask and in the
 * global args before refreshing.
 */
package app.motion.tune;

import android.text.TextUtils;

import analytics.EditorEventLog;
import analytics.EditorEvents;
import analytics.PurchaseTracker.PageInfo;
import analytics.VelvoZoEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.beauty.tune.TuneMotionBlurParamsConfigLoader;
import app.core2.PageNavigator;
import app.edit.tune.Base2ndLTuneMenuService;
import app.pool2.Consumer;
import app.tune4.ValvoVelUtils;
import app.util3.MathUtils;

import common.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TuneMotionBlurPage extends Base2ndLTuneMenuService {

    public MotionParamStore paramValues;

    public TuneMotionBlurPage(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void selectDefaultMask() {
        super.selectDefaultMask();
        if (getTabConfigs() != null && !getTabConfigs().isEmpty()) {
            setCurrentTabConfig(getTabConfigs().get(0));
        }
    }

    @Override
    public int getParamMin() {
        // Reads bounds for whichever parameter tab is current; (int) truncates the double, so 75.0
        // gives 75.
        return (int) MotionParamStore.getMin(Double.class, this.getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMax() {
        // Reports the key's default, truncated to int, as the maximum.
        return (int) MotionParamStore.getDefault(Double.class, this.getCurrentParamKey()).doubleValue();
    }

    @Override
    public double getParamDefault() {
        // Returns the stored value, not the static default; a missing entry still falls back to
        // the default through getValue.
        return (Double) getParamValues().getValue(Object.class, this.getCurrentParamKey());
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_motion_params_title;
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_motion_done;
    }

    @Override
    public boolean isParamSupported(String key) {
        // True when the key's current value nearly equals its default.
        return MotionParamStore.isEqualToDefault(key, getParamValues().getValue(Object.class, key));
    }

    @Override
    public void applyParamValue(double value) {
        // Refreshes after the base applies the value, so the overlay and views reflect the edit.
        super.applyParamValue(value);
        refreshState();
    }

    @Override
    public void setCurrentTabConfig(_2ndLMenuTuneBaseParamsTabConfigModel config) {
        // Non-distance tabs cannot be selected while distance is near zero; the call returns
        // without changing the tab.
        if (!TextUtils.equals(config.paramKey, MotionParamStore.distanceKey)) {
            if (isDefaultMotion()) {
                return;
            }
        }
        super.setCurrentTabConfig(config);
    }

    @Override
    public void onMaskHiddenHook() {
        // Refreshes only when this service is active, so a hidden menu does not toggle the
        // overlay.
        if (this.isActive()) {
            refreshState();
        }

    }

    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        refreshState();
    }

    @Override
    public void onMaskReadyHook() {
        if (this.isActive()) {
            refreshState();
        }
    }

    @Override
    public int getParamIndex(String key) {
        if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
            return R.string.op_tip_tune_motion_distance;
        }
        if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
            return R.string.op_tip_tune_motion_strength;
        }
        if (TextUtils.equals(key, MotionParamStore.angleKey)) {
            return R.string.op_tip_tune_motion_angle;
        }
        ErrorReporter.reportUnexpected();
        return R.string.op_tip_null;
    }

    @Override
    public void onResetHook() {
        // Reset only shows a dialog with a single positive button; it changes no values itself.
        pageContext.getLayerManager()
                .newDialog()
                .setTitle(R.string.page_edit_colorlab_slowshutter_dialog_title)
                .setMessage(R.string.page_edit_colorlab_slowshutter_dialog_content)
                .setPositiveText(R.string.page_edit_colorlab_slowshutter_dialog_ok)
                .show();
    }

    @Override
    public void initTabConfigs() {
        MotionParamStore values = this.getParamValues();
        if (values.getValue(Double.class, MotionParamStore.distanceKey).doubleValue() != MotionParamStore.distanceDefault) {
            this.setParamVisible(MotionParamStore.distanceKey, true);
        }
        if (values.getValue(Double.class, MotionParamStore.enhanceKey).doubleValue() != MotionParamStore.enhanceDefault) {
            this.setParamVisible(MotionParamStore.enhanceKey, true);
        }
        if (values.getValue(Double.class, MotionParamStore.angleKey).doubleValue() != MotionParamStore.angleDefault) {
            this.setParamVisible(MotionParamStore.angleKey, true);
        }
    }

    @Override
    public void onApplyClick() {
        // Hides the overlay after the base apply.
        super.onApplyClick();
        pageContext.getOverlayManager().hide();
    }

    @Override
    public void renderCurrentMode() {
        PageInfo pageInfo;
        // When locked, opens the purchase page and returns before the base render, so nothing is
        // saved.
        if (!isFeatureUnlocked()) {
            pageInfo = PageInfo.create("编辑页_调色_慢快门_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
            return;
        }
        // Analytics are sent only when some effect exists. skipVipCheck (opened from the mask page)
        // chooses which events are reported.
        if (hasMotionBlurEffect()) {
            if (skipVipCheck) {
                EditorEventLog log = EditorEventLog.instance;
                log.reportMaskColorSave();
                log.reportMaskColorSaveNamed("慢快门");
            } else {
                VelvoZoEvents.reportSlowGateDone();
            }
        }
        super.renderCurrentMode();
        pageContext.getOverlayManager().hide();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    public void refreshState() {
        // The paid-badge event is reported only when the overlay is not yet showing, so repeated
        // refreshes while locked report once.
        boolean featureUnlocked = isFeatureUnlocked();
        BaseEditPageContext pageContext = this.pageContext;
        if (!featureUnlocked) {
            if (!pageContext.getOverlayManager().isShowing()) {
                EditorEvents.reportAdjustSavePaidBadgeTriggered();
            }
            this.pageContext.getOverlayManager().show(1);
        } else {
            pageContext.getOverlayManager().hide();
        }
        // Runs whether or not the overlay changed, so views always redraw.
        notifyDataChanged();
    }

    /**
     * Fetches the active args map on every call and re-points the cached store at it, so reads and
     * writes follow whichever args are active now.
     */
    public final MotionParamStore getParamValues() {
        Map<Long, Double> values = getActiveAdjustArgs().getAdjustValuesMap();
        if (paramValues == null) {
            paramValues = new MotionParamStore(values);
        }
        paramValues.setValues(values);
        return paramValues;
    }

    public boolean hasMotionBlurEffect() {
        // Only free masks marked not deletable are checked; the first with an effect ends the
        // loop. The global args are checked only when no such mask has one.
        RenderModel renderModel = pageContext.getRenderModel();
        boolean hasMotionBlurEffect = false;
        AdjustRenderArgs globalArgs = renderModel.getTuneModel().getAllAdjustRenderArgs();
        Iterator<ValvoVelInfo> iterator = renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList().iterator();
        while (iterator.hasNext()) {
            ValvoVelInfo maskInfo = iterator.next();
            if (ValvoVelUtils.INSTANCE.isFreeMask(maskInfo.getMaskType())) {
                if (maskInfo.getNotAllowDelete()) {
                    hasMotionBlurEffect = hasEffect(maskInfo.getAdjustRenderArgs());
                    if (hasMotionBlurEffect) {
                        break;
                    }
                }
            }
        }
        return hasMotionBlurEffect || hasEffect(globalArgs);
    }

    public boolean hasEffect(AdjustRenderArgs args) {
        return TuneModelHelper.INSTANCE.isMotionBlurHasEffect(args);
    }

    public boolean isDefaultMotion() {
        // Compares distance to 0 with tolerance through the store last set by getParamValues; a
        // distance near 0 counts as default motion.
        return MathUtils.FloatCompare.isNearlyEqualDouble(0.0, paramValues.getValue(Double.class, MotionParamStore.distanceKey).doubleValue());
    }

    @Override
    public void loadParamValue(String key) {
        // Writes the key's static default into the active args map.
        setParamValue(key, MotionParamStore.getDefault(Double.class, key).doubleValue());
    }

    public final void setParamValue(String key, double value) {
        getParamValues().setValue(key, value);
    }

    @Override
    public void saveParamValue(String key, double value) {
        setParamValue(key, value);
    }

    public final void applyAll() {
        // Starts a detect task, then fills in each tab's parameter. |= keeps every config
        // processed even after one has changed something.
        List<_2ndLMenuTuneBaseParamsTabConfigModel> configs = getTabConfigs();
        createDetectTask(R.string.op_tip_second_level_menu_tune_motion_done);
        boolean changed = false;
        for (_2ndLMenuTuneBaseParamsTabConfigModel config : configs) {
            changed |= isParamApplicable(config.paramKey, getActiveAdjustArgs());
        }
        // The task is cancelled when any entry was filled in and cleared when nothing changed;
        // either way state is refreshed after.
        if (changed) {
            cancelDetectTask();
        } else {
            clearDetectTask();
        }
        refreshState();
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback) {
        // Configs arrive through the loader's callback; a null callback means the result is
        // dropped.
        TuneMotionBlurParamsConfigLoader.getInstance().getModels(models -> {
            if (callback != null) {
                callback.accept(models);
            }
        });
    }

    @Override
    public boolean isFeatureUnlocked() {
        // The feature counts as unlocked when the user is subscribed, when no motion blur effect
        // exists, or when the tune service reports isUnlocked().
        return BillingManager.getInstance().isSubscribed() || !hasMotionBlurEffect() || pageContext.getServiceManager().getTuneService().isUnlocked();
    }

    @Override
    public void refreshCurrentParam() {
        // Fills in missing entries first, then dispatches the refresh.
        applyAll();
        dispatchRefresh();
    }

    @Override
    public boolean isParamApplicable(String key, AdjustRenderArgs args) {
        boolean changed = false;
        ArrayList<ValvoVelInfo> maskList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        AdjustRenderArgs globalArgs = pageContext.getRenderModel().getTuneModel().getAllAdjustRenderArgs();
        Map<Long, Double> map;
        for (ValvoVelInfo mask : maskList) {
            map = mask.getAdjustRenderArgs().getAdjustValuesMap();
            if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
                if (map.get(24L) == null) {
                    map.put(24L, 0.0);
                } else {
                    // An existing entry means this mask is skipped and does not count as changed.
                    continue;
                }
            } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
                if (map.get(25L) == null) {
                    map.put(25L, 50.0);
                } else {
                    continue;
                }
            } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
                if (map.get(23L) == null) {
                    map.put(23L, 0.0);
                } else {
                    continue;
                }
            } else {
                continue;
            }
            changed = true;
        }
        map = globalArgs.getAdjustValuesMap();
        if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
            if (map.get(24L) == null) {
                map.put(24L, 0.0);
                changed = true;
            }
        } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
            if (map.get(25L) == null) {
                map.put(25L, 50.0);
                changed = true;
            }
        } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
            if (map.get(23L) == null) {
                map.put(23L, 0.0);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public float getParamValue(String s) {
        // Returns the store's normalized value for the key.
        return getParamValues().getNormalizedValue(s);
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_motion_reset;
    }

    @Override
    public String getParamLabel(String s) {
        // Scales the normalized value by 100 and truncates, so 0.755 becomes 75.5 and the label is
        // "75".
        return String.valueOf((int) (getParamValues().getNormalizedValue(s) * 100.0F));
    }

    @Override
    public int getParamStepCount() {
        // Uses the key's maximum, truncated to int, as the step count; for all three parameters
        // that is 100.
        return (int) MotionParamStore.getMax(Double.class, this.getCurrentParamKey()).doubleValue();
    }
}
