/*
 * This is the base for tune menus that edit one region of the image: all, subject, back or sky
 * (region types 0–3). It holds the four region AdjustRenderArgs and the region visualizer taken
 * from the tune model. Switching to a region first needs the sky model; if it is missing, a
 * download starts and the switch is retried from the event-bus callback. It also needs the mask
 * files; if they are missing, the brush tool runs detection and the matching on...DetectResult
 * callback finishes the switch. The class also owns the pending undo-op builder, the overlay flash
 * animation and the VIP overlay suspend/resume on enter and exit.
 */
package app.edit.tune;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.RegionType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRegionVisualizerModel;
import com.weltetec.depthEditor.app.serviceManager.SkyModelManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.project.PrjFileManager;

import java.util.ArrayList;

import app.undo.TuneOp;

import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import app.tune.dialog.SkyModelDownloadProgress;

import projectfile.ProjectFileService;

import editor.tune.mask.MaskEditPage;

import app.lowlevel.FeatureConfig;

import common.ErrorReporter;

abstract public class BaseValvoVelMenu extends ProjectFileService {
    public final BaseEditPageContext pageContext;
    /**
     * These four args objects are read once from the tune model in the constructor and kept for
     * the menu's lifetime.
     */
    public final AdjustRenderArgs allArgs;
    public final AdjustRenderArgs frontArgs;
    public final AdjustRenderArgs backArgs;
    public final AdjustRenderArgs skyArgs;

    public final TuneRegionVisualizerModel regionVisualizer;

    // 0: all, 1: subject, 2: back, 3: sky
    @RegionType
    public int regionType = 0;
    /**
     * The region to switch to once a model download succeeds; 0 means no switch is pending.
     */
    public int pendingRegionType = 0;

    /**
     * Only one flash animation exists at a time; startOverlayAnimation ends the previous one
     * before creating the next.
     */
    public ValueAnimator animator;

    public boolean skipVipCheck = false;

    /**
     * The pending undo-op builder, or null when none is open. createDetectTask replaces any
     * earlier builder without committing it.
     */
    public TuneOp.TuneOpBuilder maskDetectTask;

    abstract public int getRenderMode();

    public BaseValvoVelMenu(BaseEditPageContext pageContext) {
        // The method reference binds pageContext now; getProjectFile is called each time the
        // supplier is invoked.
        super(pageContext::getProjectFile);
        this.pageContext = pageContext;
        final TuneModel tuneModel = pageContext.getRenderModel().getTuneModel();
        this.allArgs = tuneModel.getAllAdjustRenderArgs();
        this.frontArgs = tuneModel.getFrontAdjustRenderArgs();
        this.backArgs = tuneModel.getBackAdjustRenderArgs();
        this.skyArgs = tuneModel.getSkyAdjustRenderArgs();
        this.regionVisualizer = tuneModel.getTuneRegionVisualizerModel();
    }

    public void onApplyClick() {
        pageContext.getOpManager().commit();
        deactivate();
    }

    public void renderCurrentMode() {
        int renderMode = getRenderMode();
        // Applies the subclass's render mode with null extra arguments, then closes the menu.
        pageContext.getOpManager().apply(renderMode, null, null);
        deactivate();
    }

    public void resetRegionToAll() {
        selectDefaultMask();
        setRegionType(0);
    }

    public void switchToSubject() {
        // The model check comes first, then the mask-file check. Either one can defer the switch
        // to a callback, which calls back into this flow.
        if (!SkyModelManager.instance.isModelReady()) {
            requestModelDownload(1);
            return;
        }
        if (!isMaskFilesReady()) {
            pageContext.getLayerManager().getBrushTool().startWithCallback(this::onSubjectDetectResult);
            return;
        }
        setRegionType(1);
        selectDefaultMask();
    }

