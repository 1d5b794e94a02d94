/*
 * Page-level state for the sub-edit screen. It holds the project file, the project's render model
 * and one state object per UI layer; the constructor builds each of these with this page as owner,
 * and SubEditActivity reads them. onPageInit prepares menus and rendering, loads EXIF data for the
 * frame date, and in mode 2 selects a style item. onPageResume enters the editor state that
 * matches mode, then consumes any pending shop or feature request. A closed crop child page is
 * merged back as one undoable operation. On close the shared NodeManager is released unless
 * markKeepNodes was called first.
 */
package com.weltetec.depthEditor.app.page.subEdit;

import android.app.Activity;
import android.text.TextUtils;

import tip.TipDialog;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo;
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.FilterShopState;
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.FilterShopPanel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import node.NodeManager;

import app.feature.FeatureManager;

import editState.SubEditState;

import editLayer.OpHandler;

import topMenu.TopMenuState;

import vip.TitleVipHelper;

import canvas.CanvasState;

import overlay.OverlayTipState;

import app.core2.PageNavigator;

import op.OpManager;

import common.ErrorReporter;

import pending.PendingActionHolder;

import preset.PresetManager;

import dialog.PendingState;

import panel.ActionState;

import selection.SelectionState;

import frame.FrameState;

import cutout.CutoutState;

public class SubEditPageContext extends BasePageContext<SubEditActivity> {
    /**
     * Evaluated once, when the page context is constructed.
     */
    public final boolean supportsFeature = TitleVipHelper.getInstance().isSupported();
    /**
     * In onPageResume, 0 enters tune, 1 enters adjust and 2 enters style; any other value enters
     * no state. setMode2 and getMode2 read and write this same field.
     */
    public int mode;
    public final FileLocation location;
    public String featureKey;
    /**
     * Read only in onPageClose, where true leaves the NodeManager's nodes in place.
     */
    public boolean keepNodes;
    public final SubEditState controller;
    public final PrjFileModel projectFile;
    public final RenderModel renderModel;
    public final TopMenuState topMenuState;
    public final CanvasState canvasState;
    public final OverlayTipState overlayTipState;
    public final OpHandler opHandler;

    public SubEditPageContext(PageNavigator appContext, PrjFileModel prjFileModel,
                              int model, FileLocation location) {
        // Passes a null featureKey; in mode 2, onPageInit then selects the style item "w1".
        this(appContext, prjFileModel, model, location, null);
    }

    public SubEditPageContext(PageNavigator appContext, PrjFileModel prjFileModel, int mode,
                              FileLocation location, String featureKey) {
        super(appContext);
        projectFile = prjFileModel;
        // Same reference as the project's render model, so edits made through renderModel are
        // edits to projectFile.renderModel.
        renderModel = prjFileModel.renderModel;
        this.mode = mode;
        this.location = location;
        this.featureKey = featureKey;

        controller = new SubEditState(this);
        topMenuState = new TopMenuState(this);
        canvasState = new CanvasState(this);
        overlayTipState = new OverlayTipState(this);
        opHandler = new OpHandler(this);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return SubEditActivity.class;
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        switch (mode) {
            case 0:
                // Mode 0 also selects menu 4 and mode 2 selects menu 8; mode 1 leaves the menu
                // selection as it was.
                controller.getTuneState().enter();
                controller.getMenuState().selectMenu(4);
                break;
            case 1:
                controller.getAdjustState().enter();
                break;
            case 2:
                controller.getStyleState().enter();
                controller.getMenuState().selectMenu(8);
                break;
        }
        // These run after the mode branch, so a pending request overrides its menu choice: for
        // example, TUNE_FEATURE selects menu 4 even when mode 2 has just selected 8.
        applyShopSelection();
        applyFeatureTune();
    }

    @Override
    public void onPageClose() {
        super.onPageClose();
        // Released before the NodeManager check, so it is released even when that check returns
        // early.
        overlayTipState.getProgressDialog().release();
        NodeManager n = PageNavigator.getInstance().getNodeManager();
        if (n == null) {
            ErrorReporter.reportUnexpected();
            return;
        }
        // With keepNodes set, the nodes stay in the manager and the manager is not cleared.
        if (!keepNodes) {
            n.releaseAllNodes(0, "releaseAllNodesOnEditPageClose");
            PageNavigator.getInstance().clearNodeManager();
        }
    }

