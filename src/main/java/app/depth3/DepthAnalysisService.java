/*
 * Runs the loading state and the chains of asynchronous callbacks that open a photo or a saved
 * project, run depth and face analysis on the shared process context, and then either push an edit
 * page or apply a new depth map to the page already open. Each entry point follows the same order.
 * It refuses when an edit page is already stacked or loading is set, then picks the loading texts,
 * calls beginLoading, and registers the first result callback. It then resets the text index and
 * starts refreshLoadingText. Each later step registers the next callback. Every path is meant to
 * end in finishLoading, which clears loading and zeroes imageSize. State shared across the chain
 * lives in the public fields: the loading flag, the rotating text ids, the image size and calveNo.
 */
package app.depth3;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import analytics.EditCompletionTracker;
import analytics.ImportGuideEvents;
import analytics.SceneDurationEvents;
import analytics.VelvoZoEvents;

import app.bitmaputil.BitmapUtil;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;
import app.depth2.SaveDepthImgNode;
import app.edit.tune.RegionAnalysisNode;
import app.page.tune.TuneMenuPresenter;
import app.project.NewPrjFileBuildNode;
import app.project.PrjFileManager;
import app.project.PrjFilePaths;
import app.project.PrjFileStore;
import app.solvovex.SceneMode;
import app.tune4.ValvoVelUtils;
import app.undo.DorroNixOp;
import app.util.ThreadUtils;
import app.util3.MathUtils;
import app.beauty.preset.MorphAnimator;
import app.core2.PageNavigator;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanel2;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.lowlevel.FeatureConfig;

import analysis.AnalysisResult;

import java.io.IOException;

import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;

import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.context2.AppContextHolder;

import app.media.MediaManager;
import media.MediaType2;

import ui.letter.EditLockManager;

import toast.ToastUtil;

import vip.VipManager;

import watermark.LogoDataManager;

public class DepthAnalysisService {

    /**
     * Holds the two sides of the photo being opened, as read by loadImageSize. getResolutionLevel
     * uses the larger one, and finishLoading sets both back to zero, so the level falls to its
     * small-image branch once loading ends.
     */
    public final int[] imageSize = new int[2];
    /**
     * Set by updateLoadingText before each load starts. refreshLoadingText and getLoadingText read
     * it through loadingTextIndex, so it must be filled before rotation begins.
     */
    public int[] loadingTextIds;
    /**
     * Always kept in range by advanceLoadingText, which wraps it modulo the array length.
     */
    public int loadingTextIndex;
    /**
     * Time the current loading text was first shown. setLoadingTextIndex resets it, and
     * refreshLoadingText measures its 1500 ms period from it.
     */
    public long loadingStartTime;
    /**
     * Set by beginLoading and cleared by finishLoading. The open methods return early while it is
     * true, so only one load chain runs at a time.
     */
    public boolean loading;
    /**
     * Set to true by the two project-open methods and to false by the photo-open methods. It is
     * read only by isDepthAvailable.
     */
    public boolean calveNo;
    /**
     * Read only by isIdle. Nothing in this class changes it, so its value comes from whatever code
     * writes the public field.
     */
    public int busyCount = 0;
    /**
     * Page this service reports to. Events go to it through postEvent, its manager is the
     * navigator that pushes edit pages, and its isSwitching check stops late callbacks. Several
     * methods cast it to BaseEditPageContext.
     */
    public final BasePageContext<?> pageContext;

    public DepthAnalysisService(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Passing null means onAnalysisResult will also select the target mode, or the preset for mode
     * 9, once the depth is ready.
     */
    public void startAnalysis(int targetMode) {
        startAnalysisWithCallback(targetMode, null);
    }

    /**
     * Reruns depth analysis for the project already open in an edit page. The chain is
     * submitPaths, then onPrepareResult, then applyRenderThenAnalyze on the controller thread,
     * then onAnalysisResult. It returns silently when the page is not an edit page. Unlike the
     * open methods it has no loading check of its own, and beginLoading only skips its own setup
     * when loading is already on.
     */
    public void startAnalysisWithCallback(int targetMode, Runnable onComplete) {
        ProcessContext ctrl = PageNavigator.getInstance().getMainController();
        if (ctrl == null) {
            ErrorReporter.report();
            return;
        }
        if (!(pageContext instanceof BaseEditPageContext)) {
            return;
        }

        // Passing null selects the photo text set: four texts, or three when the low-level flag is
        // on.
        updateLoadingText(null);
        beginLoading();

        ctrl.getNodeBuilderHolder().setActive(true);
        SaveDepthImgNode depthSaver = ctrl.getAttachmentPresenter();
        BaseEditPageContext editCtx = (BaseEditPageContext) pageContext;
        PrjFileModel prjFileModel = editCtx.getProjectFile();
        // Clears the canvas depth path, so the old depth is not shown while the new one is being
        // computed. onAnalysisResult sets it again when the image differs from the initial file.
        ctrl.getGraphCanvas().setDepthPath("");
        String curUsedImagePath = prjFileModel.getCurUsedImagePath();
        depthSaver.submitPaths(prjFileModel.id, curUsedImagePath);
        // The callback is registered after the paths are submitted. Its result drives the rest of
        // the chain through onPrepareResult.
        depthSaver.setResultCallback(resp -> onPrepareResult(ctrl, prjFileModel, onComplete, targetMode, depthSaver, resp));
        // Resets to the first text and stamps its start time. The refreshLoadingText call that
        // follows therefore schedules the first rotation a full 1500 ms later.
        setLoadingTextIndex(0);
        refreshLoadingText();
    }

    public void openPhotoFile(FileLocation photoLocation) {
        openPhotoFileWithOptions(photoLocation, false, false);
    }

    /**
     * Opens a new photo and runs the full analysis chain. The steps are openFile, then
     * analyzeWithCallback into onProjectFileReady, onModelReady, applyFaceDetection,
     * analyzeSceneAndOpen on the main thread, and finally openEditPage. The two watermark flags
     * are passed to openFile and later set on the built project model.
     */
    public void openPhotoFileWithOptions(FileLocation photoLocation, boolean applyWatermark, boolean useExtendedWatermark) {
        PageNavigator pageNavigator = pageContext.getManager();
        if (pageNavigator.hasPageOfType(BaseEditPageContext.class)) {
            ToastUtil.showToast("already in page stack");
            return;
        }
        if (isLoading()) {
            return;
        }

        // Start of the whole chain. applyFaceDetection logs the milliseconds elapsed since this
        // value.
        long startTs = System.currentTimeMillis();
        // A photo open clears calveNo, so isDepthAvailable then depends only on the
        // low-level flag.
        calveNo = false;
        updateLoadingText(null);
        RenderDebugManager.getInstance().startTime = System.currentTimeMillis();

        // The size is read before beginLoading, so getResolutionLevel sees the real sides for the
        // whole time loading is shown.
        loadImageSize(photoLocation);
        MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, photoLocation, Long.MAX_VALUE);
        beginLoading();

        // The controller has to be created here before it is fetched. If it is still null, loading
        // is ended right away so the loading flag does not stay set and block later opens.
        pageNavigator.initMainController();
        ProcessContext ctrl = PageNavigator.getInstance().getMainController();
        if (ctrl == null) {
            ErrorReporter.report();
            ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
            finishLoading();
            return;
        }

        ctrl.getNodeBuilderHolder().openFile(photoLocation, applyWatermark, useExtendedWatermark);
        ctrl.getNodeStateHolder().analyzeWithCallback(true, resp -> onProjectFileReady(applyWatermark, useExtendedWatermark, ctrl, pageNavigator, startTs, resp));
        setLoadingTextIndex(0);
        refreshLoadingText();
    }

