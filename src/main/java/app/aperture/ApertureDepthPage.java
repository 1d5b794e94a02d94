/*
 * Runs the aperture and depth editing panel. It tracks the open tab and which slider is being
 * dragged, writes slider values into the page's aperture model and ElveRex, and wraps each
 * adjustment in an undo record that a start method opens and the matching reset or dismiss method
 * commits. It also switches between local depth, server depth and subject-protection modes. Each
 * request checks the stored server task, network, purchase state and the server board flags, then
 * reuses a finished task, runs an existing one, or creates a new one through DepthServerTaskStore
 * and DepthDetectProcessor. Server, board and card-count answers are posted to the UI thread,
 * where pendingMode decides whether a result still applies.
 */
package app.aperture;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import analytics.CoreDataEvents;
import analytics.FlareTracker;
import analytics.MainEventTracker;
import analytics.PurchaseTracker;

import analysis.AnalysisResult;

import app.bridavia.net.BridaviaApi;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthDetectProcessor;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthFileHelper;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthStats;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthStatsCalculator;
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.util.ThreadUtils;

import app.constants.Constants;


import app.pool2.Consumer;

import app.image.BitmapUtil;

import java.io.IOException;
import java.util.Objects;

import app.util3.MathUtils;

import app.debug.EditPageModules;
import app.debug.EditPageState;

import app.core2.PageNavigator;


import app.panel.tool.ToolPanelModel;

import app.project.PrjFilePaths;

import app.billing.BillingInfo;

import app.depth2.DepthMaskFilter;
import app.depth2.ProcessContext;
import app.depth2.SaveDepthImgNode;

import soundeffect.SoundEffectServiceManager;

import toast.ToastUtil;

import app.undo.ApertureOp;
import app.undo.DepthCommand;

import app.context2.AppContextHolder;
import app.util2.FileUtils2;
import app.util2.LogUtils;

import app.shader.VibratorUtils;

public class ApertureDepthPage extends ToolPanelModel {
    /**
     * Open undo record for an aperture change. startApertureTip sets it and dismissFocusTip
     * commits and clears it. The field holds one record, so a second start before a dismiss
     * replaces the first.
     */
    public ApertureOp.ApertureOpBuilder apertureTip;
    /**
     * Open undo record for the trick index. startSubjectTip sets it and dismissSubjectTip commits
     * and clears it.
     */
    public DepthCommand.Builder subjectTip;

    /**
     * Open tab: 0 until activate, then 1 to 5 as chosen by the enter methods. The enter methods
     * change it through setEditState so the panel refreshes.
     */
    public int editState = 0;

    public boolean isHighLightEditing() {
        return highLightEditing;
    }

    public boolean isVividEditing() {
        return vividEditing;
    }

    public boolean isSizeEditing() {
        return sizeEditing;
    }

    public boolean isTrickEditing() {
        return trickEditing;
    }

    public boolean isFocusEditing() {
        return focusEditing;
    }

    /**
     * Each flag is true while its slider is being dragged. The matching start method sets it and
     * the matching reset method clears it: size, focus, highlight, vivid and trick.
     */
    public boolean highLightEditing = false;
    public boolean vividEditing = false;
    public boolean sizeEditing = false;
    public boolean trickEditing = false;
    public boolean focusEditing = false;

    /**
     * Focus taken on activate. While focusEditing is true, getFocusValue reports this value
     * instead of the live model value, and resetFocus writes it back into the model.
     */
    public float savedFocus;
    public BaseEditPageContext pageContext;
    /**
     * Both models are taken from the page's render model once, in the constructor. Several methods
     * below reread the aperture model through pageContext instead.
     */
    public final ApertureModel apertureModel;
    public final ElveRex elveRex;

    /**
     * Suppliers, not values, go up to ToolPanelModel, so the project file and scene controller are
     * fetched when the base needs them rather than at construction.
     */
    public ApertureDepthPage(BaseEditPageContext pageContext) {
        super(pageContext::getProjectFile, () -> pageContext.getServiceManager().getSceneController());
        this.pageContext = pageContext;
        this.apertureModel = pageContext.getRenderModel().getApertureModel();
        this.elveRex = pageContext.getRenderModel().getElveRex();
    }

    @Override
    public void activate() {
        // A page its manager no longer holds is not activated, so focus, tab and render model stay
        // as they were.
        if (!pageContext.getManager().containsPage(pageContext)) {
            return;
        }
        super.activate();

        // Baseline for the focus slider, taken before any edit in this session.
        savedFocus = pageContext.getRenderModel().getApertureModel().getFocus();
        // Always lands on tab 1, and the size tracker event fires even when tab 1 was already
        // open.
        enterDefaultState();
        // Built on every activation, after the tab reset, from whatever the page's render model
        // holds at that moment.
        renderModel = new RenderModel(pageContext.getRenderModel());
    }

    /**
     * Shape id last picked in onShapeSelected. It starts at 0 and nothing here clears it.
     */
    public int lastShapeId;

    /**
     * Which mode request is current: switchToDepthMode sets 0, requestDepthMode sets 1,
     * trySubjectSave sets 2. Late server answers compare their target against it before hiding the
     * loading view or applying a mode.
     */
    public int pendingMode = 1;

    @Override
    public void onShow() {
        super.onShow();
        // Only the first onShow clears the flag; later shows find it false already.
        if (firstEnter) {
            firstEnter = false;
        }
    }

    public void setShapeId(int shapeId) {
        apertureModel.setShapeId(shapeId);
    }

    /** Back to the default aperture shape, the one a new aperture model starts with. */
    public void resetShape() {
        setShapeId(new ApertureModel().getShapeId());
    }

    /**
     * Each enter method returns early when its tab is already open, so its tracker event fires
     * only on a real tab change.
     */
    public void enterState1() {
        if (editState == 1) {
            return;
        }
        FlareTracker.trackFlareSize();
        setEditState(1);
    }

