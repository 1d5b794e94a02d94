/*
 * Drives the lens-flare menu: it keeps a list of flare items whose selected, VIP, new-tag and
 * download flags follow the shared TuneFlareModel, and it applies flare choices to that model.
 * Each model change is wrapped by createDetectTask and cancelDetectTask. The first starts an undo
 * command builder from the project file. The second commits it with apply and undo callbacks that
 * re-run refreshAll. activate saves the page position transform, resets it and requests the lens
 * list; onApplyClick and renderCurrentMode copy the saved transform back. A flag stored in MMKV
 * for each flare records that it was clicked, which hides its new tag.
 */
package app.edit.flare;

import android.text.TextUtils;

import analytics.EditPageStats;
import analytics.PurchaseTracker;

import app.beauty.tune.LensListConfig;
import app.collection.DualBufferList;
import app.core2.PageNavigator;
import app.edit.tune.BaseValvoVelMenu;
import app.lens4.LensResManager;
import app.motion.menu.MotionMenuPresenter;
import app.tune3.FlareModelCache;
import app.undo.TuneFlareCommand;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlareInitPosHelper;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.tencent.mmkv.MMKV;

import lens.config.LensDefaultParamsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import common.ErrorReporter;

public class FlareMenuPresenter extends BaseValvoVelMenu {

    public final List<LensListItemInfo> lensItems = new ArrayList<>();
    /**
     * Keyed by flare id; refreshAll changes it between beginEdit and endEdit, so the four per-item
     * updaters run as one edit.
     */
    public final DualBufferList<String, LensListItemInfo> lensList = new DualBufferList<>();
    public MMKV prefs;
    public TuneFlareModel flareModel;
    /**
     * Position transform as it was when activate ran; it is copied back to the render model on
     * apply and on render, so the temporary reset to zero offsets and scale 1 does not stay.
     */
    public PositionTransformModel initialPositionModel = new PositionTransformModel();
    /**
     * Holds a builder only between createDetectTask and cancelDetectTask; cancelDetectTask reports
     * an error when it finds it null.
     */
    public TuneFlareCommand.Builder loadingHandle;
    public RenderModel renderModel;
    /**
     * Set by activate and by applyFlare when the id changes; consumeRefreshFlag returns it and
     * clears it.
     */
    public boolean pendingRefresh;

    public FlareMenuPresenter(BaseEditPageContext pageContext) {
        super(pageContext);
        renderModel = pageContext.getRenderModel();
        flareModel = renderModel.getTuneFlareModel();
    }

    /**
     * Acts only when returning from the purchase page with VIP active, so VIP icons and the pro
     * overlay are rebuilt for the new unlock state.
     */
    public void onPageResult(BasePageContext<?> source) {
        if (source instanceof PurchasePageContext && BillingManager.getInstance().isVip()) {
            refreshAll();
            refreshUi();
        }
    }

    /**
     * Moves the motion-menu progress for preview only; unlike onCommitIndex it does not commit the
     * pending undo builder.
     */
    public void onFlareSelected(int position) {
        MotionMenuPresenter controller = getFlareControl();
        if (controller != null) {
            controller.prepareAdjust();
            controller.setProgress(position);
        }
        refreshUi();
    }

    public void onCommitIndex(int position) {
        MotionMenuPresenter controller = getFlareControl();
        if (controller != null) {
            controller.prepareAdjust();
            controller.setProgress(position);
        }
        // Commits the builder opened earlier, for example by onAdjustOpacity, then refreshes
        // FlareModelCache from the render model.
        cancelDetectTask();
        FlareModelCache.getInstance().updateFromRenderModel(renderModel);
        refreshUi();
    }

    public void onAdjustOpacity() {
        // Only opens an undo builder; it stays open until cancelDetectTask runs, for example from
        // onCommitIndex.
        createDetectTask(R.string.op_tip_flare_adjust_opacity);
        refreshUi();
    }

