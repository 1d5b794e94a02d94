/*
 * Supplies lens beans to a lens store list. On construction it loads the beans, orders them by
 * each lens's index in the lens list configuration, and notifies the page with a pause event.
 * Later reloads keep the loaded order and set the inherited mode to 0 (getPage) or 1
 * (refreshState). The other overrides serve the list UI: purchase checks and purchase pages go
 * through BillingManager. Using a lens passes it to the edit page's lens menu, and item clicks are
 * reported to analytics before the selection is toggled.
 */
package app.lens;

import analytics.LensStoreStats;
import analytics.PurchaseTracker;

import app.beauty.tune.LensListConfig;
import app.core2.PageNavigator;
import app.zentarel.ZentaRelConfig;
import app.model.copy.ModelCopier;
import app.page.introduce.IntroducePresenter;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZentaRelProvider extends IntroducePresenter<ZentaRelBean> {
    public final List<ZentaRelBean> lensBeans = new ArrayList<>();

    public ZentaRelProvider(BasePageContext<?> pageContext) {
        super(pageContext);
        ZentaRelConfig.getInstance().loadBeans(
            zentaRelBeans -> loadSortedLenses(pageContext, zentaRelBeans));
    }

    /**
     * Replaces the held beans with the loaded ones, sorted by lensListConfig.getIndex of each
     * lensId. Collections.sort is stable, so beans whose indexes are equal keep their loaded
     * order.
     */
    public final void applySortedLenses(List<ZentaRelBean> zentaRelBeans, LensListConfig lensListConfig,
        BasePageContext<?> pageContext, List<?> sortedKeys) {
        this.lensBeans.clear();
        this.lensBeans.addAll(zentaRelBeans);
        // order the beans as the lens list orders their lenses
        Collections.sort(this.lensBeans,
            (o1, o2) -> Integer.compare(lensListConfig.getIndex(o1.lensId), lensListConfig.getIndex(o2.lensId)));
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Null input is ignored. The sort runs only in the callback, after the lens list configuration
     * has been fetched.
     */
    public final void loadSortedLenses(BasePageContext<?> pageContext, List<ZentaRelBean> zentaRelBeans) {
        if (zentaRelBeans != null) {
            LensListConfig lensListConfig = LensListConfig.getInstance();
            lensListConfig.fetchDataList(
                sortedKeys -> applySortedLenses(zentaRelBeans, lensListConfig, pageContext, sortedKeys));
        }
    }

    public final void showUnlockedLenses(List<ZentaRelBean> zentaRelBeans) {
        if (zentaRelBeans != null) {
            this.lensBeans.clear();
            this.lensBeans.addAll(zentaRelBeans);
            mode = 0;
            pageContext.dispatchEvent(Event.EventTypes.pause);
        }
    }

    public final void showLockedLenses(List<ZentaRelBean> zentaRelBeans) {
        if (zentaRelBeans != null) {
            this.lensBeans.clear();
            this.lensBeans.addAll(zentaRelBeans);
            mode = 1;
            pageContext.dispatchEvent(Event.EventTypes.pause);
        }
    }

    /**
     * Selects the first held bean, if any, when the list expands.
     */
    @Override
    public void onExpand() {
        if (!lensBeans.isEmpty()) {
            ZentaRelBean zentaRelBean = lensBeans.get(0);
            if (zentaRelBean != null) {
                setSelectedId(zentaRelBean.getId());
            }
        }
    }

    /**
     * Returns a new list of ModelCopier copies of the held beans, in their current order.
     */
    @Override
    public List<ZentaRelBean> getBeans() {
        List<ZentaRelBean> beans = new ArrayList<>();
        for (ZentaRelBean bean : lensBeans) {
            beans.add(ModelCopier.copyZentaRelBean(bean));
        }
        return beans;
    }

    @Override
    public boolean isPurchased(String id) {
        return BillingManager.getInstance().hasPurchased(id);
    }

    @Override
    public void getPage() {
        ZentaRelConfig.getInstance().loadBeans(this::showUnlockedLenses);
    }

    /**
     * Subscribers are sent to the lifetime purchase page. Everyone else goes to the regular
     * purchase page, tagged with a fixed tracking label.
     */
    @Override
    public void notifyDataChanged() {
        if (BillingManager.getInstance().isSubscribed()) {
            new LifetimePurchasePageContext(PageNavigator.getInstance(), 5).push();
        } else {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create(
                "\u7f16\u8f91\u9875__\u955c\u5934\u5149\u6655\u5546\u5e97\u9875_\u89e3\u9501"
            );
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        }
    }

    @Override
    public void refreshState() {
        ZentaRelConfig.getInstance().loadBeans(this::showLockedLenses);
    }

    /**
     * Collapses first; the tapped id reaches the lens menu only on edit pages.
     */
    @Override
    public void onUse(String id) {
        collapse();
        if (pageContext instanceof BaseEditPageContext) {
            ((BaseEditPageContext) pageContext).getServiceManager().getLensMenuPresenter()
                .handleLensTap(id);
        }
    }

    @Override
    public void onItemClick(String id) {
        LensStoreStats.reportLensPopup(id);
        toggleSelected(id);
    }

    /**
     * The wide layout is used whenever BillingManager reports no forever access.
     */
    @Override
    public boolean isWideLayout() {
        return !BillingManager.hasForeverAccess();
    }
}
