/*
 * Drives the first-level portrait tool list. It loads parameter items at construction and filters
 * them by channel and feature configuration. It turns item taps into opening second-level menus.
 * Most tools are gated behind a one-time face detection whose landmarks are written into the
 * shared TuneBeautyModel. The current choice lives in selectedParamsId, and notifyChanged tells
 * the bound view to refresh and scroll to it.
 */
package app.portrait2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel2;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.BodyModelManager;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bitmaputil.BitmapUtil;
import app.lowlevel.FeatureConfig;
import face.mnn.FaceDetector2;
import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;
import app.panel.tool.ToolPanelModel;
import qo.TuneParamsManager;
import app.teldefen.BeautyModel;
import brarimex.BrariMexEditContext;
import app.editmenu.shape.BeautyShapeConstants;
import app.page.beauty.BeautySkinPage;
import analytics.AppConfigManager;
import analytics.BeautyEventLog;
import analytics.BeautyEventTracker;
import app.edit.beautyparams.ThickSkinPanel;
import toast.ToastUtil;
import edit.touchup.PortraitTouchupState;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.shader.DensityUtil;
import app.util.ThreadUtils;

public class PortraitMenuContext extends ToolPanelModel {
    /**
     * Stays null until selectParams runs; onItemClick for "reshape", "makeup Brush" or "body"
     * never changes it.
     */
    public String selectedParamsId;
    /**
     * Final and mutated in place by onParamsLoaded, because PortraitMenuView hands this same list
     * to its adapter once, in initViews.
     */
    public final List<PortraitParamsListItemInfo> paramsItems = new ArrayList<>();
    public final BaseEditPageContext pageContext;

    public PortraitMenuContext(BaseEditPageContext pageContext) {
        // The two suppliers feed the inherited model; fileModel, read in ensureFaceDetected, comes
        // from the project-file supplier.
        super(pageContext::getProjectFile, () -> pageContext.getServiceManager().getSceneController());
        this.pageContext = pageContext;
        loadParams();
    }

    /**
     * Runs the callback once faces are known, detecting them on a background thread first if needed.
     */
    public final void ensureFaceDetected(Runnable onDetected) {
        TuneBeautyModel beautyModel = pageContext.getRenderModel().getTuneModel().getTuneBeautyModel();
        // A face count of 0 covers two cases: detection has not run yet, or it ran and found
        // nothing.
        if (beautyModel.getFaceCount() == 0) {
            // Detection already ran and found no face, so the image is not decoded again; the user
            // only sees the failure toast.
            if (beautyModel.getHasDetected()) {
                ToastUtil.show(R.string.page_edit_beauty_import_failure);
                return;
            }
            pageContext.getLayerManager().loadingState.activate();
            ThreadUtils.runBackground("VNNDetect", () -> {
                // fileFrom picks the source: 1 decodes from assets by path, 0 from the file system
                // by absolute path, and any other value counts as a failure.
                int fileFrom = fileModel.get().origFile.fileFrom;
                Bitmap bitmap;
                if (fileFrom == 1) {
                    try {
                        bitmap = BitmapUtil.decodeAssetLimit(fileModel.get().origFile.path, 1000000);
                    } catch (IOException e) {
                        app.util.StackTraces.print(e);
                        bitmap = null;
                    }
                } else if (fileFrom == 0) {
                    bitmap = BitmapUtil.decodeFileLimit(fileModel.get().origFile.getAbsPath(), 1000000);
                } else {
                    bitmap = null;
                }
                // Each failure path must hide the loading state on the main thread, or the loading
                // overlay would stay up.
                if (bitmap == null) {
                    ThreadUtils.runOnMain(() -> {
                        pageContext.getLayerManager().loadingState.deactivate();
                        ToastUtil.show(R.string.page_edit_beauty_import_failure);
                    });
                    return;
                }
                FaceLandmarksList detectResult = FaceDetector2.detect(App.context, bitmap);
                if (detectResult == null) {
                    ThreadUtils.runOnMain(() -> {
                        pageContext.getLayerManager().loadingState.deactivate();
                        ToastUtil.show(R.string.page_edit_beauty_import_failure);
                    });
                    return;
                }
                // Model writes happen on the main thread, after the background decode, so the
                // renderer never sees a half-filled face list.
                ThreadUtils.runOnMain(() -> {
                    // A non-null result with count 0 still sets hasDetected and runs the callback,
                    // so the next call takes the toast branch above.
                    beautyModel.setFaceCount(detectResult.count);
                    beautyModel.setHasDetected(true);
                    // Both lists are cleared and refilled together, which keeps facePoint and
                    // beautyArgs index-aligned with one entry per detected face.
                    beautyModel.getFacePoint().clear();
                    beautyModel.getBeautyArgs().clear();
                    for (FaceLandmarks face : detectResult.faces) {
                        // face rect (4 values) followed by the landmark coordinates
                        float[] points = new float[face.pointCount * 2 + 4];
                        System.arraycopy(face.bbox, 0, points, 0, 4);
                        System.arraycopy(face.points, 0, points, 4, face.pointCount * 2);
                        beautyModel.getFacePoint().add(points);
                        beautyModel.getBeautyArgs().add(new TuneBeautyModel.TuneSinglePersonBeautyArg());
                    }
                    pageContext.getLayerManager().loadingState.deactivate();
                    pageContext.getEditorContext().refreshRender();
                    if (onDetected != null) {
                        onDetected.run();
                    }
                });
            });
            // Returning here makes the callback asynchronous on this path, while the path below
            // runs it synchronously.
            return;
        }
        if (onDetected != null) {
            onDetected.run();
        }
    }

