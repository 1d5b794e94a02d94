/*
 * Supplies the lens introduce panel with ZentaRelBean items and routes taps either to lens
 * selection or to purchase. Each data path first fetches the introduce list from ZentaRelConfig
 * and then waits for LensListConfig's list. It then fills lensBeans, sorts them by their index in
 * that lens list and dispatches a pause event. The constructor, getPage and refreshState start
 * these paths and differ in the mode they set: unchanged, 0 and 1. onUse applies a lens directly
 * when it is owned or the restriction flag is on; otherwise it opens a purchase page, unless a
 * rating dialog is shown first.
 */
package zenrovel;

import analytics.LensStoreStats;
import analytics.PurchaseTracker;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.RatingDialogHelper;

import app.media.EditPresetStats;
import app.page.introduce.IntroducePresenter;
import lens.config.ZentaRelConfig;
import lens.LensListConfig;
import app.model.copy.ModelCopier;
import app.core2.PageNavigator;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZentaRelPresenter extends IntroducePresenter<ZentaRelBean> {

    /**
     * Sorted snapshot of the last introduce list, replaced wholesale by each apply method.
     */
    public final List<ZentaRelBean> lensBeans = new ArrayList<>();

    public ZentaRelPresenter(BasePageContext<?> pageContext) {
        super(pageContext);

        // lensBeans stays empty until both fetch callbacks have run.
        ZentaRelConfig.getInstance().fetchDataList(introduceList -> onLensListChanged(pageContext, introduceList));
    }

    private void onLensListChanged(BasePageContext pageContext, List introduceList) {
        // A null list is ignored, leaving the previous beans in place.
        if (introduceList != null) {
            LensListConfig listConfig = LensListConfig.getInstance();
            listConfig.fetchDataList(allLensList -> applyInitialBeans(introduceList, listConfig, pageContext, allLensList));
        }
    }

    public final void applyInitialBeans(List introduceList, LensListConfig listConfig, BasePageContext pageContext,
                                        List allLensList) {
        lensBeans.clear();
        lensBeans.addAll(introduceList);
        // Sorts ascending by position in LensListConfig: if lensA has index 3 and lensB has index
        // 0, the order becomes lensB, lensA.
        Collections.sort(lensBeans, (o1, o2) -> Integer.compare(
                listConfig.getIndexById(o1.lensId),
                listConfig.getIndexById(o2.lensId)
        ));
        // Dispatches through the context passed in and leaves mode untouched, unlike the page and
        // fetched variants.
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public final void applyPageBeans(List introduceList, LensListConfig listConfig, List allLensList) {
        lensBeans.clear();
        lensBeans.addAll(introduceList);
        Collections.sort(lensBeans, (o1, o2) -> Integer.compare(
                listConfig.getIndexById(o1.lensId),
                listConfig.getIndexById(o2.lensId)
        ));
        // mode 0 marks data that arrived through getPage.
        mode = 0;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public final void onPageIntroduceList(List introduceList) {
        if (introduceList != null) {
            LensListConfig listConfig = LensListConfig.getInstance();
            listConfig.fetchDataList(allLensList -> applyPageBeans(introduceList, listConfig, allLensList));
        }
    }

    public final void applyFetchedBeans(List introduceList, LensListConfig listConfig, List allLensList) {
        lensBeans.clear();
        lensBeans.addAll(introduceList);
        Collections.sort(lensBeans, (o1, o2) -> Integer.compare(
                listConfig.getIndexById(o1.lensId),
                listConfig.getIndexById(o2.lensId)
        ));
        // mode 1 marks data that arrived through refreshState's fetchLenses call.
        mode = 1;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public final void onFetchedIntroduceList(List introduceList) {
        if (introduceList != null) {
            LensListConfig listConfig = LensListConfig.getInstance();
            listConfig.fetchDataList(allLensList -> applyFetchedBeans(introduceList, listConfig, allLensList));
        }
    }

    @Override
    public void onExpand() {
        // The first bean in sorted order becomes selected; an empty list or a null first entry
        // selects nothing.
        if (!lensBeans.isEmpty()) {
            ZentaRelBean lensBean = lensBeans.get(0);
            if (lensBean == null) return;

            String lensId = lensBean.getId();
            setSelectedId(lensId);
        }
    }

    @Override
    public List<ZentaRelBean> getBeans() {
        // Returns a new list of ModelCopier.copyZentaRelBean results, so adding, removing or
        // reordering entries does not touch lensBeans.
        List<ZentaRelBean> beans = new ArrayList<>();
        for (ZentaRelBean bean : lensBeans) {
            beans.add(ModelCopier.copyZentaRelBean(bean));
        }
        return beans;
    }

    @Override
    public boolean isPurchased(String lensId) {
        return BillingManager.getInstance().hasOwned(lensId);
    }

    @Override
    public boolean isWideLayout() {
        // Uses the wide layout whenever the user lacks forever access.
        return !BillingManager.hasForeverAccess();
    }

    @Override
    public void getPage() {
        ZentaRelConfig.getInstance().fetchDataList(list -> onPageIntroduceList(list));
    }

    @Override
    public void notifyDataChanged() {
        // Subscribers are sent to the lifetime purchase page with argument 1; everyone else goes
        // to the regular purchase page with the lens store page label.
        if (BillingManager.getInstance().isSubscribed()) {
            new LifetimePurchasePageContext(PageNavigator.getInstance(), 1).push();
        } else {
            PurchasePageContext context = new PurchasePageContext(PageNavigator.getInstance(),
                    PurchaseTracker.PageInfo.create("镜头商店页"));
            context.push();
        }
    }

    @Override
    public void refreshState() {
        ZentaRelConfig.getInstance().fetchLenses(list -> onFetchedIntroduceList(list));
    }

    @Override
    public void onUse(String lensId) {
        // With the restriction flag on, ownership is not checked and the lens is applied as if it
        // were purchased.
        if (FeatureFlags.isRestricted()) {
            collapse();
            // On a home page the lens id is recorded and reported as entered from LENS_SHOP before
            // the bottom panel opens; on an edit page the lens menu applies it.
            if (pageContext instanceof BaseNewHomePageContext) {
                EditPresetStats.INSTANCE.setLensId(lensId);
                EditPresetStats.INSTANCE.reportEnter("LENS_SHOP");
                ((BaseNewHomePageContext) pageContext).getBottomPanel().show();
            } else if (pageContext instanceof BaseEditPageContext) {
                ((BaseEditPageContext) pageContext).getServiceManager()
                        .getLensMenuPresenter()
                        .chooseLens(lensId);
            }
            return;
        }

        if (isPurchased(lensId)) {
            collapse();
            if (pageContext instanceof BaseNewHomePageContext) {
                EditPresetStats.INSTANCE.setLensId(lensId);
                EditPresetStats.INSTANCE.reportEnter("LENS_SHOP");
                ((BaseNewHomePageContext) pageContext).getBottomPanel().show();
            } else if (pageContext instanceof BaseEditPageContext) {
                ((BaseEditPageContext) pageContext).getServiceManager()
                        .getLensMenuPresenter()
                        .chooseLens(lensId);
            }
        } else {
            // Unowned lens: when a rating dialog is eligible, it takes this tap instead of the
            // purchase page.
            if (pageContext instanceof BaseEditPageContext) {
                if (RatingDialogHelper.getInstance().showRatingIfEligible(
                        ((BaseEditPageContext) pageContext).getView())) {
                    return;
                }
                var purchaseTrackerPageInfo = PurchaseTracker.PageInfo.create("镜头商店页");
                // The lens id is attached to the purchase page info and stored as pending in the
                // lens menu presenter before the purchase page is pushed.
                purchaseTrackerPageInfo.setLensName(lensId);
                ((BaseEditPageContext) pageContext).getServiceManager()
                        .getLensMenuPresenter()
                        .setPendingLens(lensId);
                var purchasePageContext = new PurchasePageContext(
                        PageNavigator.getInstance(),
                        purchaseTrackerPageInfo
                );
                purchasePageContext.push();
            } else if (pageContext instanceof NewHomePageContext) {
                if (RatingDialogHelper.getInstance().showRatingIfEligible(
                        ((NewHomePageContext) pageContext).getView())) {
                    return;
                }
                var purchaseTrackerPageInfo = PurchaseTracker.PageInfo.create("镜头商店页");
                purchaseTrackerPageInfo.setLensName(lensId);
                var purchasePageContext = new PurchasePageContext(
                        PageNavigator.getInstance(),
                        purchaseTrackerPageInfo
                );
                purchasePageContext.push();
            }
        }
    }

    @Override
    public void onItemClick(String lensId) {
        // The popup statistic is reported before toggling, so every click is counted whether it
        // selects or deselects.
        LensStoreStats.reportLensPopup(lensId);
        toggleSelected(lensId);
    }
}
