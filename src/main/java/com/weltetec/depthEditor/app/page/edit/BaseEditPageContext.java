/*
 * Holds the state of one photo-edit page and drives its lifecycle. The page keeps a project file
 * and its render model, and it builds five helper objects, each of which receives this context.
 * onCreated sets up the scene, reports entry analytics and binds the project to PrjFileManager. It
 * then takes either the direct-entry path (enterByMode and applyPendingTag) or the morph-animation
 * path (initEditMode), and applies any shop source last. onShow applies pending feature info.
 * bindTo reacts to the page being returned from. onEnter releases pipeline, depth-task and history
 * resources. Deferred preset work goes through the static MorphAnimator.pendingAction slot, so
 * only the last assignment survives.
 */
package com.weltetec.depthEditor.app.page.edit;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import analytics.CoreDataEvents;
import analytics.DeviceLevelStats;
import analytics.DialogTracker;
import analytics.EditCompletionTracker;
import analytics.FlareTracker;
import analytics.MainEventTracker;
import analytics.QuickEditTracker;

import analysis.AnalysisResult;

import app.pool2.Consumer;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext;
import com.weltetec.depthEditor.app.page.ralriLio.RalriLioPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading.DepthLoadingState;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopPresenter;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthDetectProcessor;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore;
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.lowlevel.FeatureConfig;
import app.page.panel.EditControllerHub;
import app.debug.EditPageState;
import app.editmenu.EditTopMenu;
import app.edit.bounds.PageState;
import exif.ExifInfoReader;
import app.feature.FeatureManager;
import app.filter9.FilterIntroduceStore;
import app.filter9.VelvoZoPresenter;
import branonia.BranoNiaController;
import app.graph.GraphNode;
import app.overlay.GuideVisibilityController;
import app.bitmap.history.BitmapHistory;
import app.page.introduce.IntroducePresenter;
import app.introduce.ZentaRelController;
import app.melridor.MelriDorModel;
import ui.letter.EditLockManager;
import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;
import app.beauty.preset.MorphAnimator;
import app.core2.PageNavigator;
import app.operation.OperationManager;
import app.page.popup.EditPopupController;
import app.page.popup.PopupController;
import preset.overlay.PresetController;
import app.process.BaseProcessContext;
import app.project.AutoSaver;
import app.project.PrjFileManager;
import app.recipe.RecipeManager;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;
import app.media.EditPresetStats;
import shoppanel.ShopPanelState;
import soundeffect.SoundEffectServiceManager;
import app.util.ThreadUtils;
import app.tune.dialog.ThumbExportController;
import toast.ToastUtil;
import app.beauty.tune.VelvoZoCategoryConfig;
import app.beauty.tune.VelvoZoTabConfig;
import app.tune4.ValvoVelUtils;
import app.undo.CropPerspectiveOp;
import common.ErrorReporter;

/**
 * Registered with PrjFileManager as a listener in bindProjectTask, unless features are locked.
 */
public abstract class BaseEditPageContext extends BasePageContext<EditActivity> implements AutoSaver.SaveCallback {
    /**
     * Built in the constructor with this context, after projectFile and renderModel are set, so it
     * receives a context that already carries both.
     */
    public final PageState editorContext;
    /**
     * Copied from isDirectEntry once at construction; setDirectEntry changes isDirectEntry but not
     * this copy.
     */
    public boolean standalone = false;
    public final EditControllerHub serviceManager;
    public final EditPageState layerManager;
    public final PopupController overlayManager;
    /**
     * Loaded from MmkvPrefs in onCreated before the preference is written, so it is false on the
     * very first entry and on every call made before onCreated.
     */
    public boolean hasEnteredBefore = false;

    /**
     * Replaceable through setProjectFile, but renderModel is taken from it only in the
     * constructor, so a replacement does not change renderModel. onEnter reads the depth task id
     * through projectFile.renderModel instead.
     */
    public PrjFileModel projectFile;
    public RenderModel renderModel;

    /**
     * Read only when an instance is built (savedMode and selectedMode start from it), so changing
     * it affects later instances only.
     */
    public static int defaultMode = -1;
    /**
     * @see EditPresetStats#getShopItemId()
     */
    public final String shopItemId;
    /**
     * @see EditPresetStats#getShopSource()
     */
    public final String shopSource;
    public final EditTopMenu menuContext;
    public boolean isDirectEntry;
    /**
     * Used only when launchMode is 8; if it is null, applyPendingTag requests frame "w1" instead.
     */
    public String pendingTag;
    /**
     * In direct entry, onCreated passes this value to enterByMode as the scene mode.
     */
    public final int launchMode;
    public int savedMode = defaultMode;
    public int selectedMode = defaultMode;
    /**
     * Read only in flushPendingSaves, where it triggers the flash-demo exit event.
     */
    public boolean needsSave = false;
    /**
     * Pairs entry and exit tracking: reportEnterEvents fires the home-demo album enter event and
     * flushPendingSaves fires the matching exit event.
     */
    public boolean needsFlush = false;
    /**
     * Selects the tool that applyOperationType opens. The default 0 opens nothing. The value 8
     * also makes reportEnterEvents send the quick-edit report.
     */
    public int operationType = 0;
    public boolean pendingAction = false;
    public boolean launchedDirectly;
    /**
     * Captured once at construction. finishOrExit reads FeatureConfig again at call time instead
     * of using this field.
     */
    public final boolean featureLocked;

