/*
 * This is the base for a second-level tune menu. It keeps the list of parameter tabs, the selected
 * tab, and a per-parameter bitmask that records in which regions each parameter is shown. If no
 * tab is selected yet, activation first waits for fetchTabConfigs; onTabConfigsLoaded then picks
 * the home tab and finishes activating. Committing, restoring and enabling a parameter wrap the
 * value change in the inherited undo-op builder: createDetectTask opens it and cancelDetectTask
 * captures the redo state and commits it. Commit and restore also flush the save manager.
 */
package app.edit.tune;

import android.text.TextUtils;
import android.util.Log;

import analytics.EditorEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.tune5.TuneLightParams;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import app.pool2.Consumer;

import app.shader.DensityUtil;

public abstract class Base2ndLTuneMenuService extends BaseValvoVelMenu {

    public final List<_2ndLMenuTuneBaseParamsTabConfigModel> tabConfigs = new ArrayList<>();
    public _2ndLMenuTuneBaseParamsTabConfigModel currentTabConfig;
    /**
     * Maps a parameter key to a region bitmask: 8 is all, 4 is subject, 2 is back and 1 is sky,
     * matching the region type tests in isParamVisibleForRegion and setParamVisible. For a
     * supported parameter, a missing key means it is hidden in every region.
     */
    public final Map<String, Integer> paramVisibilityFlags = new HashMap<>();

    /**
     * Set by enableCurrentParam and cleared by either commit method. While it is set, the current
     * parameter counts as enabled whatever its bitmask holds.
     */
    public boolean forceShow;

    public Base2ndLTuneMenuService(BaseEditPageContext pageContext) {
        super(pageContext);
        // This abstract hook runs inside the superclass chain's constructor, before the subclass's
        // own field initializers have run.
        initTabConfigs();
    }

    public abstract double getParamDefault();

    abstract public int getParamResetValue();

    abstract public boolean isParamSupported(String paramKey);

    abstract public float getParamValue(String paramKey);

    abstract public String getParamLabel(String paramKey);

    abstract public int getParamMin();

    abstract public int getParamMax();

    abstract public int getParamStepCount();

    abstract public boolean isParamApplicable(String paramKey, AdjustRenderArgs args);

    abstract public int getParamIndex(String paramKey);

    public final String getCurrentParamKey() {
        // With no tab selected, the key is an empty string, and that value is what
        // isParamSupported and the other key-based checks then receive.
        return currentTabConfig == null ? "" : currentTabConfig.paramKey;
    }

    abstract public int getCurrentParamIndex();

    public List<_2ndLMenuTuneBaseParamsTabConfigModel> getTabConfigs() {
        return tabConfigs;
    }

    public abstract void initTabConfigs();

