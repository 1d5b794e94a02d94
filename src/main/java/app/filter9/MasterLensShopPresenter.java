/*
 * Backs the master-lens section of the filter shop overlay with beans from
 * MasterFilterIntroduceConfig, and applies or sells them by numeric id. The constructor, getPage
 * and refreshState each clear filterList, refill it through a callback and dispatch a pause event
 * on the page context. Only getPage and refreshState change mode, to 0 and 1. onUse affects the
 * image only in an edit page, while notifyDataChanged opens one of two purchase pages depending on
 * subscription state.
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

import app.filter.introduce.MasterFilterIntroduceConfig;

import app.beauty.tune.VelvoZoTabConfig;

import app.model.copy.ModelCopier;

import app.page.introduce.IntroducePresenter;

public class MasterLensShopPresenter extends IntroducePresenter<FilterIntroduceBean> {

    /**
     * Each loader clears this first, so it holds only the latest result, and it stays empty when
     * that result is null.
     */
    public final List<FilterIntroduceBean> filterList = new ArrayList<>();

    public MasterLensShopPresenter(BasePageContext<?> pageContext) {
        super(pageContext);
        // The callback fills the list without touching mode.
        MasterFilterIntroduceConfig.getInstance().fetchDataList(list -> onFiltersLoaded(pageContext, list));

    }

    @Override
    public boolean isWideLayout() {
        // True only when forever access is absent and the FeatureConfig flag is off.
        return !BillingManager.hasForeverAccess() && !FeatureConfig.getInstance().isEnabled();
    }

    @Override
    public void onExpand() {
        // On expand, the first filter becomes the selection if the list is non-empty and its head
        // is not null.
        if (!filterList.isEmpty()) {
            FilterIntroduceBean bean = filterList.get(0);
            if (bean != null) {
                setSelectedId(bean.getId());
            }
        }
    }

    @Override
    public List<FilterIntroduceBean> getBeans() {
        // The returned list is new, with one ModelCopier result per entry, so callers cannot add
        // to or remove from filterList through it.
        List<FilterIntroduceBean> list = new ArrayList<>();
        for (FilterIntroduceBean bean : filterList) {
            list.add(ModelCopier.copyFilterIntroduceBean(bean));
        }
        return list;
    }

    @Override
    public boolean isPurchased(String filterId) {
        // A non-numeric id makes parseInt throw NumberFormatException.
        return BillingManager.getInstance().isFilterPurchased(Integer.parseInt(filterId));
    }

    @Override
    public void getPage() {
        MasterFilterIntroduceConfig.getInstance().fetchDataList(this::setFreeFilters);
    }

    @Override
    public void refreshState() {
        MasterFilterIntroduceConfig.getInstance().loadFilters(this::setProFilters);
    }

    @Override
    public void notifyDataChanged() {
        // Already-subscribed users are offered the lifetime purchase page, and others the
        // subscription page tagged with the master shop's source label.
        if (BillingManager.getInstance().isSubscribed()) {
            // 跳买断页
            LifetimePurchasePageContext context = new LifetimePurchasePageContext(PageNavigator.getInstance(), 4);
            context.push();
        } else {
            // 跳订阅页
            PurchaseTracker.PageInfo from = PurchaseTracker.PageInfo.create("滤镜商店页_大师_解锁");
            PurchasePageContext context = new PurchasePageContext(PageNavigator.getInstance(), from);
            context.push();
        }
    }

    @Override
    public void onUse(String filterId) {
        collapse();
        // Outside an edit page only the collapse and the analytics report happen.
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
        // Free and pro setters differ only in this value: 0 here, 1 in setProFilters.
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
