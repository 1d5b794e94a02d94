/*
 * Drives the parameter sub-menu of a lens editor: it loads a list of parameter tabs, tracks which
 * one is selected, writes slider values into the shared lens model and wraps each adjustment in an
 * undo operation. Opening runs activate, then the subclass's fetchModels, which must hand its list
 * to updateModels; that pushes an operation layer, which refreshLensTip later merges into one step
 * or finishEditing reverts. A drag runs beginEditing, then any number of applyValue calls, then
 * commitValue, so that showLoading and cancelLoading bracket exactly one undo operation.
 * Subclasses supply the concrete values, ranges, presets and save state for their lens.
 */
package app.lens.preset;

import android.text.TextUtils;

import analytics.EditorEvents;
import analytics.LensEventReporter;
import analytics.PurchaseTracker;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.BelvaLinModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.WatchIntroduceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import common.ErrorReporter;

import app.torvifen.LensTipPage;
import app.zenrovel.LensParamIntroduceController;
import app.undo.LensOp;
import app.core2.PageNavigator;
import lens.LensCache;
import lens.config.LensDefaultParamsConfig;
import lens.storage.BelvaLinManager;

public abstract class LensCustomParamController extends LensTipPage implements LensParamHost {
    public final BaseEditPageContext pageContext;
    public final LensModel lensModel;
    /**
     * Mode 1 is normal and 2 is advanced; reset through canEditParam is only possible in normal
     * mode.
     */
    public int editMode = 1;
    /**
     * dirty is true only between beginEditing and commitValue; modified is set by beginEditing and
     * cleared when another tab is selected, so it tells whether the current tab was touched.
     */
    public boolean dirty, modified;
    public _2ndLMenuBelvaLinParamTabConfigModel selectedModel;
    public final List<_2ndLMenuBelvaLinParamTabConfigModel> models = new ArrayList<>();
    /**
     * Per parameter key: 1 after the list loads or a change is applied, 0 after resetParam;
     * exposed through getParamStates.
     */
    public final Map<String, Integer> paramCounts = new HashMap<>();
    /**
     * The undo operation being built: set by showLoading with the lens state before the change,
     * committed and cleared by cancelLoading.
     */
    public LensOp.LensOpBuilder loadingTask;
    /**
     * Set by resetParam so that the next applyParam leaves that key at 0; applyParam clears it
     * again.
     */
    public boolean suppressRecord;

    public LensCustomParamController(BaseEditPageContext pageContext) {
        super(pageContext);
        this.pageContext = pageContext;
        lensModel = pageContext.getRenderModel().getLensModel();

        // Paired with the loadAsync call in onDeactivate.
        BelvaLinManager.INSTANCE.saveAsync();
    }

    @Override
    public boolean shouldShowTip() {
        return isPresetMatched();
    }

    public abstract boolean isEditSaved();

    @Override
    public final List<_2ndLMenuBelvaLinParamTabConfigModel> getParamList() {
        return models;
    }

    public abstract void fetchModels();

    /**
     * The first argument is the list that gets refilled, not necessarily the field; subclasses
     * pass the field models. With null or empty data the list ends empty and the previous
     * selection is kept.
     */
    public void updateModels(List<_2ndLMenuBelvaLinParamTabConfigModel> models, List<_2ndLMenuBelvaLinParamTabConfigModel> data) {
        models.clear();
        if (data != null && !data.isEmpty()) {
            models.addAll(data);
            selectedModel = models.get(0);
        }

        // If the menu is already showing, only the list is replaced; the layer push, count reset
        // and activation below run only when it is not.
        if (isShowing())
            return;
        super.activate();

        // This layer collects every undo operation made while the menu is open; refreshLensTip
        // merges it and finishEditing reverts it.
        pageContext.getOpManager().pushLayer();
        // Every loaded key starts at 1, so three tabs give three entries of 1.
        for (_2ndLMenuBelvaLinParamTabConfigModel model : models)
            paramCounts.put(model.paramKey, 1);

        notifyUpdate();
    }

    @Override
    public void activate() {
        // Opening is asynchronous: fetchModels must end in updateModels, which performs the actual
        // super.activate.
        if (isShowing())
            return;
        fetchModels();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        BelvaLinManager.INSTANCE.loadAsync();
    }

    @Override
    public _2ndLMenuBelvaLinParamTabConfigModel getSelectedParam() {
        return selectedModel;
    }

    @Override
    public void onParamClick(_2ndLMenuBelvaLinParamTabConfigModel model) {
        // A tap opens the introduction only when it hits the tab already selected and the current
        // lens is Custom.
        if (Objects.equals(selectedModel, model) && TextUtils.equals(pageContext.getRenderModel().getLensId(), "Custom"))
            pageContext.getLayerManager().getLensParamIntroduceController().startLoading(model.paramKey);
    }

