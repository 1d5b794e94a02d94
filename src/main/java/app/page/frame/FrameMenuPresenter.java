/*
 * Drives the frame menu: it loads frame groups and then frames into two DualBufferLists, and keeps
 * each item's selection, new tag, VIP icon and download flags in step with the project's
 * FrameModel, billing and LayerResManager. Activation starts the group-then-frame load chain and
 * registers for download events. A tapped frame that is not yet downloaded is queued in
 * pendingFrameIds and applied when its download finishes. Frame switches run inside one undoable
 * operation. After each dispatchRefresh the view reads the lists and consumes three one-shot
 * flags.
 */
package app.page.frame;

import android.text.TextUtils;

import analytics.FrameTracker;

import app.collection.DualBufferList;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.utils.CenterLayoutManager;
import com.weltetec.frame.res.DownloadEvent;
import com.tencent.mmkv.MMKV;

import customframe.CustomFrameStore;

import common.ErrorReporter;

import app.frame2.FrameGroupListConfig;
import app.frame2.FrameListConfig;

import app.pageedit.secondlevel.FrameEditPage;

import ccd.CcdFrameManager;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.core2.PageNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import di.Provider;

import app.resource.LayerResManager;

import toast.ToastUtil;

import app.panel.tool.ToolPanelModel;

import app.undo.RenderUndoOp;

import util.check.CollectionUtils;

public abstract class FrameMenuPresenter extends ToolPanelModel {

    public final DualBufferList<String, FrameGroupListItemBean> groupList = new DualBufferList<>();
    public final DualBufferList<String, FrameListItemBean> frameList = new DualBufferList<>();
    /**
     * Frame ids the user tapped while they were not yet downloaded; on a successful download event
     * the first one found downloaded is handled and removed.
     */
    public final Set<String> pendingFrameIds = new HashSet<>();
    /**
     * Fetched once in the constructor; every current-frame check reads this model's id.
     */
    public final FrameModel frameModel;
    public final Provider<FrameEditPage> frameEditPage;
    /**
     * The ids last marked selected in groupList and frameList; onActivate clears both, so the next
     * refresh marks the current frame from scratch.
     */
    public String selectedGroupId;
    public String selectedFrameId;
    /**
     * One-shot flags the view reads and clears: refreshRequested asks it to scroll to the current
     * frame, scrollRequested to the selected group, and skipScroll suppresses the next idle group
     * sync.
     */
    public boolean refreshRequested;
    public boolean scrollRequested;
    public boolean skipScroll;
    public MMKV prefs;
    /**
     * Non-null only between startLoading and stopLoading of a single frame switch.
     */
    public RenderUndoOp.RenderUndoBuilder undoBuilder;

    public FrameMenuPresenter(Provider<PrjFileModel> prjFileModel, Provider<FrameEditPage> page) {
        super(prjFileModel, null);
        frameModel = prjFileModel.get().getRenderModel().getFrameModel();
        frameEditPage = page;
    }

    public void onScrollIdle(CenterLayoutManager lm) {
        // A set skipScroll suppresses exactly one idle-time group sync, because reading it also
        // clears it.
        if (consumeSkipScroll()) {
            return;
        }
        // Uses the group of the item at the centre of the fully visible range; that group is null
        // when no item is fully visible, and selectGroup(null) then marks no group whose id is
        // non-null.
        selectGroup(getCenterGroupId(lm));
    }

    public void onScrollChanged(CenterLayoutManager lm) {
        selectGroup(getCenterGroupId(lm));
    }

    public void onPurchaseResult(BasePageContext<?> page) {
        if (!isActive()) {
            return;
        }
        // Only a finished purchase page with an active subscription hides the pro tip, but the
        // list is refreshed in every active case so VIP icons follow the new unlock state.
        if (page instanceof PurchasePageContext && BillingManager.getInstance().isSubscribed()) {
            BasePageContext<?> topPage = PageNavigator.getInstance().getCurrentPage();
            if (topPage instanceof BaseEditPageContext) {
                ((BaseEditPageContext) topPage).getProTipController().hide();
            } else if (topPage instanceof BaseResultPageContext) {
                ((BaseResultPageContext) topPage).getProTipController().hide();
            }
        }
        refreshFrameList();
        dispatchRefresh();
    }

