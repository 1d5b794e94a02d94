/*
 * Runs the edit page's lens menu. It keeps a double-buffered list of lens items whose selected,
 * VIP, new-tag and download flags are recomputed from the render model, billing and resource
 * state. It also applies lens choices to the shared render, lens and aperture models. A tap goes
 * through chooseLens to handleLensTap, which queues the lens for download, selects it, or opens
 * the per-lens dialog through downloadLens. selectLens then loads cached or preset parameters
 * inside a RenderUndoBuilder started by showLoadingTip and committed by hideLoadingTip. Download
 * results arrive as main-thread bus events that retry queued taps in applyPendingDownloads,
 * per-lens click and intro flags persist in one MMKV store, and notifyChanged tells the view to
 * redraw.
 */
package app.lens3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import analytics.DialogTracker;
import analytics.LensEventReporter;
import analytics.LensStoreStats;

import app.collection.DualBufferList;
import app.page.panel.EditControllerHub;
import app.page.introduce.IntroducePresenter;
import app.introduce.ZentaRelController;
import app.lens4.LensResManager;
import app.lens4.LoadStatus;
import app.panel.tool.ToolPanelModel;
import app.undo.RenderUndoOp;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.tencent.mmkv.MMKV;

import lens.LensCache;
import lens.LensListConfig;

import lens.config.LensDefaultParamsConfig;