    /**
     * Requires a non-null projectFile, which is dereferenced for the focus value and the render
     * model. autoFocus is true only for a new project when features are unlocked. For example,
     * isNewProject true and unlocked gives autoFocus true, and focusAperture keeps Java's default
     * 0 until restoreFocus runs. Otherwise focusAperture is seeded from the project's stored
     * aperture focus.
     */
    public BaseEditPageContext(PageNavigator navigator,
                               PrjFileModel projectFile,
                               boolean isNewProject,
                               float focusPosX,
                               float focusPosY,
                               boolean isDirectEntry,
                               int launchMode) {
        super(navigator);
        this.featureLocked = FeatureConfig.getInstance().isLocked();
        this.projectFile = projectFile;
        this.isNewProject = isNewProject;
        this.autoFocus = !this.featureLocked && isNewProject;
        if (!this.autoFocus) {
            focusAperture = this.projectFile.apertureFocusAfterAutoFocusOfNewPrjFile;
        }
        this.focusPosX = focusPosX;
        this.focusPosY = focusPosY;

        this.renderModel = projectFile.renderModel;

        menuContext = new EditTopMenu(this);
        editorContext = new PageState(this);
        serviceManager = new EditControllerHub(this);
        layerManager = new EditPageState(this);
        overlayManager = new EditPopupController(this);

        // Shop item and source are captured only outside the free demo. A null shopSource makes
        // applyShopSource return at once.
        if (!NewUserDemoManager.instance.isFreeDemoActive()) {
            shopItemId = EditPresetStats.INSTANCE.getShopItemId();
            shopSource = EditPresetStats.INSTANCE.getShopSource();
        } else {
            shopItemId = null;
            shopSource = null;
        }

        this.isDirectEntry = isDirectEntry;
        standalone = isDirectEntry;
        // Shows a toast with the standalone flag every time a page context is constructed.
        ToastUtil.show("独立入口:" + standalone);

        this.launchMode = launchMode;
        this.launchedDirectly = isDirectEntry;
    }


    /**
     * Called once, from onCreated. The watermark-hidden check comes before the VIP check in an
     * else-if, so when both hold only trackIntroJumpEntered fires.
     */
    private void reportEnterEvents() {
        if (isNewProject) {
            EditCompletionTracker.trackCompletionEnter();
        }

        NewUserDemoManager demoManager = NewUserDemoManager.instance;
        if (demoManager.isSplashNewUser()) {
            MainEventTracker.instance.trackFlashSplitEditEntered();
        }

        MainEventTracker tracker = MainEventTracker.instance;
        if (tracker.getWatermarkHidden()) {
            tracker.trackIntroJumpEntered(operationType);
        } else if (tracker.getVipMode()) {
            tracker.trackIntroSelectPhotoEntered();
        }

        if (demoManager.isNewUserFlag()) {
            tracker.trackNewUserEditPageEntered();
        }

        if (needsFlush) {
            tracker.trackHomeDemoAlbumEditEntered();
        }

        // Metadata loads through a callback, and the larger side is reported as the resolution.
        // For example, a 3000×4000 image reports 4000 whatever its orientation.
        MediaManager.getInstance().loadMetadata(MediaType2.STATIC_IMAGE, projectFile.origFile, meta -> {
            int maxDimension = meta.getWidth();
            int otherDimension = meta.getHeight();
            DeviceLevelStats.reportResolution(Math.max(maxDimension, otherDimension));
        });

        DialogTracker dialogTracker = DialogTracker.instance;
        // The tracker is reset on every entry, but the dialog is reported as shown only when the
        // page was not entered directly.
        dialogTracker.reset();
        if (!isDirectEntryMode()) {
            dialogTracker.reportShown();
        }

        if (operationType == 8) {
            QuickEditTracker.INSTANCE.reportHomeLightEnter();
        }
    }


    /**
     * Pulls the aperture focus stored in the render model into focusAperture. onCreated passes
     * this as the callback of focusAtLensPos.
     */
    public final void restoreFocus() {
        setFocusValue(renderModel.getApertureModel().getFocus());
    }

    /**
     * An unknown id returns silently, leaving the category and selection untouched. The preset id
     * is set to the "PRESET_PARAMS_NONE" sentinel before selectPreset runs, so the model no longer
     * holds the old id during selection. pendingSelect is set afterwards.
     */
    public final void applyPresetById(String presetId) {
        PresetParams presetParams = EditPresetConfig.INSTANCE.findPresetById(presetId);
        if (presetParams == null) {
            return;
        }

        String categoryId = EditPresetConfig.INSTANCE.findCategoryId(presetParams);
        if (categoryId != null) {
            serviceManager.getPresetListController().setCategory(categoryId);
        }

        renderModel.getPresetModel().setPresetId("PRESET_PARAMS_NONE");
        serviceManager.getPresetListController().selectPreset(presetParams, false);
        serviceManager.getPresetListController().setPendingSelect(true);
    }

    /**
     * Mirrors applyPresetById for recipes: an unknown id returns silently, and the recipe id is
     * set to the sentinel before applyRecipeWithCheck runs.
     */
    public final void applyRecipeById(String recipeId) {
        RecipeBean recipe = RecipeManager.getInstance().findRecipe(recipeId);
        if (recipe == null) {
            return;
        }

        renderModel.getPresetModel().setRecipeId("PRESET_PARAMS_NONE");
        serviceManager.getPresetListController().applyRecipeWithCheck(recipe, false);
    }