    public void enterState2() {
        if (editState == 2) {
            return;
        }
        FlareTracker.trackFlareFocus();
        setEditState(2);
    }

    /**
     * Tab 5 starts from a fresh PositionTransformModel's values with subject transform disabled.
     * The page-changed notice goes out after the state is set, so listeners see tab 5.
     */
    public void enterTransformState() {
        if (editState == 5) {
            return;
        }
        pageContext.getRenderModel().getPositionTransformModel().copyValueFrom(new PositionTransformModel());
        pageContext.getEditorContext().getSubjectInfo().setTransformEnabled(false);
        FlareTracker.trackFlareBlockClick();
        setEditState(5);
        pageContext.getEditorContext().getSubjectInfo().notifyPageChanged();
    }

    public void enterState3() {
        if (editState == 3) {
            return;
        }
        FlareTracker.trackFlareBottomFlare();
        setEditState(3);
    }

    public void enterState4() {
        if (editState == 4) {
            return;
        }
        FlareTracker.trackFlareShape();
        setEditState(4);
    }

    /**
     * Refreshes only when the state really changes. Calling it again with the current value does
     * nothing.
     */
    public final void setEditState(int state) {
        if (editState == state) {
            return;
        }
        editState = state;

        dispatchRefresh();
    }


    /**
     * Asks for depth once the main controller is ready and attached, then feeds the answer to
     * applyFocusResult. Without a main controller the error is reported and no request is made.
     */
    public void schedulePreview() {
        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.reportError();
            return;
        }
        controller.runWhenReady(() -> {
            setupPreviewCallback(controller);
        });
    }

    public final void setupPreviewCallback(ProcessContext controller) {
        controller.runWhenAttached(() -> {
            registerPreviewCallback(controller);
        });
    }

    public final void registerPreviewCallback(ProcessContext controller) {
        // Without a focus point on the canvas, the depth is read at (0.5, 0.5).
        PointF focusPoint = controller.getGraphCanvas().getFocusPoint();
        controller.getLinkFilter().requestDepthAt(
                focusPoint != null ? focusPoint.x : 0.5f,
                focusPoint != null ? focusPoint.y : 0.5f,
                this::applyFocusResult);
    }

    /**
     * Code 1 maps the reported depth (0..1) onto the focus range 0..100, for example 0.25 becomes 25. Code 2 only refreshes. Any
     * other code is not expected.
     */
    public final void applyFocusResult(int code, float value) {
        // Out-of-range depth is clamped, for example 1.3 gives 130, which becomes 100.
        if (code == 1) {
            pageContext.getRenderModel().getApertureModel().setFocus(MathUtils.clamp(value * 100.0F, 0.0F, 100.0F));
            dispatchRefresh();
        } else if (code == 2) {
            ToastUtil.showDebugToast("获取深度失败？？？ ");
            dispatchRefresh();
        } else {
            app.render4.SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Unlike enterState1 there is no early return, so the tracker event fires before setEditState
     * even when the state is already 1.
     */
    public final void enterDefaultState() {
        FlareTracker.trackFlareSize();
        setEditState(1);
    }

    public int getEditState() {
        return editState;
    }

    /** The open tab, as the top menu's quick guide reads it. */
    public int getEditType() {
        return editState;
    }

    /** On the size tab (the blur size), which the menu opens on, or before any tab. */
    public boolean isAtFirstLevel() {
        return editState <= 1;
    }

    /**
     * Opens the undo record before onSizeScroll changes any value. resetSize closes it.
     */
    public void startSizeAdjust() {
        sizeEditing = true;
        dispatchRefresh();
        startApertureTip(R.string.op_tip_aperture_size);
    }

    public float getSize() {
        return apertureModel.getSize();
    }

    public void onSizeScroll(int value) {
        // Reads the model through the render model, not the apertureModel field.
        ApertureModel apertureModel = pageContext.getRenderModel().getApertureModel();

        // A scroll that lands on the current size is dropped, with no vibration, sound or refresh.
        if (MathUtils.FloatCompare.isEqual(apertureModel.getSize(), value)) {
            return;
        }

        apertureModel.setSize(value);
        // Vibrates for 50 ms only when the model marks the new size as a vibration value.
        if (apertureModel.isVibrationValue()) VibratorUtils.vibrate(50L);
        SoundEffectServiceManager.getInstance().playApertureScrollSound();
        if (!isApertureLocked()) {
            pageContext.getOverlayManager().hide();
        } else {
            pageContext.getOverlayManager().show(6);
        }
        LogUtils.logVerbose("FirstLevelMenuApertureS", "onScrollSizeRuler: " + value);
        dispatchRefresh();
    }

    /**
     * Same pattern as startSizeAdjust. While focusEditing is true, getFocusValue reports
     * savedFocus.
     */
    public void startFocusAdjust() {
        focusEditing = true;
        dispatchRefresh();
        startApertureTip(R.string.op_tip_aperture_focus);
    }

    public float getFocusValue() {
        return focusEditing ? savedFocus : apertureModel.getFocus();
    }

    public float getHighLight() {
        return apertureModel.getHighLight();
    }

    public void startHighLightAdjust() {
        highLightEditing = true;
        dispatchRefresh();
        startApertureTip(R.string.op_tip_aperture_highlight);
    }

    public void startVividAdjust() {
        vividEditing = true;
        dispatchRefresh();
        startApertureTip(R.string.op_tip_aperture_vivid);
    }

    public float getVivid() {
        return apertureModel.getVivid();
    }

    /**
     * Ends a size drag and keeps the dragged value. It commits the undo record through
     * dismissFocusTip, then re-renders.
     */
    public void resetSize() {
        sizeEditing = false;
        dispatchRefresh();
        dismissFocusTip();
        pageContext.getEditorContext().refreshRender();
    }

    /**
     * Restores savedFocus before the commit, so the record is closed on the restored value.
     */
    public void resetFocus() {
        focusEditing = false;
        apertureModel.setFocus(savedFocus);
        dispatchRefresh();
        dismissFocusTip();
        pageContext.getEditorContext().refreshRender();
    }

    public void setSavedFocus(float savedFocus) {
        this.savedFocus = savedFocus;
        dispatchRefresh();
    }

    /**
     * Writes the given value back, clears the flag, then commits the aperture record and
     * re-renders.
     */
    public void resetHighLight(float BACKUP_HIGHLIGHT) {
        apertureModel.setHighLight(BACKUP_HIGHLIGHT);
        highLightEditing = false;
        dispatchRefresh();
        dismissFocusTip();
        pageContext.getEditorContext().refreshRender();
    }

    /**
     * Same order as resetHighLight: value first, then commit, then render.
     */
    public void resetVivid(float BACKUP_VIVID) {
        apertureModel.setVivid(BACKUP_VIVID);
        vividEditing = false;
        dispatchRefresh();
        dismissFocusTip();
        pageContext.getEditorContext().refreshRender();
    }


    /**
     * The trick index lives in elveRex, so it is recorded with a DepthCommand rather than an
     * aperture record.
     */
    public void startTrickAdjust() {
        trickEditing = true;
        dispatchRefresh();
        startSubjectTip(R.string.op_tip_switch_depth_trick);
    }

    /**
     * Undo refreshes the overlay through refreshMenuAfterFocus and redo through
     * refreshMenuAfterHighLight. captureUndoAperture runs here, before any value changes.
     */
    public final void startApertureTip(int titleId) {
        ErrorReporter.runSafely(this::isFocusTipNull);
        apertureTip = new ApertureOp.ApertureOpBuilder(pageContext.getProjectFile(), titleId)
                .withUndoCallback(this::refreshMenuAfterFocus)
                .withRedoCallback(this::refreshMenuAfterHighLight)
                .captureUndoAperture();
    }

    public final void startSubjectTip(int titleId) {
        ErrorReporter.runSafely(this::isSubjectTipNull);
        subjectTip = new DepthCommand.Builder(pageContext.getProjectFile(), titleId).captureOriginal();
    }

    /**
     * Restores the trick index and commits the subject record. When subject saving is on, it asks
     * the focus controller for a default collection with an empty callback. It then re-renders and
     * schedules a preview, so focus is read again from depth.
     */
    public void resetTrick(int BACKUP_TRICKINDEX) {
        elveRex.setTrickValue(BACKUP_TRICKINDEX);
        trickEditing = false;
        dispatchRefresh();

        if (pageContext.getEditorContext().getSubjectInfo().isSubjectSaving()) {
            PageNavigator.getInstance().getMainController().getFocusController().collectDefault(result -> {
            });
        }
        dismissSubjectTip();

        pageContext.getEditorContext().refreshRender();
        schedulePreview();
    }

    public void hideSubjectLayer() {
        pageContext.getLayerManager().getOverlayPanel().setVisible(false);
    }

    public void showSubjectLayer() {
        pageContext.getLayerManager().getOverlayPanel().setVisible(true);
    }

    /**
     * The original is captured before the flag changes and the update after, so the committed
     * command spans both states.
     */
    public final void turnOffSubjectSave() {
        DepthCommand.Builder tip = new DepthCommand.Builder(fileModel.get(), R.string.op_tip_subject_focus_off);
        tip.captureOriginal();
        elveRex.setSubjectSave(false);
        tip.captureUpdated();
        tip.commit();
        dispatchRefresh();

        MainEventTracker.instance.trackHaloSubjectProtectOff();
    }

    public boolean isExtremeMode() {
        return elveRex.isExtremeMode();
    }

    public boolean isSubjectSaved() {
        return pageContext.getEditorContext().getSubjectInfo().isSubjectSaving();
    }

    public boolean isShape(int shapeId) {
        return apertureModel.getShapeId() == shapeId;
    }

    public boolean isVersionBelowCN() {
        PrjFileModel projectFile = pageContext.getProjectFile();
        return projectFile.isVersionBelowCN_3_9();
    }

    public boolean firstEnter = true;
    public RenderModel renderModel;

    public void resetSubjectPanel() {
        pageContext.getEditorContext().getSubjectInfo().resetState();
    }

    public boolean isApertureLocked() {
        return !BillingManager.getInstance().isApertureLocked(pageContext.getRenderModel().getApertureModel())
                || !BillingManager.getInstance().isApertureSizeLocked(pageContext.getRenderModel().getApertureModel())
                || !BillingManager.getInstance().isApertureShapeLocked(pageContext.getRenderModel().getApertureModel().getShapeId());
    }

    /**
     * With no open record this reports an error and returns. Otherwise it captures the redo side,
     * commits, and clears the field so the next start begins fresh.
     */
    public final void dismissFocusTip() {
        if (isFocusTipNull()) {
            ErrorReporter.reportError();
            return;
        }

        apertureTip.captureRedoAperture().commit();
        apertureTip = null;
    }

    public final Boolean isFocusTipNull() {
        return apertureTip == null;
    }

    // Checks the subject tip, the same way isFocusTipNull checks the aperture tip
    public final Boolean isSubjectTipNull() {
        return subjectTip == null;
    }

    /**
     * Same contract as dismissFocusTip, for the subject record.
     */
    public final void dismissSubjectTip() {
        if (subjectTip == null) {
            ErrorReporter.reportError();
            return;
        }
        subjectTip.captureUpdated().commit();
        subjectTip = null;
    }

    /**
     * Live value while dragging. The undo step comes from the startTrickAdjust and resetTrick
     * pair.
     */
    public void onTrickChanged(int index) {
        elveRex.setTrickValue(index);

        dispatchRefresh();
    }



    /**
     * Shows overlay 5 when isApertureLocked is true and hides the overlay otherwise.
     * refreshMenuAfterHighLight does the same.
     */
    public final void refreshMenuAfterFocus() {
        if (isApertureLocked()) {
            pageContext.getOverlayManager().show(5);
        } else {
            pageContext.getOverlayManager().hide();
        }
    }

    public final void refreshMenuAfterHighLight() {
        if (isApertureLocked()) {
            pageContext.getOverlayManager().show(5);
        } else {
            pageContext.getOverlayManager().hide();
        }
    }


    /**
     * Live vivid value. The overlay is updated on each change, and the undo step comes from
     * startVividAdjust and resetVivid.
     */
    public void onVividChanged(float value) {
        apertureModel.setVivid(value);
        if (isApertureLocked()) {
            pageContext.getOverlayManager().show(5);
        } else {
            pageContext.getOverlayManager().hide();
        }

        dispatchRefresh();

    }

    public int getTrickValue() {
        return elveRex.getTrickValue();
    }

    /**
     * Live highlight value, handled like onVividChanged.
     */
    public void onHighLightChanged(float value) {
        apertureModel.setHighLight(value);
        if (isApertureLocked()) {
            pageContext.getOverlayManager().show(5);
        } else {
            pageContext.getOverlayManager().hide();
        }

        dispatchRefresh();
    }

    public int getLastShapeId() {
        return lastShapeId;
    }


    /**
     * Picking the current shape does nothing. Any other pick gets its own undo record, and the
     * finally block commits it and re-renders even if setting or refreshing throws. An aperture
     * record already open from a drag is replaced by startApertureTip.
     */
    public void onShapeSelected(_1stLMenuApertureRvItemShapeConfig shapeItem) {
        if (apertureModel.getShapeId() == shapeItem.shapeId) {
            return;
        }
        lastShapeId = shapeItem.shapeId;

        FlareTracker.trackFlareShapeName(shapeItem.gaName);

        try {
            startApertureTip(R.string.op_tip_aperture_custom_select_shape);
            apertureModel.setShapeId(shapeItem.shapeId);
            dispatchRefresh();
        } finally {
            dismissFocusTip();
            pageContext.getEditorContext().refreshRender();
        }

    }

    /**
     * Flips subject protection: off is an immediate undo step, on may need server work.
     */
    public void toggleSubjectSave() {
        if (elveRex.isSubjectSave()) {
            turnOffSubjectSave();
        } else {
            trySubjectSave();
        }
    }

    /**
     * The current image counts as the same when it equals the subject map image stored in elveRex,
     * or the project's initial file when none is stored. For example, an empty stored value and an
     * unchanged photo give true.
     */
    public void trySubjectSave() {
        boolean sameServerImg = TextUtils.equals(TextUtils.isEmpty(elveRex.subjectServerMapImage) ?
                fileModel.get().initFile.path : elveRex.subjectServerMapImage, fileModel.get().getCurUsedImagePath());
        if (sameServerImg) {
            // Shortcut: a mask for the current mode is already on disk, the server path in extreme
            // mode or the local path otherwise. The flag is then turned on as a single undo step
            // without any server call.
            if ((elveRex.isExtremeMode() && !TextUtils.isEmpty(elveRex.getServerSubjectPath()))
                    || (!elveRex.isExtremeMode() && !TextUtils.isEmpty(elveRex.getLocalSubjectPath()))) {
                MainEventTracker.instance.trackHaloSubjectProtectOn();
                DepthCommand.Builder tip = new DepthCommand.Builder(fileModel.get(), R.string.op_tip_subject_focus_on);
                tip.captureOriginal();
                elveRex.setSubjectSave(true);
                tip.captureUpdated();
                tip.commit();
                dispatchRefresh();
                return;
            }
        }

        EditPageState layer = pageContext.getLayerManager();

        // Without the read agreement the confirmation is shown and nothing else happens.
        // pendingMode is not changed.
        if (!layer.getPermissionState().readAgreed()) {
            layer.getPermissionState().confirmDepthExtreme(false);
            return;
        }
        // Set before any asynchronous work, so answers for an older request can tell they are
        // stale.
        pendingMode = 2;
        DepthServerTask serverTask = null;
        int taskId = fileModel.get().renderModel.getElveRex().getSubjectSaveServerTaskId();
        if (sameServerImg) {
            // A stored subject task is reused only for the image it was made for.
            serverTask = DepthServerTaskStore.INSTANCE.findTaskById(taskId);
        }
        // A task in process state 10 skips the server. The mask is built right away from this
        // subject task and the stored depth task.
        if (serverTask != null && serverTask.getProcessState() == 10) {
            MainEventTracker.instance.trackHaloSubjectProtectOn();
            layer.getDepthLoadingView().show();
            startDepthTask(serverTask, getDepthTask(), 2);
        } else {
            if (!FeatureFlags.isNetworkAvailable()) {
                ToastUtil.showToast(AppContextHolder.context.getString(R.string.depth_networkerror_toast));
                return;
            }
            // Users who have not purchased see the filter state's panel, unless Constants.FLAG_OFF
            // is set.
            if (!BillingInfo.INSTANCE.isPurchased() && !Constants.FLAG_OFF) {
                layer.getFilterState().show();
                return;
            }
            MainEventTracker.instance.trackHaloSubjectProtectOn();
            layer.getDepthLoadingView().show();
            DepthServerTask finalServerTask = serverTask;
            // The board answer arrives off the UI thread. postRemoveBgApiCheck moves it back
            // before checkRemoveBgApi reads it.
            BridaviaApi.INSTANCE.fetchBoards(board -> postRemoveBgApiCheck(finalServerTask, layer, board));
        }
    }

    /**
     * Selecting the local depth mode. When the mode is already 0, only the click event is
     * reported.
     */
    public void switchToDepthMode() {
        pendingMode = 0;
        EditPageModules layer = pageContext.getLayerManager();
        if (elveRex.getMode() != 0) {
            boolean hasDepth = PrjFilePaths.hasDepthResult(fileModel.get().id, fileModel.get().getCurUsedImagePath());
            // With no stored depth result, local analysis runs first, and subject protection is
            // carried through to it.
            if (!hasDepth) {
                analyzeSubject(elveRex.isSubjectSave());
            } else {
                // With protection on, the local mask must be ready before the mode changes, so
                // this goes through ensureSubjectTask.
                if (elveRex.isSubjectSave()) {
                    layer.getDepthLoadingView().show();
                    switchDepthMode(0);
                } else {
                    applyDepthMode(0);
                }
            }
        }
        CoreDataEvents.reportProfessionalSelectedClick();
    }

    /**
     * Runs local depth analysis on the current image. The loading view is shown, the node builder
     * is marked busy and the canvas depth path is cleared before submitting.
     */
    public final void analyzeSubject(boolean keepSubject) {
        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.reportError();
            return;
        }
        EditPageModules editor = pageContext.getLayerManager();
        editor.getDepthLoadingView().show();
        controller.getNodeBuilderHolder().setBusy(true);
        controller.getGraphCanvas().setDepthPath("");

        SaveDepthImgNode node = controller.getAttachmentPresenter();
        node.submitPaths(fileModel.get().id, fileModel.get().getCurUsedImagePath());
        node.setResultListener(result -> {
            onAnalyzeResult(node, controller, keepSubject, editor, result);
        });
    }

    public final void onAnalyzeResult(SaveDepthImgNode node, ProcessContext controller, boolean keepSubject, EditPageModules editor, AnalysisResult result) {
        // Progress results that are not finished are ignored. Only the final one acts.
        if (result.isFinished()) {
            if (result.isSuccess()) {
                // The new depth path goes to the project and the canvas before the mode change, so
                // later collection reads the new depth.
                String depthPath = PrjFilePaths.getDepthResultPathFor(fileModel.get().id,
                        fileModel.get().getCurUsedImagePath(), node.getFileType());
                fileModel.get().depthBitmapPath = depthPath;
                controller.getGraphCanvas().setDepthPath(depthPath);
                if (keepSubject) {
                    // fromDepth is true, so ensureSubjectTask skips the stored-mask shortcut,
                    // because that mask came from the earlier depth.
                    ensureSubjectTask(0, true);
                } else {
                    applyDepthMode(0);
                }
            } else {
                editor.getDepthLoadingView().hide();
                ToastUtil.showToast(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
            }
        }
    }

    public void switchDepthMode(int mode) {
        ensureSubjectTask(mode, false);
    }

    /**
     * Selecting the server depth mode. When the mode is already 1 nothing happens, not even the
     * click event.
     */
    public void requestDepthMode() {
        if (elveRex.getMode() == 1) {
            return;
        }
        EditPageState layer = pageContext.getLayerManager();

        if (!layer.getPermissionState().readAgreed()) {
            layer.getPermissionState().confirmDepthExtreme(true);
            return;
        }

        pendingMode = 1;
        DepthServerTask existingTask = null;
        // Same-image test as in trySubjectSave, but against the depth map image.
        boolean sameServerImg = TextUtils.equals(TextUtils.isEmpty(elveRex.depthServerMapImage) ?
                fileModel.get().initFile.path : elveRex.depthServerMapImage, fileModel.get().getCurUsedImagePath());
        if (sameServerImg) {
            existingTask = getDepthTask();
        }
        // A stored depth task in state 10 is reused. With subject protection on, the server mask
        // is built first through switchDepthMode(1).
        if (existingTask != null && existingTask.getProcessState() == 10) {
            layer.getDepthLoadingView().show();
            if (elveRex.isSubjectSave()) {
                switchDepthMode(1);
            } else {
                applyDepthMode(1);
            }
        } else {
            if (!FeatureFlags.isNetworkAvailable()) {
                ToastUtil.showToast(AppContextHolder.context.getString(R.string.depth_networkerror_toast));
                CoreDataEvents.reportExtremeProcessFailNetwork();
                return;
            }
            if (!BillingInfo.INSTANCE.isPurchased() && !Constants.FLAG_OFF) {
                layer.getFilterState().show();
                return;
            }
            layer.getDepthLoadingView().show();
            DepthServerTask finalExistingTask = existingTask;
            BridaviaApi.INSTANCE.fetchBoards(board -> postDepthApiCheck(finalExistingTask, layer, board));
        }
        // Reached only on the reuse path and the board-fetch path. The network and purchase early
        // returns skip it.
        CoreDataEvents.reportExtremeSelectedClick();
    }

    /**
     * Delivers false when the board has the region's remove-background flag set to anything but 1,
     * and a null board counts as enabled. Subscribers get true. Anyone else gets true only when
     * their card count is above 0. Each answer is delivered inside runOnUiThread.
     */
    public void checkRemoveBgThen(Consumer<Boolean> result) {
        BridaviaApi.INSTANCE.fetchBoards(board -> ThreadUtils.runOnUiThread(() -> {
            if (board != null && (FeatureFlags.isChinaRegion() ? (board.getCnRemoveBgApi() != 1) : (board.getRemoveBgApi() != 1))) {
                result.accept(false);
                return;
            }
            if (BillingManager.getInstance().isSubscribed()) {
                result.accept(true);
                return;
            }
            BridaviaApi.INSTANCE.queryProCardCountByType("remove_bg", "/rlprocard/r/q", count -> ThreadUtils.runOnUiThread(() -> {
                if (count != null && count > 0) {
                    result.accept(true);
                } else {
                    result.accept(false);
                }
            }));
        }));

    }

    /**
     * Makes sure a subject mask exists for targetMode (0 local, 1 server) before the mode is
     * applied. For the same image, without fromDepth, a stored mask applies the mode directly.
     * Otherwise: no stored task leads to the remove-background check, a task in state 10 builds
     * the mask, and any other task is run again as type 2.
     */
    public void ensureSubjectTask(int targetMode, boolean fromDepth) {
        boolean sameServerImg = TextUtils.equals(TextUtils.isEmpty(elveRex.subjectServerMapImage) ?
                fileModel.get().initFile.path : elveRex.subjectServerMapImage, fileModel.get().getCurUsedImagePath());
        if (sameServerImg && !fromDepth) {
            if ((targetMode == 1 && !TextUtils.isEmpty(elveRex.getServerSubjectPath()))
                    || (targetMode == 0 && !TextUtils.isEmpty(elveRex.getLocalSubjectPath()))) {
                applyDepthMode(targetMode);
                return;
            }
        }

        DepthServerTask existingTask = null;
        int taskId = fileModel.get().renderModel.getElveRex().getSubjectSaveServerTaskId();
        if (sameServerImg) {
            existingTask = DepthServerTaskStore.INSTANCE.findTaskById(taskId);
        }
        if (existingTask == null) {
            checkRemoveBgThen(canDetect -> onRemoveBgDecision(targetMode, canDetect));
        } else if (existingTask.getProcessState() == 10) {
            startDepthTask(existingTask, getDepthTask(), targetMode);
        } else {
            startServerTask(existingTask, 2, targetMode);
        }
    }

    /**
     * When detection is not allowed, the mode still changes but subject protection is forced off,
     * since no mask can be made.
     */
    public final void onRemoveBgDecision(int targetMode, Boolean canDetect) {
        if (canDetect) {
            createSubjectTask(targetMode);
        } else {
            applyModeChange(targetMode, true);
        }
    }

    /**
     * A disabled API ends the request. The loading view is hidden only if trySubjectSave's request
     * is still current, so a newer request keeps its spinner. Subscribers, or an existing task
     * already running on the server, skip the card count.
     */
    public final void checkRemoveBgApi(BoardResponse board, DepthServerTask existingTask, EditPageModules layer) {
        if (board != null && (FeatureFlags.isChinaRegion() ? (board.getCnRemoveBgApi() != 1) : (board.getRemoveBgApi() != 1))) {
            if (pendingMode == 2) {
                layer.getDepthLoadingView().hide();
            }
            return;
        }
        if (BillingManager.getInstance().isSubscribed() || (existingTask != null && existingTask.isRunningServer())) {
            if (existingTask != null) {
                startServerTask(existingTask, 2, 2);
                return;
            }
            createSubjectTask(2);
        } else {
            BridaviaApi.INSTANCE.queryProCardCountByType("remove_bg", "/rlprocard/r/q", count -> postRemoveBgCountCheck(layer, existingTask, count));
        }
    }

    /**
     * Same flow as checkRemoveBgApi for the depth API, with type 1, and a failure event reported
     * when the API is off.
     */
    public final void checkDepthApi(BoardResponse board, DepthServerTask existingTask, EditPageModules layer) {
        if (board != null && (FeatureFlags.isChinaRegion() ? (board.getCnDepthApi() != 1) : (board.getDepthApi() != 1))) {
            if (pendingMode == 1) {
                layer.getDepthLoadingView().hide();
            }
            CoreDataEvents.reportExtremeProcessFailNoticePopup();
            return;
        }
        if (BillingManager.getInstance().isSubscribed() || (existingTask != null && existingTask.isRunningServer())) {
            if (existingTask != null) {
                startServerTask(existingTask, 1, 1);
                return;
            }
            createDepthTask();
        } else {
            BridaviaApi.INSTANCE.queryProCardCount(count -> postDepthCountCheck(layer, existingTask, count));
        }
    }

    /**
     * Applies the mode fully only when the request is still current and the loading view is still
     * showing. Example: requestDepthMode sets pendingMode to 1, then switchToDepthMode sets it to
     * 0 before the server finishes. The late applyDepthMode(1) sees 0 and only cycles the hint
     * view, leaving the mode unchanged.
     */
    public final void applyModeChange(int targetMode, boolean forceOff) {
        EditPageModules layer = pageContext.getLayerManager();
        if (pendingMode == targetMode && layer.getDepthLoadingView().isShowing()) {
            // Target 2 only turns subject protection on. Each branch records its change as one
            // undo command and clears needUpdateDepthAfterImageChange.
            if (targetMode == 2) {
                DepthCommand.Builder tip = new DepthCommand.Builder(fileModel.get(), R.string.op_tip_subject_focus_on);
                tip.captureOriginal();
                fileModel.get().needUpdateDepthAfterImageChange = false;
                elveRex.setSubjectSave(true);
                tip.captureUpdated();
                tip.commit();
            } else {
                DepthCommand.Builder tip = new DepthCommand.Builder(fileModel.get(), R.string.op_tip_switch_depth_mode);
                tip.captureOriginal();
                fileModel.get().needUpdateDepthAfterImageChange = false;
                if (forceOff) {
                    elveRex.setSubjectSave(false);
                }
                elveRex.setMode(targetMode == 1 ? 1 : 0);
                tip.captureUpdated();
                tip.commit();
            }
            layer.getDepthLoadingView().hide();

            ProcessContext controller = PageNavigator.getInstance().getMainController();
            if (controller != null) {
                // After the change, depth collection runs again, and on success schedulePreview
                // re-reads focus.
                controller.getLinkFilter().collectDefault(this::onAnalyzeDone);
            }
            if (targetMode == 1) {
                layer.getHintView().activate();
            }

        } else {
            // Stale target 1: the hint is turned off and back on after 3000 ms. Stale target 0
            // still sets mode 0 as an undo step. Stale target 2 only refreshes.
            if (targetMode == 1) {
                layer.getHintView().deactivate();
                ThreadUtils.runDelayed(() -> {
                    layer.getHintView().activate();
                }, 3000L);
            } else if (targetMode == 0) {
                DepthCommand.Builder tip = new DepthCommand.Builder(fileModel.get(), R.string.op_tip_switch_depth_mode);
                tip.captureOriginal();
                fileModel.get().needUpdateDepthAfterImageChange = false;
                elveRex.setMode(0);
                tip.captureUpdated();
                tip.commit();

                ProcessContext controller = PageNavigator.getInstance().getMainController();
                if (controller != null && pageContext.getEditorContext().getSubjectInfo().isSubjectSaving()) {
                    controller.getFocusController().collectDefault(result -> {
                    });
                }
            }
        }

        dispatchRefresh();
        pageContext.getEditorContext().refreshRender();
    }

    public final void onAnalyzeDone(AnalysisResult result) {
        if (result.isSuccess()) {
            schedulePreview();
        }
    }

    public final void applyDepthMode(int targetMode) {
        applyModeChange(targetMode, false);
    }

    /**
     * Looks up the depth task by the id stored in the project's render model.
     */
    public final DepthServerTask getDepthTask() {
        int taskId = fileModel.get().renderModel.getElveRex().getDepthServerTaskId();
        return DepthServerTaskStore.INSTANCE.findTaskById(taskId);
    }

    /**
     * Count answers arrive off the UI thread. The decision runs on it.
     */
    public final void postDepthCountCheck(EditPageModules layer, DepthServerTask existingTask, Integer count) {
        ThreadUtils.runOnUiThread(() -> {
            onDepthCountResult(count, layer, existingTask);
        });
    }

    /**
     * A positive count runs the existing task or creates one. A null, zero or negative count hides
     * the loading view, if this request is current, and opens the purchase page.
     */
    public final void onDepthCountResult(Integer count, EditPageModules layer, DepthServerTask existingTask) {
        if (count != null && count > 0) {
            if (existingTask != null) {
                startServerTask(existingTask, 1, 1);
                return;
            }
            createDepthTask();
        } else {
            if (pendingMode == 1) {
                layer.getDepthLoadingView().hide();
            }
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("极致景深");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        }
    }
    public final void postDepthApiCheck(DepthServerTask existingTask, EditPageModules layer, BoardResponse board) {
        ThreadUtils.runOnUiThread(() -> checkDepthApi(board, existingTask, layer));
    }
    public final void postRemoveBgApiCheck(DepthServerTask existingTask, EditPageModules layer, BoardResponse board) {
        ThreadUtils.runOnUiThread(() -> checkRemoveBgApi(board, existingTask, layer));
    }
    public final void postRemoveBgCountCheck(EditPageModules layer, DepthServerTask existingTask, Integer count) {
        ThreadUtils.runOnUiThread(() -> onRemoveBgCountResult(count, layer, existingTask));
    }
    /**
     * Save status gets the count, or 0 when the count is null, before the same decision as
     * onDepthCountResult for subject tasks.
     */
    public final void onRemoveBgCountResult(Integer count, EditPageModules layer, DepthServerTask existingTask) {
        if (count != null) {
            pageContext.getEditorContext().getSubjectInfo().setSaveStatus(count);
        } else {
            pageContext.getEditorContext().getSubjectInfo().setSaveStatus(0);
        }
        if (count != null && count > 0) {
            if (existingTask != null) {
                startServerTask(existingTask, 2, 2);
                return;
            }
            createSubjectTask(2);
        } else {
            if (pendingMode == 2) {
                layer.getDepthLoadingView().hide();
            }
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("极致景深");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        }
    }

    /**
     * State 10 ends listening. Type 2 goes on to build the mask, and type 1 applies depth mode 1,
     * through switchDepthMode when protection is on. A non-zero error code also ends listening. A
     * toast is shown only if this request is current and the loading view is up. Any other update
     * keeps the listener and does nothing.
     */
    public final void onDepthTaskResult(DepthServerTask task, int type, DepthServerTask existingTask, int targetMode, EditPageModules layer) {
        if (task.getProcessState() == 10) {
            DepthDetectProcessor.Companion.getInstance().unregisterListener(task);
            if (type == 2) {
                startDepthTask(existingTask, getDepthTask(), targetMode);
            } else {
                CoreDataEvents.reportExtremeProcessSuccess();
                if (elveRex.isSubjectSave()) {
                    switchDepthMode(1);
                } else {
                    applyDepthMode(type);
                }
            }
        } else if (task.getErrorCode() != 0) {
            DepthDetectProcessor.Companion.getInstance().unregisterListener(task);
            if (pendingMode == targetMode) {
                if (layer.getDepthLoadingView().isShowing()) {
                    if (task.getErrorCode() == -2) {
                        ToastUtil.showToast(AppContextHolder.context.getString(R.string.depth_sever_queue_congestion));
                    } else if (task.getErrorCode() == -12) {
                        ToastUtil.showToast(AppContextHolder.context.getString(R.string.depth_size_toosmall_toast));
                    } else if (task.getErrorCode() == -10) {
                        ToastUtil.showToast(AppContextHolder.context.getString(R.string.depth_networkerror_toast));
                    } else {
                        ToastUtil.showToast(AppContextHolder.context.getString(R.string.depth_server_busy_toast));
                    }
                }
                layer.getDepthLoadingView().hide();
            }
        }
    }

    public final void postTaskResult(int type, DepthServerTask existingTask, int targetMode, EditPageModules layer, DepthServerTask task) {
        ThreadUtils.runOnUiThread(() -> onDepthTaskResult(task, type, existingTask, targetMode, layer));
    }

    /**
     * The listener is registered before processTask, so an early result is not missed. type 1
     * marks a depth task and 2 a subject task.
     */
    public final void startServerTask(DepthServerTask existingTask, int type, int targetMode) {
        EditPageModules layer = pageContext.getLayerManager();
        DepthServerTask serverTask = existingTask;
        DepthDetectProcessor.Companion.getInstance().registerListener(serverTask, task -> {
            postTaskResult(type, existingTask, targetMode, layer, task);
        });
        DepthDetectProcessor.Companion.getInstance().processTask(serverTask, type == 1);
    }

    /**
     * The task works on the original file's path. The origDepthServerTaskId is set only while the
     * current image is still the initial file. Storing the map image lets requestDepthMode's
     * same-image test match later.
     */
    public final void createDepthTask() {
        DepthServerTaskStore store = DepthServerTaskStore.INSTANCE;
        DepthServerTask serverTask = store.createTask();
        serverTask.setFilePath(fileModel.get().getOrigFileMmd().filePath);
        if (TextUtils.equals(fileModel.get().getCurUsedImagePath(), fileModel.get().initFile.path)) {
            fileModel.get().renderModel.getElveRex()
                    .setOrigDepthServerTaskId(serverTask.getId());
        }
        fileModel.get().renderModel.getElveRex().setDepthServerTaskId(serverTask.getId());
        fileModel.get().renderModel.getElveRex().setDepthServerMapImage(fileModel.get().getCurUsedImagePath());
        store.addTask(serverTask);
        startServerTask(serverTask, 1, 1);
    }

    /**
     * When the subject map image changes, both stored mask paths are cleared, so the shortcuts in
     * trySubjectSave and ensureSubjectTask cannot reuse another image's mask.
     */
    public final void createSubjectTask(int targetMode) {
        DepthServerTaskStore store = DepthServerTaskStore.INSTANCE;
        DepthServerTask serverTask = store.createTask();
        serverTask.setFilePath(fileModel.get().getOrigFileMmd().filePath);
        fileModel.get().renderModel.getElveRex().setSubjectSaveServerTaskId(serverTask.getId());
        if (!Objects.equals(elveRex.subjectServerMapImage, fileModel.get().getCurUsedImagePath())) {
            elveRex.setLocalSubjectPath("");
            elveRex.setServerSubjectPath("");
            fileModel.get().renderModel.getElveRex()
                    .setSubjectServerMapImage(fileModel.get().getCurUsedImagePath());
        }
        store.addTask(serverTask);
        startServerTask(serverTask, 2, targetMode);
    }

    /**
     * useServer is true for target 1, and for target 2 in extreme mode. For example, target 2
     * outside extreme mode and target 0 give false. Mask building runs off the UI thread.
     */
    public final void startDepthTask(DepthServerTask existingTask, DepthServerTask serverTask, int targetMode) {
        boolean useServer = targetMode == 1 || (targetMode == 2 && elveRex.isExtremeMode());
        ThreadUtils.runAsync("subjectSave", () -> {
            saveSubjectMask(useServer, serverTask, existingTask, targetMode);
        });
    }

    /**
     * Base image: the server result, or the subject task's file run through preprocessBitmap, both
     * limited to 2048. The depth image is stretched to the base size. Mean and deviation are
     * scaled to 0..1 (a mean of 127.5 gives 0.5) before masking.
     */
    public final void saveSubjectMask(boolean useServer, DepthServerTask serverTask, DepthServerTask existingTask, int targetMode) {
        boolean savedSuccess = false;
        Bitmap origImg;
        if (useServer) {
            origImg = BitmapUtil.decodeFileMax(serverTask.getResultPath(), 2048.0F);
        } else {
            Bitmap orig = BitmapUtil.decodeFileMax(existingTask.getFilePath(), 2048.0F);
            origImg = DepthDetectProcessor.Companion.getInstance().preprocessBitmap(orig);
            BitmapUtil.recycleSafely(orig);
        }
        // A failed decode or missing stats marks the subject task failed with code -4, and no mode
        // change follows.
        if (origImg != null) {
            String depthPath = existingTask.getResultPath();
            Bitmap depthImg = BitmapUtil.decodeFileWithScaleType(depthPath, origImg.getWidth(), origImg.getHeight(), false, BitmapUtil.ScaleType.FIT_XY);
            DepthStats stats = DepthStatsCalculator.INSTANCE.computeStats(origImg, depthImg);
            if (stats != null) {
                float mean = (float) (stats.getMean() / 255.f);
                float stddev = (float) (stats.getStddev() / 255.f);
                Bitmap resultImg = DepthMaskFilter.INSTANCE.applyMask(origImg, depthImg, mean, stddev);
                String tmpName = useServer ? "subject_server_result" : "subject_local_result";
                String resultPath = DepthFileHelper.INSTANCE.createPngPath("depth/temp/" + tmpName);
                try {
                    FileUtils2.createFileByPath(resultPath);
                    FileUtils2.saveBitmapAsPng(resultImg, resultPath);
                    if (useServer) {
                        elveRex.setServerSubjectPath(resultPath);
                    } else {
                        elveRex.setLocalSubjectPath(resultPath);
                    }
                    savedSuccess = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    DepthDetectProcessor.Companion.getInstance().failTask(existingTask, -4);
                }
                BitmapUtil.recycleSafely(resultImg);
            } else {
                DepthDetectProcessor.Companion.getInstance().failTask(existingTask, -4);
            }
            // Both bitmaps are recycled on the stats and no-stats paths alike, after the mask has
            // been written or has failed.
            BitmapUtil.recycleSafely(origImg);
            BitmapUtil.recycleSafely(depthImg);
        } else {
            DepthDetectProcessor.Companion.getInstance().failTask(existingTask, -4);
        }
        // The mode change runs only after the subject path has been stored in elveRex, so
        // applyModeChange sees the new file.
        if (savedSuccess) {
            ThreadUtils.runOnUiThread(() -> {
                applySubjectModeTask(targetMode);
            });
        }
    }

    /**
     * Runs on the UI thread once a mask is saved, and goes through the same current-request check
     * in applyModeChange.
     */
    public final void applySubjectModeTask(int targetMode) {
        applyDepthMode(targetMode);
    }
}