    @Override
    public void onPageInit() {
        super.onPageInit();
        controller.getMenuState().init();
        controller.getRenderState().prepare();
        // applyFrameExif is passed as the callback for the original file's EXIF data.
        watcher.ResourceWatcher.getInstance()
                .loadExif(projectFile.origFile.path, this::applyFrameExif);
        if (mode == 2) {
            // Mode 2 with no feature key falls back to the "w1" style item.
            if (featureKey == null) {
                controller.getStyleState().selectItem("w1");
            } else {
                controller.getStyleState().selectItem(featureKey);
            }
        }
    }

    @Override
    public void onChildPageClosed(BasePageContext<?> pageContext) {
        super.onChildPageClosed(pageContext);
        // Only crop child pages are merged. The transform state is reset whether or not the crop
        // changed.
        if (pageContext instanceof BaseCropPageContext) {
            applyCropFrom((BaseCropPageContext) pageContext);
            getCanvasState().getTransformState().reset();
        }
        // The crop is merged first; the controller, op handler and overlay state are then told in
        // that order.
        controller.onChildPageClosed(pageContext);
        opHandler.onChildPageClosed(pageContext);
        overlayTipState.onChildPageClosed(pageContext);
    }

    private void applyCropFrom(BaseCropPageContext pageContext) {
        CropModel externalCropModel = pageContext.getCropModel();
        CropModel cM = renderModel.getCropModel();
        PerspectiveModel perspectiveModel = renderModel.getPerspectiveModel();
        // A change is recorded if the crop differs, or if an edit-crop child has a different
        // perspective. For example, an unchanged crop with a changed perspective still enters this
        // branch.
        if (!cM.isTheSameAsAno(externalCropModel) || (pageContext instanceof BaseEditCropPageContext
                && !perspectiveModel.isTheSameAsAno(((BaseEditCropPageContext) pageContext).getPerspectiveModel()))) {
            // Record the crop/perspective change as one undoable operation
            TipDialog.Builder tipDialogBuilder = new TipDialog.Builder(projectFile, R.string.op_tip_crop).begin();
            // Inside the branch the crop is always copied, while the perspective is copied only
            // when it differs.
            cM.copyValueFrom(externalCropModel);
            if (pageContext instanceof BaseEditCropPageContext) {
                PerspectiveModel externalPerspectiveModel = ((BaseEditCropPageContext) pageContext).getPerspectiveModel();
                if (!perspectiveModel.isTheSameAsAno(externalPerspectiveModel)) {
                    perspectiveModel.copyValueFrom(externalPerspectiveModel);
                }
            }
            tipDialogBuilder.end().commit();
            // The refresh is posted after the operation is committed.
            postEvent(Event.Types.REFRESH);
        }
    }

    public void markKeepNodes() {
        keepNodes = true;
    }

    private void applyShopSelection() {
        PendingActionHolder pendingActionHolder = PendingActionHolder.INSTANCE;
        String actionId = pendingActionHolder.getActionId();
        String actionTypeId = pendingActionHolder.getActionType();
        // An empty id means no request is pending; the holder is left as it is.
        if (TextUtils.isEmpty(actionId)) {
            return;
        }
        // Only PRESET_SHOP and TUNE_FEATURE act. Any other type is still cleared at the end.
        if (TextUtils.equals(actionTypeId, "PRESET_SHOP")) {
            controller.getMenuState().selectMenu(9);
            postEvent(Event.Types.REFRESH);
            PresetManager presetManager = PresetManager.INSTANCE;
            PresetParams params = presetManager.getPresetParams(actionId);
            // With no preset params for the id, the method returns before
            // pendingActionHolder.clear() below.
            if (params == null) {
                return;
            }
            String paramsStr = presetManager.getGroupId(params);
            // The group is selected only when the preset has a group id; the shop flag and params
            // are set either way.
            if (paramsStr != null) {
                controller.getPresetState().setSelectedGroup(paramsStr);
            }
            controller.getPresetState().setFromShop(true);
            controller.getPresetState().setPresetParams(params);
        } else if (TextUtils.equals(actionTypeId, "TUNE_FEATURE")) {
            controller.getMenuState().selectMenu(4);
            controller.getTuneState().selectFeature(actionId);
        }
        pendingActionHolder.clear();
    }