    /**
     * Each press handles at most one thing. First, with edits present and the focus state active,
     * it clears the pending flag, dispatches pause and stops. Next, an open dialog, an active crop
     * or an ongoing touch swallows the press. Then the first open panel in the fixed order below
     * is closed. Only when nothing is open does the page finish.
     */
    public void handleBackPress() {
        if (serviceManager.getResourceManager().hasEdits() && layerManager.getFocusState().isActive()) {
            layerManager.getFocusState().setPending(false);
            dispatchEvent(Event.EventTypes.pause);
            return;
        }

        if (layerManager.getDialogState().isDialogShown()) {
            return;
        }

        if (layerManager.getCropSession().isCropping()) {
            return;
        }

        if (layerManager.getTouchSession().isTouching()) {
            return;
        }
        ZentaRelController obteVia = layerManager.getZentaRel();
        IntroducePresenter introAlbum = layerManager.getIntroCamera();
        MelriDorModel previewModel = layerManager.getMelriDor();
        ShopPanelState shopPanelA = layerManager.getShopPanelA();
        VelvoZoPresenter filterPresenter = layerManager.getFilterPresenter();
        FilterIntroduceStore filterIntroduce = layerManager.getBranoVia();
        IntroducePresenter introCamera = layerManager.getIntroAlbum();
        IntroducePresenter introEdit = layerManager.getIntroEdit();
        IntroducePresenter introResult = layerManager.getIntroResult();
        IntroducePresenter introFilter = layerManager.getIntroFilter();
        BranoNiaController branoNia = layerManager.getBranoNia();
        IntroducePresenter introBeauty = layerManager.getIntroBeauty();
        ShopPanelState shopPanelB = layerManager.getShopPanelB();
        IntroducePresenter introFrame = layerManager.getIntroFrame();
        PresetController presetController = layerManager.getPresetController();
        PresetShopPresenter shopContext = layerManager.getPresetShopPresenter();
        GuideVisibilityController guideVisibilityController = layerManager.getGuideVisibility();
        DepthLoadingState depthLoadingState = layerManager.getDepthLoading();
        // The order of these checks is the closing priority. The MelriDor pending state is checked
        // first even though it is fetched third, and depth loading is checked last.
        if (previewModel.isPending()) {
            previewModel.cancelPending();
            return;
        }
        if (obteVia.initialized) {
            obteVia.onDetach();
            return;
        }
        if (introAlbum.isExpanded()) {
            introAlbum.collapse();
            return;
        }

        if (shopPanelA.isOpen()) {
            shopPanelA.close();
            return;
        }
        if (filterIntroduce.isShown()) {
            filterIntroduce.hide();
            return;
        }
        if (introCamera.isExpanded()) {
            introCamera.collapse();
            return;
        }
        if (introEdit.isExpanded()) {
            introEdit.collapse();
            return;
        }
        if (introResult.isExpanded()) {
            introResult.collapse();
            return;
        }
        if (introFilter.isExpanded()) {
            introFilter.collapse();
            return;
        }
        if (introFrame.isExpanded()) {
            introFrame.collapse();
            return;
        }
        if (filterPresenter.isShowing()) {
            filterPresenter.hide();
            return;
        }
        if (branoNia.isActive()) {
            branoNia.stop();
            return;
        }
        if (introBeauty.isExpanded()) {
            introBeauty.collapse();
            return;
        }
        if (shopPanelB.isOpen()) {
            shopPanelB.close();
            return;
        }
        if (presetController.isActive()) {
            presetController.exitEditing();
            return;
        }
        if (shopContext.getActive()) {
            shopContext.close();
            return;
        }
        if (guideVisibilityController.isShown()) {
            guideVisibilityController.hide();
            return;
        }
        if (depthLoadingState.isLoading()) {
            depthLoadingState.stopLoading();
            return;
        }
        // Reached only when no dialog, crop, touch or panel consumed the press.
        this.finishOrExit();
    }

    /**
     * With features locked the page is dismissed at once and no thumbnail is exported. Otherwise
     * the chosen follow-up runs as the callback of exportThumb, after the thumbnail export.
     */
    public void finishOrExit() {
        if (FeatureConfig.getInstance().isLocked()) {
            dismiss();
            return;
        }
        ThumbExportController exporter = this.layerManager.getThumbExporter();
        PageNavigator nav = PageNavigator.getInstance();
        BasePageContext<?> prev = nav.getPreviousPage(BasePageContext.class);
        boolean shouldOpenAlbum = (prev == null);
        // Without a previous page the album is opened instead of just closing
        exporter.exportThumb(shouldOpenAlbum ? this::openAlbum : this::dismiss);
    }

    /**
     * Only updates the field; it does not write the value back to the render model.
     */
    public void setFocusValue(float aperture) {
        this.focusAperture = aperture;
    }

    /**
     * The target receives a fresh snapshot from createRenderSnapshot. That snapshot fills in only
     * five values, and everything else comes from a newly built RenderModel.
     */
    public void restoreRenderModel(RenderModel targetModel) {
        targetModel.copyValueFrom(createRenderSnapshot());
    }

    /**
     * Does nothing unless launchMode is 8. In that case a null pendingTag falls back to the frame
     * id "w1".
     */
    public final void applyPendingTag() {
        if (launchMode == 8) {
            if (pendingTag == null) {
                serviceManager.getTouchController().requestFrame("w1");
            } else {
                serviceManager.getTouchController().requestFrame(pendingTag);
            }
        }
    }

    public void setNeedsFlush(boolean needsFlush) {
        this.needsFlush = needsFlush;
    }