    public void removeFlare() {
        createDetectTask(R.string.page_edit_colorlab_flare);
        // The literal id "None" means no flare; resetFlare, isLockedFlare and renderCurrentMode
        // test for it.
        flareModel.setFlareId("None");
        refreshAll();
        cancelDetectTask();
        refreshUi();
    }

    public void resetFlare() {
        // With no flare set there is nothing to reset, so no undo step is opened.
        if (TextUtils.equals(flareModel.getFlareId(), "None")) {
            return;
        }
        MotionMenuPresenter controller = getFlareControl();
        createDetectTask(R.string.page_edit_colorlab_flare_reset);
        controller.reset();
        cancelDetectTask();
        updateProButtons();
    }

    public void releaseResources() {
        EditPageStats.reportEditStoreEnter();
    }

    public void onFlareTapped(String flareId) {
        // A tap opens the detail panel only for the flare already applied; any other id is ignored
        // here.
        if (!TextUtils.equals(flareModel.getFlareId(), flareId)) {
            return;
        }
        showFlareDetail(flareId);
    }

    public void onFlareChosen(String flareId) {
        if (flareId == null) {
            return;
        }
        // Stores the click before the refresh so this refresh already hides the item's new tag.
        refreshItemFlags(flareId);
        refreshUi();
        // Choosing the current flare again opens its detail; a different flare is applied, then
        // the pro overlay is shown if BillingManager reports that id locked and hidden otherwise.
        if (TextUtils.equals(flareModel.getFlareId(), flareId)) {
            showFlareDetail(flareId);
        } else {
            selectFlare(flareId);
            if (BillingManager.getInstance().isUnlocked(flareId)) {
                pageContext.getOverlayManager().hide();
            } else {
                pageContext.getOverlayManager().show(20);
            }
        }
    }

    /**
     * flareId is not used; the detail is always the shared motion menu presenter.
     */
    public final void showFlareDetail(String flareId) {
        pageContext.getServiceManager().getMotionMenuPresenter().show();
    }

    private void applyFlare(String flareId) {
        // The same id returns early, so pendingRefresh and the undo history are left untouched.
        if (TextUtils.equals(flareModel.getFlareId(), flareId)) {
            return;
        }
        pendingRefresh = true;
        FlareModelCache flareModelCache = FlareModelCache.getInstance();
        // A cached id restores the cached model; the finally block commits the undo builder even
        // if loading throws.
        if (flareModelCache.containsFlareId(flareId)) {
            createDetectTask(R.string.page_edit_colorlab_flare);
            try {
                flareModelCache.loadInto(flareId, flareModel);
                refreshAll();
                refreshUi();
            } finally {
                cancelDetectTask();
            }
            return;
        }

        // An uncached id is built from its default preset params; an id without a preset is
        // reported and the model stays as it was.
        LensParamsPresetValueBean lensParamsPresetValueBean = LensDefaultParamsConfig.getInstance().getParamsById(flareId);
        if (lensParamsPresetValueBean == null) {
            ErrorReporter.report();
            return;
        }
        // The change is made on a separate model built from the current one; applyModel then
        // copies it into flareModel inside one undo step.
        TuneFlareModel m = new TuneFlareModel(flareModel);
        m.copyValueFromLensDefaultParam(lensParamsPresetValueBean);
        // Only ids in MN_LENS_FLARE_ID_SET get a starting position derived from the project file.
        if (LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(flareId)) {
            setLensFlareInitPos(pageContext.getProjectFile(), m, flareId);
        }
        applyModel(m);
    }

    public static void setLensFlareInitPos(PrjFileModel prjFileModel, TuneFlareModel tuneFlareModel, String lensFlareId) {
        LensFlareInitPosHelper.setInitPosToModel(prjFileModel, tuneFlareModel.getLensFlareModelByLensId(lensFlareId));
    }

