/*
 * Backs the soft-focus section of the filter shop overlay with beans from
 * SoftFilterIntroduceConfig. The constructor, getPage and refreshState each replace filterList
 * through a callback and then dispatch a pause event on the page context. getPage and refreshState
 * also set mode, to 0 and 1 respectively. Using a filter applies its model only inside an edit
 * page. Requesting an unlock opens the lifetime purchase page for subscribers and the subscription
 * page for everyone else.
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

import app.filter.introduce.SoftFilterIntroduceConfig;

import app.beauty.tune.VelvoZoTabConfig;

import app.model.copy.ModelCopier;

import app.page.introduce.IntroducePresenter;

public class SoftFocusLensShopPresenter extends IntroducePresenter<FilterIntroduceBean> {

    /**
     * Refilled from scratch by each loader; a null result leaves it empty.
     */
    public final List<FilterIntroduceBean> filterList = new ArrayList<>();

    public SoftFocusLensShopPresenter(BasePageContext<?> pageContext) {
        super(pageContext);
        // The constructor's load goes through onFiltersLoaded, which, unlike the other two
        // setters, does not set mode.
        SoftFilterIntroduceConfig.getInstance().fetchDataList(list -> onFiltersLoaded(pageContext, list));
    }

    /**
     * Takes the context as a parameter but behaves the same as using the inherited pageContext
     * passed to super.
     */
    private void onFiltersLoaded(BasePageContext<?> pageContext, List<FilterIntroduceBean> filterList) {
        this.filterList.clear();
        if (filterList != null) {
            this.filterList.addAll(filterList);
        }
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public boolean isWideLayout() {
        // Only users without forever access and with the FeatureConfig flag off get the wide
        // layout.
        return !BillingManager.hasForeverAccess() && !FeatureConfig.getInstance().isEnabled();
    }

    @Override
    public void onExpand() {
        // Selects the first bean when there is one and it is not null; otherwise the selection is
        // left as is.
        if (!filterList.isEmpty()) {
            FilterIntroduceBean bean = filterList.get(0);
            if (bean != null) {
                setSelectedId(bean.getId());
            }
        }
    }

    @Override
    public List<FilterIntroduceBean> getBeans() {
        // Callers get their own list of ModelCopier results, so structural changes to it leave
        // filterList intact.
        List<FilterIntroduceBean> list = new ArrayList<>();
        for (FilterIntroduceBean bean : filterList) {
            list.add(ModelCopier.copyFilterIntroduceBean(bean));
        }
        return list;
    }

    @Override
    public boolean isPurchased(String filterId) {
        // Throws NumberFormatException for ids that are not decimal integers.
        return BillingManager.getInstance().isFilterPurchased(Integer.parseInt(filterId));
    }

    @Override
    public void getPage() {
        SoftFilterIntroduceConfig.getInstance().fetchDataList(this::setFreeFilters);
    }

    @Override
    public void refreshState() {
        SoftFilterIntroduceConfig.getInstance().loadFilters(this::setProFilters);
    }

    @Override
    public void notifyDataChanged() {
        // Subscribers are sent to the lifetime purchase page; others go to the subscription page
        // tagged with the soft-focus source label.
        if (BillingManager.getInstance().isSubscribed()) {
            // 跳买断页
            LifetimePurchasePageContext context = new LifetimePurchasePageContext(PageNavigator.getInstance(), 4);
            context.push();
        } else {
            // 跳订阅页
            PurchaseTracker.PageInfo from = PurchaseTracker.PageInfo.create("滤镜商店页_柔焦 _解锁");
            PurchasePageContext context = new PurchasePageContext(PageNavigator.getInstance(), from);
            context.push();
        }
    }

    @Override
    public void onUse(String filterId) {
        collapse();
        // The model is applied and the render refreshed only for an edit page; the analytics event
        // below is reported in every case.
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
        // This mode value, 0 against 1 in setProFilters, is all that separates the two setters.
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
}