    public void setPendingAction(boolean pendingAction) {
        this.pendingAction = pendingAction;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public EditControllerHub getServiceManager() {
        return serviceManager;
    }

    public PageState getEditorContext() {
        return editorContext;
    }

    /**
     * Delegates to the current projectFile, so it follows any replacement made through
     * setProjectFile.
     */
    public MediaMetadata getOrigFileMmd() {
        return projectFile.getOrigFileMmd();
    }

    public int getOperationType() {
        return operationType;
    }

    /**
     * Only swaps the reference; renderModel keeps pointing at the model of the project passed to
     * the constructor.
     */
    public void setProjectFile(PrjFileModel projectFile) {
        this.projectFile = projectFile;
    }

    public OperationManager getOpManager() {
        return projectFile.getOpManager();
    }

    /**
     * Returns early when the crop matches and, for an edit-crop context, the backup perspective
     * also matches. Plain crop contexts are compared on crop alone. The undo state is captured
     * before any model is changed and the redo state after both copies, so the committed operation
     * spans exactly this change. Capturing undo late would record the new state on both sides.
     */
    public final void applyCropFromContext(BaseCropPageContext cropContext) {
        CropModel newCropModel = cropContext.getTempCropModel();
        CropModel cropModel = renderModel.getCropModel();
        PerspectiveModel perspectiveModel = renderModel.getPerspectiveModel();
        // Example: an identical crop from a BaseEditCropPageContext whose perspective differs does
        // not return here, so the perspective still goes through the undo operation.
        if (cropModel.isTheSameAsAno(newCropModel)
                && (!(cropContext instanceof BaseEditCropPageContext) || perspectiveModel.isTheSameAsAno(((BaseEditCropPageContext) cropContext).getBackupPerspectiveModel()))) {
            return;
        }


        CropPerspectiveOp.CropPerspectiveOpBuilder opBuilder = new CropPerspectiveOp.CropPerspectiveOpBuilder(projectFile, R.string.op_tip_crop)
                .captureUndoState();

        cropModel.copyValueFrom(newCropModel);


        if (cropContext instanceof BaseEditCropPageContext) {
            PerspectiveModel editCropPerspectiveModel = ((BaseEditCropPageContext) cropContext).getBackupPerspectiveModel();
            // The perspective is copied only when it differs from the backup, and only for
            // edit-crop contexts.
            if (!perspectiveModel.isTheSameAsAno(editCropPerspectiveModel)) {
                perspectiveModel.copyValueFrom(editCropPerspectiveModel);
            }
        }

        opBuilder.captureRedoState()
                .commit();

        dispatchEvent(Event.EventTypes.pause);
    }

    /** The custom lens's edit states (delete dialog) live on the layer manager. */
    public EditPageState getLensEditor() {
        return layerManager;
    }

    public EditPageState getLayerManager() {
        return layerManager;
    }

    /** The page's UI layers (the canvas area, the menus): the page's activity. */
    public EditActivity editUILayer() {
        return getView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EditPageLauncher.onEditClosed(this);
    }

    @Override
    public void copyProjectInto(PrjFileModel model) {
        model.copyValueFrom(projectFile);
    }

    public PrjFileModel getProjectFile() {
        return projectFile;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    /**
     * Leaves standalone and launchedDirectly as they were set at construction.
     */
    public void setDirectEntry(boolean directEntry) {
        this.isDirectEntry = directEntry;
    }

    /**
     * Consumes the pending FeatureInfo once, through resetFeatureInfo at the end. The early
     * returns (features locked, free demo active, no info, module id 0) leave the info pending for
     * the next call. onShow calls this on every show.
     */
    public final void applyFeatureInfo() {
        if (this.featureLocked) {
            return;
        }

        NewUserDemoManager demoManager = NewUserDemoManager.instance;
        if (demoManager.isFreeDemoActive()) {
            return;
        }

        FeatureManager featureManager = FeatureManager.getInstance();
        FeatureInfo info = featureManager.getPendingInfo();
        if (info == null || 0 == info.getModuleId()) {
            return;
        }

        // Module 10000 always switches to scene mode 1. Feature 10001 applies a non-zero shape and
        // refreshes; with shape 0 it returns before resetFeatureInfo, so the info stays pending.
        // Feature 10002 resets the shape. Other feature ids only change the mode.
        if (info.getModuleId() == 10000) {
            int featureId;
            serviceManager.getSceneController().setMode(1);
            featureId = info.getFeatureId();
            if (featureId == 10001) {
                if (info.getShapeId() != 0) {
                    serviceManager.getIoController().setShapeId(info.getShapeId());
                    editorContext.refreshRender();
                } else {
                    return;
                }
            } else if (featureId == 10002) {
                serviceManager.getIoController().resetShape();
            }
        } else if (info.getModuleId() == 11000) {
            int featureId;
            // A non-zero shape is applied in mode 1 before the switch to mode 2. For example,
            // shape 5 with feature 11001 and lens id "a" runs mode 1, setShapeId(5), refresh, mode
            // 2, then selectLens("a"). An empty lens id returns before resetFeatureInfo.
            if (info.getShapeId() != 0) {
                serviceManager.getSceneController().setMode(1);
                serviceManager.getIoController().setShapeId(info.getShapeId());
                editorContext.refreshRender();
            }
            serviceManager.getSceneController().setMode(2);
            featureId = info.getFeatureId();
            if (featureId == 11001) {
                if (TextUtils.isEmpty(info.getLensId())) {
                    return;
                } else {
                    serviceManager.getMediaManager().selectLens(info.getLensId());
                }
            }
        } else if (info.getModuleId() == 12000) {
            serviceManager.getSceneController().setMode(1);
            serviceManager.getIoController().resetShape();
        } else if (info.getModuleId() == 13000) {
            int featureId = info.getFeatureId();
            serviceManager.getSceneController().setMode(4);
            if (featureId == 13001) {
                serviceManager.getResourceManager().setFilterVisible(false);
                VelvoZoCategoryConfig config = VelvoZoCategoryConfig.getInstance();
                int categoryIndex = config.getCategoryIndex(info.getFilterCategoryId());
                // The selected index is the category index plus one; for example, category index 2
                // selects index 3.
                serviceManager.getStickerController().setSelectedIndex(categoryIndex + 1);
                dispatchEvent(Event.EventTypes.pause);
            } else if (featureId == 13002) {
                serviceManager.getResourceManager().openSkinTool();
            } else if (featureId == 13003) {
                serviceManager.getResourceManager().openMakeupTool();
            } else if (featureId == 13004) {
                serviceManager.getResourceManager().openSlimTool();
            } else if (featureId == 13005) {
                serviceManager.getResourceManager().openRetouchTool();
            } else if (featureId == 13006) {
                serviceManager.getResourceManager().openLookTool();
            } else if (featureId == 13007) {
                serviceManager.getResourceManager().openBlurTool();
            } else if (featureId == 13008) {
                serviceManager.getResourceManager().openLightTool();
            } else if (featureId == 13009) {
                serviceManager.getResourceManager().openEraserTool();
            } else if (featureId == 13010) {
                serviceManager.getResourceManager().openStickerTool();
            } else if (featureId == 13011) {
                serviceManager.getResourceManager().openColorTool();
            } else if (featureId == 13012) {
                serviceManager.getResourceManager().openFilterTool();
            } else if (featureId == 13013) {
                serviceManager.getResourceManager().openHdrTool();
            }
        } else if (info.getModuleId() == 14000) {
            // Module 14000 only schedules resetToolbar after 600 ms; the info is still reset right
            // away below.
            ThreadUtils.postDelayed(this::resetToolbar, 600L);
        } else if (info.getModuleId() == 15000) {
            // Any feature id other than 15002 or 15003 selects the "ProWatermark" group.
            serviceManager.getTouchController().setSkipScroll(true);
            serviceManager.getSceneController().setMode(8);
            if (info.getFeatureId() == 15002) {
                serviceManager.getTouchController().onGroupSelected("Art");
            } else if (info.getFeatureId() == 15003) {
                serviceManager.getTouchController().onGroupSelected("Ordinary");
            } else {
                serviceManager.getTouchController().onGroupSelected("ProWatermark");
            }
        } else if (info.getModuleId() == 16000) {
            serviceManager.getSceneController().setMode(9);
            // The preset is selected only when a resource id is present; otherwise only the mode
            // changes.
            if (!TextUtils.isEmpty(info.getResId())) {
                serviceManager.getPresetListController().setPendingSelect(true);
                serviceManager.getPresetListController().selectPresetById(info.getResId());
            }
        }
        featureManager.resetFeatureInfo();
    }

    @Deprecated
    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
    }

    /**
     * Called only on the non-direct path of onCreated. Locked features go to scene mode 6 without
     * the flare click being tracked.
     */
    public final void initEditMode() {
        if (featureLocked) {
            serviceManager.getSceneController().setMode(6);
            return;
        }

        FlareTracker.trackFlareClick();
        serviceManager.getSceneController().setMode(1);
    }

    @Deprecated
    public void setSavedMode(int savedMode) {
        this.savedMode = savedMode;
    }

    /**
     * shopSource is fixed at construction, but the item id is read again now. An empty item id
     * returns before the edit lock is deactivated. A source matching none of the branches still
     * deactivates the lock.
     */
    public final void applyShopSource() {
        if (featureLocked || shopSource == null) {
            return;
        }
        String itemId = EditPresetStats.INSTANCE.getShopItemId();
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        EditLockManager.getInstance().deactivate();


        if (TextUtils.equals(shopSource, "LENS_SHOP")) {
            serviceManager.getSceneController().openLensTab();
            // The lens tab opens in both entry modes, but the lens is chosen only outside direct
            // entry.
            if (!isDirectEntry) {
                serviceManager.getMediaManager().chooseLens(itemId);
            }
        } else if (TextUtils.equals(shopSource, "CAMERA_FILTER_SHOP")) {
            serviceManager.getSceneController().setMode(4);
            serviceManager.getResourceManager().openCurveTool();
            // The item id must parse as an int. Any exception from parsing, lookup or selection is
            // swallowed, leaving mode 4 with the curve tool open and no filter selected.
            try {
                int resId = Integer.parseInt(itemId);
                _2ndLMenuVelvoZoParamsConfigModel model = VelvoZoTabConfig.getInstance().getModelById(resId);
                serviceManager.getStickerController().selectFilter(model, false);
            } catch (Exception e) {
                // ignore
            }
        } else if (TextUtils.equals(shopSource, "FRAME_SHOP")) {
            // The frame is applied after a 1000 ms delay through applyBranoNia, which sets mode 8
            // and requests the frame.
            ThreadUtils.postDelayed(() -> applyBranoNia(itemId), 1000L);
        } else if (TextUtils.equals(shopSource, "PRESET_SHOP")) {
            // In direct entry the preset is applied now, with the same steps as applyPresetShop.
            // Otherwise applyPresetShop is stored in the static MorphAnimator.pendingAction,
            // replacing any action assigned earlier.
            if (isDirectEntry) {
                serviceManager.getSceneController().setMode(9);
                dispatchEvent(Event.EventTypes.pause);
                PresetParams presetParams = EditPresetConfig.INSTANCE.findPresetById(itemId);
                if (presetParams == null) {
                    return;
                }

                String categoryId = EditPresetConfig.INSTANCE.findCategoryId(presetParams);
                if (categoryId != null) {
                    serviceManager.getPresetListController().setCategory(categoryId);
                }
                serviceManager.getPresetListController().selectPreset(presetParams);
                serviceManager.getPresetListController().setPendingSelect(true);
            } else {
                MorphAnimator.pendingAction = () -> applyPresetShop(itemId);
            }
        } else if (TextUtils.equals(shopSource, "TUNE_FEATURE")) {
            serviceManager.getSceneController().setMode(4);
            serviceManager.getResourceManager().openTuneFeature(itemId);
        }
    }

    /**
     * True only for a flagged new user whose stored "entered before" preference was unset when
     * onCreated read it.
     */
    public boolean canShowTip() {
        return !hasEnteredBefore && NewUserDemoManager.instance.isNewUserFlag();
    }

    /**
     * Whether popups are blocked (the filter menu records usage only when not). No line says what
     * blocks one; the plainest reading: another popup of the page (its popup layer) is already up.
     */
    public boolean isPopupBlocked() {
        return layerManager.getPopupLayer().isPopupShown();
    }

    /**
     * Pushes a new album page with animation; finishOrExit uses it when there is no previous page.
     */
    public void openAlbum() {
        PageNavigator.getInstance().openPageAnimated(new AlbumPageContext(PageNavigator.getInstance()), true);
    }

    /**
     * Used by bindTo when returning from a RalriLio page, before that page's state is activated.
     */
    public final void resetBeautyState() {
        PageState editorCtx = this.getEditorContext();
        editorCtx.getTransitionState().resetTransition();
    }

    /**
     * Only five values carry over: aperture focus, the WelveRio mode, both depth-server task ids
     * and the depth map image. All other fields keep the defaults of a new RenderModel.
     */
    public RenderModel createRenderSnapshot() {
        RenderModel snapshot = new RenderModel();
        snapshot.getApertureModel().setFocus(this.renderModel.getApertureModel().getFocus());
        snapshot.getTuneModel().getWelveRioModel().setMode(this.renderModel.getTuneModel().getWelveRioModel().getMode());
        snapshot.getElveRex().setDepthServerTaskId(this.renderModel.getElveRex().getDepthServerTaskId());
        snapshot.getElveRex().setDepthServerMapImage(this.renderModel.getElveRex().getDepthServerMapImage());
        snapshot.getElveRex().setOrigDepthServerTaskId(this.renderModel.getElveRex().getOrigDepthServerTaskId());
        return snapshot;
    }

    /**
     * Activates the focus state, sets the scene mode and opens the operation-type tool, then
     * queues a replay of the last preset. The preset wins over the recipe. For example, preset
     * "p1" with recipe "r1" queues only applyPresetById("p1"), and the recipe is not replayed.
     */
    public final void enterByMode(int enterMode) {
        this.layerManager.getFocusState().setActive(true);
        this.serviceManager.getSceneController().setMode(enterMode);
        this.applyOperationType();
        String lastPresetId = this.renderModel.getPresetModel().getPresetId();
        String lastRecipeId = this.renderModel.getPresetModel().getRecipeId();
        if (!TextUtils.equals(lastPresetId, "PRESET_PARAMS_NONE")) {
            MorphAnimator.pendingAction = () -> this.applyPresetById(lastPresetId);
            return;
        }
        if (!TextUtils.equals(lastRecipeId, "PRESET_PARAMS_NONE")) {
            MorphAnimator.pendingAction = () -> this.applyRecipeById(lastRecipeId);
        }
    }

    /**
     * Deletes each mask's thumbnail in the background; onEnter calls this only for direct entry.
     */
    public final void clearTuneMasks() {
        for (ValvoVelInfo info : this.renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
            ValvoVelUtils.deleteThumbnailInBackground(info);
        }
    }

    /**
     * Values 0 and 3 open nothing, and 1 resets the focus state instead of opening a tool. Any
     * value outside 0 to 13 goes through ErrorReporter.report().
     */
    public final void applyOperationType() {
        switch (this.operationType) {
            case 8: {
                this.serviceManager.getResourceManager().openBodyTool();
                break;
            }
            case 2: {
                this.serviceManager.getResourceManager().openPortraitTool();
                break;
            }
            case 7: {
                this.serviceManager.getResourceManager().openMagicTool();
                break;
            }
            case 9: {
                this.serviceManager.getResourceManager().openSeamTool();
                break;
            }
            case 10: {
                this.serviceManager.getPaintModel().onItemClick("oc beauty");
                break;
            }
            case 11: {
                this.serviceManager.getPaintModel().onItemClick("body");
                break;
            }
            case 12: {
                this.serviceManager.getPaintModel().onItemClick("Makeup");
                break;
            }
            case 13: {
                this.serviceManager.getPaintModel().onItemClick("thick");
                break;
            }
            case 4: {
                this.serviceManager.getResourceManager().openCurveTool();
                break;
            }
            case 5: {
                this.serviceManager.getResourceManager().openCropTool();
                break;
            }
            case 3: {
                break;
            }
            case 6: {
                this.serviceManager.getResourceManager().openHealTool();
                break;
            }
            case 1: {
                this.layerManager.getFocusState().reset();
                break;
            }
            case 0: {
                break;
            }
            default: {
                ErrorReporter.report();
            }
        }
    }

    /**
     * With no current project this does nothing. Otherwise it reloads the project list before
     * closing the current project.
     */
    public void stopTaskQueue() {
        PrjFileManager manager = PrjFileManager.getInstance();
        if (manager.hasCurrentProject()) {
            manager.reloadPrjList();
            manager.closeCurrentProject();
        }
    }

    /**
     * With features locked the project is neither marked current nor registered, so this context
     * receives no PrjFileManager callbacks.
     */
    public void bindProjectTask() {
        if (featureLocked)
            return;
        PrjFileManager manager = PrjFileManager.getInstance();
        manager.setCurrentProject(this.projectFile.id);
        manager.addListener(this);
    }

    /**
     * Fires only the analytics exit events matching the flags; it writes no data itself.
     */
    public final void flushPendingSaves() {
        if (needsSave) {
            MainEventTracker tracker = MainEventTracker.instance;
            tracker.trackFlashDemoEditExit();
        }

        if (needsFlush) {
            MainEventTracker tracker = MainEventTracker.instance;
            tracker.trackHomeDemoAlbumEditExit();
        }
    }

    /**
     * Runs only when the tune overlay's onlyBg flag is set; the analysis result comes back through
     * onExportResult.
     */
    public final void applyOnlyBgOverlay() {
        if (renderModel.getTuneModel().getTuneOverlayModel().onlyBg) {
            PageNavigator nav = PageNavigator.getInstance();
            nav.getMainController().getInteractionController().analyze(true, this::onExportResult);
        }
    }

    /**
     * Assigns a fresh thumbnail path derived from the mask id and marks it stale, then generates
     * without force and with a null file name.
     */
    public void loadMaskThumbnail(ValvoVelInfo info) {
        String path = ValvoVelUtils.createThumbnailPath(info.getId());
        info.setThumbnailPath(path);
        info.setNeedUpdate(true);
        this.generateMaskThumb(info, false, null);
    }

    /**
     * With no main controller it reports an error and exports nothing. Otherwise the work hops
     * twice: runOnThread runs runMaskExport, which posts exportMaskThumb, whose result reaches
     * onMaskThumbSaved.
     */
    public void generateMaskThumb(ValvoVelInfo info, boolean forceUpdate, String fixedInfo) {
        PageNavigator nav = PageNavigator.getInstance();
        ProcessContext mainCtx = nav.getMainController();
        if (mainCtx == null) {
            ErrorReporter.report();
            return;
        }
        mainCtx.runOnThread(() -> this.runMaskExport(mainCtx, info, forceUpdate, fixedInfo));
    }

    public EditTopMenu getMenuContext() {
        return menuContext;
    }

    public PopupController getOverlayManager() {
        return overlayManager;
    }

    /** The VIP banner (overlayManager), as the frame menu calls it: show(from) / hide(). */
    public PopupController getProTipController() {
        return overlayManager;
    }

    @Deprecated
    public int getSelectedMode() {
        return selectedMode;
    }

    @Deprecated
    public int getSavedMode() {
        return savedMode;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return EditActivity.class;
    }

    public boolean isHasEnteredBefore() {
        return hasEnteredBefore;
    }

    public boolean isNeedsSave() {
        return needsSave;
    }

    public boolean isNeedsFlush() {
        return needsFlush;
    }

    public boolean isPendingAction() {
        return pendingAction;
    }

    public final boolean isNewProject;
    public boolean isAutoFocus() {
        return autoFocus;
    }

    public final boolean autoFocus;
    public float focusAperture;
    public final float focusPosX;
    public final float focusPosY;

    /**
     * Applies pending feature info on every show, so info set while another page was on top is
     * handled on return. A missing main controller is reported, but the method does not stop.
     */
    @Override
    public void onShow() {
        super.onShow();
        applyFeatureInfo();
        // A history state that is still active is cleared on every show.
        if (layerManager.getHistoryState().isActive()) {
            layerManager.getHistoryState().clear();
        }
        ImportedLutManager.INSTANCE.getLutList();
        PageNavigator nav = PageNavigator.getInstance();
        ProcessContext mainCtx = nav.getMainController();
        if (mainCtx == null) {
            ErrorReporter.report();
        }
    }

    public boolean isDirectEntryMode() {
        return isDirectEntry;
    }

    public final void resetToolbar() {
        serviceManager.getSceneController().reset();
    }


    /**
     * A missing main pipeline is reported and returns at once, skipping all the cleanup below. The
     * nodes are notified before the main controller is released.
     */
    @Override
    public void onEnter() {
        super.onEnter();
        layerManager.getLoaderState().release();

        PageNavigator navigator = PageNavigator.getInstance();
        BaseProcessContext pipeline = navigator.getMainController();
        if (pipeline == null) {
            ErrorReporter.report();
            return;
        }
        EnhanceHistoryManager historyManager = EnhanceHistoryManager.INSTANCE;
        historyManager.deleteProjectFilesAsync(projectFile);
        pipeline.notifyNodes(0, "releaseAllNodesOnEditPageClose");
        PageNavigator.getInstance().releaseMainController();
        stopTaskQueue();
        SoundEffectServiceManager.getInstance().releaseAsync();
        RenderDebugManager.getInstance().trackingActive = false;

        // The task id is read through projectFile.renderModel, so it follows a project set with
        // setProjectFile.
        int taskId = projectFile.renderModel.getElveRex().getDepthServerTaskId();
        DepthServerTaskStore store = DepthServerTaskStore.INSTANCE;
        DepthServerTask task = store.findTaskById(taskId);
        // A known task is always unregistered and unlocked; leaving the page while it runs on the
        // server also sends a report.
        if (task != null) {
            if (task.isRunningServer()) {
                CoreDataEvents.reportExtremeProcessingLeaveEdit();
            }
            DepthDetectProcessor.Companion.getInstance().unregisterListener(task);
            task.setLocked(false);
        }

        NewUserDemoManager.instance.resetDemoFreeActive();
        DepthDetectProcessor.Companion.getInstance().stopPolling();
        // Recording and contents are cleared here, pairing with the recording that onCreated
        // enables.
        BitmapHistory.INSTANCE.setRecordEnabled(false);
        BitmapHistory.INSTANCE.clear();
        this.flushPendingSaves();
        // Mask thumbnails are deleted on leaving only for direct entry.
        if (this.isDirectEntry) {
            this.clearTuneMasks();
        }
    }

    /**
     * Used both for frame-shop entry (after a delay) and directly; scene mode 8 is set before the
     * frame is requested.
     */
    public final void applyBranoNia(String shopId) {
        this.serviceManager.getSceneController().setMode(8);
        this.serviceManager.getTouchController().requestFrame(shopId);
    }


    /**
     * Order matters: the scene is prepared before analytics and project binding, and the history
     * session is reset with this project's operation manager before any entry path runs.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        this.serviceManager.getSceneController().prepare();
        this.serviceManager.getMediaManager().releaseLensResources();
        this.serviceManager.getStickerController().registerImagePicker();
        this.reportEnterEvents();
        ExifInfoReader reader = ExifInfoReader.getInstance();
        reader.readExif(this.projectFile.origFile.path);
        this.bindProjectTask();
        EnhanceHistoryManager historyManager = EnhanceHistoryManager.INSTANCE;
        OperationManager opMgr = this.projectFile.getOpManager();
        historyManager.resetSession(opMgr);
        // Auto-focus at the launch position runs only outside direct entry; restoreFocus then
        // copies the resulting focus into focusAperture.
        if (this.autoFocus && !this.isDirectEntry) {
            this.editorContext.getDefaultGesture().focusAtLensPos(this.focusPosX, this.focusPosY, () -> this.restoreFocus());
        }
        // Direct entry skips the morph animation and initEditMode. It enters launchMode straight
        // away and then applies the pending frame tag.
        if (this.isDirectEntry) {
            this.applyOnlyBgOverlay();
            this.enterByMode(this.launchMode);
            this.applyPendingTag();
            PageNavigator.getInstance().getMainController();
        } else {
            NewUserDemoManager demoManager = NewUserDemoManager.instance;
            if (!demoManager.isFreeDemoActive()) {
                MorphAnimator.startMorphAnimation(this);
            }
            this.initEditMode();
        }

        // Runs after both entry paths, so its mode changes and its pendingAction assignment
        // replace those set by enterByMode or initEditMode.
        this.applyShopSource();
        BitmapHistory.INSTANCE.setRecordEnabled(true);
        ValvoVelUtils maskUtils = ValvoVelUtils.INSTANCE;
        // Thumbnails are generated once, then the flag is cleared, so later pages skip generation
        // until something sets it again.
        if (maskUtils.isEnabled()) {
            ValvoVelUtils.generateThumbnails(this.projectFile);
            maskUtils.setEnabled(false);
        }
        // Read before write: the first entry reads false, stores true, and keeps false in the
        // field for this page.
        this.hasEnteredBefore = MmkvPrefs.getBoolean("SP_KEY_EDIT_HAS_ENTER_BEFORE", false);
        if (!this.hasEnteredBefore) {
            MmkvPrefs.putValue("SP_KEY_EDIT_HAS_ENTER_BEFORE", Boolean.TRUE);
        }
        layerManager.getTutorialState().setEnabled(isNewProject);
    }

    /**
     * An unknown id stops after the mode switch and pause, with no category or preset changed.
     * Unlike applyPresetById, it calls the single-argument selectPreset.
     */
    public final void applyPresetShop(String presetShopId) {
        this.serviceManager.getSceneController().setMode(9);
        this.dispatchEvent(Event.EventTypes.pause);
        PresetParams params = EditPresetConfig.INSTANCE.findPresetById(presetShopId);
        if (params == null) {
            return;
        }
        String presetCategoryId = EditPresetConfig.INSTANCE.findCategoryId(params);
        if (presetCategoryId != null) {
            this.serviceManager.getPresetListController().setCategory(presetCategoryId);
        }
        this.serviceManager.getPresetListController().selectPreset(params);
        this.serviceManager.getPresetListController().setPendingSelect(true);
    }

    /**
     * Results that are not finished are ignored; a finished one dispatches pause whether it
     * succeeded or not.
     */
    public final void onExportResult(AnalysisResult result) {
        if (result.isFinished()) {
            this.dispatchEvent(Event.EventTypes.pause);
        }
    }

    /**
     * A crop page applies its crop through the undo operation, and then the return flow restarts.
     * A result page only restarts the return flow. A RalriLio page resets the transition and
     * activates its state. All helpers below are notified whatever the page type.
     */
    @Override
    public void bindTo(BasePageContext<?> newPage) {
        super.bindTo(newPage);
        if (newPage instanceof BaseCropPageContext) {
            this.applyCropFromContext((BaseCropPageContext) newPage);
            this.getEditorContext().getReturnFlow().restart();
        }
        if (newPage instanceof ResultPageContext) {
            this.getEditorContext().getReturnFlow().restart();
        }
        if (newPage instanceof RalriLioPageContext) {
            this.resetBeautyState();
            this.layerManager.getRalriLioState().activate();
        }
        this.overlayManager.onPageClosed(newPage);
        this.serviceManager.onPageContextChanged(newPage);
        this.serviceManager.getMediaManager().onPurchasePageClosed(newPage);
        this.serviceManager.getTouchController().onPurchaseResult(newPage);
        this.layerManager.bindPresetShopContext(newPage);
        this.layerManager.getShopPanelA().bindTo(newPage);
        this.layerManager.getBranoNia().onPageChanged(newPage);
    }

    /**
     * Unfinished results are ignored. Success clears the stale flag and dispatches pause, failure
     * shows a toast, and a finished result that is neither is reported as an error.
     */
    public final void onMaskThumbSaved(ValvoVelInfo maskInfo, AnalysisResult result) {
        if (result.isFinished()) {
            if (result.isSuccess()) {
                maskInfo.setNeedUpdate(false);
                this.dispatchEvent(Event.EventTypes.pause);
                Log.e("TAG", "genValvoVelThumb: " + System.currentTimeMillis());
            } else if (result.isFailed()) {
                ToastUtil.show("缩略图保存失败");
            } else {
                ErrorReporter.report();
            }
        }
    }


    /**
     * The export is queued first. The result collector is registered on the gesture controller
     * before startAsyncQueue, so it is already in place when the queue runs.
     */
    public final void exportMaskThumb(ValvoVelInfo maskInfo, boolean forceUpdate, String saveFileName,
            ProcessContext mainCtx) {
        PagePreviewUpdater.exportJpeg(this.projectFile, maskInfo, forceUpdate,
                saveFileName);
        GraphNode controller = mainCtx.getGestureController();
        controller.collectDefault((Consumer<AnalysisResult>) result -> this.onMaskThumbSaved(maskInfo, result));
        controller.startAsyncQueue("releaseAfterFinishExportPrjThumb", null, null);
    }


    /**
     * Posts exportMaskThumb onto mainCtx, so the export starts from that context's queue rather
     * than from the thread this runs on.
     */
    public final void runMaskExport(ProcessContext mainCtx, ValvoVelInfo info, boolean forceUpdate,
            String saveFileName) {
        mainCtx.post(() -> exportMaskThumb(info, forceUpdate, saveFileName, mainCtx));
    }
}