    /**
     * The loop has no break, so the last non-deletable mask of the region's type wins. For region
     * 0 no entry matches and the initial id is stored.
     */
    public void selectDefaultMask() {
        String maskId = "";
        ArrayList<ValvoVelInfo> valvoVelInfoList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        for (ValvoVelInfo maskInfo : valvoVelInfoList) {
            if (regionType == 1 && maskInfo.getMaskType() == MaskType.SUBJECT && maskInfo.getNotAllowDelete()) {
                maskId = maskInfo.getId();
            } else if (regionType == 2 && maskInfo.getMaskType() == MaskType.BACK && maskInfo.getNotAllowDelete()) {
                maskId = maskInfo.getId();
            } else if (regionType == 3 && maskInfo.getMaskType() == MaskType.SKY && maskInfo.getNotAllowDelete()) {
                maskId = maskInfo.getId();
            }
        }
        pageContext.getRenderModel().getTuneModel().getValvoVelModel().setCurSelectMaskId(maskId);
    }

    /**
     * Choosing the current region returns early, so there is no visualizer update, flash or
     * refresh.
     */
    public final void setRegionType(@RegionType int regionType) {
        if (regionType == this.regionType) {
            return;
        }
        this.regionType = regionType;
        regionVisualizer.setRegionType(regionType);

        ArrayList<ValvoVelInfo> valvoVelInfoList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        // The visualizer gets the first non-deletable mask of the matching type. If none matches,
        // its earlier mask id stays.
        if (regionType == 1) {
            for (ValvoVelInfo maskInfo : valvoVelInfoList) {
                if (maskInfo.getMaskType() == MaskType.SUBJECT && maskInfo.getNotAllowDelete()) {
                    regionVisualizer.setValvoVelId(maskInfo.getId());
                    break;
                }
            }
        } else if (regionType == 2) {
            for (ValvoVelInfo maskInfo : valvoVelInfoList) {
                if (maskInfo.getMaskType() == MaskType.BACK && maskInfo.getNotAllowDelete()) {
                    regionVisualizer.setValvoVelId(maskInfo.getId());
                    break;
                }
            }
        } else if (regionType == 3) {
            for (ValvoVelInfo maskInfo : valvoVelInfoList) {
                if (maskInfo.getMaskType() == MaskType.SKY && maskInfo.getNotAllowDelete()) {
                    regionVisualizer.setValvoVelId(maskInfo.getId());
                    break;
                }
            }
        }

        startOverlayAnimation();
        dispatchRefresh();
    }

    public boolean shouldShowRegionOverlay() {
        // The region overlay shows only for locked users, and not when skipVipCheck is set.
        return !FeatureConfig.getInstance().isUnlocked() && !skipVipCheck;
    }

    /**
     * Captures the redo state into the pending builder and commits it as one undo step. With no
     * builder open, it reports an error and returns.
     */
    public void cancelDetectTask() {
        if (maskDetectTask == null) {
            ErrorReporter.report();
            return;
        }
        maskDetectTask.captureRedoTune().commit();
        maskDetectTask = null;
    }

    public void clearDetectTask() {
        maskDetectTask = null;
    }

    /**
     * Captures the undo state now. The undo callback hides the visualizer and runs
     * onMaskReadyHook; the redo callback hides it and runs onMaskHiddenHook.
     */
    public void createDetectTask(int paramIndex) {
        maskDetectTask = new TuneOp.TuneOpBuilder(pageContext.getProjectFile(), paramIndex)
                .withUndoCallback(this::onMaskTaskSuccess)
                .withRedoCallback(this::onMaskTaskFailed)
                .captureUndoTune();
    }

    public final void onMaskTaskSuccess() {
        pageContext.getProjectFile().getRenderModel().getTuneModel().getTuneRegionVisualizerModel().setOpacity(0.0f);
        onMaskReadyHook();
    }

    public final void onMaskTaskFailed() {
        pageContext.getProjectFile().getRenderModel().getTuneModel().getTuneRegionVisualizerModel().setOpacity(0.0f);
        onMaskHiddenHook();
    }

    public void onMaskHiddenHook() {
    }

    public void onMaskReadyHook() {
    }

    public void onResetHook() {
    }

    /** Runs after an undo step while this menu is open. */
    public void onUndo() {
    }

    /** Runs after a redo step while this menu is open. */
    public void onRedo() {
    }

    public final void onBackDetectResult(FileLocation fileLocation) {
        // A null location means detection produced no mask. The region stays unchanged, a toast is
        // shown, and the view refreshes either way.
        if (fileLocation != null) {
            setRegionType(2);
            selectDefaultMask();
            dispatchRefresh();
        } else {
            ToastUtil.showMessage("detect failed");
            dispatchRefresh();
        }
    }