    @Override
    public void onParamLongClick(_2ndLMenuBelvaLinParamTabConfigModel model) {
        if (Objects.equals(selectedModel, model)) {
            if (TextUtils.equals(pageContext.getRenderModel().getLensId(), "Custom"))
                pageContext.getLayerManager().getLensParamIntroduceController().startLoading(model.paramKey);
        } else {
            // Selecting a different tab by long press shows the introduction automatically only
            // the first time, since the store then records it as shown.
            setSelectedModel(model);
            if (!WatchIntroduceStore.getInstance().hasWatchParamIntro() && TextUtils.equals(pageContext.getRenderModel().getLensId(), "Custom")) {
                pageContext.getLayerManager().getLensParamIntroduceController().startLoading(model.paramKey);
                WatchIntroduceStore.getInstance().markWatchParamIntroShown();
            }
        }
    }

    public void applyParamSwitch() {
        LensParamIntroduceController obteVia = pageContext.getLayerManager().getLensParamIntroduceController();
        // Toggles the introduction: stops it if running, otherwise starts it for the selected tab;
        // with no selection it reports an unexpected state.
        if (obteVia.isLoading()) {
            obteVia.stopLoading();
        } else if (selectedModel != null) {
            obteVia.startLoading(selectedModel.paramKey);
        } else ErrorReporter.reportUnexpected();
    }

    /**
     * This hook and the similar empty ones below do nothing by default, and canSwitchParams
     * returns false.
     */
    public void onBelvaLinListShown() {
    }

    /** Called when the menu shows again over a saved or renamed lens; the custom lens menu refreshes its name and thumbnail. */
    public void onShow() {
    }

    public void onItemSwitch(int direction, BelvaLinModel model) {
    }

    public boolean canSwitchParams() {
        return false;
    }

    public void onBelvaLinSelected(int direction, BelvaLinModel model) {
    }

    public void onProgress(int value) {
    }

    public void onStart() {
    }

    /** A saved lens's name was tapped (the saved-lens menu opens its rename). */
    public void onItemEdit(int position, BelvaLinModel model) {
    }

    /** The save button of the lens menu (the saved-lens menu opens its parameters). */
    public void onDetach() {
    }

    public void onFinish() {
    }

    @Override
    public Map<String, Integer> getParamStates() {
        return paramCounts;
    }

    @Override
    public void applyParam(String key) {
        // Right after a reset the next change report is skipped once.
        if (!suppressRecord)
            paramCounts.put(key, 1);
        suppressRecord = false;
    }

    public void onBelvaLinListHidden() {
    }