    /**
     * Wraps the copy in one undo step; because cancelDetectTask sits in finally, the builder is
     * committed even if copying or refreshing throws.
     */
    public final void applyModel(TuneFlareModel m) {
        try {
            createDetectTask(R.string.page_edit_colorlab_flare);
            flareModel.copyValueFrom(m);
            refreshAll();
            refreshUi();
        } finally {
            cancelDetectTask();
        }
    }

    /**
     * Does nothing while the menu is hidden.
     */
    public void refreshIfEnabled() {
        if (!isShowing()) {
            return;
        }
        refreshAll();
        refreshUi();
    }

    public void selectFlare(String flareId) {
        applyFlare(flareId);
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        // Puts back the transform saved in activate after the base apply.
        pageContext.getRenderModel().getPositionTransformModel().copyValueFrom(initialPositionModel);
    }

    public void refreshAll() {
        lensList.beginEdit();
        try {
            updateSelectedStates();
            updateVipIcons();
            updateNewTagBindings();
            updateDownloadState();
        } finally {
            lensList.endEdit();
        }
        // Runs after endEdit because it changes the overlay, not the list.
        updateProButtons();
    }

    private void onLensListReceived(List<LensListItemInfo> list) {
        // Replaces the items, passing LensListItemInfo::new to the list for creating items.
        lensList.setItems(list, LensListItemInfo::new);
        refreshAll();
        updateProButtons();
        refreshUi();
    }

    @Override
    public void createDetectTask(int renderMode) {
        // captureOriginal records the project state before the change; cancelDetectTask later
        // records the updated state and commits.
        loadingHandle = new TuneFlareCommand.Builder(pageContext.getProjectFile(), renderMode).captureOriginal();
    }

    @Override
    public void renderCurrentMode() {
        // A locked flare opens the purchase page instead of rendering, with a fixed page-info
        // label for tracking.
        if (!isFlarePurchased()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("编辑页_付费镜头光晕");
            PurchasePageContext purchasePageContext = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            purchasePageContext.push();
        } else {
            super.renderCurrentMode();
            pageContext.getRenderModel().getPositionTransformModel().copyValueFrom(initialPositionModel);
            // The finish stat is reported only when a real flare is set.
            if (!TextUtils.equals(flareModel.getFlareId(), "None")) {
                EditPageStats.reportColorLensFinish();
            }
        }
    }

    @Override
    public void cancelDetectTask() {
        if (loadingHandle == null) {
            ErrorReporter.report();
        } else {
            // Both the apply and undo callbacks re-run refreshAll, so the list flags follow the
            // model that is restored.
            loadingHandle.captureUpdated().withApplyCallback(() -> {
                refreshAll();
            }).withUndoCallback(() -> {
                refreshAll();
            }).commit();
            // Cleared so a second call without a new createDetectTask reports an error instead of
            // committing again.
            loadingHandle = null;
        }
    }

    public int getFlareIndex() {
        return lensList.getPosition(flareModel.getFlareId());
    }

    public boolean isLockedFlare() {
        // No flare counts as locked; otherwise it is locked when the motion menu reports no edit.
        if (TextUtils.equals(flareModel.getFlareId(), "None")) {
            return true;
        }
        return !getFlareControl().isEdited();
    }

    public final boolean updateNewTags(int position, LensListItemInfo target, LensListItemInfo source) {
        // The new tag shows only if the item has one and its id was never clicked; for example,
        // hasNewTag true and a stored click gives false.
        target.setShouldShowNewTag(target.hasNewTag && !hasUserClicked(target.id));
        return true;
    }

    private void refreshItemFlags(String flareId) {
        // Stores the click before the list edit so updateNewTag already reads true for this id.
        getPrefs().putBoolean(getUserClickKey(flareId), true);
        lensList.beginEdit();
        try {
            // Only the item with this id is recomputed.
            lensList.applyToItem(flareId, this::updateNewTag);
        } finally {
            lensList.endEdit();
        }
    }

    private boolean hasUserClicked(String resourceId) {
        return getPrefs().getBoolean(getUserClickKey(resourceId), false);
    }

