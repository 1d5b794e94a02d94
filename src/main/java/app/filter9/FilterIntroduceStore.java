/*
 * Holds the state of the filter introduction popup on an edit page: the beans fetched from
 * FilterIntroduceConfig at construction, the selected bean, and whether the popup is shown.
 * showBean opens the popup for a filter id and falls back to a prefix lookup. applySelectedBean
 * applies that filter and hides both the filter store panel and the popup, while skipIntro shows
 * the filter store panel again. Each change to the list or to the shown state posts a pause event
 * through the page context.
 */
package app.filter9;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

import app.beauty.tune.VelvoZoTabConfig;
import app.filter.introduce.FilterIntroduceConfig;

import common.ErrorReporter;

public class FilterIntroduceStore {
    public BaseEditPageContext pageContext;
    public final List<FilterIntroduceBean> beans = new ArrayList<>();

    public FilterIntroduceBean selectedBean;
    /**
     * Set only by showBean after a bean is found, and cleared by hide. It guards applySelectedBean
     * and blocks repeated showBean calls.
     */
    public boolean shown;

    public FilterIntroduceStore(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
        FilterIntroduceConfig.getInstance().fetchDataList(this::updateBeans);
    }

    public FilterIntroduceBean getSelectedBean() {
        return selectedBean;
    }

    public List<FilterIntroduceBean> getBeans() {
        return beans;
    }

    public FilterIntroduceBean getBeanAt(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index < 0 || index >= beans.size()) {
            return null;
        }
        return beans.get(index);
    }

    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        postEvent(Event.EventTypes.pause);
    }

    public boolean isUnlocked(String filterId) {
        return BillingManager.getInstance().hasPurchased(Integer.parseInt(filterId));
    }

    public boolean isShown() {
        return shown;
    }

    public final void updateBeans(List<FilterIntroduceBean> items) {
        beans.clear();
        // On a null or empty list the beans are cleared, but selectedBean keeps its previous
        // value.
        if (items != null && !items.isEmpty()) {
            beans.addAll(items);
            // The first item is selected when the list has any items.
            selectedBean = items.get(0);
        }
        postEvent(Event.EventTypes.pause);
    }

    public void postEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void selectPicture(FilterIntroduceBean bean, int index) {
        pageContext.getLayerManager().getPicturePreview().show(
            bean.getPictureRelPathList(),
            index
        );
    }

    public void applySelectedBean() {
        // Does nothing unless the popup is shown with a selection. On success, both the filter
        // store panel and this popup are hidden.
        if (selectedBean == null || !isShown()) {
            return;
        }

        String filterId = selectedBean.getId();
        pageContext.getServiceManager().getVelvoZoPage().applyFilterModel(VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(filterId)));
        pageContext.getLayerManager().getVelvoZoPresenter().hide();
        hide();
    }

    public void skipIntro() {
        pageContext.getLayerManager().getVelvoZoPresenter().show();
        hide();
    }

    public void dismiss() {
        hide();
    }

    /**
     * Reads from the list passed in, not from beans, and an out-of-range position throws.
     */
    public void selectBean(List<FilterIntroduceBean> beans, int position) {
        selectedBean = beans.get(position);
    }

    public boolean isAvailable() {
        return true;
    }

    public int getBeanPosition(String filterId) {
        return FilterIntroduceConfig.getInstance().indexOfBean(filterId);
    }

    public void showBean(String filterId) {
        // While the popup is shown, a new id is ignored, so the open selection is not replaced.
        if (shown) {
            return;
        }

        selectedBean = FilterIntroduceConfig.getInstance().getBeanById(filterId);

        // Example: VelvoZoPresenter builds ids as the category id plus "01", so a missing "1201"
        // falls back to the prefix "12". An id shorter than two characters makes substring throw.
        if (selectedBean == null) {
            // 按完整id未找到时, 去掉末两位后按前缀再查找
            String filterIdNew = filterId.substring(0, filterId.length() - 2);
            selectedBean = FilterIntroduceConfig.getInstance().findBeanByPrefix(filterIdNew);
        }

        if (selectedBean == null) {
            // When neither lookup finds a bean, the error is reported, selectedBean stays null and
            // the popup stays hidden.
            ErrorReporter.report();
            return;
        }

        shown = true;
        postEvent(Event.EventTypes.pause);
    }
}