    /**
     * Returns -1 when nothing is selected or the selected id is no longer in the list;
     * TextUtils.equals handles the null id.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < paramsItems.size(); i++) {
            if (TextUtils.equals(paramsItems.get(i).paramsId, selectedParamsId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Spreads up to five items evenly over the screen width; more items use a fixed spacing.
     */
    public int getItemSpacing() {
        int size = paramsItems.size();
        if (size > 5) {
            return DensityUtil.dp2px(20.0F);
        }
        // With a 1080 px screen at 3x density (10dp = 30, 48dp = 144) and 5 items: 1080 - 60 - 720
        // = 300, and 300 / 6 = 50 px. There are size + 1 gaps, before, between and after the
        // items. Integer division drops any remainder.
        int freeWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(10.0F) * 2 - DensityUtil.dp2px(48.0F) * size;
        return freeWidth / (size + 1);
    }

    public List<PortraitParamsListItemInfo> getParamsItems() {
        return paramsItems;
    }

    /**
     * Takes a raw List from TuneParamsManager and replaces the whole item list with it.
     */
    public final void onParamsLoaded(List list) {
        paramsItems.clear();
        paramsItems.addAll(list);
        // Because && binds tighter than ||, this reads as (global channel and primary flag off) or
        // (China channel and secondary flag off).
        if (FeatureFlags.isGlobalChannel() && !FeatureConfig.getInstance().isReshapeEnabledPrimary()
                || FeatureFlags.isChinaChannel() && !FeatureConfig.getInstance().isReshapeEnabledSecondary()) {
            // Only the first "reshape" entry is found and removed.
            int index = -1;
            for (int i = 0; i < paramsItems.size(); i++) {
                if (TextUtils.equals(paramsItems.get(i).paramsId, "reshape")) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                paramsItems.remove(index);
            }
        }
    }

    /** The portrait list has one level: its tools open menus of their own (beauty, makeup...). */
    public boolean isAtHomeState() {
        return true;
    }

    /**
     * The selection is stored before the menu opens, so it is already set when notifyChanged runs.
     * An id with no branch below still becomes selected and triggers a refresh.
     */
    public final void selectParams(String paramsId) {
        this.selectedParamsId = paramsId;
        if (TextUtils.equals(paramsId, "oc beauty")) {
            showPreset();
        } else if (TextUtils.equals(paramsId, "shape")) {
            showShape();
        } else if (TextUtils.equals(paramsId, "skin")) {
            showSkin();
        } else if (TextUtils.equals(paramsId, "touch up")) {
            showTouchUp();
        } else if (TextUtils.equals(paramsId, "thick")) {
            showThick();
        } else if (TextUtils.equals(paramsId, "Makeup")) {
            showMakeup();
            // Records a per-tab "clicked" flag under the prefix plus the id. The same key pattern
            // is used for makeup Brush and body in onItemClick.
            MmkvPrefs.putValue("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_" + paramsId, Boolean.TRUE);
        }
        notifyChanged();
    }

