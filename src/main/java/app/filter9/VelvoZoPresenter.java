/*
 * Drives the filter store panel on an edit page. It keeps the categories and tags fetched at
 * construction, the selected tag, and whether the panel is showing. It also keeps sourceType,
 * which tells whether the categories came from the regular list (0) or the pro fallback (1).
 * Clicking one of five special categories expands that category's own introduction panel, and any
 * other category opens FilterIntroduceStore at the category's first filter. State changes post a
 * pause event through the page context, and purchase checks go through BillingManager and
 * FeatureConfig.
 */
package app.filter9;

import analytics.PurchaseTracker;
import analytics.QuickEditTracker;
import analytics.VelvoZoEvents;

import app.beauty.tune.VelvoZoCategoryConfig;
import app.beauty.tune.VelvoZoCategoryTagConfig;
import app.beauty.tune.VelvoZoTabConfig;
import app.core2.PageNavigator;
import app.model.copy.ModelCopier;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryTagConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.tencent.mmkv.MMKV;

import app.lowlevel.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

public class VelvoZoPresenter {
    public BaseEditPageContext pageContext;
    public final MMKV mmkv;
    public boolean showing;
    /**
     * Filled by the constructor fetch, and selectedTagIndex indexes into this list.
     */
    public final List<_2ndLMenuVelvoZoCategoryTagConfigModel> tagConfigs = new ArrayList<>();
    /**
     * The constructor fetch appends to this list. updateCategories and
     * updateCategoriesFromFallback replace it and then post an event.
     */
    public final List<_2ndLMenuVelvoZoCategoryConfigModel> categoryConfigs = new ArrayList<>();

    public int selectedTagIndex = 0;
    /**
     * Set to 0 by updateCategories and to 1 by updateCategoriesFromFallback.
     */
    public int sourceType = 0; // 0, default, 1 other

    public VelvoZoPresenter(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
        mmkv = MMKV.mmkvWithID("SP_NAME_ALL_FILTER_CLASSIFICATION", 0);

        // These callbacks append without clearing the lists or posting an event, unlike
        // updateCategories.
        VelvoZoCategoryConfig.getInstance().requestDataList(configs -> {
            categoryConfigs.addAll(configs);
        });

        VelvoZoCategoryTagConfig.INSTANCE.fetchDataList(configs -> {
            tagConfigs.addAll(configs);
        });
    }

    public List<_2ndLMenuVelvoZoCategoryConfigModel> getCategories() {
        final List<_2ndLMenuVelvoZoCategoryConfigModel> configs = new ArrayList<>();
        for (_2ndLMenuVelvoZoCategoryConfigModel config : categoryConfigs) {
            configs.add(ModelCopier.copyVelvoZoCategoryConfigModel(config));
        }
        return configs;
    }

    public int getSelectedTagId() {
        // Returns 0 while tags are not loaded or the index lies past the end, for example index 3
        // with two tags.
        if (tagConfigs.size() <= selectedTagIndex) {
            return 0;
        }
        return tagConfigs.get(selectedTagIndex).getTagId();
    }

    public int getSelectedTagIndex() {
        return selectedTagIndex;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        postEvent(Event.EventTypes.pause);
    }

    public boolean isDefaultSource() {
        return sourceType == 0;
    }

    public boolean isOtherSource() {
        return sourceType == 1;
    }

    public boolean isShowing() {
        return showing;
    }

    public List<_2ndLMenuVelvoZoCategoryTagConfigModel> getTagList() {
        return tagConfigs;
    }

    public final void updateCategories(List<_2ndLMenuVelvoZoCategoryConfigModel> configs) {
        categoryConfigs.clear();
        categoryConfigs.addAll(configs);
        sourceType = 0;
        postEvent(Event.EventTypes.pause);
    }

    public final void updateCategoriesFromFallback(List<_2ndLMenuVelvoZoCategoryConfigModel> configs) {
        categoryConfigs.clear();
        categoryConfigs.addAll(configs);
        sourceType = 1;
        postEvent(Event.EventTypes.pause);
    }

    public void postEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void loadCategories() {
        VelvoZoCategoryConfig.getInstance().requestDataList(configs -> {
            updateCategories(configs);
        });
    }

    public void dismiss() {
        hide();
    }

    public void openUnlockPage() {
        // Subscribers go to the lifetime purchase page with context code 3. Others go to the
        // purchase page tagged for the store.
        if (BillingManager.getInstance().isSubscribed()) {
            final LifetimePurchasePageContext pc = new LifetimePurchasePageContext(PageNavigator.getInstance(), 3);
            pc.push();
        } else {
            final PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("滤镜商店页_解锁");
            final PurchasePageContext pc = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            pc.push();
        }
    }

    public void selectTag(int index) {
        // Reselecting the current tag returns early, so no duplicate analytics report or event is
        // sent. An index outside tagConfigs throws.
        if (index == selectedTagIndex) {
            return;
        }
        selectedTagIndex = index;
        // Analytics use the tag's English name, taken from its localized name map.
        final String key = tagConfigs.get(index).getTagName().get("en");
        VelvoZoEvents.reportStoreTabClick(key);

        postEvent(Event.EventTypes.pause);
    }

    public boolean needsPurchase() {
        // True unless the user has forever access or the pro unlock.
        return !(BillingManager.hasForeverAccess() || FeatureConfig.getInstance().isProUnlocked());
    }

    public void onCategoryClick(_2ndLMenuVelvoZoCategoryConfigModel config) {
        // Five categories have their own introduction panels, which are expanded in place.
        if (config.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_CAMERA_ID) {
            pageContext.getLayerManager().getCameraFilterIntroduce().expand();
        } else if (config.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_SOFT_ID) {
            pageContext.getLayerManager().getSoftFilterIntroduce().expand();
        } else if (config.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_MASTER_ID) {
            pageContext.getLayerManager().getMasterFilterIntroduce().expand();
        } else if (config.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_MOVIE_ID) {
            pageContext.getLayerManager().getMovieFilterIntroduce().expand();
        } else if (config.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_LOG_ID) {
            pageContext.getLayerManager().getLogFilterIntroduce().expand();
        } else {
            // Other categories open the introduction popup at their first filter, so category 12
            // gives the id "1201". Only this branch reports the popup count.
            final String filterId = config.categoryId + "01";
            pageContext.getLayerManager().getFilterIntroduceStore().showBean(filterId);
            VelvoZoEvents.reportFilterPopupCount(config.getCategoryName());
        }
    }

    public void loadTags() {
        // Loads the pro categories and installs them as the fallback source, setting sourceType to
        // 1.
        VelvoZoCategoryConfig.getInstance().getProCategories(configs -> {
            this.updateCategoriesFromFallback(configs);
        });
    }

    public void applyCategoryParams(_2ndLMenuVelvoZoCategoryConfigModel category) {
        final _2ndLMenuVelvoZoParamsConfigModel params = VelvoZoTabConfig.getInstance().getModelByCategoryId(category.categoryId);
        pageContext.getServiceManager().getVelvoZoPage().applyFilterModel(params);
        // The event is posted before hide, which posts another one only if the panel was showing.
        postEvent(Event.EventTypes.pause);

        hide();
    }

    public void show() {
        if (showing) {
            return;
        }
        // Guarded by showing, so the store-enter report fires once per opening.
        showing = true;
        QuickEditTracker.INSTANCE.reportFilterStoreEnter();
        postEvent(Event.EventTypes.pause);
    }
}
