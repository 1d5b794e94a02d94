/*
 * Drives the introduce pager for lenses: it keeps a list sorted by the lens-list order, an
 * id-to-position map, and the current lens. The constructor starts an asynchronous lens fetch.
 * When it returns, the local lens list is fetched and used for sorting, the map is rebuilt, and
 * the first lens becomes current. init picks a lens by id, but only once. onConfirm applies the
 * current lens when everything is unlocked or the lens is purchased; otherwise it shows a rating
 * dialog or, failing that, pushes the purchase page. Every state change ends by dispatching the
 * pause event.
 */
package app.introduce;

import analytics.LensEventReporter;
import analytics.LensStoreStats;
import analytics.PurchaseTracker;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.RatingDialogHelper;

import introducepage.IntroducePresenterBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core2.PageNavigator;
import lens.config.ZentaRelConfig;
import lens.LensListConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import app.lens3.LensMenuPresenter;
import app.page.introduce.IntroducePresenter;
import app.shader.DensityUtil;
import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

public class ZentaRelController extends IntroducePresenterBase<ZentaRelBean> {

    public final List<ZentaRelBean> lensList = new ArrayList<>();
    /**
     * Maps a lens id to its position in the sorted lensList. It is rebuilt right after sorting, so
     * indexOfLens agrees with getItem.
     */
    public final Map<String, Integer> lensIndexById = new HashMap<>();
    public ZentaRelBean currentLens;

    public ZentaRelController(BaseEditPageContext pageContext) {
        super(pageContext);
        // The callback arrives asynchronously, so the list stays empty until it fires.
        ZentaRelConfig.getInstance().fetchLenses(this::onLensListChanged);
    }

    private void onLensListChanged(List<ZentaRelBean> list) {
        // A null result is ignored and the previous contents are kept.
        if (list != null) {
            LensListConfig listConfig = LensListConfig.getInstance();
            listConfig.fetchDataList(localLensList -> onLensListLoaded(list, listConfig, localLensList));
        }
    }

