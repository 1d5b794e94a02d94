/*
 * Lists beans for a lens introduction panel in the order LensListConfig gives and tracks the
 * selected one. Construction starts an asynchronous load; onListLoaded then loads the list config,
 * and updateItems replaces items, rebuilds the lensId-to-position map, selects the first entry and
 * posts an event. The click handlers close the panel and either hand the selection to the edit
 * page's lens service or expand the introduce presenter.
 */
package app.garrato;

import analytics.EditPageStats;

import app.beauty.tune.LensListConfig;
import app.zentarel.ZentaRelConfig;
import app.page.introduce.IntroducePresenter;
import app.page.introduce2.BaseIntroduceController;
import app.shader.DensityUtil;
import common.ErrorReporter;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZentaRelPanel extends BaseIntroduceController<ZentaRelBean> {

    public final List<ZentaRelBean> items = new ArrayList<>();
    /**
     * Position of each lensId in the sorted items, rebuilt on every update; when two beans share a
     * lensId the later position wins.
     */
    public final Map<String, Integer> indexByLensId = new HashMap<>();
    /**
     * Null until the first list arrives; onUseClick does nothing while it is null.
     */
    public ZentaRelBean selectedBean;

    public ZentaRelPanel(BasePageContext<?> pageContext) {
        super(pageContext);
        ZentaRelConfig.getInstance().loadBeans(this::onListLoaded);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public List<ZentaRelBean> getBeans() {
        return items;
    }

    @Override
    public int getTopMargin() {
        return DensityUtil.dpToPx(40f);
    }

    @Override
    public boolean isUnlocked(String s) {
        return BillingManager.getInstance().isLensUnlocked(s);
    }

    @Override
    public void onUseClick() {
        if (selectedBean == null) {
            ErrorReporter.doNothing();
            return;
        }
        // Nothing is hidden or selected while the panel is not visible.
        if (visible) {
            String lensId = selectedBean.getId();
            isUnlocked(lensId);

            hide();

            BasePageContext<?> currentPageContext = pageContext;
            // The lens is selected only when running in an edit page context.
            if (currentPageContext instanceof BaseEditPageContext) {
                ((BaseEditPageContext) currentPageContext).getServiceManager().getLensService().selectLens(lensId);
            }
        }
    }

    @Override
    public void onStoreClick() {
        hide();

        BasePageContext<?> currentPageContext = pageContext;
        if (currentPageContext instanceof BaseEditPageContext) {
            IntroducePresenter pagePresenter =
                    ((BaseEditPageContext) currentPageContext).getLayerManager().getIntroducePresenter();
            // Returning here also skips the store-entry stat; with a non-edit page context nothing
            // is expanded but the stat is still reported.
            if (pagePresenter.isExpanded()) {
                return;
            }
            pagePresenter.expand();
        }

        EditPageStats.reportEditStoreBubbleEnter();
    }

    @Override
    public void onBeanSelected(List<ZentaRelBean> beans, int position) {
        selectedBean = beans.get(position);
    }

    @Override
    public int indexOf(String lensId) {
        Integer index = indexByLensId.get(lensId);
        if (index == null) {
            return -1;
        }
        return index;
    }

    @Override
    public boolean isStoreVisible() {
        BasePageContext<?> currentPageContext = pageContext;
        if (!(currentPageContext instanceof BaseEditPageContext)) {
            return false;
        }
        // True only in an edit page context whose introduce presenter is collapsed.
        return !((BaseEditPageContext) currentPageContext).getLayerManager().getIntroducePresenter().isExpanded();
    }

    @Override
    public ZentaRelBean getCurrentBean() {
        return selectedBean;
    }

    @Override
    public ZentaRelBean getBean(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        } else {
            return null;
        }
    }

    public final void updateItems(List beans, LensListConfig listConfig, List models) {
        items.clear();
        items.addAll(beans);
        // Collections.sort is stable, so beans with the same config index keep their loaded order.
        Collections.sort(items, (a, b) -> Integer.compare(
                listConfig.getIndex(a.lensId),
                listConfig.getIndex(b.lensId)
        ));
        indexByLensId.clear();
        int szItems = items.size();
        for (int index = 0; index < szItems; index++) {
            ZentaRelBean bean = items.get(index);
            indexByLensId.put(bean.lensId, index);
        }
        selectedBean = items.get(0);

        // 更新面板信息
        postEvent(Event.EventTypes.pause);
    }

    public final void onListLoaded(List beans) {
        // A null list is ignored and the current items stay as they are.
        if (beans != null) {
            final LensListConfig listConfig = LensListConfig.getInstance();
            listConfig.load(models -> {
                updateItems(beans, listConfig, models);
            });
        }
    }
}