    public final void loadParams() {
        // Runs from the constructor; each delivered list replaces paramsItems through
        // onParamsLoaded.
        TuneParamsManager.getInstance().getParamsList(list -> onParamsLoaded(list));
    }

    public void onItemClick(String paramsId) {
        if (paramsId == null) {
            return;
        }
        // Reshape, makeup Brush and body open without face detection. Every other id waits for
        // ensureFaceDetected and then goes through selectParams.
        if (TextUtils.equals(paramsId, "reshape")) {
            showReshape();
            // Notifies without changing selectedParamsId, so the highlighted item stays as before.
            notifyChanged();
            return;
        }
        if (TextUtils.equals(paramsId, "makeup Brush")) {
            showMakeupPen();
            BeautyEventTracker.INSTANCE.trackEditMakeupBrushClick();
            MmkvPrefs.putValue("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_".concat(paramsId), Boolean.TRUE);
            return;
        }
        if (TextUtils.equals(paramsId, "body")) {
            BodyModelManager modelManager = BodyModelManager.INSTANCE;
            // Body shaping needs its models present. When they are missing, a download is
            // requested and the tap does nothing else, so the user must tap again afterwards.
            if (!modelManager.hasAllModels()) {
                ToastUtil.show(R.string.edit_body_shaping_function_model_toast1);
                modelManager.downloadIfNeeded();
                return;
            }
            AppConfigManager.INSTANCE.reportBeautyClick();
            MmkvPrefs.putValue("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_".concat(paramsId), Boolean.TRUE);
            showBody();
            return;
        }
        ensureFaceDetected(() -> selectParams(paramsId));
    }

    public final void showBody() {
        // Each show method checks isShowing first, so a repeated tap neither re-activates the menu
        // nor logs a second tap event.
        BodyMenu menuContext = pageContext.getServiceManager().getBodyMenu();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
    }

    public final void showMakeupPen() {
        MakeupPenPanel2 menuContext = pageContext.getServiceManager().getPenController();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
    }

    public final void showMakeup() {
        PortraitMakeupMenu menuContext = pageContext.getServiceManager().getMakeupController();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
    }

    public final void showPreset() {
        BeautyModel menuContext = pageContext.getServiceManager().getRenderManager();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
        BeautyEventLog.reportBeautyTap("\u9884\u8bbe");
    }

    public final void showReshape() {
        BrariMexEditContext menuContext = pageContext.getServiceManager().getCacheManager();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
        BeautyEventLog.reportBeautyTap("\u6db2\u5316");
    }

    public final void showShape() {
        BeautyShapeConstants menuContext = pageContext.getServiceManager().getUiState();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
        BeautyEventLog.reportBeautyTap("\u5851\u5f62");
    }

    public final void showSkin() {
        BeautySkinPage menuContext = pageContext.getServiceManager().getLayerManager();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
        BeautyEventLog.reportBeautyTap("\u9762\u90e8");
    }

    public final void showThick() {
        ThickSkinPanel menuContext = pageContext.getServiceManager().getTextureManager();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
        BeautyEventLog.reportBeautyTap("\u9762\u90e8\u4e30\u76c8");
    }

    public final void showTouchUp() {
        PortraitTouchupState menuContext = pageContext.getServiceManager().getFilterManager();
        if (menuContext.isShowing()) {
            return;
        }
        menuContext.activate();
        BeautyEventLog.reportBeautyTap("\u4e94\u5b98\u7acb\u4f53");
    }

    @Override
    public void activate() {
        super.activate();
    }

    @Override
    public void deactivate() {
        super.deactivate();
    }
}