    public final void onLensListLoaded(List<ZentaRelBean> list, LensListConfig listConfig, List<LensListItemInfo> localLensList) {
        lensList.clear();
        lensList.addAll(list);
        // Orders lenses by their position in the local lens list: ids at positions 4 and 1 end up
        // with the latter first. Collections.sort is stable, so ties keep the fetched order.
        Collections.sort(lensList, (o1, o2) -> Integer.compare(listConfig.getIndexById(o1.lensId), listConfig.getIndexById(o2.lensId)));

        lensIndexById.clear();
        // If lens ids repeat, the later position overwrites the earlier one in the map.
        for (int i = 0, size = lensList.size(); i < size; i++) {
            ZentaRelBean lens = lensList.get(i);
            lensIndexById.put(lens.lensId, i);
        }

        // The first lens becomes current only when the fetched list is non-empty.
        if (!lensList.isEmpty()) {
            currentLens = lensList.get(0);
        }
        // Dispatched only after the list, the map and the current lens are all updated, so
        // handlers see consistent data.
        dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public int getItemCount() {
        return lensList.size();
    }

    @Override
    public List<ZentaRelBean> getList() {
        return lensList;
    }

    @Override
    public ZentaRelBean getCurrent() {
        return currentLens;
    }

    @Override
    public ZentaRelBean getItem(int i) {
        // An out-of-range index returns null instead of throwing.
        if (i < 0 || i >= lensList.size()) {
            return null;
        }
        return lensList.get(i);
    }

    @Override
    public int getItemSize() {
        return DensityUtil.dp2px(40);
    }

    @Override
    public void setCurrentItem(List<ZentaRelBean> modelList, int nextIndex) {
        // Indexes the list passed in, not lensList, so nextIndex must be in range for that list.
        currentLens = modelList.get(nextIndex);
    }

    @Override
    public boolean canSwitch() {
        // Switching lenses is blocked while the intro album is expanded.
        return !((BaseEditPageContext) pageContext).getLayerManager().getIntroAlbum().isExpanded();
    }

    public void init(String lensId) {
        // The initialized flag makes init one-shot: later calls are ignored even when they pass
        // another id.
        if (initialized) {
            return;
        }
        initialized = true;
        currentLens = ZentaRelConfig.getInstance().getLensById(lensId);
        if (currentLens == null) {
            ErrorReporter.reportUnexpected();
            // An empty bean keeps currentLens non-null, so later code does not have to handle
            // null.
            currentLens = new ZentaRelBean();
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public int indexOfLens(String lensId) {
        Integer index = lensIndexById.get(lensId);
        if (index == null) {
            return -1;
        }
        return index;
    }

    @Override
    public void onExit() {
        // Detaches first, so the pause event is dispatched whether or not the album is expanded.
        onDetach();

        IntroducePresenter introducePresenter = ((BaseEditPageContext) pageContext).getLayerManager().getIntroAlbum();
        if (introducePresenter.isExpanded()) {
            return;
        }
        // The store-entry stats are reported only when the album is actually about to expand.
        LensStoreStats.reportLensStoreBubbleEnter();
        LensStoreStats.reportLensStoreEnter();

        introducePresenter.expand();
    }

    @Override
    public void onConfirm() {
        ZentaRelBean currentLens = this.currentLens;
        if (currentLens == null) {
            ErrorReporter.reportUnexpected();
            return;
        }
        // Before init has run, confirming does nothing, though the null check above still reports
        // a missing lens.
        if (!initialized) {
            return;
        }
        // When everything is unlocked, the ownership check is skipped and the lens is applied just
        // as an owned one would be.
        if (FeatureFlags.isAllUnlocked()) {
            BaseEditPageContext pageContext = (BaseEditPageContext) this.pageContext;
            LensMenuPresenter lensPresenter = pageContext.getServiceManager().getLensMenuPresenter();
            String lensId = currentLens.getId();
            LensEventReporter.reportLensDialogUse(lensId);
            onDetach();

            IntroducePresenter introducePresenter = pageContext.getLayerManager().getIntroAlbum();
            if (introducePresenter.isExpanded()) {
                // Collapses the album before the lens is applied.
                introducePresenter.collapse();
            }
            lensPresenter.handleLensTap(lensId);
            return;
        }
        if (pageContext instanceof BaseEditPageContext) {
            BaseEditPageContext pageContext = (BaseEditPageContext) this.pageContext;
            LensMenuPresenter lensPresenter = pageContext.getServiceManager().getLensMenuPresenter();
            String lensId = currentLens.getId();
            boolean lensApplied = isOwned(lensId);
            if (lensApplied) {
                LensEventReporter.reportLensDialogUse(lensId);
                onDetach();

                IntroducePresenter introducePresenter = pageContext.getLayerManager().getIntroAlbum();
                if (introducePresenter.isExpanded()) {
                    introducePresenter.collapse();
                }
                lensPresenter.handleLensTap(lensId);
            } else {
                LensEventReporter.reportLensDialogTry(lensId);
                // A rating dialog, when eligible, takes precedence, and the purchase page opens
                // only when none was shown.
                boolean ratingDisplayed = RatingDialogHelper.getInstance().showRatingIfEligible(pageContext.getView());
                if (!ratingDisplayed) {
                    PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("镜头介绍页");
                    pageInfo.setLensName(lensId);
                    // The pending lens is stored before the purchase page is pushed, so it is
                    // already in place when that page takes over.
                    lensPresenter.setPendingLens(lensId);
                    new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
                }
            }
        }
    }

    @Override
    public boolean isOwned(String lensId) {
        return BillingManager.getInstance().isPurchased(lensId);
    }

    @Override
    public void onDetach() {
        // Runs the base detach before dispatching, so handlers of the event see the detached
        // state.
        super.onDetach();
        // The page's menus are refreshed after detaching so they reflect the current state.
        if (pageContext instanceof BaseEditPageContext) {
            pageContext.dispatchEvent(Event.EventTypes.pause);
        }
    }
}