    public abstract void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback);

    public int getTabCount() {
        return tabConfigs.size();
    }

    public boolean isCustomLayout() {
        return false;
    }

    /** On the tab the menu opens on. */
    public boolean isAtHomeState() {
        // The home tab is index 0, or index 1 when there is more than one tab and the first is the
        // AI retouch key, the same choice onTabConfigsLoaded makes. For example, with tabs
        // [aiRetouch, light, color] the home tab is light. An empty list or no selection also
        // counts as home.
        return tabConfigs.isEmpty() || currentTabConfig == null || Objects.equals(currentTabConfig,
                tabConfigs.get(tabConfigs.size() > 1 && tabConfigs.get(0).paramKey.equals(TuneLightParams.aiRetouchKey) ? 1 : 0));
    }

    public boolean isCurrentParamSupported() {
        return isParamSupported(getCurrentParamKey());
    }

    /**
     * Unlike isCurrentParamEnabled, a key that is not the current one is still judged by its
     * region visibility.
     */
    public boolean isParamEnabled(String paramKey) {
        if (TextUtils.equals(getCurrentParamKey(), paramKey)) {
            return forceShow || isParamVisibleForRegion(paramKey);
        } else {
            return isParamVisibleForRegion(paramKey);
        }
    }

    /**
     * Any key other than the current one counts as hidden, because isCurrentParamEnabled returns
     * false for it.
     */
    public final boolean isParamHidden(String paramKey) {
        return !isCurrentParamEnabled(paramKey);
    }

    public boolean isCurrentParamEnabled(String paramKey) {
        if (TextUtils.equals(getCurrentParamKey(), paramKey)) {
            return forceShow || isParamVisibleForRegion(paramKey);
        } else {
            return false;
        }
    }

    public boolean isCurrentParam(String paramKey) {
        return TextUtils.equals(getCurrentParamKey(), paramKey);
    }

    /**
     * Unsupported parameters are always visible. A supported one is visible only if its flags
     * contain the current region's bit. For example, flags 12 (8|4) show it in the all and subject
     * regions and hide it in back and sky. A region type outside 0–3 yields mask 0, so the
     * parameter is hidden.
     */
    public final boolean isParamVisibleForRegion(String paramKey) {
        if (!isParamSupported(paramKey)) {
            return true;
        }

        final int regionType;
        if (isAllRegion()) {
            regionType = 1 << 3;
        } else if (isSubjectRegion()) {
            regionType = 1 << 2;
        } else if (isBackRegion()) {
            regionType = 1 << 1;
        } else if (isSkyRegion()) {
            regionType = 1 << 0;
        } else {
            regionType = 0;
        }

        // default: hide all designated params
        final Integer flags = paramVisibilityFlags.get(paramKey);
        return flags != null && (flags & regionType) > 0;
    }

    public boolean isCurrentParamKey(String paramKey) {
        if (TextUtils.equals(getCurrentParamKey(), paramKey)) {
            return true;
        } else {
            return false;
        }
    }

    public int getTabSpanCount() {
        // Two columns when the parameter range tops out at 50, five otherwise.
        if (getParamMax() == 50) {
            return 2;
        } else {
            return 5;
        }
    }

    public int getTabItemWidth() {
        if (getTabCount() > 4) {
            return DensityUtil.dp(20);
        } else {
            // The spare width after 15 dp margins on each side and 48 dp per tab is split into
            // count+1 gaps. For example, if 1 dp were 3 px on a 1080 px screen with 4 tabs: (1080
            // − 90 − 576) / 5 = 82 px after integer division.
            return (DensityUtil.screenWidth() - DensityUtil.dp(15) * 2 - DensityUtil.dp(48) * getTabCount()) / (1 + getTabCount());
        }
    }

    public final int getResetBtnResId() {
        // A supported parameter uses the subclass's reset value. Otherwise the shared reset-title
        // string resource is returned.
        if (isCurrentParamSupported()) {
            return getParamResetValue();
        } else {
            return getResetTitleRes();
        }
    }

    public final int getResetBtnBackgroundRes() {
        Log.e("Base2ndLTuneMenuService", "getResetBtnBackgroundRes: " + isCurrentParamSupported());
        if (isCurrentParamSupported()) {
            return R.drawable.transparent;
        } else {
            return R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg;
        }
    }

    @Override
    public void activate() {
        if (isActive()) {
            return;
        }

        // Without a selected tab, activation stops here and onTabConfigsLoaded completes it once
        // the configs arrive.
        if (currentTabConfig == null) {
            fetchTabConfigs(this::onTabConfigsLoaded);
            return;
        }

        super.activate();
        pageContext.getOpManager().refresh();
        refreshCurrentParam();
    }

    /**
     * configs must hold at least one entry, and at least two when the first is the AI retouch key;
     * otherwise get throws IndexOutOfBoundsException.
     */
    public final void onTabConfigsLoaded(List<? extends _2ndLMenuTuneBaseParamsTabConfigModel> configs) {
        this.tabConfigs.clear();
        this.tabConfigs.addAll(configs);
        currentTabConfig = this.tabConfigs.get(0);

        if (currentTabConfig.paramKey.equals(TuneLightParams.aiRetouchKey)) {
             currentTabConfig = this.tabConfigs.get(1);
        }
        // Guards against activating twice if activate ran again while the fetch was pending.
        if (isActive()) {
            return;
        }
        super.activate();
        pageContext.getOpManager().refresh();
        refreshCurrentParam();
    }

    /**
     * Selecting the tab that is already current does nothing. Otherwise an undo op is opened for
     * the new parameter's index. It is committed at once if the parameter applies to the active
     * region's args, and dropped otherwise.
     */
    public void setCurrentTabConfig(_2ndLMenuTuneBaseParamsTabConfigModel tabConfig) {
        if (Objects.equals(currentTabConfig, tabConfig)) {
            return;
        }
        currentTabConfig = tabConfig;

        final String newParamKey = getCurrentParamKey();
        createDetectTask(getParamIndex(newParamKey));
        final boolean applicable = isParamApplicable(newParamKey, getActiveAdjustArgs());
        if (applicable) {
            cancelDetectTask();
        } else {
            clearDetectTask();
        }
        dispatchRefresh();
    }

    /**
     * Same sequence as setCurrentTabConfig, but it runs for the current tab without any change
     * check.
     */
    public void refreshCurrentParam() {
        final String newParamKey = getCurrentParamKey();
        createDetectTask(getParamIndex(newParamKey));
        final boolean applicable = isParamApplicable(newParamKey, getActiveAdjustArgs());
        if (applicable) {
            cancelDetectTask();
        } else {
            clearDetectTask();
        }
        dispatchRefresh();
    }

    /**
     * Stores the value without opening or committing an undo op and without flushing, and hides
     * the mask overlay while the mask edit page is open. The commit methods do the persisting
     * step.
     */
    public void applyParamValue(final double value) {
        saveParamValue(getCurrentParamKey(), value);
        if (pageContext.getServiceManager().getMaskEditPage().isActive()) {
            pageContext.getServiceManager().getMaskEditPage().getCurrentMaskInfo().getLanvaVoModel().setShowMask(false);
        }
        dispatchRefresh();
    }

    /**
     * Integer variant of applyParamValue, with identical steps.
     */
    public void applyParamValueIndex(final int value) {
        saveParamValue(getCurrentParamKey(), value);
        if (pageContext.getServiceManager().getMaskEditPage().isActive()) {
            pageContext.getServiceManager().getMaskEditPage().getCurrentMaskInfo().getLanvaVoModel().setShowMask(false);
        }
        dispatchRefresh();
    }

    /**
     * Renders the edit preview again after a value of this page changed. Each page passes its own
     * tune id; the whole preview is rendered from the current render model.
     */
    public final void requestRender(int tuneId) {
        pageContext.getEditorContext().refreshRender();
    }

    abstract public void saveParamValue(String paramKey, double value);

    /**
     * Clears forceShow, stores the value, and then closes the undo op that an earlier
     * createDetectTask opened. If none is pending, cancelDetectTask reports an error and skips the
     * commit. Finally it flushes the save manager.
     */
    public final void commitParamValue(final double value) {
        forceShow = false;
        saveParamValue(getCurrentParamKey(), value);
        dispatchRefresh();
        cancelDetectTask();
        pageContext.getLayerManager().getSaveManager().flush();
    }

    public final void commitParamValueIndex(final int value) {
        forceShow = false;
        saveParamValue(getCurrentParamKey(), value);
        dispatchRefresh();
        cancelDetectTask();
        pageContext.getLayerManager().getSaveManager().flush();
    }

    /**
     * Sets the current region's bit for the current parameter and opens an undo op, which a later
     * commit closes.
     */
    public final void enableCurrentParam() {
        forceShow = true;
        final String currentParamKey = getCurrentParamKey();
        setParamVisible(currentParamKey, true);
        dispatchRefresh();
        createDetectTask(getParamIndex(currentParamKey));
    }

    /**
     * The finally block commits the undo op and flushes even when loading the value throws.
     */
    public void restoreParamValue() {
        try {
            final int currentParamIndex = getCurrentParamIndex();
            final String currentParamKey = getCurrentParamKey();
            createDetectTask(currentParamIndex);
            loadParamValue(currentParamKey);
            setParamVisible(currentParamKey, true);
            dispatchRefresh();
        } finally {
            cancelDetectTask();
            pageContext.getLayerManager().getSaveManager().flush();
        }
    }

    abstract public void loadParamValue(String paramKey);

    /**
     * The overlay is shown with the given index only while the feature is locked. The paid-banner
     * event is reported only if the overlay was not already showing. With the base
     * isFeatureUnlocked, this method always hides the overlay.
     */
    public void showVipDialogIfLocked(int index) {
        final boolean unlocked = isFeatureUnlocked();
        if (!unlocked) {
            if (!pageContext.getOverlayManager().isShowing()) {
                EditorEvents.reportPaidBannerTriggered();
            }
            Log.e("Base2ndLTuneMenuService", "checkNeedShowUsingVipFeatureDialog: show");
            pageContext.getOverlayManager().show(index);
        } else {
            pageContext.getOverlayManager().hide();
        }
        dispatchRefresh();
    }

    /**
     * Subclasses override this to gate their features; the base answer is unlocked.
     */
    public boolean isFeatureUnlocked() {
        return true;
    }

    public final void setParamVisible(String paramKey, boolean visible) {
        // Because of this early return, the XOR below always flips the region bit to the requested
        // state. For example, flags 8 in the subject region with visible=true become 8 ^ 4 = 12.
        // In an unknown region the bit is 0 and nothing changes.
        if (visible == isParamVisibleForRegion(paramKey)) {
            return;
        }

        final int flags = paramVisibilityFlags.containsKey(paramKey) ? paramVisibilityFlags.get(paramKey) : 0;
        final int region;
        if (isAllRegion()) {
            region = 1 << 3;
        } else if (isSubjectRegion()) {
            region = 1 << 2;
        } else if (isBackRegion()) {
            region = 1 << 1;
        } else if (isSkyRegion()) {
            region = 1 << 0;
        } else {
            region = 0;
        }

        paramVisibilityFlags.put(paramKey, flags ^ region);
    }

}