    /**
     * Consumes the pending feature when its module id is non-zero. Only module 50000 with feature
     * 50001 selects "auto tone"; any other non-zero module is cleared with no action. A module id
     * of 0 is left pending.
     */
    public final void applyFeatureTune() {
        FeatureInfo info = FeatureManager.getInstance().getPendingFeature();
        if (info != null) {
            if (info.getModuleId() != 0) {
                if (info.getModuleId() == 50000
                        && info.getFeatureId() == 50001) {
                    controller.getTuneState().selectFeature("auto tone");
                }
                FeatureManager.getInstance().clearPendingFeature();
            }
        }
    }

    public SubEditState getController() {
        return controller;
    }

    public PrjFileModel getProjectFile() {
        return projectFile;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public FileLocation getLocation() {
        return location;
    }

    public TopMenuState getTopMenuState() {
        return topMenuState;
    }

    public CanvasState getCanvasState() {
        return canvasState;
    }

    public OverlayTipState getOverlayTipState() {
        return overlayTipState;
    }

    public OpManager getOpManager() {
        return projectFile.getOpManager();
    }

    public OpHandler getOpHandler() {
        return opHandler;
    }

    // Closes the topmost visible overlay; if none is open, falls back to the default back action
    public void handleBack() {
        PendingState bottomMenuPendingState = overlayTipState.getBottomMenuDialog();
        ActionState generalActionState = overlayTipState.getGeneralPanel();
        ActionState editcutoutActionState = overlayTipState.getEditCutoutPanel();
        ActionState aesActionState = overlayTipState.getAesPanel();
        ActionState presetActionState = overlayTipState.getPresetPanel();
        ActionState templateActionState = overlayTipState.getTemplatePanel();
        ActionState tuningActionState = overlayTipState.getTuningPanel();
        PendingState renderingPendingState = overlayTipState.getRenderingDialog();

        FilterShopState filterShopState = overlayTipState.getFilterShopState();
        FilterShopPanel filterShopPanel = overlayTipState.getFilterShopPanel();

        SelectionState selectionState = overlayTipState.getSelectionState();
        FrameState frameState = overlayTipState.getFrameState();
        CutoutState cutoutState = overlayTipState.getCutoutState();

        // Each back press closes at most one overlay, checked in this order. For example, with
        // both the preset panel and the frame state showing, the preset panel closes first. The
        // filter shop panel is checked before the filter shop state.
        if (bottomMenuPendingState.isShowing()) {
            bottomMenuPendingState.dismiss();
        } else if (generalActionState.isShowing()) {
            generalActionState.dismiss();
        } else if (renderingPendingState.isShowing()) {
            renderingPendingState.dismiss();
        } else if (filterShopPanel.isShowing()) {
            filterShopPanel.dismiss();
        } else if (editcutoutActionState.isShowing()) {
            editcutoutActionState.dismiss();
        } else if (aesActionState.isShowing()) {
            aesActionState.dismiss();
        } else if (presetActionState.isShowing()) {
            presetActionState.dismiss();
        } else if (templateActionState.isShowing()) {
            templateActionState.dismiss();
        } else if (tuningActionState.isShowing()) {
            tuningActionState.dismiss();
        } else if (filterShopState.isShowing()) {
            filterShopState.dismiss();
        } else if (selectionState.isShowing()) {
            selectionState.dismiss();
        } else if (frameState.isShowing()) {
            frameState.dismiss();
        } else if (cutoutState.isShowing()) {
            cutoutState.dismiss();
        } else {
            overlayTipState.getExitHandler().handleBack();
        }
    }

    /**
     * EXIF callback from onPageInit; it fills the frame date model of the project's own render
     * model.
     */
    private void applyFrameExif() {
        FrameModelHelper.setFrameDateModelByExifInfo(projectFile.renderModel.getFrameModel().getFrameDateModel());
    }

    public int getMode2() {
        return mode;
    }

    public void setMode2(int mode) {
        this.mode = mode;
    }

    /**
     * The target receives a fresh RenderModel in which only the aperture focus and the WelveRio
     * mode were taken from this page's model.
     */
    public void copyRenderSettingsTo(RenderModel targetModel) {
        RenderModel saved = captureRenderSettings();
        targetModel.copyValueFrom(saved);
    }

    private RenderModel captureRenderSettings() {
        RenderModel saved = new RenderModel();
        saved.getApertureModel().setFocus(renderModel.getApertureModel().getFocus());
        saved.getTuneModel().getWelveRioModel().setMode(renderModel.getTuneModel().getWelveRioModel().getMode());
        return saved;
    }
}