    public void switchToBack() {
        // Of the three region switches, only the back switch is ignored while the mask edit page
        // is open.
        if (pageContext.getServiceManager().getMaskEditPage().isActive()) {
            return;
        }
        if (!SkyModelManager.instance.isModelReady()) {
            requestModelDownload(2);
            return;
        }
        if (!isMaskFilesReady()) {
            pageContext.getLayerManager().getBrushTool().startWithCallback(this::onBackDetectResult);
            return;
        }
        setRegionType(2);
        selectDefaultMask();
    }

    public final void onSubjectDetectResult(FileLocation fileLocation) {
        if (fileLocation != null) {
            setRegionType(1);
            selectDefaultMask();
            dispatchRefresh();
        } else {
            ToastUtil.showMessage("detect failed");
            dispatchRefresh();
        }
    }

    public void switchToSky() {
        if (!SkyModelManager.instance.isModelReady()) {
            requestModelDownload(3);
            return;
        }
        if (!isMaskFilesReady()) {
            pageContext.getLayerManager().getBrushTool().startWithCallback(this::onSkyDetectResult);
            return;
        }
        setRegionType(3);
        selectDefaultMask();
    }

    public final void onSkyDetectResult(FileLocation fileLocation) {
        if (fileLocation != null) {
            setRegionType(3);
            selectDefaultMask();
            dispatchRefresh();
        } else {
            ToastUtil.showMessage("detect failed");
            dispatchRefresh();
        }
    }

    public final void startOverlayAnimation() {
        if (animator != null) {
            // end() jumps the old animation to its final value of 0 and fires the update listener,
            // so its opacity is settled before the new one starts.
            animator.end();
            animator = null;
        }
        // show overlay animator
        animator = ValueAnimator.ofFloat(0.0f, 0.5f, 0.5f, 0.0f);
        animator.setDuration(1000L);
        animator.addUpdateListener(this::onOverlayAnimationUpdate);
        animator.start();
    }

    public final void onOverlayAnimationUpdate(ValueAnimator animation) {
        // Each frame writes the opacity into the visualizer model and requests a refresh so the
        // new value is drawn.
        final float opacity = (Float) animation.getAnimatedValue();
        regionVisualizer.setOpacity(opacity);
        dispatchRefresh();
    }

    /** The panel's enter and exit hooks run with its activation (onActivate / onDeactivate). */
    @Override
    public void onActivate() {
        super.onActivate();
        onEnter();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        onExit();
    }

    public void onEnter() {
        // The VIP banner is suspended only for locked users entering while it shows (resume on
        // exit brings it back); skipVipCheck applies to this one entry and is then cleared.
        if (!skipVipCheck && !FeatureConfig.getInstance().isUnlocked() &&
                pageContext.getOverlayManager().isShowing()) {
            pageContext.getOverlayManager().suspend();
        }
        skipVipCheck = false;
    }

    public void onExit() {
        // Resume runs on every exit, whether or not onEnter suspended the overlay.
        pageContext.getOverlayManager().resume();
    }

    public final int getResetTitleRes() {
        return R.string.page_edit_bottom_lens_custom_params_title_reset;
    }

    public boolean isSubjectRegion() {
        return regionType == 1;
    }

    public boolean isBackRegion() {
        return regionType == 2;
    }

    public boolean isSkyRegion() {
        return regionType == 3;
    }

    public boolean isAllRegion() {
        return regionType == 0;
    }

    public void setSkipVipCheck(boolean skipVipCheck) {
        this.skipVipCheck = skipVipCheck;
    }