import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.util.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class LensMenuPresenter extends ToolPanelModel {

    public final RenderModel renderModel;
    public final LensModel lensModel;
    /**
     * A fresh LensModel until snapshotCurrentLens fills it from the page's lens model; selectLens
     * applies it when Custom is chosen.
     */
    public final LensModel defaultLensModel;
    public final ApertureModel apertureModel;
    public final BaseEditPageContext pageContext;

    /**
     * Menu items keyed by lens id; the flag passes change items between beginEdit and endEdit, and
     * the view reads getItems.
     */
    public final DualBufferList<String, LensListItemInfo> lensList =
            new DualBufferList<>();

    /**
     * Ids tapped while their resources were queued or missing. A set, so tapping the same lens
     * twice queues it once; applyPendingDownloads takes them out one at a time.
     */
    public final Set<String> pendingDownloads = new HashSet<>();

    public RenderModel lensRenderModel;

    /**
     * Set by downloadLens. While true, the feature-flag paths of handleLensTap and
     * applyPendingDownloads skip opening the dialog again.
     */
    public boolean downloadRequested;

    public MMKV prefs;

    public LensMenuPresenter(BaseEditPageContext page) {
        // The project file and scene controller are passed as suppliers, so they are looked up
        // when ToolPanelModel calls them rather than now.
        super(page::getProjectFile,
                () -> page.getServiceManager().getSceneController());

        pageContext = page;
        renderModel = page.getRenderModel();
        lensModel = renderModel.getLensModel();
        apertureModel = renderModel.getApertureModel();
        defaultLensModel = new LensModel();
    }

    // =========================================================
    // Loading
    // =========================================================

    public RenderUndoOp.RenderUndoBuilder loadingTip;

    /**
     * Starts a builder with the tip text and calls captureAfterModel before the models change;
     * hideLoadingTip must follow to finish and commit it.
     */
    private void showLoadingTip(int textRes) {
        loadingTip = new RenderUndoOp.RenderUndoBuilder(
                pageContext.getProjectFile(),
                textRes
        ).captureAfterModel();
    }

    /**
     * A missing builder is reported to ErrorReporter and the method returns instead of throwing.
     * Otherwise captureBeforeModel runs on the already changed models, both refresh callbacks are
     * attached and commit is called. Nulling loadingTip afterwards lets the next showLoadingTip
     * start fresh.
     */
    private void hideLoadingTip() {
        if (loadingTip == null) {
            ErrorReporter.fail();
            return;
        }

        loadingTip.captureBeforeModel()
                .withAfterAction(this::refreshAfterDownload)
                .withBeforeAction(this::refreshAfterLensChange)
                .commit();

        loadingTip = null;
    }

    /**
     * Given to the builder as its after action; it rebuilds every item flag from the current
     * render model.
     */
    public final void refreshAfterDownload() {
        renderModel.getLensId();
        refreshLensList();
    }

    public final void refreshAfterLensChange() {
        renderModel.getLensId();
        refreshLensList();
    }

    /**
     * Opens the MMKV store on first use and caches it in prefs; the click and intro flags below
     * all live in this store.
     */
    private MMKV getPrefs() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID(
                    "SP_KEY_FIRST_MENU_LENS",
                    Context.MODE_PRIVATE
            );
        }
        return prefs;
    }

    /**
     * Example: id ND04 gives the key SP_KEY_HAS_USER_CLICK_LENS_ND04.
     */
    public final String userClickKey(String id) {
        return String.format(
                Locale.US,
                "SP_KEY_HAS_USER_CLICK_LENS_%s",
                id
        );
    }

    // =========================================================
    // List ownership
    // =========================================================

    public final void onLensListLoaded(List<LensListItemInfo> source) {
        // Items are rebuilt through LensListItemInfo::new, then all four flag passes run before
        // the view is told to redraw.
        lensList.setItems(source, LensListItemInfo::new);

        refreshLensList();
        notifyChanged();
    }

    public void releaseLensResources() {
        LensCache.getInstance().clearLenses();
    }

    public List<LensListItemInfo> getLensList() {
        return lensList.getItems();
    }

    /**
     * Finds the current lens id in the list; the view treats a negative result as not found.
     */
    public int getSelectedPosition() {
        return lensList.getPosition(renderModel.getLensId());
    }

    /**
     * Recomputes the new tag of just one item after a click. The finally block closes the edit
     * batch even if the callback throws.
     */
    public final void updateNewTags(String lensId) {
        lensList.beginEdit();
        try {
            lensList.applyToItem(lensId, this::applyNewTagToItem);
        } finally {
            lensList.endEdit();
        }
    }

    /**
     * The new tag shows only while the item carries one and its id has no click flag stored.
     * Always returns true, unlike applySelected, which returns false when nothing changed.
     */
    public final boolean applyNewTagToItem(int i, LensListItemInfo in, LensListItemInfo out) {
        in.setShouldShowNewTag(
                in.hasNewTag && !hasUserClicked(in.id)
        );
        return true;
    }

    /**
     * Global flag, set by downloadLens through markIntroShown and read by selectLens and
     * applyPendingDownloads.
     */
    public final boolean hasShownAnyIntro() {
        return getPrefs().getBoolean(
                "SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS",
                false
        );
    }

    public final void markIntroShown() {
        getPrefs().edit()
                .putBoolean(
                        "SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS",
                        true
                )
                .apply();
    }

    /**
     * The per-lens key is the global key with the id appended, e.g.
     * SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENSND04.
     */
    public final boolean hasShownIntroOf(String id) {
        return getPrefs().getBoolean(
                "SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS" + id,
                false
        );
    }

    /**
     * Written by handleLensTap's feature-flag path once it has opened the dialog for this id.
     */
    public final void markIntroShownFor(String id) {
        getPrefs().edit()
                .putBoolean(
                        "SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS" + id,
                        true
                )
                .apply();
    }

    // =========================================================
    // VIP pending
    // =========================================================

    public String pendingLensId;
    /**
     * Subscription state captured together with pendingLensId, so onPurchasePageClosed can tell
     * whether the purchase page turned a non-subscriber into a subscriber.
     */
    public boolean wasVipOnSetup;

    public void setPendingLens(String id) {
        pendingLensId = id;
        wasVipOnSetup = BillingManager.getInstance().isSubscribed();
    }

    public final void clearPendingLensId() {
        pendingLensId = null;
    }

    // =========================================================
    // New tag click set
    // =========================================================

    public final void markUserClicked(String id) {
        // chooseLens calls this before updateNewTags, so the recomputed tag for that id is already
        // hidden.
        getPrefs().edit()
                .putBoolean(userClickKey(id), true)
                .apply();
    }

    public boolean hasUserClicked(String id) {
        return getPrefs().getBoolean(
                userClickKey(id),
                false
        );
    }

    // =========================================================
    // On list mutation
    // =========================================================

    public final void refreshLensList() {
        // Runs all four flag passes in one edit batch: selection, then VIP, new tag and download
        // state. Callers that need a redraw follow with notifyChanged.
        lensList.beginEdit();
        try {
            updateSelectedState();
            updateVipState();
            updateNewTagState();
            updateDownloadState();
        } finally {
            lensList.endEdit();
        }
    }

    public final void updateNewTagState() {
        lensList.applyToAll(this::applyNewTag);
    }

    public final void updateSelectedState() {
        lensList.applyToAll(this::applySelected);
    }

    public final void updateDownloadState() {
        lensList.applyToAll((i, in, out) -> {
            // Read fresh for each item: downloading means LensResManager has the id queued,
            // downloaded means its resources are available.
            LensResManager lr = LensResManager.getInstance();
            in.setDownloading(lr.isQueued(in.id));
            in.setDownloaded(lr.isAvailable(in.id));
            return true;
        });
    }

    public final void updateVipState() {
        lensList.applyToAll((i, in, out) -> {
            // The VIP icon shows for any item whose id billing does not report as unlocked.
            in.setShouldShowVipIcon(
                    !BillingManager
                            .getInstance()
                            .isUnlocked(in.id)
            );
            return true;
        });
    }

    /**
     * Same rule as applyNewTagToItem, used for the whole-list pass.
     */
    public final boolean applyNewTag(int i, LensListItemInfo in, LensListItemInfo out) {
        in.setShouldShowNewTag(
                in.hasNewTag && !hasUserClicked(in.id)
        );
        return true;
    }

    public final boolean applySelected(int i, LensListItemInfo in, LensListItemInfo out) {
        // Compares the item's util item id, not its id field, with the render model's lens id;
        // TextUtils.equals also counts two nulls as equal.
        boolean selected = TextUtils.equals(
                in.getUtilItemId(),
                renderModel.getLensId()
        );

        // Returning false when the flag already matches leaves items whose selection did not
        // change untouched.
        if (in.isSelected() == selected) return false;

        in.setSelected(selected);
        return true;
    }

    /**
     * Set by activate and by selectLens on a real switch; the view consumes it to scroll the
     * selected lens into sight.
     */
    public boolean pendingRefresh;

    /**
     * Read-and-clear, so only the first data event after a change triggers the scroll.
     */
    public boolean consumePendingRefresh() {
        boolean refresh = pendingRefresh;
        pendingRefresh = false;
        return refresh;
    }

    public boolean isCurrentLensAdjustable() {
        LensListItemInfo i =
                LensListConfig.getInstance()
                        .getInfoById(
                                renderModel.getLensId()
                        );

        // ND05, ND04 and Christmas count as adjustable whatever the config says. Any other id
        // depends on its config entry's adjustable flag, and an id with no entry is not
        // adjustable.
        if (TextUtils.equals(renderModel.getLensId(), "ND05") ||
                TextUtils.equals(renderModel.getLensId(), "ND04") ||
                TextUtils.equals(renderModel.getLensId(), "Christmas")

        ) {
            return true;
        }
        return i != null && i.adjustable;
    }

    public void applyPresetById(String id) {
        LensParamsPresetValueBean p =
                LensDefaultParamsConfig.getInstance()
                        .getParamsById(id);

        // With no preset for the id, the models stay unchanged, but notifyChanged still runs.
        if (p != null) {
            lensModel.copyValueFromLensDefaultParam(p);
            apertureModel.copyValueFromLensDefaultParam(p);
            renderModel.setLensId(p.lensId);
            refreshLensList();
        }
        notifyChanged();
    }

    // =========================================================
    // Initialization / resume
    // =========================================================

    @Override
    public void deactivate() {
        // Pairs with the requestResource call in activate and runs before the base deactivation.
        LensResManager.getInstance().loadResource(this);
        super.deactivate();
    }

    @Override
    public void activate() {
        // Stops a second activation from saving the lens, registering with LensResManager and
        // fetching the list again.
        if (isActive()) return;

        super.activate();

        LensCache.getInstance().saveLens(renderModel);

        LensResManager.getInstance().requestResource(this);

        // Set before the fetch, so the first list delivered to the view scrolls to the selected
        // lens.
        pendingRefresh = true;
        LensListConfig.getInstance()
                .fetchDataList(this::onLensListLoaded);
        lensRenderModel = new RenderModel(pageContext.getRenderModel());
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void refreshSelectedOnResume() {
        if (!isActive()) return;

        lensList.beginEdit();
        try {
            updateSelectedState();
        } finally {
            lensList.endEdit();
        }

        notifyChanged();
    }

    /**
     * Entry point for every tap, including the None button; a null id does nothing. The lens is
     * marked clicked and its new tag cleared first. Tapping the lens already applied does nothing
     * for None, activates the matching effect controller for Custom, and reopens the dialog
     * through downloadLens for any other id. A different lens goes to handleLensTap.
     */
    public void chooseLens(String lensId) {
        if (lensId == null) return;

        LensEventReporter.applyLensPreset(lensId);
        markUserClicked(lensId);
        updateNewTags(lensId);
        notifyChanged();

        if (TextUtils.equals(renderModel.getLensId(), lensId)) {
            if (TextUtils.equals(lensId, "None")) {
                return;
            }

            if (TextUtils.equals(lensId, "Custom")) {
                LensEventReporter.reportLensCustom();
                applyLensEffect();
                return;
            }

            downloadLens(lensId);
            return;
        }

        handleLensTap(lensId);
    }

    // =========================================================
    // Lens tap entry
    // =========================================================

    public void handleLensTap(String id) {
        // A queued lens is only remembered for the download callback. A missing one is remembered,
        // prefetched, and the list redrawn so it shows its downloading state.
        LensResManager lr = LensResManager.getInstance();

        if (lr.isQueued(id)) {
            pendingDownloads.add(id);
            return;
        }

        if (!lr.isAvailable(id)) {
            pendingDownloads.add(id);
            lr.prefetch(id);
            refreshLensList();
            notifyChanged();
            return;
        }

        // None and Custom have no download or billing checks and are selected directly.
        if (TextUtils.equals(id, "None")) {
            selectLens(id);
            // Resets the custom parameter's BelvaLin id to -1 on the project's render model,
            // reached through projectSupplier.
            projectSupplier.get().renderModel
                    .getLensModel()
                    .getLensCustomParamModel()
                    .setBelvaLinId(-1);
            return;
        }

        if (TextUtils.equals(id, "Custom")) {
            selectLens(id);
            return;
        }

        // With the flag on, the lens is applied even if billing reports it locked. The dialog
        // opens only for a locked lens with no per-lens intro flag, when no dialog has been
        // requested yet and the page cannot show a tip.
        if (FeatureFlags.isEnabled()) {
            selectLens(id);
            projectSupplier.get().renderModel
                    .getLensModel()
                    .getLensCustomParamModel()
                    .setBelvaLinId(-1);

            // Fish Eye resets the position transform to the values of a new
            // PositionTransformModel.
            if (TextUtils.equals(id, "Fish Eye")) {
                projectSupplier.get().renderModel.getPositionTransformModel()
                        .copyValueFrom(new PositionTransformModel());
            }
            if (!BillingManager.getInstance().isUnlocked(id)
                    && !hasShownIntroOf(id)
                    && !downloadRequested
                    && !pageContext.canShowTip()) {
                downloadLens(id);
                markIntroShownFor(id);
            }

            // Radial Blur stores a per-project preference keyed by the project file id;
            // applyLensEffect reads the same key.
            if (TextUtils.equals("Radial Blur", id)) {
                MmkvPrefs.putValue(
                        "useNewRotateBlur-" + pageContext.getProjectFile().id,
                        true
                );
            }

            return;
        } else {
            // With the flag off, a locked lens only opens the dialog and is not applied.
            if (!BillingManager.getInstance().isUnlocked(id)) {
                downloadLens(id);
                return;
            }
            selectLens(id);
            projectSupplier.get().renderModel
                    .getLensModel()
                    .getLensCustomParamModel()
                    .setBelvaLinId(-1);

            if (TextUtils.equals(id, "Fish Eye")) {
                projectSupplier.get().renderModel.getPositionTransformModel()
                        .copyValueFrom(new PositionTransformModel());
            }
            if (TextUtils.equals("Radial Blur", id)) {
                MmkvPrefs.putValue(
                        "useNewRotateBlur-" + pageContext.getProjectFile().id,
                        true
                );
            }
            return;
        }

    }

    public void selectNoneLens() {
        chooseLens("None");
    }

    public final void selectLens(String id) {
        // Returns at once if the lens is already applied, so the switch tracker and pendingRefresh
        // fire only on a real change.
        if (TextUtils.equals(renderModel.getLensId(), id)) return;
        DialogTracker.instance.onLensSwitched();
        pendingRefresh = true;

        if (TextUtils.equals(id, "None")) {
            // None keeps the current aperture and applies a new LensModel.
            applyLensWithModels(id, renderModel.getApertureModel(),
                    new LensModel());
            return;
        } else if (TextUtils.equals(id, "Custom")) {
            // With render debugging and lens-parameter copying both on, Custom only changes the id
            // and keeps the current lens parameters.
            if (RenderDebugManager.getInstance().enabled && RenderDebugManager.getInstance().copyLensParams) {
                renderModel.setLensId(id);
                refreshLensList();
                notifyChanged();
                return;
            }
            applyLensWithModels(id, renderModel.getApertureModel(),
                    defaultLensModel
            );
            return;
        }

        LensCache lensCache = LensCache.getInstance();
        // A cached lens loads its parameters from LensCache into lensModel, inside the builder
        // that the finally block commits.
        if (lensCache.containsLens(id)) {
            showLoadingTip(R.string.op_tip_lens_select_lens);

            try {
                renderModel.setLensId(id);
                lensCache.loadLens(id, lensModel);

                refreshLensList();
                notifyChanged();
            } finally {
                hideLoadingTip();
            }
        } else {
            // Without a cache entry the lens comes from its preset: new aperture and lens models
            // are built from the current ones, then the preset values are laid over them.
            LensParamsPresetValueBean p =
                    LensDefaultParamsConfig.getInstance()
                            .getParamsById(id);

            // A missing preset is reported, nothing is applied, and the intro check below is
            // skipped.
            if (p == null) {
                ErrorReporter.fail();
                return;
            }

            ApertureModel a = new ApertureModel(apertureModel);
            a.copyValueFromLensDefaultParam(p);

            // A preset without its own shape takes the default shape
            if (p.shapeId == 0) {
                a.setShapeId(pageContext.getServiceManager().getIoController().getLastShapeId());
            }

            LensModel l = new LensModel(lensModel);
            l.copyValueFromLensDefaultParam(p);

            applyLensWithModels(id, a, l);
        }

        // Reached only on the cache and preset paths, since None and Custom return earlier. The
        // adjust panel opens only once some lens dialog has been shown before.
        if (isCurrentLensAdjustable() && hasShownAnyIntro()) {
            showIntroTip();
        }
    }

    public final void applyLensWithModels(String id, ApertureModel aperture,
                                          LensModel lens) {
        // The id is set and both models updated inside the builder; finally commits it even if a
        // copy or refresh throws.
        try {
            showLoadingTip(R.string.op_tip_lens_select_lens);

            renderModel.setLensId(id);
            apertureModel.copyValueFrom(aperture);
            lensModel.copyValueFrom(lens);

            refreshLensList();
            notifyChanged();
        } finally {
            hideLoadingTip();
        }
    }


    public final void showIntroTip() {
        pageContext.getLayerManager().getAdjustPanel().show();
    }

    /**
     * Refreshes the panel, then logMaxShapeCount shows a debug toast and activates the effect
     * controller for the current lens.
     */
    public void openAdjustPanel() {
        refreshPanel();
        logMaxShapeCount();
    }

    public final void logMaxShapeCount() {
        String content = "最大shape数量：" + lensModel.getAsterismModel().getAsterismMaxCount();
        ToastUtil.showDebug(content);
        applyLensEffect();
    }

    public void openStore() {
        showWeltaRel();
    }

    /**
     * Returns while the panel is already expanded, so repeated taps do not report the store events
     * again.
     */
    public final void showWeltaRel() {
        IntroducePresenter introducePresenter = pageContext.getLayerManager().getIntroducePresenter();
        if (introducePresenter.isExpanded()) {
            return;
        }
        LensStoreStats.reportLensStoreEnter();
        LensStoreStats.reportLensStoreEditEnter();
        introducePresenter.expand();
    }

    /**
     * Does nothing while the controller is already initialized. Otherwise it sets the global intro
     * flag, reports the dialog, records the locked-dialog event for a lens billing reports as
     * locked, initializes the controller with the id and sets downloadRequested.
     */
    public final void downloadLens(String id) {
        ZentaRelController introduceController = pageContext.getLayerManager().getZentaRelController();
        if (introduceController.initialized) {
            return;
        }
        markIntroShown();
        LensEventReporter.reportLensDialog(id);
        if (!BillingManager.getInstance().isUnlocked(id)) {
            DialogTracker.instance.onLockedObteViaShown();
        }
        introduceController.init(id);
        downloadRequested = true;
    }

    /**
     * Only reopens the dialog for the lens currently applied, and never for Custom.
     */
    public void reapplyLens(String id) {
        if (!TextUtils.equals(renderModel.getLensId(), id)
                || TextUtils.equals(id, "Custom")) {
            return;
        }
        downloadLens(id);
    }

    // =========================================================
    // Lens download callback
    // =========================================================

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLensResDownloadEvent(LoadStatus status) {
        // Status 1 only redraws the flags. Status 2 with detail 1 hands applyPendingDownloads to
        // ThreadUtils.post; any other detail shows the download toast when the activity is present
        // and redraws. Other statuses are ignored.
        switch (status.getStatus()) {
            case 1: {
                refreshLensList();
                notifyChanged();
            }
            break;

            case 2: {
                if (status.getDetail() == 1) {
                    ThreadUtils.post(this::applyPendingDownloads);
                } else {
                    EditActivity activity = pageContext.getView();
                    if (activity != null) {
                        ToastUtil.show(activity.getString(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip));
                    }
                    refreshLensList();
                    notifyChanged();
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Handles at most one id per call: the first id in the set's iteration order whose resources
     * are available is applied or sent to the dialog, removed, and the method returns. Returning
     * right after remove keeps the for-each loop from going on over a changed set. Example: with
     * pending {A, B} where only B is available, B is handled and A waits for a later event.
     */
    public final void applyPendingDownloads() {
        if (pendingDownloads.isEmpty()) {
            refreshLensList();
            notifyChanged();

            Log.e("TAG", "onReceiveLensResDownloadEvent: 22");
            return;
        }

        for (String id : pendingDownloads) {
            if (!LensResManager.getInstance().isAvailable(id)) continue;

            // With the flag on, an available lens is applied whatever billing says; the dialog
            // follows only if it has no per-lens intro flag and none was requested yet.
            if (FeatureFlags.isEnabled()) {

                selectLens(id);
                if (!hasShownIntroOf(id)
                        && !downloadRequested) {
                    downloadLens(id);
                }

                refreshLensList();
                pendingDownloads.remove(id);
                return;
            }

            // With the flag off, an unlocked lens is applied and opens the dialog only if no intro
            // was ever shown; a locked lens only opens the dialog.
            if (BillingManager.getInstance()
                    .isUnlocked(id)) {

                selectLens(id);
                if (!hasShownAnyIntro()) {
                    downloadLens(id);
                }

            } else {
                downloadLens(id);
                refreshLensList();
            }

            pendingDownloads.remove(id);
            return;
        }
    }

    // =========================================================
    // Purchase callback
    // =========================================================

    public void onPurchasePageClosed(BasePageContext<?> p) {
        // Ignores pages other than purchase pages. The pending lens is applied only when the user
        // was not subscribed at setPendingLens and is now, and the pending id is cleared either
        // way.
        if (!(p instanceof BasePurchasePageContext))
            return;

        if (pendingLensId != null) {
            boolean nowVip =
                    BillingManager.getInstance()
                            .isSubscribed();

            if (!wasVipOnSetup && nowVip) {
                selectLens(pendingLensId);
            }

            clearPendingLensId();
        }

        refreshLensList();
    }

    public void snapshotCurrentLens() {
        // Custom later applies this snapshot through selectLens; the -1 filter id is set on the
        // snapshot only, not on the page's lens model.
        defaultLensModel.copyValueFrom(
                pageContext
                        .getRenderModel()
                        .getLensModel()
        );
        defaultLensModel.setFilterId(-1);
    }

    public final void applyLensEffect() {
        // Picks the controller from the lens id in the project file's render model. Any id not
        // listed, Custom included, falls through to the general lens adjust controller.
        String lensIdForEvent = pageContext.getProjectFile().getRenderModel().getLensId();
        EditControllerHub p = pageContext.getServiceManager();
        if (TextUtils.equals(lensIdForEvent, "Soft Mist")) {
            p.getSoftMistController().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Starburst1")) {
            p.getStarburst1Controller().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Starburst2")) {
            p.getStarburst2Controller().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Slow Shutter")) {
            p.getSlowShutterController().activate();
        } else if (TextUtils.equals(lensIdForEvent, "AM Zoom Blur")) {
            p.getZoomBlurController().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Focus Rotate")) {
            p.getFocusRotateController().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Christmas")) {
            p.getChristmasController().activate();
        } else if (TextUtils.equals(lensIdForEvent, "ND04")) {
            p.getNd04Controller().activate();
        } else if (TextUtils.equals(lensIdForEvent, "ND05")) {
            p.getNd05Controller().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Glass Blur")) {
            p.getGlassBlurController().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Channel Blur")) {
            p.getChannelBlurController().activate();
        } else if (TextUtils.equals(lensIdForEvent, "Radial Blur")) {
            // Radial Blur sets its per-project preference to true if it is not set yet, the same
            // key handleLensTap writes.
            if (!MmkvPrefs.getBoolean("useNewRotateBlur-" + pageContext.getProjectFile().id, false)) {
                MmkvPrefs.putValue("useNewRotateBlur-" + pageContext.getProjectFile().id, true);
            }
            p.getRadialBlurController().activate();
        } else {
            p.getLensAdjustController().activate();
        }
    }

    /**
     * Whether the lens applied in the render model may be used (BillingManager's lens unlock), as
     * the VIP banner asks after an undo brings VIP effects back.
     */
    public boolean hasMedia() {
        return BillingManager.getInstance().isLensUnlocked(renderModel.getLensId());
    }
}