    public void onFrameSelected(String frameId) {
        // Set even when the frame is already current, so the next data event scrolls the list back
        // to it.
        refreshRequested = true;
        if (!TextUtils.equals(frameModel.getFrameId(), frameId)) {
            requestFrame(frameId);
        }
    }

    public void openStore() {
        BasePageContext<?> page = PageNavigator.getInstance().getCurrentPage();
        if (page instanceof BaseEditPageContext) {
            // The frame store is the frame shop (BranoNia), as the home banner's FRAME_SHOP opens it.
            ((BaseEditPageContext) page).getLayerManager().getBranoNia().start();
        } else if (page instanceof BaseResultPageContext) {
            ((BaseResultPageContext) page).getEnhanceController().getTipEight().start();
        }
    }

    public void onGroupSelected(String groupId) {
        // A null group or the group already selected is ignored; otherwise scrollRequested makes
        // the view scroll the frame list to the new group.
        if (groupId != null && !TextUtils.equals(selectedGroupId, groupId)) {
            selectGroup(groupId);
            scrollRequested = true;
            dispatchRefresh();
        }
    }

    @Override
    public void activate() {
        // A second activate is ignored, and onActivate runs only after the base state is active.
        if (isActive()) {
            return;
        }
        super.activate();
        onActivate();
    }

    @Override
    public void deactivate() {
        // Mirrors activate: onDeactivate runs while still active, before the base state is
        // cleared.
        if (!isActive()) {
            return;
        }
        onDeactivate();
        super.deactivate();
    }