    /**
     * Lookup order: first the args of the mask open in the mask edit page; then allArgs for region
     * 0; then the args of the non-deletable mask whose type matches the region. For region 0 with
     * an empty mask list, the loop never runs and the isEmpty check below returns allArgs.
     */
    public AdjustRenderArgs getActiveAdjustArgs() {
        if (pageContext.getServiceManager() != null) {
            final MaskEditPage maskEditPage = pageContext.getServiceManager().getMaskEditPage();
            if (maskEditPage != null && maskEditPage.isActive()) {
                final ArrayList<ValvoVelInfo> valvoVelInfoList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
                for (final ValvoVelInfo maskInfo : valvoVelInfoList) {
                    if (TextUtils.equals(maskInfo.getId(), maskEditPage.getCurrentMaskInfo().getId())) {
                        return maskInfo.getAdjustRenderArgs();
                    }
                }
            }
        }

        ArrayList<ValvoVelInfo> valvoVelInfoList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        for (final ValvoVelInfo maskInfo : valvoVelInfoList) {
            if (regionType == 0) {
                return allArgs;
            }

            if (regionType == 1) {
                if (maskInfo.getNotAllowDelete() && maskInfo.getMaskType() == MaskType.SUBJECT) {
                    return maskInfo.getAdjustRenderArgs();
                }
            } else if (regionType == 2) {
                if (maskInfo.getNotAllowDelete() && maskInfo.getMaskType() == MaskType.BACK) {
                    return maskInfo.getAdjustRenderArgs();
                }
            } else if (regionType == 3) {
                if (maskInfo.getNotAllowDelete() && maskInfo.getMaskType() == MaskType.SKY) {
                    return maskInfo.getAdjustRenderArgs();
                }
            }
        }

        if (pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList().isEmpty()) {
            return allArgs;
        }

        // No mask matched a non-empty list, so an error is reported and a new args object is
        // returned. This method does not store that object in the render model.
        ErrorReporter.report();
        return new AdjustRenderArgs();
    }

    public boolean isMaskFilesReady() {
        final PrjFileManager fileManager = PrjFileManager.getInstance();
        final FileLocation maskLocation;
        final FileLocation skyLocation;
        // Direct-entry mode looks masks up by the project file's id; otherwise it uses the file
        // manager's current project. Both the mask and the sky mask must exist.
        if (pageContext.isDirectEntryMode()) {
            maskLocation = fileManager.findMaskLocation(pageContext.getProjectFile().id);
            skyLocation = fileManager.findSkyMaskLocation(pageContext.getProjectFile().id);
        } else {
            maskLocation = fileManager.findMaskLocation(fileManager.getCurrentProject());
            skyLocation = fileManager.findSkyMaskLocation(fileManager.getCurrentProject());
        }
        return maskLocation != null && skyLocation != null;
    }


    // ==== Sky Model Download ====

    public void requestModelDownload(int regionType) {
        final SkyModelManager manager = SkyModelManager.instance;
        // Subscribes this menu to the model manager's events so that onModelDownloadFinished
        // receives the status updates.
        manager.registerSubscriber(this);
        manager.downloadIfNeeded();

        pendingRegionType = regionType;
        pageContext.getLayerManager().getDownloadProgress().start(false);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelDownloadFinished(SkyModelManager.DownloadStatus status) {
        final SkyModelDownloadProgress downloadProgress = pageContext.getLayerManager().getDownloadProgress();
        final SkyModelManager.DownloadStatus.Companion statusTypes = SkyModelManager.DownloadStatus.Companion;

        // On success, the progress UI stops and the pending switch is retried. That retry now
        // passes the model check but may still start mask detection. Afterwards the menu
        // unsubscribes and clears the pending region.
        if (status.getType() == statusTypes.getSuccessType()) {
            downloadProgress.stop(true);
            if (pendingRegionType == 1) {
                switchToSubject();
            } else if (pendingRegionType == 2) {
                switchToBack();
            } else if (pendingRegionType == 3) {
                switchToSky();
            }
            SkyModelManager.instance.unregisterSubscriber(this);
            pendingRegionType = 0;
        } else if (status.getType() == statusTypes.getDownloadingType()) {
            // Progress updates keep the subscription and the pending region so that later statuses
            // still arrive.
            downloadProgress.setProgress(status.getProgress());
        } else if (status.getType() == statusTypes.getFailedType()) {
            downloadProgress.stop(true);
            ToastUtil.showMessageRes(R.string.page_edit_colorlab_process_failed);
            pendingRegionType = 0;
            SkyModelManager.instance.unregisterSubscriber(this);
        } else {
            pendingRegionType = 0;
            SkyModelManager.instance.unregisterSubscriber(this);
        }
    }
}