    @Override
    public void refreshLensTip() {
        // An unsaved edit sends the user to the purchase page and returns, leaving the menu, the
        // layer and the cached lens untouched.
        if (!isEditSaved()) {
            PurchaseTracker.PageInfo info = PurchaseTracker.PageInfo.create("编辑页_镜头_自定义参数_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), info).push();
            return;
        }

        pageContext.getServiceManager().getLensMenuPresenter().refreshAfterLensChange();
        // Merging after all committed operations turns the whole session into one undo step with
        // the done tip; then the lens is cached and its parameters reported before the menu
        // closes.
        pageContext.getOpManager().mergeLayer(R.string.op_tip_second_level_menu_lens_custom_done, null, null);
        LensCache.getInstance().saveLens(pageContext.getRenderModel());
        LensEventReporter.reportBelvaLinParams(lensModel.getLensCustomParamModel());

        super.refreshLensTip();
        deactivate();
        pageContext.getOverlayManager().hide();
    }

    public void onNormalMode() {
        setNormalMode();
    }

    /**
     * Used while dragging: updates the model and overlay but records nothing; the undo operation
     * is opened by beginEditing and closed by commitValue.
     */
    public void applyValue(int value) {
        setLensValue(lensModel, value);
        refreshDisplay();
        notifyUpdate();
    }

    public void commitValue(int value) {
        dirty = false;
        setLensValue(lensModel, value);
        notifyUpdate();
        // commitValue must follow beginEditing; without an open loadingTask, cancelLoading only
        // reports an unexpected state.
        cancelLoading();
        pageContext.getLayerManager().getParamAdjustView().refresh();
    }

    public void beginEditing() {
        dirty = true;
        modified = true;
        notifyUpdate();
        // Captures the lens state before the change, tagged with the tip for the selected
        // parameter, so the later commit forms one undo step.
        showLoading(getTipResId());
    }

    public void setSelectedModel(_2ndLMenuBelvaLinParamTabConfigModel model) {
        // Reselecting the same tab keeps modified; a new tab clears it.
        if (Objects.equals(selectedModel, model))
            return;

        selectedModel = model;
        modified = false;
        notifyUpdate();
    }

    public void setNormalMode() {
        editMode = 1;
        notifyUpdate();
    }

    public void setAdvancedMode() {
        editMode = 2;
        notifyUpdate();
    }

    public abstract int getLensParamValue(String key);

    public int getPresetValue() {
        String lensId = pageContext.getRenderModel().getLensId();
        // For the Custom lens the model's default is cast, which truncates: 37.6 gives 37. Other
        // lenses read the preset for their lens id and round at the end: 37.6 gives 38 and 37.4
        // gives 37.
        if (TextUtils.equals(lensId, "Custom"))
            return (int) LensCustomParamModel.getDefVByKeyAs(Float.class, selectedModel.paramKey).floatValue();

        LensParamsPresetValueBean paramsPresetValueBean = LensDefaultParamsConfig.getInstance().getParamsById(lensId);
        // A lens id without a preset reports an unexpected state and yields 0.
        if (paramsPresetValueBean == null) {
            ErrorReporter.reportUnexpected();
            return 0;
        }

        // Keys not listed below leave v at 0, so their preset is 0; both branches need a selected
        // tab.
        String key = selectedModel.paramKey;
        float v = 0f;
        if (TextUtils.equals(key, "PARAM_KEY_SOFT_FOCUS")) {
            v = paramsPresetValueBean.softFocus;
        } else if (TextUtils.equals(key, "PARAM_KEY_TUNE_GLOW")) {
            v = paramsPresetValueBean.tuneGlow;
        } else if (TextUtils.equals(key, "PARAM_KEY_ASTERISM_COUNT")) {
            v = paramsPresetValueBean.asterismCount;
        } else if (TextUtils.equals(key, "PARAM_KEY_ASTERISM_RAY_COUNT")) {
            v = paramsPresetValueBean.asterismRayCount;
        } else if (TextUtils.equals(key, "PARAM_KEY_ASTERISM_RAY_WIDTH")) {
            v = paramsPresetValueBean.asterismRayWidth;
        } else if (TextUtils.equals(key, "PARAM_KEY_ASTERISM_RAY_STRENGTH")) {
            v = paramsPresetValueBean.asterismRayStrength;
        } else if (TextUtils.equals(key, "PARAM_KEY_ASTERISM_RAY_LENGTH")) {
            v = paramsPresetValueBean.asterismRayLength;
        } else if (TextUtils.equals(key, "PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE")) {
            v = paramsPresetValueBean.tuneMotionBlurDistance;
        } else if (TextUtils.equals(key, "PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH")) {
            v = paramsPresetValueBean.tuneMotionBlurStrength;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
            v = paramsPresetValueBean.nd05Amount;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_RADIUS")) {
            v = paramsPresetValueBean.nd05Sample;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_BULGE_RADIUS")) {
            v = paramsPresetValueBean.nd04Radius;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH")) {
            v = paramsPresetValueBean.zoomBlurEnhance;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X")) {
            v = paramsPresetValueBean.zoomBlurCenterX;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y")) {
            v = paramsPresetValueBean.zoomBlurCenterY;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_STRENGTH")) {
            v = paramsPresetValueBean.focusRotateBlurEnhance;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS")) {
            v = paramsPresetValueBean.focusRotateBlurRadius;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_GLASS_BLUR_INTENSITY")) {
            v = paramsPresetValueBean.glassBlurIntensity;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
            v = paramsPresetValueBean.channelBlurR;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
            v = paramsPresetValueBean.channelBlurG;
        } else if (TextUtils.equals(key, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
            v = paramsPresetValueBean.channelBlurB;
        } else if (TextUtils.equals(key, RadiusBlurModel.Companion.getPARAMS_RADIAL_BLUR_INTENSITY())) {
            v = paramsPresetValueBean.radiusBlurIntensity;
        } else if (TextUtils.equals(key, RadiusBlurModel.Companion.getPARAMS_RADIAL_BLUR_PROTECT())) {
            v = paramsPresetValueBean.radiusBlurProtect;
        }

        return Math.round(v);
    }

    @Override
    public abstract int getParamMin(String key);

    @Override
    public abstract int getParamMax(String key);

    public int getParamDigits(String key) {
        // The ray count gets 1 and every other key gets 5.
        return TextUtils.equals(key, "PARAM_KEY_ASTERISM_RAY_COUNT") ? 1 : 5;
    }

    @Override
    public boolean isEditingParam() {
        return dirty;
    }

    @Override
    public boolean isAdjusting() {
        return modified;
    }

    public boolean canEditParam() {
        // Editing here means reset: allowed only when the selected value differs from its preset
        // and the menu is in normal mode.
        return !isPresetMatched() && isNormalMode();
    }

    public boolean isNormalMode() {
        return editMode == 1;
    }

    public boolean isAdvancedMode() {
        return editMode == 2;
    }

    /** The normal mode is the page's first level; the advanced mode its second. */
    public boolean isAtFirstLevel() {
        return isNormalMode();
    }

    public boolean isAtHomeState() {
        return isNormalMode();
    }

    public boolean isBelvaLin() {
        return TextUtils.equals(pageContext.getRenderModel().getLensId(), "Custom");
    }

    public boolean isCustomNormalMode() {
        return isBelvaLin() && isNormalMode();
    }

    /**
     * Cancels the session: reverting drops every operation recorded in the layer pushed by
     * updateModels before the menu closes.
     */
    public void finishEditing() {
        pageContext.getOpManager().revertLayer();
        deactivate();
        pageContext.getOverlayManager().hide();
    }

    public abstract void applyPresetValues(LensModel model);

    public void resetParam() {
        if (!canEditParam())
            return;

        try {
            showLoading(R.string.op_tip_lens_custom_reset);
            applyPresetValues(lensModel);
            // The key drops to 0, and suppressRecord keeps the next applyParam from setting it
            // back to 1.
            paramCounts.put(selectedModel.paramKey, 0);
            suppressRecord = true;
            refreshDisplay();
            notifyUpdate();
        } finally {
            cancelLoading();
            pageContext.getLayerManager().getParamAdjustView().refresh();
        }
    }

    public abstract boolean isPresetMatched();

    public void showLoading(final int resId) {
        // Replaces any earlier unfinished builder; redo and undo both call back so the overlay is
        // refreshed while the menu is showing.
        loadingTask = new LensOp.LensOpBuilder(pageContext.getProjectFile(), resId).captureUndoLens();
        loadingTask.withRedoCallback(this::onDataReady);
        loadingTask.withUndoCallback(this::onDataRefresh);
    }

    public abstract void setLensValue(LensModel model, int value);

    public void cancelLoading() {
        if (loadingTask != null) {
            // Captures the lens after the change and commits the before and after pair as one
            // operation.
            loadingTask.captureRedoLens().commit();
            loadingTask = null;
        } else ErrorReporter.reportUnexpected();
    }

    public int getTipResId() {
        // Tabs not listed get op_tip_null; a selected tab is required.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_SQUEEZE")) {
            return R.string.op_tip_lens_custom_squeeze;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_ROTATION")) {
            return R.string.op_tip_lens_custom_rotation;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_SOFT")) {
            return R.string.op_tip_lens_custom_soft;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_REFLEX")) {
            return R.string.op_tip_lens_custom_reflex;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_ECLIPSE")) {
            return R.string.op_tip_lens_custom_eclipse;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_X_DISPERSION")) {
            return R.string.op_tip_lens_custom_x_dispersion;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_Y_DISPERSION")) {
            return R.string.op_tip_lens_custom_y_dispersion;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_SWIRLY")) {
            return R.string.op_tip_lens_custom_swirly;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_RADIATION")) {
            return R.string.op_tip_lens_custom_radiation;
        } else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_CURVATURE")) {
            return R.string.op_tip_lens_custom_curvature;
        }else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_DISTORTION")) {
            return R.string.op_tip_lens_custom_distortion;
        }else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_DUST")) {
            return R.string.op_tip_lens_custom_dust;
        }else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_GRAIN")) {
            return R.string.op_tip_lens_custom_grain;
        }
        return R.string.op_tip_null;
    }

    public void refreshDisplay() {
        boolean isSaved = isEditSaved();
        BaseEditPageContext pageContext = this.pageContext;
        if (isSaved)
            pageContext.getOverlayManager().hide();
        else {
            // The banner event is reported only when the overlay goes from hidden to shown, not on
            // each refresh while it stays up.
            if (!pageContext.getOverlayManager().isShowing())
                EditorEvents.reportLensCustomParamsBannerTriggered();
            this.pageContext.getOverlayManager().show(3);
        }
    }

    /**
     * Runs on redo and undo of operations built by showLoading; while the menu is hidden it does
     * nothing.
     */
    public final void onDataReady() {
        if (isShowing())
            refreshDisplay();
    }

    public final void onDataRefresh() {
        if (isShowing())
            refreshDisplay();
    }
}
