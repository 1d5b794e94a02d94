/*
 * Holds the filter introduction beans and the one currently shown, and turns the user's choice
 * into a filter selection on the camera. FilterIntroduceConfig fills the list asynchronously
 * through onItemsLoaded. selectById sets the inherited enabled flag and picks a bean by id.
 * applyCurrent acts only while enabled: it pushes the bean's filter parameters into the overlay
 * feature controller, then disables the toggle. An MMKV store records that an introduction has
 * been shown. onPurchaseResume makes one attempt to apply pendingId after a purchase page returns
 * with an active subscription.
 */
package obtevia;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCollectionManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import common.ErrorReporter;

import app.shader.DensityUtil;

import filter.introduce.FilterIntroduceConfig;

import filter2.CameraFilterPresenter;

import app.camera.overlay2.CameraToggle;
import app.camera.overlay2.CameraOverlayHub;

public class ZentaRelPresenter extends CameraToggle {

    /**
     * The view's adapter shares this list through getItems; each load clears and refills it rather
     * than replacing it, so that reference stays valid.
     */
    public final List<FilterIntroduceBean> items = new ArrayList<>();
    public FilterIntroduceBean currentBean;
    /**
     * onPurchaseResume reads this id and then clears it.
     */
    public String pendingId;
    public boolean applied;
    public MMKV prefs;

    public ZentaRelPresenter(CameraOverlayHub hub) {
        super(hub);
        // Load filter introduce configuration
        FilterIntroduceConfig.getInstance().fetchDataList(this::onItemsLoaded);
    }

    /**
     * A null or empty list leaves items empty and the current bean unchanged; otherwise the
     * current bean resets to the first item.
     */
    public final void onItemsLoaded(List<FilterIntroduceBean> itemList) {
        this.items.clear();
        if (itemList != null && !itemList.isEmpty()) {
            this.items.addAll(itemList);
            this.currentBean = this.items.get(0);
        }
        refresh();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemWidth() {
        // This is screen height, not width, divided by three; the view uses it as the card's top
        // margin, e.g. a 2400 px tall screen gives 800.
        return DensityUtil.getScreenHeight() / 3;
    }

    public FilterIntroduceBean getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public List<FilterIntroduceBean> getItems() {
        return items;
    }

    /**
     * The index comes from the config rather than from items, so it matches pager positions only
     * while items mirrors the config's list.
     */
    public int findPosition(String id) {
        return FilterIntroduceConfig.getInstance().indexOfBean(id);
    }

    public FilterIntroduceBean getCurrentBean() {
        return currentBean;
    }

    /**
     * Always false, so animateIn hides the store button.
     */
    public boolean isStoreVisible() {
        return false;
    }

    public void onRefresh() {
    }

    /**
     * Reads from the list it is given, not from items, and has no bounds check of its own.
     */
    public void selectItem(List<FilterIntroduceBean> items, int position) {
        this.currentBean = items.get(position);
    }

    public void selectById(String filterId) {
        // A second call while already enabled is ignored, so the bean chosen first stays current.
        if (enabled) return;
        enabled = true;
        currentBean = FilterIntroduceConfig.getInstance().getBean(filterId);
        if (currentBean == null) {
            // Fall back to the id without its last two characters
            int length = filterId.length();
            // Drops the last two characters, e.g. "12345" gives the prefix "123".
            String prefix = filterId.substring(0, length - 2);
            currentBean = FilterIntroduceConfig.getInstance().findBeanByPrefix(prefix);
        }
        // The empty bean keeps currentBean non-null for the view and for applyCurrent.
        if (currentBean == null) {
            ErrorReporter.doNothing();
            currentBean = new FilterIntroduceBean();
        }
        refresh();
        // Each successful open sets the flag, so hasShownIntro returns true after the first one.
        markIntroShown();
    }

    public boolean isUnlocked(String id) {
        // Ids are parsed as decimal integers; any other text makes parseInt throw
        // NumberFormatException.
        return BillingManager.getInstance().isFilterUnlocked(Integer.parseInt(id));
    }

    public void showPictures(FilterIntroduceBean bean, int index) {
        overlayHub.getPageLoader().showPictures(bean.getPictureRelPathList(), index);
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            // The store is created on first access and then cached; MMKV implements
            // SharedPreferences, so the field can be returned as one.
            prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_FILTER_INTRO_VIEW", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final void markIntroShown() {
        getPrefs().edit().putBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", true).apply();
    }

    public boolean hasShownIntro() {
        return getPrefs().getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", false);
    }

    public void applyCurrent() {
        if (currentBean == null || !enabled) return;
        String id = currentBean.getId();
        CameraFilterPresenter util = overlayHub.getOverlayFeatureController();
        int index = util.getSelectedIndex();
        // When the controller's selected index is 0, the collection manager is searched first. If
        // it has no match, the filter comes from the config loader and the selection moves to that
        // filter's category before the parameters are applied.
        if (index == 0) {
            _2ndLMenuVelvoZoParamsConfigModel filter = CameraFilterCollectionManager.getInstance().findFilter(Integer.parseInt(id));
            if (filter == null) {
                filter = CameraFilterConfigLoader.getInstance().getFilter(Integer.parseInt(id));
                int categoryIndex = util.findCategoryIndex(filter.filterId);
                util.setSelectedIndex(categoryIndex);
            }
            util.applyParamsModel(filter);
        } else {
            _2ndLMenuVelvoZoParamsConfigModel filter = CameraFilterConfigLoader.getInstance().getFilter(Integer.parseInt(id));
            util.applyParamsModel(filter);
        }
        // Disabling after the apply means a repeat call returns at the guard, and the view slides
        // out on its next event.
        disable();
    }

    public void onPurchaseResume(BasePageContext<?> pageContext) {
        // Any page context that is not a purchase page returns early and leaves pendingId set.
        if (!(pageContext instanceof BasePurchasePageContext)) return;
        if (pendingId == null) return;
        boolean subscribed = BillingManager.getInstance().isSubscribed();
        // Nothing is applied when already applied or not subscribed, and applyCurrent also needs
        // the toggle enabled; pendingId is cleared in every case, so each purchase return gets one
        // attempt.
        if (!applied && subscribed) {
            currentBean = FilterIntroduceConfig.getInstance().getBean(String.valueOf(pendingId));
            if (currentBean == null) {
                ErrorReporter.doNothing();
                currentBean = new FilterIntroduceBean();
            }
            applyCurrent();
        }
        clearPendingId();
    }

    public final void clearPendingId() {
        this.pendingId = null;
    }
}
