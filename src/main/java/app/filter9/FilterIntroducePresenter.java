/*
 * Presents the movie filter introduction panel and holds the beans loaded from
 * MovieFilterIntroduceConfig. The constructor, getPage and refreshState each replace the whole
 * list and dispatch a pause event. They differ only in the config call they use and the mode they
 * leave: unchanged, 0 or 1. Bean ids are numeric strings, parsed for purchase checks, filter model
 * lookup and analytics. Using a bean collapses the panel and, on an edit page, applies its filter
 * and hides the filter store panel. Unlocking routes to a purchase page chosen by subscription
 * state.
 */
package app.filter9;

import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import app.beauty.tune.VelvoZoTabConfig;
import app.core2.PageNavigator;
import app.filter.introduce.MovieFilterIntroduceConfig;
import app.model.copy.ModelCopier;
import app.page.introduce.IntroducePresenter;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.lowlevel.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

public class FilterIntroducePresenter extends IntroducePresenter<FilterIntroduceBean> {
    /**
     * Every load path replaces this list as a whole, and getBeans hands out copies rather than
     * these objects.
     */
    public final List<FilterIntroduceBean> beans = new ArrayList<>();

    public FilterIntroducePresenter(BasePageContext<?> pageContext) {
        super(pageContext);

        // This load leaves mode untouched, unlike getPage, which sets 0, and refreshState, which
        // sets 1.
        MovieFilterIntroduceConfig.getInstance().fetchDataList(downloadItems -> {
            updateBeans(pageContext, downloadItems);
        });
    }

    private void updateBeansFree(List<FilterIntroduceBean> downloadItems) {
        beans.clear();
        if (downloadItems != null) {
            beans.addAll(downloadItems);
        }
        // Marks the list as coming from the fetchDataList path; refreshState sets 1 for the
        // loadFilters path.
        mode = 0;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    private void updateBeansPaid(List<FilterIntroduceBean> downloadItems) {
        beans.clear();
        if (downloadItems != null) {
            beans.addAll(downloadItems);
        }
        mode = 1;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    private void updateBeans(BasePageContext<?> pageContext, List<FilterIntroduceBean> downloadItems) {
        beans.clear();
        if (downloadItems != null) {
            beans.addAll(downloadItems);
        }
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public void onExpand() {
        if (beans.isEmpty()) {
            return;
        }
        // Selects the first bean on expansion. An empty list or a null first bean leaves the
        // selection unchanged.
        FilterIntroduceBean downloadItem = beans.get(0);
        if (downloadItem != null) {
            setSelectedId(downloadItem.getId());
        }
    }

    @Override
    public List<FilterIntroduceBean> getBeans() {
        List<FilterIntroduceBean> downloadItems = new ArrayList<>();
        for (FilterIntroduceBean bean : beans) {
            downloadItems.add(ModelCopier.copyFilterIntroduceBean(bean));
        }
        return downloadItems;
    }

    @Override
    public boolean isPurchased(String id) {
        // Ids are numeric strings, and a non-numeric id makes parseInt throw
        // NumberFormatException.
        return BillingManager.getInstance().hasPurchased(Integer.parseInt(id));
    }

    @Override
    public void getPage() {
        MovieFilterIntroduceConfig.getInstance().fetchDataList(downloadItems -> {
            updateBeansFree(downloadItems);
        });
    }

    @Override
    public void notifyDataChanged() {
        // Subscribers go to the lifetime purchase page with context code 4. Everyone else goes to
        // the regular purchase page, tagged with this store's page label.
        if (BillingManager.getInstance().isSubscribed()) {
            final LifetimePurchasePageContext pc = new LifetimePurchasePageContext(PageNavigator.getInstance(), 4);
            pc.push();
        } else {
            final PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("滤镜商店页_电影_解锁");
            final PurchasePageContext pc = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            pc.push();
        }
    }

    @Override
    public void refreshState() {
        MovieFilterIntroduceConfig.getInstance().loadFilters(items -> {
            updateBeansPaid(items);
        });
    }

    @Override
    public void onUse(String id) {
        collapse();
        // Only an edit page can apply the filter and hide the filter store panel. The analytics
        // report runs for any page context.
        if (pageContext instanceof BaseEditPageContext) {
            ((BaseEditPageContext) pageContext).getServiceManager().getVelvoZoPage().applyFilterModel(VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(id)));
            ((BaseEditPageContext) pageContext).getLayerManager().getVelvoZoPresenter().hide();
        }

        VelvoZoEvents.reportVelvoZoApplyByIndex(Integer.parseInt(id));
    }

    @Override
    public void onItemClick(String id) {
        toggleSelected(id);
    }

    @Override
    public boolean isWideLayout() {
        // Wide layout applies exactly when the user has neither forever access nor the pro unlock,
        // the same test VelvoZoPresenter.needsPurchase uses.
        final boolean isVip = BillingManager.hasForeverAccess() || FeatureConfig.getInstance().isProUnlocked();
        return !isVip;
    }
}