    @Override
    public void onDeactivate() {
        // Stops download events reaching this presenter until onActivate registers it again.
        LayerResManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onActivate() {
        // On the result page, a fresh undo layer is opened (clear()) before any transform reset.
        BasePageContext<?> page = PageNavigator.getInstance().getCurrentPage();
        if (page instanceof BaseResultPageContext) {
            prjFileModel.get().getOpManager().clear();
            // For CCD frames and the frames w13 and w10, the photo position transform is reset on
            // both page types, the same reset that applyFrame performs when switching to those
            // frames.
            if (CcdFrameManager.getInstance().isCcdFrame(frameModel.getFrameId()) || "w13".equals(frameModel.getFrameId()) ||
                    "w10".equals(frameModel.getFrameId())) {
                resetPositionTransform(page);
            }
        } else if (page instanceof BaseEditPageContext) {
            if (CcdFrameManager.getInstance().isCcdFrame(frameModel.getFrameId()) || "w13".equals(frameModel.getFrameId()) ||
                    "w10".equals(frameModel.getFrameId())) {
                resetPositionTransform(page);
            }
        }
        LayerResManager.getInstance().registerListenerIfAbsent(this);
        // With both ids cleared, the first refreshFrameList after loading marks the current frame
        // afresh and group selection starts from nothing.
        selectedFrameId = null;
        selectedGroupId = null;
        // 这里不主动刷新，等事件进行刷新
        FrameGroupListConfig.getInstance().getData(this::onGroupListLoaded);
    }

    public void onRefresh2() {
        // The same refresh as after a purchase, without the pro tip step; it is ignored while
        // inactive.
        if (!isActive()) {
            return;
        }
        refreshFrameList();
        dispatchRefresh();
    }

    /**
     * Reads the frame of whichever page is on top rather than frameModel and returns
     * BillingManager.isUnlocked for its id; any other page type gives false.
     */
    public boolean isFrameLocked() {
        BasePageContext<?> page = PageNavigator.getInstance().getCurrentPage();
        FrameModel pageFrameModel;
        String frameId;
        // 获得当前使用的frameModel
        if (page instanceof BaseEditPageContext) {
            pageFrameModel = ((BaseEditPageContext) page).getRenderModel().getFrameModel();
            frameId = pageFrameModel.getFrameId();
            return BillingManager.getInstance().isUnlocked(frameId);
        } else if (page instanceof BaseResultPageContext) {
            pageFrameModel = ((BaseResultPageContext) page).getPrjFileModel().getRenderModel()
                    .getFrameModel();
            frameId = pageFrameModel.getFrameId();
            return BillingManager.getInstance().isUnlocked(frameId);
        }
        return false;
    }

    public boolean consumeSkipScroll() {
        // Read-and-clear, so it returns true once and then false until setSkipScroll sets it
        // again.
        boolean skip = skipScroll;
        skipScroll = false;
        return skip;
    }

    public void setSkipScroll(boolean skipScroll) {
        this.skipScroll = skipScroll;
    }

    public void selectOriginalFrame() {
        // ORIGINAL is the id the None button selects, and switchFrame ignores it when it is
        // already applied.
        switchFrame("ORIGINAL");
    }

    public void requestFrame(String frameId) {
        if (frameId == null) {
            return;
        }
        FrameTracker.trackFrameItemClick(frameId);
        // Recording the click makes updateItemFlags hide this frame's new tag from the next
        // refresh on.
        markFrameClicked(frameId);
        // Tapping the frame that is already applied does not switch; it opens the frame edit page,
        // and only when the frame's config marks it editable.
        if (TextUtils.equals(frameModel.getFrameId(), frameId)) {
            FrameListItemBean bean = FrameListConfig.getInstance().findById(frameId);
            if (bean != null && bean.editable) {
                frameEditPage.get().activate();
            }
            return;
        } else if (!TextUtils.equals(frameId, "ORIGINAL")) {
            LayerResManager manager = LayerResManager.getInstance();
            // Example: a tap on a frame that is still downloading only queues its id; a tap on one
            // not yet downloaded also starts the download and refreshes so the item shows it; only
            // a downloaded frame is switched to at once.
            boolean downloading = manager.isPending(frameId);
            if (downloading) {
                pendingFrameIds.add(frameId);
                return;
            }
            if (!manager.isDownloaded(frameId)) {
                pendingFrameIds.add(frameId);
                manager.requestDownload(frameId);
                refreshFrameList();
                dispatchRefresh();
                return;
            }
            switchFrame(frameId);
            return;
        }
        if (!TextUtils.equals(frameModel.getFrameId(), frameId)) {
            switchFrame(frameId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFrameResDownloadEvent(DownloadEvent event) {
        // Type 1 events only refresh the list; for type 2 events an end result of 1 takes the
        // success path, and any other result shows the failure toast.
        int type = event.getType();
        if (type == 1) {
            refreshFrameList();
            dispatchRefresh();
        } else if (type == 2) {
            // 下载结束事件
            if (event.getEndResult() == 1) {
                // 下载成功
                if (pendingFrameIds.isEmpty()) {
                    // With nothing queued, a finished download still refreshes so the download
                    // flags update.
                    refreshFrameList();
                    dispatchRefresh();
                } else {
                    // Only the first queued id found downloaded is handled per event, and the
                    // return right after remove keeps the loop from going on over the changed set;
                    // other queued ids wait for later events.
                    for (String id : pendingFrameIds) {
                        LayerResManager manager = LayerResManager.getInstance();
                        if (manager.isDownloaded(id)) {
                            // While the frame edit page is active, the finished frame is not
                            // applied; only its list state is refreshed.
                            if (frameEditPage.get().isActive()) {
                                refreshFrameList();
                            } else {
                                switchFrame(id);
                                dispatchRefresh();
                            }
                            pendingFrameIds.remove(id);
                            return;
                        }
                    }
                }
            } else {
                ToastUtil.show(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip);
                refreshFrameList();
                dispatchRefresh();
            }
        }
    }

    public List<FrameListItemBean> getFrameItems() {
        return frameList.getItems();
    }

    public List<FrameGroupListItemBean> getGroupItems() {
        return groupList.getItems();
    }

    public int indexOfCurrentFrame() {
        // Position of selectedFrameId in frameList; the view treats a negative result as not found
        // and does not scroll.
        return frameList.getPosition(selectedFrameId);
    }

    public boolean isOriginalFrame() {
        return TextUtils.equals(frameModel.getFrameId(), "ORIGINAL");
    }

    public boolean consumeScrollRequest() {
        boolean requested = scrollRequested;
        scrollRequested = false;
        return requested;
    }

    public boolean consumeRefreshRequest() {
        boolean requested = refreshRequested;
        refreshRequested = false;
        return requested;
    }

    public int findBestScrollPosition(CenterLayoutManager lm) {
        List<FrameListItemBean> items = frameList.getItems();
        int groupStart =
                CollectionUtils.indexOfFirst(items, this::isInSelectedGroup);
        int groupEnd =
                CollectionUtils.indexOfMatching(items, this::isInSelectedGroupRange);
        // Example: with fully visible positions 4 to 10 the centre is 7; with groupStart 12 and
        // groupEnd 20 the result is 12, with 2 and 9 it is 7, and with 0 and 5 it is 5.
        int visibleCenter = (lm.findFirstCompletelyVisibleItemPosition() + lm.findLastCompletelyVisibleItemPosition()) / 2;
        if (visibleCenter >= groupStart && visibleCenter <= groupEnd) {
            return visibleCenter;
        } else if (visibleCenter > groupEnd) {
            return groupEnd;
        } else {
            return groupStart;
        }
    }

    public final boolean isInSelectedGroup(FrameListItemBean bean) {
        return TextUtils.equals(selectedGroupId, bean.groupId);
    }

    public final String getCenterGroupId(CenterLayoutManager lm) {
        // Integer midpoint of the fully visible range. When no item is fully visible, both ends
        // are RecyclerView.NO_POSITION (-1), so i is -1 and the method returns null.
        int i = (lm.findFirstCompletelyVisibleItemPosition() + lm.findLastCompletelyVisibleItemPosition()) / 2;
        if (i < 0) {
            return null;
        }
        FrameListItemBean bean = frameList.getItem(i);
        if (bean == null) {
            return null;
        }
        String groupId = bean.groupId;
        return groupId;
    }

    public final boolean isInSelectedGroupRange(FrameListItemBean bean) {
        return TextUtils.equals(selectedGroupId, bean.groupId);
    }

    public final void onFrameListLoaded(List frames) {
        // Each loaded entry is wrapped through FrameListItemBean's constructor; selection and
        // flags are stamped before the first refresh, which also asks the view to scroll to the
        // current frame.
        frameList.setItems(frames, FrameListItemBean::new);
        refreshFrameList();
        refreshRequested = true;
        dispatchRefresh();
    }

    public final void onGroupListLoaded(List frameGroups) {
        groupList.setItems(frameGroups, FrameGroupListItemBean::new);
        // The frame list is requested only after the groups are in, so the dispatchRefresh from
        // onFrameListLoaded sees both lists.
        FrameListConfig.getInstance().getData(this::onFrameListLoaded);
    }

    public final void selectGroup(String groupId) {
        DualBufferList<String, FrameGroupListItemBean> list = groupList;
        // The try/finally makes sure endEdit runs even if a callback throws.
        list.beginEdit();
        try {
            list.applyToAll((i, bean, element) -> {
                // Every group whose id equals groupId is marked, and all others are cleared.
                bean.selected = TextUtils.equals(bean.id, groupId);
                return true;
            });
        } finally {
            list.endEdit();
        }
        selectedGroupId = groupId;
        dispatchRefresh();
    }

    public final boolean updateItemFlags(int index, FrameListItemBean current, FrameListItemBean temp) {
        // The new tag shows only for items flagged new that the user has never tapped; the VIP
        // icon shows for every frame that BillingManager reports as not unlocked.
        current.shouldShowNewTag = current.hasNewTag && !hasUserClicked(current.id);
        current.shouldShowVipIcon = !BillingManager.getInstance().isUnlocked(current.id);
        return true;
    }

    public final void updateAllItemFlags() {
        frameList.applyToAll(this::updateItemFlags);
    }

    public final void updateSelectedFrame(String frameIdRequest) {
        // The old selection is cleared before the new one is marked, so when both ids are equal
        // the item ends up selected; the edit icon follows the item's editable flag.
        frameList.applyToItem(selectedFrameId, (i, bean, out) -> {
            bean.selected = false;
            bean.showEditIcon = false;
            return true;
        }).applyToItem(frameIdRequest, (i, bean, out) -> {
            bean.selected = true;
            bean.showEditIcon = bean.editable;
            return true;
        });
        selectedFrameId = frameIdRequest;
    }

    public final void updateDownloadStates() {
        frameList.applyToAll((i, bean, out) -> {
            LayerResManager resManager = LayerResManager.getInstance();
            // Both download flags are read again from LayerResManager for every item on each
            // refresh.
            bean.downloading = resManager.isPending(bean.id);
            bean.downloaded = resManager.isDownloaded(bean.id);
            return true;
        });
    }

    public final void refreshFrameList() {
        // One edit batch covers selection, tags, VIP icons and download state, and because it
        // reads frameModel it has to run after the model's frame id changes.
        frameList.beginEdit();
        try {
            updateSelectedFrame(frameModel.getFrameId());
            updateAllItemFlags();
            updateDownloadStates();
        } finally {
            frameList.endEdit();
        }
    }

    public void switchFrame(String targetFrameId) {
        // No-op for the frame already applied, so repeated taps add no undo entries.
        if (TextUtils.equals(frameModel.getFrameId(), targetFrameId)) {
            return;
        }
        BasePageContext<?> page = PageNavigator.getInstance().getCurrentPage();
        // The pro tip is shown for a locked target and hidden for an unlocked one before the
        // switch runs, and applyFrameControls checks again later.
        if (BillingManager.getInstance().isUnlocked(targetFrameId)) {
            if (page instanceof BaseEditPageContext) {
                ((BaseEditPageContext) page).getProTipController().hide();
            } else if (page instanceof BaseResultPageContext) {
                ((BaseResultPageContext) page).getProTipController().hide();
            }
        } else {
            if (page instanceof BaseEditPageContext) {
                ((BaseEditPageContext) page).getProTipController().show(4);
            } else if (page instanceof BaseResultPageContext) {
                ((BaseResultPageContext) page).getProTipController().show(4);
            }
        }
        // runWithLoading wraps the whole switch in one undo operation.
        runWithLoading(() -> applyFrame(targetFrameId, page));
    }

    public final void applyFrame(String targetFrameId, BasePageContext<?> page) {
        CustomFrameStore store = CustomFrameStore.INSTANCE;
        // The store is keyed by project, so it is pointed at this project before anything is saved
        // or loaded.
        store.setProjectId(prjFileModel.get().id);
        FrameModel currentFrameModel = frameModel;
        String prevFrameId = currentFrameModel.getFrameId();
        if (!prevFrameId.equals("ORIGINAL")) {
            // The outgoing frame's custom settings are saved, so switching back to that frame
            // restores them; ORIGINAL has none to save.
            store.saveFrameModel(currentFrameModel);
        }
        FrameModel pendingModel = store.getFrameModel(targetFrameId);
        // Copying from a new FrameModel first drops every value of the previous frame; the id, the
        // helper's defaults and any stored custom data for the target are then laid on top, in
        // that order.
        currentFrameModel.copyValueFrom(new FrameModel());
        currentFrameModel.setFrameId(targetFrameId);
        FrameModelHelper.resetFrameModel(currentFrameModel);
        FrameModelHelper.applyCustomData(currentFrameModel, pendingModel);
        // Only a change from ORIGINAL to a real frame fills the frame date from the photo's EXIF;
        // a switch from one frame to another keeps what the stored or default model holds.
        if (TextUtils.equals(prevFrameId, "ORIGINAL") && !TextUtils.equals(targetFrameId
                , "ORIGINAL")) {
            FrameModelHelper.setFrameDateModelByExifInfo(currentFrameModel.getFrameDateModel());
        }
        // CCD frames and w13 reset the photo position; w10 also resets it and then fills the photo
        // info from EXIF using the aperture model.
        if (CcdFrameManager.getInstance().isCcdFrame(targetFrameId) || "w13".equals(targetFrameId)) {
            resetPositionTransform(page);
        } else if ("w10".equals(targetFrameId)) {
            resetPositionTransform(page);
            FrameModelHelper.setFramePhotoInfoDataByExifInfo(currentFrameModel,
                    prjFileModel.get().getRenderModel().getApertureModel());
        }
        // Asks the view to scroll to the new frame and refreshes the items, then moves the group
        // selection to the target's group when its config names one.
        refreshRequested = true;
        refreshFrameList();
        FrameListItemBean targetBean = FrameListConfig.getInstance().findById(targetFrameId);
        if (targetBean != null) {
            String groupId = targetBean.groupId;
            if (groupId != null) {
                selectGroup(groupId);
            }
        }
    }

    public final void resetPositionTransform(BasePageContext<?> page) {
        // A null page, or a page that is neither an edit page nor a result page, leaves every
        // transform unchanged.
        if (page == null) {
            return;
        }
        if (page instanceof BaseEditPageContext) {
            BaseEditPageContext editPage = (BaseEditPageContext) page;
            // Copying from a new PositionTransformModel restores its default values in place
            // rather than replacing the model object.
            editPage.getRenderModel().getPositionTransformModel().copyValueFrom(new PositionTransformModel());
        } else if (page instanceof BaseResultPageContext) {
            BaseResultPageContext resultPage = (BaseResultPageContext) page;
            resultPage.getPrjFileModel().getRenderModel().getPositionTransformModel()
                    .copyValueFrom(new PositionTransformModel());
        }
    }

    public final void markFrameClicked(String frameId) {
        MMKV prefs = getPrefs();
        String prefKey = userClickKey(frameId);
        prefs.edit().putBoolean(prefKey, true).apply();
    }

    public boolean hasUserClicked(String frameId) {
        MMKV prefs = getPrefs();
        String prefKey = userClickKey(frameId);
        return prefs.getBoolean(prefKey, false);
    }

    public final String userClickKey(String frameId) {
        // Example: frame id w10 gives the key SP_KEY_HAS_USER_CLICK_FRAME_FMTw10, and Locale.US
        // keeps the formatting independent of the device locale.
        return String.format(Locale.US, "SP_KEY_HAS_USER_CLICK_FRAME_FMT%s", frameId);
    }

    public final MMKV getPrefs() {
        // Opened on first use and then cached in prefs.
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("SP_NAME_FIRST_MENU_FRAME", 0);
        }
        return prefs;
    }

    public final void runWithLoading(Runnable runnable) {
        // Because startLoading is inside the try, stopLoading always runs: it commits the undo
        // operation even if the runnable throws, in which case dispatchRefresh is skipped.
        try {
            startLoading(R.string.op_tip_frame_select);
            runnable.run();
            dispatchRefresh();
        } finally {
            stopLoading();
        }
    }

    private void startLoading(int titleRes) {
        BasePageContext<?> page = PageNavigator.getInstance().getCurrentPage();
        Runnable applyControls = () -> applyFrameControls(page);
        Runnable restoreControls = () -> restoreFrameControls(page);
        // The page is captured now, so the before and after actions later act on the page that was
        // current when the switch began; captureAfterModel is called here, before the runnable
        // changes the frame.
        undoBuilder = new RenderUndoOp.RenderUndoBuilder(prjFileModel.get(), titleRes).withBeforeAction(applyControls)
                .withAfterAction(restoreControls).captureAfterModel();
    }

    private void stopLoading() {
        RenderUndoOp.RenderUndoBuilder builder = undoBuilder;
        if (builder == null) {
            // A missing builder means startLoading did not complete, so the error is reported and
            // nothing is committed.
            ErrorReporter.report();
            return;
        }
        // captureBeforeModel runs after the frame change; the operation is then committed and the
        // builder dropped so the next switch starts fresh.
        builder.captureBeforeModel().commit();
        undoBuilder = null;
    }

    /**
     * Registered as the undo operation's before action: it requests a scroll to the current frame,
     * refreshes the items and sets the pro tip from the frame the render model holds at that
     * moment.
     */
    public final void applyFrameControls(BasePageContext<?> page) {
        refreshRequested = true;
        refreshFrameList();
        String frameId = prjFileModel.get().getRenderModel().getFrameModel().getFrameId();
        if (!BillingManager.getInstance().isUnlocked(frameId)) {
            if (page instanceof BaseEditPageContext) {
                ((BaseEditPageContext) page).getProTipController().show(4);
            } else if (page instanceof BaseResultPageContext) {
                ((BaseResultPageContext) page).getProTipController().show(4);
            }
        } else {
            if (page instanceof BaseEditPageContext) {
                ((BaseEditPageContext) page).getProTipController().hide();
            } else if (page instanceof BaseResultPageContext) {
                ((BaseResultPageContext) page).getProTipController().hide();
            }
        }
    }

    /**
     * Registered as the after action and does the same steps as applyFrameControls, so the menu
     * matches the model in both directions.
     */
    public final void restoreFrameControls(BasePageContext<?> page) {
        refreshRequested = true;
        refreshFrameList();
        String frameId = prjFileModel.get().getRenderModel().getFrameModel().getFrameId();
        if (!BillingManager.getInstance().isUnlocked(frameId)) {
            if (page instanceof BaseEditPageContext) {
                ((BaseEditPageContext) page).getProTipController().show(4);
            } else if (page instanceof BaseResultPageContext) {
                ((BaseResultPageContext) page).getProTipController().show(4);
            }
        } else {
            if (page instanceof BaseEditPageContext) {
                ((BaseEditPageContext) page).getProTipController().hide();
            } else if (page instanceof BaseResultPageContext) {
                ((BaseResultPageContext) page).getProTipController().hide();
            }
        }
    }
}