    private String getUserClickKey(String resourceId) {
        // For example, id "abc" gives key SP_KEY_HAS_USER_CLICK_FLARE_abc; Locale.US keeps the key
        // the same under any device locale.
        return String.format(Locale.US, "SP_KEY_HAS_USER_CLICK_FLARE_%s", resourceId);
    }

    public TuneFlareModel getFlareModel() {
        return flareModel;
    }

    public List<LensListItemInfo> getLensItems() {
        return lensList.getItems();
    }

    private void updateProButtons() {
        // The overlay follows the unlock state of the current flare id, including "None".
        if (!isFlarePurchased()) {
            pageContext.getOverlayManager().show(20);
        } else {
            pageContext.getOverlayManager().hide();
        }
    }

    public boolean isFlarePurchased() {
        return BillingManager.getInstance().isUnlocked(flareModel.getFlareId());
    }

    public int getFlareOpacity() {
        // Reads the preset opacity for the current id, not a value from the model.
        return LensDefaultParamsConfig.getInstance().getParamsById(flareModel.getFlareId()).lensFlareOpacity;
    }

    public boolean consumeRefreshFlag() {
        // Read and clear, so each pending refresh is reported once.
        boolean flag = pendingRefresh;
        pendingRefresh = false;
        return flag;
    }

    private MMKV getPrefs() {
        // Opened on first use and reused after that.
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("SP_NAME_SECOND_MENU_FLARE", 0);
        }
        return prefs;
    }

    public MotionMenuPresenter getFlareControl() {
        return pageContext.getServiceManager().getMotionMenuPresenter();
    }

    @Override
    public void activate() {
        super.activate();
        pendingRefresh = true;
        // The list arrives later through onLensListReceived.
        LensListConfig.getInstance().fetchDataList(this::onLensListReceived);
        // Saves the transform before zeroing its offsets and setting scale 1; the saved copy is
        // restored on apply or render.
        initialPositionModel.copyValueFrom(pageContext.getRenderModel().getPositionTransformModel());
        pageContext.getRenderModel().getPositionTransformModel().setOffsetYRatioOfInitAreaH(0);
        pageContext.getRenderModel().getPositionTransformModel().setOffsetXRatioOfInitAreaW(0);
        pageContext.getRenderModel().getPositionTransformModel().setScale(1);
        // Caches the flare model as it is when the menu opens.
        FlareModelCache.getInstance().updateFromRenderModel(renderModel);
        pageContext.getOpManager().refresh();
    }

    public final void updateSelectedStates() {
        lensList.applyToAll(this::updateSelection);
    }

    public final boolean updateSelection(int index, LensListItemInfo target, LensListItemInfo source) {
        // Compares each item id with the current flare id and returns true only when the selected
        // flag changed.
        boolean selected = TextUtils.equals(target.getUtilItemId(), flareModel.getFlareId());
        if (target.isSelected() == selected) {
            return false;
        }
        target.setSelected(selected);
        return true;
    }

    public final void updateVipIcons() {
        lensList.applyToAll((index, target, source) -> {
            // The VIP icon shows for every id that BillingManager reports locked.
            target.setShouldShowVipIcon(!BillingManager.getInstance().isUnlocked(target.id));
            return true;
        });
    }

    public final void updateNewTagBindings() {
        lensList.applyToAll(this::updateNewTags);
    }

    public final boolean updateNewTag(int index, LensListItemInfo target, LensListItemInfo source) {
        target.setShouldShowNewTag(target.hasNewTag && !hasUserClicked(target.id));
        return true;
    }

    public final void updateDownloadState() {
        lensList.applyToAll((index, target, source) -> {
            LensResManager resManager = LensResManager.getInstance();
            // Queued maps to downloading, and available maps to downloaded.
            target.setDownloading(resManager.isQueued(target.id));
            target.setDownloaded(resManager.isAvailable(target.id));
            return true;
        });
    }

    @Override
    public int getRenderMode() {
        return R.string.page_edit_colorlab_flare;
    }
}
