/*
 * Drives a filter intro overlay. The constructor asks FilterIntroduceConfig for the intro beans,
 * and onListLoaded stores them and makes the first one current. showBranoVia later makes a bean
 * current by id and opens the overlay. onUseClick applies the current bean's filter through the
 * edit page's sticker controller, reports it and hides the overlay, while onStoreClick hides it
 * and opens the store. currentBean is the state all of these read and write, and one flag in an
 * MMKV store records that an intro has been shown.
 */
package app.branovia;

import android.content.SharedPreferences;

import analytics.VelvoZoEvents;

import app.beauty.tune.VelvoZoTabConfig;

import app.filter.introduce.FilterIntroduceConfig;

import app.page.introduce2.BaseIntroduceController;

import app.page.panel.EditControllerHub;

import app.edit.velvozo.VelvoZoPage;

import app.shader.DensityUtil;

import common.ErrorReporter;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.FilterCollectionManager;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class BranoViaPresenter extends BaseIntroduceController<FilterIntroduceBean> {

    /**
     * Backing list for getItemCount, getBeans and getBean. onListLoaded refills it in place, so a
     * list obtained from getBeans sees the new contents.
     */
    public final List<FilterIntroduceBean> items = new ArrayList<>();
    public boolean autoApplied;
    public FilterIntroduceBean currentBean;
    public String pendingId;
    public MMKV prefs;

    /**
     * items stays empty and currentBean stays null until the config calls onListLoaded.
     */
    public BranoViaPresenter(BasePageContext<?> pageContext) {
        super(pageContext);
        FilterIntroduceConfig.getInstance().fetchDataList(this::onListLoaded);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public List<FilterIntroduceBean> getBeans() {
        return items;
    }

    @Override
    public int getTopMargin() {
        return DensityUtil.dp2px(40.0F);
    }

    @Override
    public boolean isUnlocked(String id) {
        // Bean ids are numeric strings; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        return BillingManager.getInstance().isUnlocked(Integer.parseInt(id));
    }

    @Override
    public void onUseClick() {
        // Nothing happens, not even hide(), when no bean is current or the overlay is not visible.
        if (currentBean == null || !visible) {
            return;
        }
        if (pageContext instanceof BaseEditPageContext<?, ?>) {
            EditControllerHub hub = (( BaseEditPageContext<?, ?>) pageContext).getServiceManager();
            String id = currentBean.getId();
            boolean unlocked = isUnlocked(id);
            VelvoZoPage presenter = hub.getStickerController();
            // On category 0 a filter found in the collection is applied directly with
            // applyFilterModel. Any other id is resolved in the tab config, and the controller
            // moves to that filter's category before selecting it.
            if (presenter.getSelectedCategoryIndex() == 0) {
                _2ndLMenuVelvoZoParamsConfigModel model = FilterCollectionManager.getInstance().findById(Integer.parseInt(id));
                boolean collectionFilter = model != null;
                if (!collectionFilter) {
                    model = VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(id));
                    // Switches to the category holding model.filterId so the selection lands in
                    // the matching tab.
                    presenter.setSelectedIndex(presenter.findCategoryPosition(model.filterId));
                    presenter.selectFilter(model, false);
                } else {
                    presenter.applyFilterModel(model);
                }
            } else {
                presenter.selectFilter(VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(id)), false);
            }
            // Reported for each applied id, whichever branch applied it.
            VelvoZoEvents.reportVelvoZoByIndex(Integer.parseInt(id));
        }
        // Reached for any page context, so the overlay also closes when the context is not an edit
        // page and no filter was applied.
        hide();
    }

    @Override
    public void onStoreClick() {
        // Hides first so the overlay is gone before the store opens over the edit page.
        hide();
        if (pageContext instanceof BaseEditPageContext<?, ?>) {
            (( BaseEditPageContext<?, ?>) pageContext).getLayerManager().getOverlayLayer().openStore();
        }
    }

    @Override
    public void onBeanSelected(List<FilterIntroduceBean> list, int position) {
        currentBean = list.get(position);
    }

    @Override
    public int indexOf(String id) {
        return FilterIntroduceConfig.getInstance().indexOfBean(id);
    }

    @Override
    public boolean isStoreVisible() {
        return true;
    }

    public final void clearPendingId() {
        pendingId = null;
    }

    public final void markIntroShown() {
        getPrefs().edit()
                .putBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", true)
                .apply();
    }

    @Override
    public FilterIntroduceBean getCurrentBean() {
        return currentBean;
    }

    @Override
    public FilterIntroduceBean getBean(int position) {
        // Out-of-range positions, such as -1 or items.size(), give null instead of throwing.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    /**
     * Opens the MMKV instance on first use and reuses it afterwards; markIntroShown writes the
     * shown flag here and hasShownIntro reads it.
     */
    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("SP_NAME_FILTER_INTRO_VIEW", 0);
        }
        return prefs;
    }

    public boolean hasShownIntro() {
        return getPrefs().getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", false);
    }

    /**
     * The first bean of a non-empty list becomes the selection. A null or empty list only empties
     * items and keeps currentBean.
     */
    public final void onListLoaded(List<FilterIntroduceBean> list) {
        items.clear();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            currentBean = list.get(0);
        }
        // Posted even when the list was null or empty, the same event showBranoVia posts when it
        // opens the overlay.
        postEvent(Event.EventTypes.pause);
    }

    public void applyPendingOnPurchase(BasePageContext<?> pageContext) {
        // Acts only on a purchase page with a stored pendingId. The id is cleared afterwards
        // whether or not it was applied, so each pending id is tried once.
        if (pageContext instanceof BasePurchasePageContext<?,?> && pendingId != null) {
            boolean purchased = BillingManager.getInstance().isSubscribed();
            if (!autoApplied && purchased) {
                FilterIntroduceBean bean = FilterIntroduceConfig.getInstance().getBeanById(String.valueOf(pendingId));
                currentBean = bean;
                // An unknown id falls back to an empty bean so that onUseClick passes its null
                // check. onUseClick still needs the overlay to be visible, and it uses the
                // presenter's own pageContext, not this parameter.
                if (currentBean == null) {
                    ErrorReporter.doNothing();
                    currentBean = new FilterIntroduceBean();
                }
                onUseClick();
            }
            clearPendingId();
        }
    }

    public void showBranoVia(String id) {
        // A call while the overlay is showing is ignored and keeps the current bean.
        if (visible) {
            return;
        }
        currentBean = FilterIntroduceConfig.getInstance().getBeanById(id);
        if (currentBean == null) {
            // Without an exact match, the last two characters are dropped and the rest is looked
            // up as a prefix; for example, id "10203" tries prefix "102". An id shorter than two
            // characters makes substring throw StringIndexOutOfBoundsException.
            String prefix = id.substring(0, id.length() - 2);
            currentBean = FilterIntroduceConfig.getInstance().findBeanByPrefix(prefix);
        }
        // The overlay opens, and the shown flag is saved, only when a bean was found.
        if (currentBean != null) {
            visible = true;
            postEvent(Event.EventTypes.pause);
            markIntroShown();
        }
    }
}