    /**
     * Opens a photo and goes straight to an edit page once the canvas reports a result, skipping
     * the project build and face steps of openPhotoFileWithOptions. The same location is passed as
     * both file arguments, with the last flag false.
     */
    public void openPhotoWithoutDepth(FileLocation photoLocation) {
        PageNavigator pageNavigator = pageContext.getManager();
        if (pageNavigator.hasPageOfType(BaseEditPageContext.class)) {
            ToastUtil.showToast("already in page stack");
            return;
        }
        if (isLoading()) {
            return;
        }

        calveNo = false;
        updateLoadingText(null);
        loadImageSize(photoLocation);
        MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, photoLocation, Long.MAX_VALUE);
        beginLoading();

        pageNavigator.initMainController();
        ProcessContext ctrl = PageNavigator.getInstance().getMainController();
        // This failure path ends loading without showing a message, unlike
        // openPhotoFileWithOptions.
        if (ctrl == null) {
            ErrorReporter.report();
            finishLoading();
            return;
        }

        ctrl.getNodeBuilderHolder().openFileWithPath(photoLocation, photoLocation, false);
        ctrl.getGraphCanvas().setResultCallback(resp -> onFileReadyForEdit(photoLocation, pageNavigator, resp));
        setLoadingTextIndex(0);
        refreshLoadingText();
    }

    public void openPhotoWithBlur(FileLocation photoLocation) {
        openPhotoWithBlurAndCallback(photoLocation, null);
    }

    /**
     * Swaps a new photo into the edit page that is already open. The new project model gets the
     * page's render model, so the blur value of 14 and the zero morph intensity set here apply to
     * what the page renders. The blur becomes 15 in onApertureCallback on success. The page must
     * be an edit page, loading must be off, and the controller must exist, or the method returns
     * without starting loading.
     */
    public void openPhotoWithBlurAndCallback(FileLocation photoLocation, Runnable onComplete) {
        if (!(pageContext instanceof BaseEditPageContext)) {
            return;
        }
        if (isLoading()) {
            return;
        }
        ProcessContext ctrl = PageNavigator.getInstance().getMainController();
        if (ctrl == null) {
            ErrorReporter.report();
            return;
        }

        updateLoadingText(null);
        beginLoading();

        // The node switch happens before the callback is registered, so the result that follows
        // comes from the main edit node.
        ctrl.switchToMainEditNode();
        PrjFileModel prjFileModel = PrjFileManager.getInstance().newModelFactory().createModel(photoLocation);
        prjFileModel.renderModel = ((BaseEditPageContext) pageContext).getRenderModel();
        ((BaseEditPageContext) pageContext).setDirectEntry(false);
        ((BaseEditPageContext) pageContext).getRenderModel().getLowLevelApertureModel().setBlur(14);
        prjFileModel.renderModel.setMorphIntensity(0f);
        ctrl.getNodeMenuState().setResultCallback(resp -> onApertureCallback(onComplete, resp));
        setLoadingTextIndex(0);
        refreshLoadingText();
    }

    /**
     * Handles the menu-state result for openPhotoWithBlurAndCallback. Both branches do their work
     * on the main thread. On success with no callback, it starts the morph animation and
     * re-applies the page's selected mode. With a callback, it only runs that callback. A result
     * that is neither a success nor an error is ignored, and loading stays on.
     */
    public final void onApertureCallback(Runnable onComplete, AnalysisResult analysisResult) {
        if (analysisResult.isSuccess()) {
            ThreadUtils.runOnMain(() -> {
                if (onComplete == null) {
                    MorphAnimator.startMorphAnimation((BaseEditPageContext) pageContext);
                    int defaultIndex = ((BaseEditPageContext) pageContext).getSelectedMode();
                    ((BaseEditPageContext) pageContext).getServiceManager().getSceneController().setMode(defaultIndex);
                } else {
                    onComplete.run();
                }
                ((BaseEditPageContext) pageContext).getRenderModel().getLowLevelApertureModel().setBlur(15);
                finishLoading();
            });
        } else if (analysisResult.hasError()) {
            ThreadUtils.runOnMain(() -> {
                ErrorReporter.report();
                ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
                finishLoading();
                if (onComplete != null) {
                    onComplete.run();
                }
            });
        }
    }

    // Rotates the loading text every 1500 ms while loading is shown.
    public final void refreshLoadingText() {
        // Once finishLoading clears the flag, the next posted call stops here, which ends the
        // loop.
        if (!loading) {
            return;
        }
        // Example: a text shown at t = 0 and a call at t = 400 give a delay of 1100, so the next
        // check runs at t = 1500. There the delay is 0 or less, so the text advances and the next
        // check is posted 1500 ms later.
        long loaded = System.currentTimeMillis() - loadingStartTime;
        long delay = 1500 - loaded;
        if (delay <= 0) {
            advanceLoadingText();
            ThreadUtils.handler.postDelayed(this::refreshLoadingText, 1500);
        } else {
            ThreadUtils.handler.postDelayed(this::refreshLoadingText, delay);
        }
    }

    /**
     * Maps the larger image side and membership to a level. The membership state is refreshed
     * first. VIP: side 4000 or more gives 5, otherwise 3. Pro: 3000 or more gives 7, 2500 or more
     * gives 4, otherwise 3. Neither: 2000 or more gives 10, otherwise 5. Examples: a VIP with 4032
     * gets 5, a pro with 2600 gets 4, a free user with 1920 gets 5. Once loading ends, both sides
     * are zero, so the results are 3, 3 and 5.
     */
    public int getResolutionLevel() {
        int maxSide = Math.max(imageSize[0], imageSize[1]);
        VipManager.getInstance().refresh();
        boolean isVip = VipManager.getInstance().isVip();
        if (isVip) {
            if (maxSide >= 4000) {
                return 5;
            } else {
                return 3;
            }
        }
        boolean isProMember = VipManager.getInstance().isProMember();
        if (isProMember) {
            if (maxSide >= 3000) {
                return 7;
            } else if (maxSide >= 2500) {
                return 4;
            } else {
                return 3;
            }
        }
        if (maxSide >= 2000) {
            return 10;
        }
        return 5;
    }

    public int getLoadingText() {
        // Needs updateLoadingText to have run first. A null or empty id array makes this throw.
        return loadingTextIds[loadingTextIndex];
    }

    /**
     * Runs its body only once per beginLoading, because the flag is checked first. Repeated calls,
     * such as the two in onAnalysisResult, are harmless. The scene duration reported here is
     * measured from the start marked in beginLoading.
     */
    public final void finishLoading() {
        if (!loading) {
            return;
        }
        SceneDurationEvents.reportSceneDuration();
        loading = false;
        imageSize[0] = imageSize[1] = 0;
        postEvent(Event.EventTypes.pause);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns true only when the low-level flag is off and no project open has set calveNo.
     */
    public boolean isDepthAvailable() {
        FeatureConfig featureConfig = FeatureConfig.getInstance();
        boolean isLowLevel = featureConfig.isLowLevel();
        return !isLowLevel && !calveNo;
    }

    public boolean isIdle() {
        return busyCount == 0;
    }

    /**
     * Results that are not valid are ignored, and loading stays on until a later callback arrives.
     * On success, the next step is posted to the controller rather than run inline.
     */
    public final void onPrepareResult(ProcessContext ctrl, PrjFileModel model, Runnable onComplete, int targetMode, SaveDepthImgNode depthSaver, AnalysisResult analysisResult) {
        if (analysisResult.isValid()) {
            if (analysisResult.isSuccess()) {
                ctrl.post(() -> applyRenderThenAnalyze(ctrl, model, onComplete, targetMode, depthSaver));
            } else {
                ErrorReporter.report();
                finishLoading();
                ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
            }
        }
    }

    /**
     * Does nothing if the page is switching, which leaves loading on. The depth check runs before
     * the new depth path is set, so a project with no depth yet gets zero morph intensity until
     * the analysis finishes. The link-filter callback is cleared so that only the menu-state
     * result continues the chain.
     */
    public final void applyRenderThenAnalyze(ProcessContext ctrl, PrjFileModel model, Runnable onComplete, int targetMode, SaveDepthImgNode depthSaver) {
        if (pageContext.isSwitching()) {
            return;
        }
        ctrl.switchToMainEditNode();
        model.renderModel = ((BaseEditPageContext) pageContext).getRenderModel();
        boolean hasDepth = PrjFilePaths.hasDepthBitmap(model);
        if (!hasDepth) {
            model.renderModel.setMorphIntensity(0f);
        }
        ((BaseEditPageContext) pageContext).setDirectEntry(false);
        PagePreviewUpdater.loadPrjFileModel(model);
        ctrl.getLinkFilter().setResultCallback(null);
        ctrl.getNodeMenuState().setResultCallback(r -> onAnalysisResult(model, ctrl, onComplete, targetMode, depthSaver, r));
    }

    /**
     * The do/while(false) lets the success path break out and skip the failure report and toast.
     * Both paths reach the finishLoading at the end, which is a no-op after success. hasDepth is
     * read before depthBitmapPath is assigned, so the focus, animation and mode selection run only
     * for a project that had no depth bitmap before.
     */
    public final void onAnalysisResult(PrjFileModel model, ProcessContext ctrl, Runnable onComplete, int targetMode, SaveDepthImgNode depthSaver, AnalysisResult analysisResult) {
        if (pageContext.isSwitching()) {
            return;
        }
        if (!analysisResult.isValid()) {
            return;
        }
        do {
            if (analysisResult.isSuccess()) {
                boolean hasDepth = PrjFilePaths.hasDepthBitmap(model);
                if (!hasDepth) {
                    PointF focusPoint = ctrl.getGraphCanvas().getFocusPoint();
                    // Without a detected focus point, focus falls back to the image center, (0.5,
                    // 0.5).
                    float focusX = 0.5f;
                    float focusY = 0.5f;
                    if (focusPoint != null) {
                        focusX = focusPoint.x;
                        focusY = focusPoint.y;
                        ToastUtil.showToast("对焦人脸 " + focusPoint);
                    }
                    // applyFocusAperture runs after the focus gesture completes, so the page's
                    // focus value is copied from the aperture model that the gesture has updated.
                    MorphAnimator.startMorphAnimation((BaseEditPageContext) pageContext);
                    ((BaseEditPageContext) pageContext).getEditorContext().getDefaultGesture()
                            .focusAtLensPos(focusX, focusY, () -> applyFocusAperture(model));
                    if (onComplete == null) {
                        // Mode 9 selects the project's current preset in the preset panel and
                        // marks the selection pending. Any other mode is passed to the scene
                        // controller. Both are skipped when a callback is supplied.
                        if (targetMode == 9) {
                            PresetPanel2 temp = ((BaseEditPageContext) pageContext).getServiceManager().getPresetPanel();
                            temp.selectPresetById(((BaseEditPageContext) pageContext).getRenderModel().getPresetModel().getPresetId());
                            temp.setPendingSelect(true);
                        } else {
                            ((BaseEditPageContext) pageContext).getServiceManager().getSceneController().setMode(targetMode);
                        }
                    }
                }
                // Built from the project id, the current image path and the file type of the depth
                // saver.
                String depth = PrjFilePaths.getDepthResultPathFor(model.id, model.getCurUsedImagePath(), depthSaver.getFileType());
                // When the current image is still the initial file, the depth path is just
                // recorded. TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(model.getCurUsedImagePath(), model.initFile.path)) {
                    model.depthBitmapPath = depth;
                } else {
                    // captureUndoDepth runs before any field changes and captureRedoDepth runs
                    // after all of them. The undo entry therefore records the state before and
                    // after the new depth. Moving any assignment outside this pair would leave it
                    // out of that record.
                    DorroNixOp.DepthOpBuilder builder = new DorroNixOp.DepthOpBuilder(model, R.string.op_tip_selnetro_new_depth);
                    builder.captureUndoDepth();
                    builder.withUndoCallback(() -> applyDepthResult(ctrl, model));
                    builder.withRedoCallback(() -> restoreAfterCancel(ctrl, model));
                    model.depthBitmapPath = depth;
                    model.needUpdateDepthAfterImageChange = false;
                    // Sets both server task ids to -1, sets subject save to false, clears the
                    // local and server subject paths, and points both server map images at the
                    // current image. All of this is captured as part of the redo state.
                    model.renderModel.getElveRex().setDepthServerTaskId(-1);
                    model.renderModel.getElveRex().setSubjectSaveServerTaskId(-1);
                    model.renderModel.getElveRex().setSubjectSave(false);
                    model.renderModel.getElveRex().setDepthServerMapImage(model.getCurUsedImagePath());
                    model.renderModel.getElveRex().setSubjectServerMapImage(model.getCurUsedImagePath());
                    model.renderModel.getElveRex().setLocalSubjectPath("");
                    model.renderModel.getElveRex().setServerSubjectPath("");
                    builder.captureRedoDepth();
                    builder.commit();
                    // Only this branch pushes the new depth path to the canvas. The other branch
                    // leaves the canvas path as startAnalysisWithCallback cleared it.
                    ctrl.getGraphCanvas().setDepthPath(model.depthBitmapPath);
                    postEvent(Event.EventTypes.pause);
                }
                finishLoading();
                if (onComplete != null) {
                    onComplete.run();
                }
                break;
            }
            if (analysisResult.hasError()) {
                Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: ", analysisResult.getError());
            }
            ErrorReporter.report();
            ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
        } while (false);
        finishLoading();
    }

    /**
     * Copies the aperture model's focus into the page.
     */
    public final void applyFocusAperture(PrjFileModel model) {
        ((BaseEditPageContext) pageContext).setFocusValue(model.renderModel.getApertureModel().getFocus());
    }

    /**
     * Passed as the undo callback of the depth op. It shows the model's depth path, sets scene
     * mode 4, marks direct entry, and moves to the sub edit node.
     */
    public final void applyDepthResult(ProcessContext ctrl, PrjFileModel model) {
        ctrl.getGraphCanvas().setDepthPath(model.depthBitmapPath);
        ((BaseEditPageContext) pageContext).getServiceManager().getSceneController().setMode(4);
        ((BaseEditPageContext) pageContext).setDirectEntry(true);
        ctrl.switchToSubEditNode();
        postEvent(Event.EventTypes.pause);
    }

    /**
     * Passed as the redo callback. It is the same as applyDepthResult, except that it clears
     * direct entry and returns to the main edit node without changing the scene mode.
     */
    public final void restoreAfterCancel(ProcessContext ctrl, PrjFileModel model) {
        ctrl.getGraphCanvas().setDepthPath(model.depthBitmapPath);
        ((BaseEditPageContext) pageContext).setDirectEntry(false);
        ctrl.switchToMainEditNode();
        postEvent(Event.EventTypes.pause);
    }

    /**
     * Results that are neither a success nor an error are ignored. On success, a new project model
     * is built from the location and an edit page is pushed with focus (-1, -1). By the first
     * guard, the else branch runs only for errors, so its inner check always passes.
     */
    public final void onFileReadyForEdit(FileLocation photoLocation, PageNavigator pageNavigator, AnalysisResult analysisResult) {
        if (pageContext.isSwitching()) {
            return;
        }
        if (!analysisResult.isSuccess() && !analysisResult.hasError()) {
            return;
        }
        if (analysisResult.isSuccess()) {
            PrjFileModel fileModel = PrjFileManager.getInstance().newModelFactory().createModel(photoLocation);
            EditPageContext nextEditPageContext = EditPageLauncher.newEditPage(pageNavigator, fileModel, true, -1f, -1f);
            nextEditPageContext.push();
            finishLoading();
        } else {
            finishLoading();
            ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
            if (analysisResult.hasError()) {
                ToastUtil.showToast("分析失败");
                ErrorReporter.report();
            }
        }
    }

    /**
     * Runs on the worker thread, posted by prepareProjectAndEdit. It decodes the original file
     * from assets when fileFrom is 1 and from disk when it is 0. Any other value, or a failed
     * asset decode, leaves the bitmap null, which skips the luminance setup, but the chain still
     * goes on to onBitmapPrepared.
     */
    public final void loadBitmapAndAnalyze(PrjFileModel model, ProcessContext ctrl, Runnable onComplete, boolean hasDepth, PageNavigator pageNavigator) {
        Bitmap bitmap = null;
        FileLocation origLoc = model.origFile;
        if (origLoc.fileFrom == 1) {
            try {
                bitmap = BitmapUtil.decodeAssetLimit(origLoc.path, 1000000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (origLoc.fileFrom == 0) {
            bitmap = BitmapUtil.decodeFileLimit(origLoc.getAbsPath(), 1000000);
        }
        if (bitmap != null) {
            ValvoVelUtils.initLuminanceRange(bitmap, model);
            BitmapUtil.recycleIfUnused(bitmap);
        }
        // Decoding runs on the worker thread. Registering the next callback is handed back to the
        // main thread, which made the process context: its nodes take requests only there.
        ThreadUtils.runOnMain(() -> onBitmapPrepared(ctrl, onComplete, hasDepth, model, pageNavigator));
    }

    /**
     * The parameter named pageContext is the navigator and hides the field inside this method.
     */
    public final void onBitmapPrepared(ProcessContext ctrl, Runnable onComplete, boolean hasDepth, PrjFileModel model, PageNavigator pageContext) {
        ctrl.getNodeMenuState().setResultCallback(r -> onFocusPointResult(onComplete, hasDepth, ctrl, model, pageContext, r));
    }

    /**
     * Final step of analyzeProjectWithCallback. onComplete runs on every path. When the page is
     * switching, it runs without finishLoading, so loading stays on. On success for a project
     * without depth, the link filter is asked for depth at the face point or the center, and the
     * edit page opens in its reply. finalX and finalY are effectively final copies for that
     * lambda. A project with depth opens at once with focus (0, 0).
     */
    public final void onFocusPointResult(Runnable onComplete, boolean hasDepth, ProcessContext ctrl, PrjFileModel model, PageNavigator temp, AnalysisResult analysisResult) {
        if (pageContext.isSwitching()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        if (analysisResult.isSuccess()) {
            if (!hasDepth) {
                PointF focusPoint = ctrl.getGraphCanvas().getFocusPoint();
                float focusX = 0.5f;
                float focusY = 0.5f;
                if (focusPoint != null) {
                    focusX = focusPoint.x;
                    focusY = focusPoint.y;
                }
                float finalX = focusX;
                float finalY = focusY;
                ctrl.getLinkFilter().requestDepthAt(focusX, focusY, (mode, focusValue) -> {
                    openEditWithFocus(model, temp, finalX, finalY, mode, focusValue);
                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
                return;
            }
            EditPageContext nextEditPageContext = new EditPageContext(temp, model, false, 0f, 0f);
            nextEditPageContext.push();
            if (onComplete != null) {
                onComplete.run();
            }
            finishLoading();
        } else {
            if (analysisResult.hasError()) {
                Log.e("DepthAnalysisDialogServ", "showForWaitingReadPrjFileModelAndGotoEditPage: ", analysisResult.getError());
                ErrorReporter.report();
            }
            if (onComplete != null) {
                onComplete.run();
            }
            finishLoading();
        }
    }

    /**
     * Only mode 1 changes the focus, to MathUtils.lerpFloatChecked(focusValue, 0, 100). Other
     * modes keep the focus already saved in the model. The page is pushed before finishLoading.
     */
    public final void openEditWithFocus(PrjFileModel model, PageNavigator pageNavigator, float focusX, float focusY, int mode, float focusValue) {
        if (mode == 1) {
            model.getRenderModel().getApertureModel().setFocus(MathUtils.lerpFloatChecked(focusValue, 0, 100));
        }
        EditPageContext nextEditPageContext = new EditPageContext(pageNavigator, model, false, focusX, focusY);
        nextEditPageContext.push();
        finishLoading();
    }

    /**
     * Runs when readModelAsync delivers the model, and onComplete is run on each early exit. It
     * reads the image size, resets a type 2 frame logo whose custom file LogoDataManager does not
     * report as saved, and, when FeatureFlags is enabled, stores 0f under custom key 2 for every
     * person's beauty args. The controller is then created, the preview is loaded, and decoding
     * moves to a worker.
     */
    public final void prepareProjectAndEdit(Runnable onComplete, PageNavigator pageContext, boolean hasDepth, PrjFileModel model) {
        if (this.pageContext.isSwitching()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        if (model == null) {
            ToastUtil.showToast("获取工程文件失败？");
            if (onComplete != null) {
                onComplete.run();
            }
            finishLoading();
            return;
        }
        loadImageSize(model.origFile);
        FrameLogoModel frameLogoModel = model.renderModel.getFrameModel().getFrameLogoModel();
        if (frameLogoModel != null
                && frameLogoModel.getType() == 2
                && !LogoDataManager.getInstance().isSaved(frameLogoModel.getCustomFileLoc())) {
            frameLogoModel.reset();
        }
        if (FeatureFlags.isEnabled()) {
            TuneBeautyModel tuneBeautyModel = model.renderModel.getTuneModel().getTuneBeautyModel();
            if (tuneBeautyModel != null) {
                for (TuneBeautyModel.TuneSinglePersonBeautyArg arg : tuneBeautyModel.getBeautyArgs()) {
                    arg.getCustomArgs().put(2, 0f);
                }
            }
        }
        pageContext.initMainController();
        PagePreviewUpdater.loadPrjFileModel(model);
        ProcessContext ctrl = PageNavigator.getInstance().getMainController();
        if (ctrl == null) {
            if (onComplete != null) {
                onComplete.run();
            }
            ErrorReporter.report();
            finishLoading();
            return;
        }
        ctrl.getLinkFilter().setResultCallback(null);
        ThreadUtils.runOnWorker(() -> loadBitmapAndAnalyze(model, ctrl, onComplete, hasDepth, pageContext));
    }

    /**
     * Same body as openEditWithFocus. It is reached from onFocusSliderResult, the project path
     * that has no completion callback.
     */
    public final void openEditWithFocusSlider(PrjFileModel model, PageNavigator pageNavigator, float focusX, float focusY, int mode, float focusValue) {
        if (mode == 1) {
            model.getRenderModel().getApertureModel().setFocus(MathUtils.lerpFloatChecked(focusValue, 0, 100));
        }
        EditPageContext nextEditPageContext = new EditPageContext(pageNavigator, model, false, focusX, focusY);
        nextEditPageContext.push();
        finishLoading();
    }

    /**
     * Final step of analyzeProject. It matches onFocusPointResult without the callback: on a page
     * switch it returns with loading still on, and every other path ends loading.
     */
    public final void onFocusSliderResult(boolean hasDepth, ProcessContext ctrl, PrjFileModel model, PageNavigator temp, AnalysisResult analysisResult) {
        if (pageContext.isSwitching()) {
            return;
        }
        if (analysisResult.isSuccess()) {
            if (!hasDepth) {
                PointF focusPoint = ctrl.getGraphCanvas().getFocusPoint();
                float focusX = 0.5f;
                float focusY = 0.5f;
                if (focusPoint != null) {
                    focusX = focusPoint.x;
                    focusY = focusPoint.y;
                }
                float finalX = focusX;
                float finalY = focusY;
                ctrl.getLinkFilter().requestDepthAt(focusX, focusY, (mode, focusValue) -> {
                    openEditWithFocusSlider(model, temp, finalX, finalY, mode, focusValue);
                });
                return;
            }
            EditPageContext nextEditPageContext = new EditPageContext(temp, model, false, 0f, 0f);
            nextEditPageContext.push();
            finishLoading();
        } else {
            if (analysisResult.hasError()) {
                Log.e("DepthAnalysisDialogServ", "showForWaitingReadPrjFileModelAndGotoEditPage: ", analysisResult.getError());
                ErrorReporter.report();
            }
            finishLoading();
        }
    }

    /**
     * Registers the menu-state callback on the main thread after the worker decode, the same as
     * onBitmapPrepared.
     */
    public final void onFocusBitmapPrepared(ProcessContext ctrl, boolean hasDepth, PrjFileModel model, PageNavigator pageContext) {
        ctrl.getNodeMenuState().setResultCallback(analysisResult -> onFocusSliderResult(hasDepth, ctrl, model, pageContext, analysisResult));
    }

    /**
     * Worker step for analyzeProject. It decodes the same way as loadBitmapAndAnalyze and then
     * hands back to the main thread.
     */
    public final void loadBitmapAndOpen(PrjFileModel model, ProcessContext ctrl, boolean hasDepth, PageNavigator pageNavigator) {
        Bitmap bitmap = null;
        FileLocation origLoc = model.origFile;
        if (origLoc.fileFrom == 1) {
            try {
                bitmap = BitmapUtil.decodeAssetLimit(origLoc.path, 1000000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (origLoc.fileFrom == 0) {
            bitmap = BitmapUtil.decodeFileLimit(origLoc.getAbsPath(), 1000000);
        }
        if (bitmap != null) {
            ValvoVelUtils.initLuminanceRange(bitmap, model);
            BitmapUtil.recycleIfUnused(bitmap);
        }
        ThreadUtils.runOnMain(() -> onFocusBitmapPrepared(ctrl, hasDepth, model, pageNavigator));
    }

    /**
     * Same preparation as prepareProjectAndEdit, without a completion callback. A page switch
     * returns here without ending loading.
     */
    public final void prepareProjectFile(PageNavigator pageContext, boolean hasDepth, PrjFileModel model) {
        if (this.pageContext.isSwitching()) {
            return;
        }
        if (model == null) {
            ToastUtil.showToast("获取工程文件失败？");
            finishLoading();
            return;
        }
        loadImageSize(model.origFile);
        FrameLogoModel frameLogoModel = model.renderModel.getFrameModel().getFrameLogoModel();
        if (frameLogoModel != null
                && frameLogoModel.getType() == 2
                && !LogoDataManager.getInstance().isSaved(frameLogoModel.getCustomFileLoc())) {
            frameLogoModel.reset();
        }
        if (FeatureFlags.isEnabled()) {
            TuneBeautyModel tuneBeautyModel = model.renderModel.getTuneModel().getTuneBeautyModel();
            if (tuneBeautyModel != null) {
                for (TuneBeautyModel.TuneSinglePersonBeautyArg arg : tuneBeautyModel.getBeautyArgs()) {
                    arg.getCustomArgs().put(2, 0f);
                }
            }
        }
        pageContext.initMainController();
        PagePreviewUpdater.loadPrjFileModel(model);
        ProcessContext ctrl = PageNavigator.getInstance().getMainController();
        if (ctrl == null) {
            ErrorReporter.report();
            finishLoading();
            return;
        }
        ctrl.getLinkFilter().setResultCallback(null);
        ThreadUtils.runOnWorker(() -> loadBitmapAndOpen(model, ctrl, hasDepth, pageContext));
    }

    /**
     * Opens a saved project. The steps are readModelAsync, then prepareProjectFile,
     * loadBitmapAndOpen on a worker, onFocusBitmapPrepared, onFocusSliderResult, and an edit page.
     * hasDepth is read from the id before the model loads and is passed along the chain, so it
     * reflects the files on disk at this moment.
     */
    public void analyzeProject(String projectId) {
        PageNavigator pageContext = this.pageContext.getManager();
        if (pageContext.hasPageOfType(BaseEditPageContext.class)) {
            ToastUtil.showToast("already in page stack");
            return;
        }
        if (loading) {
            return;
        }
        // A project open sets calveNo, so isDepthAvailable reports false while the project
        // loads.
        calveNo = true;
        boolean hasDepth = PrjFilePaths.hasDepthBitmapById(projectId);
        // Passing the id selects the project text set and loads the model once here to check for a
        // depth bitmap.
        updateLoadingText(projectId);
        beginLoading();
        postEvent(Event.EventTypes.pause);
        PrjFileManager.getInstance().readModelAsync(
                projectId,
                model -> prepareProjectFile(pageContext, hasDepth, model));
        setLoadingTextIndex(0);
        refreshLoadingText();
    }

    /**
     * Same chain as analyzeProject, but it goes through prepareProjectAndEdit and
     * onFocusPointResult. onComplete also runs when the call is refused.
     */
    public void analyzeProjectWithCallback(String projectId, Runnable onComplete) {
        PageNavigator pageNavigator = pageContext.getManager();
        if (pageNavigator.hasPageOfType(BaseEditPageContext.class)) {
            ToastUtil.showToast("already in page stack");
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        if (loading) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        calveNo = true;
        boolean hasDepth = PrjFilePaths.hasDepthBitmapById(projectId);
        updateLoadingText(projectId);
        beginLoading();
        postEvent(Event.EventTypes.pause);
        PrjFileManager.getInstance().readModelAsync(
                projectId,
                model -> prepareProjectAndEdit(onComplete, pageNavigator, hasDepth, model));
        setLoadingTextIndex(0);
        refreshLoadingText();
    }

    /**
     * Example: with four ids and index 3, (3 + 1) % 4 gives 0, so the texts cycle. A null or empty
     * array is reported and the index stays unchanged.
     */
    public final void advanceLoadingText() {
        if (loadingTextIds == null || loadingTextIds.length == 0) {
            ErrorReporter.report();
            return;
        }
        int target = (loadingTextIndex + 1) % loadingTextIds.length;
        setLoadingTextIndex(target);
    }

    /**
     * Resetting the start time makes refreshLoadingText wait a full 1500 ms for the new text.
     */
    public final void setLoadingTextIndex(int index) {
        loadingTextIndex = index;
        loadingStartTime = System.currentTimeMillis();
        postEvent(Event.EventTypes.pause);
    }

    /**
     * With the low-level flag on, the three low-level texts are used whatever the id. A null id
     * gives the four photo texts. A project id gives four entries alternating two project texts,
     * and both branches of the depth check produce the same list. The depth check loads the
     * project model synchronously.
     */
    public final void updateLoadingText(String projectId) {
        boolean isLowLevel = FeatureConfig.getInstance().isLowLevel();
        if (isLowLevel) {
            loadingTextIds = new int[]{
                    R.string.page_home_depth_analysis_loading_text1_low_level,
                    R.string.page_home_depth_analysis_loading_text2_low_level,
                    R.string.page_home_depth_analysis_loading_text3_low_level,
            };
            return;
        }
        if (projectId == null) {
            loadingTextIds = new int[]{
                    R.string.page_home_depth_analysis_loading_text1,
                    R.string.page_home_depth_analysis_loading_text2,
                    R.string.page_home_depth_analysis_loading_text3,
                    R.string.page_home_depth_analysis_loading_text4,
            };
            return;
        }
        boolean hasDepthBitmap = PrjFileManager.getInstance().hasDepthBitmap(PrjFileStore.loadModel(projectId));
        if (hasDepthBitmap) {
            loadingTextIds = new int[]{
                    R.string.page_home_depth_analysis_loading_project_text1,
                    R.string.page_home_depth_analysis_loading_project_text2,
                    R.string.page_home_depth_analysis_loading_project_text1,
                    R.string.page_home_depth_analysis_loading_project_text2,
            };
        } else {
            loadingTextIds = new int[]{
                    R.string.page_home_depth_analysis_loading_project_text1,
                    R.string.page_home_depth_analysis_loading_project_text2,
                    R.string.page_home_depth_analysis_loading_project_text1,
                    R.string.page_home_depth_analysis_loading_project_text2,
            };
        }
    }

    public final void loadImageSize(FileLocation photoLocation) {
        // Needs readLocationSize to return at least two entries. The values are copied so that the
        // final array keeps its identity.
        int[] size = BitmapUtil.readLocationSize(photoLocation);
        imageSize[0] = size[0];
        imageSize[1] = size[1];
    }

    /**
     * Returns at once if already loading, so the show tracking and the scene start mark happen
     * once per load. finishLoading pairs with it by reporting the duration.
     */
    public final void beginLoading() {
        if (loading) {
            return;
        }
        EditCompletionTracker.trackCompletionDepthAnalysisShow();
        SceneDurationEvents.markSceneStart();
        loading = true;
        postEvent(Event.EventTypes.pause);
    }

    /**
     * On a page switch it shows the failure message but leaves loading on. Invalid results are
     * ignored. On success, the built project model comes from the result's output item. It gets
     * the watermark flags chosen at open, is loaded into the preview, and is handed to the
     * interaction controller, whose result goes to onModelReady. A null model ends loading with a
     * failure message.
     */
    public final void onProjectFileReady(boolean applyWatermark, boolean useExtendedWatermark, ProcessContext ctrl, PageNavigator pageNavigator, long startTs, AnalysisResult analysisResult) {
        if (pageContext.isSwitching()) {
            ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
            return;
        }
        if (!analysisResult.isValid()) {
            return;
        }
        if (analysisResult.isSuccess()) {
            PrjFileModel prjFileModel = analysisResult.getOutputOf(NewPrjFileBuildNode.PrjFileModelHolder.PrjFileModelItem.class).getModel();
            if (prjFileModel == null) {
                finishLoading();
                ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
                return;
            }
            prjFileModel.setNeedRenderWatermark(applyWatermark);
            prjFileModel.setUseExtendWatermark(useExtendedWatermark);
            PagePreviewUpdater.loadPrjFileModel(prjFileModel);
            RegionAnalysisNode analysisNode = ctrl.getInteractionController();
            analysisNode.updateSource(true, prjFileModel.id);
            analysisNode.setResultCallback(p -> onModelReady(prjFileModel, ctrl, pageNavigator, startTs, p));
        } else {
            if (analysisResult.hasError()) {
                Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: ", analysisResult.getError());
            }
            ErrorReporter.report();
            finishLoading();
            ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
        }
    }

    /**
     * Results that are neither a success nor an error are ignored. The link-filter callback is
     * cleared before the menu-state callback is registered, so only the latter continues to
     * applyFaceDetection.
     */
    public final void onModelReady(PrjFileModel prjFileModel, ProcessContext ctrl, PageNavigator pageContext, long startTs, AnalysisResult analysisResult) {
        if (analysisResult.isSuccess()) {
            ValvoVelUtils.ensureDefaultMasks(prjFileModel);
            ctrl.getLinkFilter().setResultCallback(null);
            ctrl.getNodeMenuState().setResultCallback(result -> applyFaceDetection(ctrl, prjFileModel, pageContext, startTs, result));
        } else if (analysisResult.hasError()) {
            ErrorReporter.report();
            finishLoading();
            ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
        }
    }

    /**
     * Rebuilds the beauty model's face data from the canvas landmarks. A null list is treated as
     * empty. The face points and beauty args are cleared, then one entry is added per face: the 4
     * bbox floats followed by pointCount x,y pairs. For example, pointCount 5 gives a 14-float
     * array, with the bbox in 0 to 3 and the points in 4 to 13. Each face also gets a new default
     * beauty arg, so the two lists stay the same length.
     */
    public final void applyFaceDetection(ProcessContext ctrl, PrjFileModel prjFileModel, PageNavigator pageContext, long startTs, AnalysisResult analysisResult) {
        if (this.pageContext.isSwitching()) {
            return;
        }
        if (!analysisResult.isValid()) {
            return;
        }
        if (analysisResult.isSuccess()) {
            PointF focusPoint = ctrl.getGraphCanvas().getFocusPoint();
            float focusX = 0.5f;
            float focusY = 0.5f;
            if (focusPoint != null) {
                focusX = focusPoint.x;
                focusY = focusPoint.y;
                ToastUtil.showToast("对焦人脸 " + focusPoint);
            }
            FaceLandmarksList faceLandmarksList = ctrl.getGraphCanvas().getFaceLandmarks();
            if (faceLandmarksList == null) {
                faceLandmarksList = FaceLandmarksList.empty();
            }
            TuneBeautyModel bm = prjFileModel.renderModel.getTuneModel().getTuneBeautyModel();
            bm.setFaceCount(faceLandmarksList.count);
            bm.setHasDetected(true);
            bm.getFacePoint().clear();
            bm.getBeautyArgs().clear();
            for (FaceLandmarks faceLandmarks : faceLandmarksList.faces) {
                float[] newFacePoint = new float[faceLandmarks.pointCount * 2 + 4];
                System.arraycopy(faceLandmarks.bbox, 0, newFacePoint, 0, 4);
                System.arraycopy(faceLandmarks.points, 0, newFacePoint, 4, faceLandmarks.pointCount * 2);

                bm.getFacePoint().add(newFacePoint);
                bm.getBeautyArgs().add(new TuneBeautyModel.TuneSinglePersonBeautyArg());
            }
            float finalX = focusX;
            float finalY = focusY;
            // Reports one event for a single face and another for two or more. Zero faces reports
            // nothing.
            ThreadUtils.runOnMain(() -> {
                if (bm.getFaceCount() == 1) {
                    VelvoZoEvents.reportBeautyFaceSingle();
                } else if (bm.getFaceCount() > 1) {
                    VelvoZoEvents.reportBeautyFaceMulti();
                }
            });
            // The scene analysis and the page push are posted to the main thread. The timing log
            // below therefore runs before the edit page opens.
            ThreadUtils.runOnMainNamed("", () -> analyzeSceneAndOpen(prjFileModel, bm, pageContext, finalX, finalY));
            RenderDebugManager.getInstance().endTime = System.currentTimeMillis();
            Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: sssss" + (System.currentTimeMillis() - startTs));
        } else {
            if (analysisResult.hasError()) {
                Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: ", analysisResult.getError());
            }
            ErrorReporter.report();
            ToastUtil.showMessage(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
            // On failure loading ends here. On success openEditPage ends it after the page is
            // pushed.
            finishLoading();
        }
    }

    /**
     * Decodes the original image, detects a scene, and stores the default scene mode derived from
     * the scene and the face count, then sets up the luminance range. The finally block posts
     * openEditPage whether decoding succeeds or throws, so the page opens and loading ends even
     * after an IOException. Exceptions of other types still post the page, then propagate.
     */
    public final void analyzeSceneAndOpen(PrjFileModel prjFileModel, TuneBeautyModel bm, PageNavigator pageContext, float finalX, float finalY) {
        try {
            Bitmap bitmap = null;
            FileLocation origLoc = prjFileModel.origFile;
            if (origLoc.fileFrom == 1) {
                bitmap = BitmapUtil.decodeAssetLimit(origLoc.path, 1000000);
            } else if (origLoc.fileFrom == 0) {
                bitmap = BitmapUtil.decodeFileLimit(origLoc.getAbsPath(), 1000000);
            }
            SceneDetector detector = new SceneDetector();
            int scene = detector.detectScene(bitmap);
            // The detector is released right after one detection, before the scene mode is
            // derived.
            detector.release();
            SceneMode defaultSceneMode = TuneMenuPresenter.detectSceneMode(scene, bm.getFaceCount());
            prjFileModel.getRenderModel().getTuneModel().setDefaultSceneMode(defaultSceneMode);
            ValvoVelUtils.initLuminanceRange(bitmap, prjFileModel);
            BitmapUtil.recycleIfUnused(bitmap);
        } catch (IOException e) {
            Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: ");
        } finally {
            ThreadUtils.runOnMain(() -> openEditPage(pageContext, prjFileModel, finalX, finalY));
        }
    }

    /**
     * Last step of the photo-open chain. The focus point found in applyFaceDetection is passed to
     * the new page, and loading is ended only after the push.
     */
    public final void openEditPage(PageNavigator pageContext, PrjFileModel prjFileModel, float finalX, float finalY) {
        EditPageContext nextEditPageContext = EditPageLauncher.newEditPage(pageContext, prjFileModel, true, finalX, finalY);
        nextEditPageContext.push();
        finishLoading();
    }

    /**
     * Every state change in this class dispatches the same pause event through the page.
     */
    public final void postEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * Acts only while loading is on. It reports the import guide open and activates the edit lock,
     * but does not clear loading or stop the text rotation.
     */
    public void releaseResources() {
        if (!loading) {
            return;
        }
        ImportGuideEvents.reportImportGuideOpen();
        EditLockManager.getInstance().activate();
    }
}
