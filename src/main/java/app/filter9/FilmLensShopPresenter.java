/*
 * Backs the film-lens section of the filter shop overlay, filling filterList from
 * LogFilterIntroduceConfig and answering the base presenter's questions about layout, selection,
 * purchase state and use. The constructor, getPage and refreshState each replace the list through
 * a callback and then dispatch a pause event on the page context. Of these, only getPage and
 * refreshState also set mode, to 0 and 1 respectively.
 */
package app.filter9;

import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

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

import app.core2.PageNavigator;

import app.filter.introduce.LogFilterIntroduceConfig;

import app.beauty.tune.VelvoZoTabConfig;

import app.model.copy.ModelCopier;

import app.page.introduce.IntroducePresenter;

public class FilmLensShopPresenter extends IntroducePresenter<FilterIntroduceBean> {

    /**
     * Every loader callback clears this before adding, so a reload never keeps old entries, and a
     * null result leaves it empty.
     */
    public final List<FilterIntroduceBean> filterList = new ArrayList<>();

    public FilmLensShopPresenter(BasePageContext<?> pageContext) {
        super(pageContext);
        // The first load goes to onFiltersLoaded, which fills the list but leaves mode as the base
        // class holds it.
        LogFilterIntroduceConfig.getInstance().fetchDataList(list -> onFiltersLoaded(pageContext, list));
    }

    @Override
    public boolean isWideLayout() {
        // True only when the user has no forever access and the FeatureConfig flag is off.
        return !BillingManager.hasForeverAccess() && !FeatureConfig.getInstance().isEnabled();
    }

    @Override
    public void onExpand() {
        // Preselects the first filter on expand; nothing changes when the list is empty or its
        // head is null.
        if (!filterList.isEmpty()) {
            FilterIntroduceBean bean = filterList.get(0);
            if (bean != null) {
                setSelectedId(bean.getId());
            }
        }
    }

    @Override
    public List<FilterIntroduceBean> getBeans() {
        // Returns a new list holding ModelCopier results, so callers that add or remove entries do
        // not change filterList.
        List<FilterIntroduceBean> list = new ArrayList<>();
        for (FilterIntroduceBean bean : filterList) {
            list.add(ModelCopier.copyFilterIntroduceBean(bean));
        }
        return list;
    }

    @Override
    public boolean isPurchased(String filterId) {
        // Ids must be decimal strings; any other id makes parseInt throw NumberFormatException.
        return BillingManager.getInstance().isFilterPurchased(Integer.parseInt(filterId));
    }

    @Override
    public void getPage() {
        LogFilterIntroduceConfig.getInstance().fetchDataList(this::setFreeFilters);
    }

    @Override
    public void refreshState() {
        LogFilterIntroduceConfig.getInstance().loadFilters(this::setProFilters);
    }

    @Override
    public void notifyDataChanged() {
        // Subscribers go to the lifetime purchase page, everyone else to the subscription page
        // tagged with this shop's source label.
        if (BillingManager.getInstance().isSubscribed()) {
            // 跳买断页
            LifetimePurchasePageContext context = new LifetimePurchasePageContext(PageNavigator.getInstance(), 4);
            context.push();
        } else {
            // 跳订阅页
            PurchaseTracker.PageInfo from = PurchaseTracker.PageInfo.create("滤镜商店页_电影_解锁");
            PurchasePageContext context = new PurchasePageContext(PageNavigator.getInstance(), from);
            context.push();
        }
    }

    @Override
    public void onUse(String filterId) {
        // Collapses first. The filter model is applied and the render refreshed only inside an
        // edit page, but the apply event is reported for any page context.
        collapse();
        if (pageContext instanceof BaseEditPageContext) {
            ((BaseEditPageContext) pageContext).getServiceManager().getVelvoZoPage().applyFilterModel(VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(filterId)));
            ((BaseEditPageContext) pageContext).getEditorContext().refreshRender();
        }
        // 应用滤镜事件
        VelvoZoEvents.reportVelvoZoApplyByIndex(Integer.parseInt(filterId));
    }

    @Override
    public void onItemClick(String filterId) {
        toggleSelected(filterId);
    }

    private void setFreeFilters(List<FilterIntroduceBean> filterList) {
        this.filterList.clear();
        if (filterList != null) {
            this.filterList.addAll(filterList);
        }
        // This mode value is the only difference from setProFilters, which sets 1.
        mode = 0;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    private void setProFilters(List<FilterIntroduceBean> filterList) {
        this.filterList.clear();
        if (filterList != null) {
            this.filterList.addAll(filterList);
        }
        mode = 1;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    private void onFiltersLoaded(BasePageContext<?> pageContext, List<FilterIntroduceBean> filterList) {
        this.filterList.clear();
        if (filterList != null) {
            this.filterList.addAll(filterList);
        }
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }
}
