/*
 * Backs the camera-filter section of the shop overlay with beans from CameraFilterIntroduceConfig.
 * Unlike the sibling presenters, it can also act from the new home page. Three callbacks refill
 * filterList, and each ends with a pause event on the page context; getPage and refreshState also
 * set mode to 0 and 1. onUse chooses its action by page context type. An edit page applies the
 * filter model directly, while the home page records the choice in EditPresetStats and opens its
 * bottom panel.
 */
package app.filter9;

import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.lowlevel.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.core2.PageNavigator;

import app.filter.introduce.CameraFilterIntroduceConfig;

import app.beauty.tune.VelvoZoTabConfig;

import app.media.EditPresetStats;

import app.model.copy.ModelCopier;

import app.page.introduce.IntroducePresenter;

public class LensShopPresenter extends IntroducePresenter<FilterIntroduceBean> {

    /**
     * Replaced, never appended to: every loader clears it first, and a null result leaves it
     * empty.
     */
    public final List<FilterIntroduceBean> filterList = new ArrayList<>();

    public LensShopPresenter(BasePageContext<?> pageContext) {
        super(pageContext);

        // The initial load keeps whatever mode the base class holds.
        CameraFilterIntroduceConfig.getInstance().fetchDataList(list -> onFiltersLoaded(pageContext, list));
    }

    @Override
    public boolean isWideLayout() {
        BillingManager.getInstance();
        // The wide layout is used only when there is no forever access and the FeatureConfig flag
        // is off.
        return !BillingManager.hasForeverAccess() && !FeatureConfig.getInstance().isEnabled();
    }

    @Override
    public void onExpand() {
        // Selects the first bean on expand if one exists and is non-null.
        if (!filterList.isEmpty()) {
            FilterIntroduceBean bean = filterList.get(0);
            if (bean != null) {
                setSelectedId(bean.getId());
            }
        }
    }

    @Override
    public List<FilterIntroduceBean> getBeans() {
        // Builds a fresh list of ModelCopier results, so callers changing the list do not reach
        // filterList.
        List<FilterIntroduceBean> list = new ArrayList<>();
        for (FilterIntroduceBean bean : filterList) {
            list.add(ModelCopier.copyFilterIntroduceBean(bean));
        }
        return list;
    }

    @Override
    public boolean isPurchased(String filterId) {
        // parseInt throws NumberFormatException when the id is not a decimal integer.
        return BillingManager.getInstance().isFilterPurchased(Integer.parseInt(filterId));
    }

    @Override
    public void getPage() {
        CameraFilterIntroduceConfig.getInstance().fetchDataList(this::setFreeFilters);
    }

    @Override
    public void refreshState() {
        CameraFilterIntroduceConfig.getInstance().loadFilters(this::setProFilters);
    }

    @Override
    public void notifyDataChanged() {
        // A subscribed user goes to the lifetime purchase page; anyone else gets the subscription
        // page with this shop's source label.
        if (BillingManager.getInstance().isSubscribed()) {
            // 跳买断页
            LifetimePurchasePageContext context = new LifetimePurchasePageContext(PageNavigator.getInstance(), 4);
            context.push();
        } else {
            // 跳订阅页
            PurchaseTracker.PageInfo from = PurchaseTracker.PageInfo.create("滤镜商店页_解锁");
            PurchasePageContext context = new PurchasePageContext(PageNavigator.getInstance(), from);
            context.push();
        }
    }

    @Override
    public void onUse(String filterId) {
        collapse();

        // For any other context type nothing is applied, but collapse and the analytics event
        // still run.
        if (pageContext instanceof BaseEditPageContext) {
            ((BaseEditPageContext) pageContext).getServiceManager().getVelvoZoPage().applyFilterModel(VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(filterId)));
            ((BaseEditPageContext) pageContext).getEditorContext().refreshRender();
        } else if (pageContext instanceof BaseNewHomePageContext) {
            // Stores the id and the source tag first, so both are set by the time the bottom panel
            // is shown.
            EditPresetStats.INSTANCE.setFilterId(filterId);
            EditPresetStats.INSTANCE.setSource("CAMERA_FILTER_SHOP");
            ((BaseNewHomePageContext) pageContext).getBottomPanel().show();
        }

        // 应用滤镜事件
        VelvoZoEvents.reportVelvoZoApplyByIndex(Integer.parseInt(filterId));
    }

    @Override
    public void onItemClick(String filterId) {
        toggleSelected(filterId);
    }

    public final void setFreeFilters(List<FilterIntroduceBean> filterList) {
        this.filterList.clear();
        if (filterList != null) {
            this.filterList.addAll(filterList);
        }
        // Setting mode to 0 here, against 1 in setProFilters, is the only difference between the
        // two setters.
        mode = 0;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public final void setProFilters(List<FilterIntroduceBean> filterList) {
        this.filterList.clear();
        if (filterList != null) {
            this.filterList.addAll(filterList);
        }
        mode = 1;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public final void onFiltersLoaded(BasePageContext<?> pageContext, List<FilterIntroduceBean> filterList) {
        this.filterList.clear();
        if (filterList != null) {
            this.filterList.addAll(filterList);
        }
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }
}
