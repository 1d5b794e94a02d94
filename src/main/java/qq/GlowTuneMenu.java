/*
 * Drives the second-level tune menu for the glow adjustment, built on Base2ndLTuneMenuService.
 * Values are read and written through one GlowParams, which is pointed at the active adjustment
 * map on each access, so slider changes go straight into the active render args. The feature
 * counts as unlocked for subscribers, when glow is at its default both in the overall args and in
 * each checked mask, or when FeatureConfig allows it. When it is locked, refreshUi shows the paid
 * overlay and saving opens the purchase page instead of applying.
 */
package qq;

import android.text.TextUtils;

import analytics.EditorEventLog;
import analytics.EditorEvents;
import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.edit.tune.Base2ndLTuneMenuService;

import java.util.List;
import java.util.Map;

import common.ErrorReporter;

import app.tune4.ValvoVelUtils;

import app.core2.PageNavigator;

import app.beauty.tune.TuneGlowParamsCache;

import app.pool2.Consumer;
import app.lowlevel.FeatureConfig;

public class GlowTuneMenu extends Base2ndLTuneMenuService {

    public GlowParams glowParams;

    public GlowTuneMenu(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    /**
     * Any name other than the glow key is reported and gets the placeholder string id.
     */
    @Override
    public int getParamIndex(String paramName) {
        if (TextUtils.equals(paramName, GlowParams.key)) {
            return R.string.page_edit_bottom_tune_glow_params_title;
        }
        ErrorReporter.report();
        return R.string.op_tip_null;
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_glow_params_title;
    }

    @Override
    public void loadParamValue(String paramName) {
        // Loading resets the named parameter to its default, so glow returns to 0.0.
        Double value = GlowParams.getDefault(Double.class, paramName);
        setGlowValue(paramName, value);
    }

    @Override
    public void saveParamValue(String paramName, double value) {
        setGlowValue(paramName, value);
    }

    @Override
    public boolean isParamApplicable(String paramName, AdjustRenderArgs adjustRenderArgs) {
        // Fills in a missing glow entry with the default and returns true only in that case,
        // changing the map in place. An existing entry or any other name gives false.
        Map<Long, Double> values = adjustRenderArgs.getAdjustValuesMap();
        if (TextUtils.equals(paramName, GlowParams.key)) {
            Object value = values.get(16L);
            if (value == null) {
                values.put(16L, GlowParams.defaultValue);
                return true;
            }
        }
        return false;
    }

    @Override
    public void initTabConfigs() {
        // The glow parameter is made visible only when the active value differs from 0.0. A
        // default value leaves visibility as it was.
        double glowValue = getGlowParams().getValue(Double.class, GlowParams.key);
        if (glowValue != GlowParams.defaultValue) {
            setParamVisible(GlowParams.key, true);
        }
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback) {
        // The callback is null-checked only at delivery, so a null callback still starts the
        // fetch.
        TuneGlowParamsCache.getInstance().fetchModels(paramsConfigModels -> {
            if (callback != null) {
                callback.accept(paramsConfigModels);
            }
        });
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        pageContext.getOverlayManager().dismiss();
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_glow_reset;
    }

    @Override
    public void renderCurrentMode() {
        // paywall exists
        if (!isFeatureUnlocked()) {
            // When locked, the purchase page is pushed and the method returns without applying and
            // without dismissing the overlay.
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("\u7f16\u8f91\u9875_\u8c03\u8272_\u5149\u6655_\u8c03\u6574\u4fdd\u5b58");
            PurchasePageContext purchaseContext = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            purchaseContext.push();
            return;
        }

        // Save events are sent only when some glow value differs from the default. skipVipCheck
        // decides which set of analytics events is sent.
        if (!isAllDefault()) {
            if (skipVipCheck) {
                EditorEventLog.instance.reportMaskColorSave();
                EditorEventLog.instance.reportMaskColorSaveNamed("\u5149\u6655");
            } else {
                VelvoZoEvents.reportGlowDone();
            }
        }
        // The base class applies first, and then the overlay is dismissed.
        super.renderCurrentMode();
        pageContext.getOverlayManager().dismiss();
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_glow_done;
    }

    @Override
    public boolean isParamSupported(String paramName) {
        GlowParams glowParams = getGlowParams();
        // Object.class returns the stored Double untyped, and isDefault casts it back.
        Object object = glowParams.getValue(Object.class, paramName);
        return GlowParams.isDefault(paramName, object);
    }

    @Override
    public double getParamDefault() {
        GlowParams glowParams = getGlowParams();
        // getValue with Object.class returns a Double, so the cast holds for the glow key.
        return (Double) glowParams.getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public void applyParamValue(double value) {
        super.applyParamValue(value);
        refreshUi();
    }

    @Override
    public void onRefresh() {
        if (isShowing()) {
            refreshUi();
        }
    }

    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        refreshUi();
    }

    @Override
    public void onUpdate() {
        if (isShowing()) {
            refreshUi();
        }
    }

    /**
     * Shows overlay 2 while locked. The paid-badge event fires only when the overlay was not
     * already showing, so repeated refreshes while locked report it once. refreshView runs in both
     * cases.
     */
    public void refreshUi() {
        boolean unlocked = isFeatureUnlocked();
        if (!unlocked) {
            if (!pageContext.getOverlayManager().isShowing()) {
                EditorEvents.reportAdjustSavePaidBadgeTriggered();
            }
            pageContext.getOverlayManager().show(2);
        } else {
            pageContext.getOverlayManager().dismiss();
        }
        refreshView();
    }

    /**
     * One GlowParams is reused but always pointed at the current active map, because the active
     * args can change between calls.
     */
    public final GlowParams getGlowParams() {
        Map<Long, Double> adjustValuesMap = getActiveAdjustArgs().getAdjustValuesMap();
        if (glowParams == null) {
            glowParams = new GlowParams(adjustValuesMap);
        }
        glowParams.setAdjustValues(adjustValuesMap);
        return glowParams;
    }

    public boolean isAllDefault() {
        // Set when any checked mask has a non-default glow value; the loop stops at the first such
        // mask.
        boolean maskChanged = false;
        for (ValvoVelInfo valvoVelInfo : pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
            // Only masks that ValvoVelUtils treats as free and that are marked as not deletable
            // are checked.
            if (ValvoVelUtils.INSTANCE.isFreeMask(valvoVelInfo.getMaskType()) && valvoVelInfo.getNotAllowDelete()) {
                GlowParams glowParams = new GlowParams(valvoVelInfo.getAdjustRenderArgs().getAdjustValuesMap());
                if (!GlowParams.isDefault(GlowParams.key, glowParams.getValue(Double.class, GlowParams.key))) {
                    maskChanged = true;
                    break;
                }
            }
        }
        Map<Long, Double> allValuesMap = pageContext.getRenderModel().getTuneModel().getAllAdjustRenderArgs().getAdjustValuesMap();
        GlowParams glowParams = new GlowParams(allValuesMap);
        boolean allDefault;
        // If reading the overall value throws, the method returns true and treats glow as default,
        // ignoring maskChanged.
        try {
            allDefault = GlowParams.isDefault(GlowParams.key, glowParams.getValue(Double.class, GlowParams.key));
        } catch (Exception exception) {
            return true;
        }

        return allDefault && !maskChanged;
    }

    @Override
    public String getParamLabel(String paramName) {
        GlowParams glowParams = getGlowParams();
        // The label is the normalised value times 100, truncated to an int; for example, 0.456
        // becomes "45".
        return String.valueOf((int) (glowParams.getNormalized(paramName) * 100));
    }

    @Override
    public int getParamStepCount() {
        // With the glow range of 0 to 100, the step count is 100.
        return (int) (double) GlowParams.getMax(Double.class, getCurrentParamKey());
    }

    @Override
    public int getParamMax() {
        return (int) (double) GlowParams.getMin(Double.class, getCurrentParamKey());
    }

    @Override
    public int getParamMin() {
        return (int) (double) GlowParams.getDefault(Double.class, getCurrentParamKey());
    }

    /**
     * Writes into the active adjustment map through getGlowParams. paramName must be the glow key.
     */
    public final void setGlowValue(String paramName, double value) {
        GlowParams glowParams = getGlowParams();
        glowParams.setValue(paramName, value);
    }

    @Override
    public float getParamValue(String paramName) {
        GlowParams glowParams = getGlowParams();
        return glowParams.getNormalized(paramName);
    }

    /**
     * The subscription is checked first, so subscribers skip the mask and args scan in
     * isAllDefault, which runs on every refresh for other users.
     */
    @Override
    public boolean isFeatureUnlocked() {
        // 如果是购买状态直接返回true
        if (BillingManager.getInstance().isSubscribed()) {
            return true;
        }

        // 如果全部默认返回 true
        if (isAllDefault()) {
            return true;
        }

        // Otherwise FeatureConfig decides whether the non-default glow can be used.
        return FeatureConfig.getInstance().isUnlocked();
    }
}
