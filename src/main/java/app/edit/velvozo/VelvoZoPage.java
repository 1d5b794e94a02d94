/*
 * Drives the edit page's filter menu. It picks catalogue filters and imported LUTs, remembers an
 * intensity for each filter, steps through the favorites, imported and category tabs, and imports
 * LUT files from a document picker. A selection goes from selectFilter or applyFilterModel into
 * applyFilterById, which either parks the id in pendingDownloadIds while its resource downloads or
 * passes it on to selectFilterIfChanged and selectFilterInternal. Those two write the id and
 * intensity into the shared VelvoZoModel. Download events reach onReceiveFilterDownloadEvent,
 * which finishes a parked selection, and most changes end by dispatching the pause event through
 * postRefresh.
 */
package app.edit.velvozo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import app.beauty.tune.VelvoZoCategoryConfig;
import app.beauty.tune.VelvoZoTabConfig;
import app.core2.PageNavigator;
import app.edit.tune.BaseValvoVelMenu;
import app.lutmenu.LutMenuHelper;
import app.pribeno.PribeNoEditor;

import com.accordion.pro.camera.R;
import com.weltetec.camfilter.res.DownloadEvent;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.Event.EventTypes;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.FilterCollectionManager;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.entity.Filter;

import common.ErrorReporter;
import app.util.ThreadUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import app.lowlevel.FeatureConfig;
import filters.FilterManager;
import app.filtercache.FilterPackageRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import toast.ToastUtil;

import org.greenrobot.eventbus.ThreadMode;

public class VelvoZoPage extends BaseValvoVelMenu {

    /**
     * Filter state taken from the render model's tune model. A filter id of -1 means no filter is
     * picked, and every selection path writes its id and intensity here.
     */
    public final VelvoZoModel velvoZoModel;
    /**
     * Built once in the constructor with the scroll-to-first extra already attached, so each
     * dispatch of this same object carries that extra.
     */
    public final Event refreshEvent; // 用于请求刷新


    /**
     * Set to true by selectFilter when the picked id differs from the applied one. It is cleared
     * when selectFilterInternal finishes, or when a failed download leaves no pending ids.
     */
    public boolean selectionPending;
    /**
     * The LUT-ness of the filter seen by the previous updateBottomButtons call. A change in it
     * hides the overlay before it is shown again with the other mask.
     */
    public boolean lastImportedLut;
    /** The LUT list's delete mode (the LUT menu's delete): each imported LUT shows its delete icon. */
    public boolean elreVanMode;
    /** Whether a picked filter's name shows over the photo (the filter-name tip); on unless turned off. */
    public boolean syvoNexEnabled = true;

    /**
     * Ids, as decimal strings, whose resource download should apply the filter once it ends. It is
     * cleared at the start of every new selection, so an older download that finishes later no
     * longer takes over.
     */
    public final Set<String> pendingDownloadIds = new HashSet<>();
    /**
     * Last intensity per filter id. selectFilterInternal reads it back so a filter returns with
     * the strength it was left at, and it falls back to the default only on first use.
     */
    public final Map<Integer, Integer> intensityByFilter = new HashMap<>();
    /**
     * Catalogue filter models, filled by the constructor's request and refilled by
     * refreshFilterData. Category lookups and isFirstInCategory walk this list in order.
     */
    public final List<_2ndLMenuVelvoZoParamsConfigModel> filterParams = new ArrayList<>();
    // 分类是动态加载的
    public final List<_2ndLMenuVelvoZoCategoryConfigModel> categoryConfigs = new ArrayList<>();
    /**
     * Tab position: -1 for none, 0 for favorites, 1 for imported LUTs, and 2 or more for the
     * dynamic categories (categoryConfigs index plus 2).
     */
    public int selectedCategoryIndex;
    /**
     * Created once by registerImagePicker. openLutImport launches it, so registration must happen
     * first.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    public VelvoZoPage(BaseEditPageContext pageContext) {
        super(pageContext);
        refreshEvent = new Event(5);

        selectedCategoryIndex = -1;
        lastImportedLut = false;

        // The model is shared with the page context's render model, so changes made here are seen
        // by whatever renders from that model.
        velvoZoModel = pageContext.getRenderModel().getTuneModel().getVelvoZoModel();
        // 加载滤镜参数列表
        VelvoZoTabConfig.getInstance().requestModels(filterParams::addAll);

        // Categories are appended in the order the config delivers them. findCategoryPosition
        // offsets their indexes by 2 to leave room for the favorites and imported tabs.
        VelvoZoCategoryConfig.getInstance().requestDataList(categoryConfigs::addAll);

        // Starts loading the favorites collection that the favorites tab and its next/previous
        // steps read.
        FilterCollectionManager.getInstance().loadAsync();
        // 刷新时让lut列表滚动到开头
        refreshEvent.putExtraInfo("SCROLL_LUT_TO_FIRST", true);
    }

    /**
     * Routes events through the page context's dispatcher; refreshEvent and the pause event are
     * the ones sent from here.
     */
    private void sendEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    @Override
    public int getRenderMode() {
        // Returns a string resource id for the filter-done tip, not a mode constant.
        return R.string.op_tip_second_level_menu_tune_filter_done;
    }

    public void registerImagePicker() {
        // Registers only once. AndroidX requires registerForActivityResult to be called before the
        // activity reaches STARTED, so this must run early rather than when the user taps import.
        if (imagePickerLauncher == null) {
            imagePickerLauncher = pageContext.getView().registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onImagePicked);
        }
    }

    public final void onImagePicked(ActivityResult result) {
        // Only a RESULT_OK result is handled. A cancelled pick never reaches handleImportedIntent,
        // so the loading mask is never raised for it.
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleImportedIntent(result.getData());
        }
    }

    /**
     * A picker result may carry getData, getClipData, or both. When clip data is present it alone
     * starts the imports, so a file given both ways is imported once.
     */
    public final void handleImportedIntent(Intent intent) {
        // 显示正在导入的遮罩
        pageContext.getLayerManager().loadingState.activate();
        // 单选
        if (intent.getData() != null && intent.getClipData() == null) {
            // 导入一个就完事了
            ImportedLutManager.INSTANCE.importLut(intent.getData(), this::onLutImported);
        }
        // 多选了
        if (intent.getClipData() != null) {
            // One-element arrays act as mutable counters that every completion lambda shares,
            // because captured locals must be effectively final.
            int count = intent.getClipData().getItemCount();
            int[] success = {0};
            int[] fail = {0};
            for (int i = 0; i < count; i++) {
                Uri uri = intent.getClipData().getItemAt(i).getUri();
                // Each item is imported with its own callback. The finishing steps run once, in
                // whichever callback brings success plus fail up to count.
                ImportedLutManager.INSTANCE.importLut(uri,
                        isSuccess -> onMultiLutResult(success, fail, count, isSuccess));
            }
        }
    }

    /**
     * Single-file completion: saves the LUT list, drops the loading mask and refreshes before
     * reporting the outcome. It returns null in place of a Unit value.
     */
    public final Unit onLutImported(Boolean success) {
        ImportedLutManager.INSTANCE.persistLutList();
        pageContext.getLayerManager().loadingState.deactivate();
        sendEvent(refreshEvent);
        if (success) {
            VelvoZoEvents.reportLutImportDone();
        } else {
            ToastUtil.showRes(R.string.page_edit_colorlab_filter_lut_failed_toast);
        }
        return null;
    }

    /**
     * Tallies one file's outcome and finishes only on the last one. For example, with count 3 and
     * results true, false, true: after the third call success is 2 and fail is 1, so the sum
     * reaches 3, the list is saved and the partial-failure toast is shown. All failures gives the
     * failed toast, and no failures reports success.
     */
    public final Unit onMultiLutResult(int[] success, int[] fail, int count, Boolean isSuccess) {
        if (isSuccess) {
            success[0]++;
        } else {
            fail[0]++;
        }
        if (success[0] + fail[0] == count) {
            ImportedLutManager.INSTANCE.persistLutList();
            pageContext.getLayerManager().loadingState.deactivate();
            sendEvent(refreshEvent);
            if (fail[0] == 0) {
                VelvoZoEvents.reportLutImportDone();
            } else if (success[0] == 0) {
                ToastUtil.showRes(R.string.page_edit_colorlab_filter_lut_failed_toast);
            } else {
                ToastUtil.showRes(R.string.page_edit_colorlab_filter_lut_none_toast);
            }
        }
        return null;
    }

    // region Getter
    public VelvoZoModel getVelvoZoModel2() {
        return velvoZoModel;
    }

    /**
     * Either an active subscription or the FeatureConfig unlock counts as pro. openLutImport
     * checks this before opening the picker.
     */
    public boolean isProUnlocked() {
        return BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isUnlocked();
    }

    /**
     * Sends the pause event, not refreshEvent; refreshEvent is only sent after LUT imports.
     */
    public void postRefresh() {
        pageContext.dispatchEvent(EventTypes.pause);
    }

    public int getDefaultIntensity() {
        // Imported LUTs always default to 100. Catalogue filters take their own default from
        // VelvoZoModel.
        return isImportedLutId(velvoZoModel.getFilterId())
                ? 100
                : VelvoZoModel.getDefIntensity(velvoZoModel.getFilterId());
    }

    public void onIntensityChanged(int intensity) {
        // Live slider change: it updates both the remembered and the applied intensity but leaves
        // the detect task running.
        intensityByFilter.put(velvoZoModel.getFilterId(), intensity);
        velvoZoModel.setIntensity(intensity);
        sendEvent(EventTypes.pause);
    }

    /**
     * Same as onIntensityChanged but also cancels the detect task started by showIntensityAdjust,
     * ending the adjust session.
     */
    public void onIntensitySaved(int intensity) {
        intensityByFilter.put(velvoZoModel.getFilterId(), intensity);
        velvoZoModel.setIntensity(intensity);
        cancelDetectTask();
        sendEvent(EventTypes.pause);
    }

    public void showIntensityAdjust() {
        // Starts the detect task with the adjust-intensity tip. onIntensitySaved cancels it.
        createDetectTask(R.string.op_tip_second_level_menu_tune_filter_adjust_intensity);
        sendEvent(EventTypes.pause);
    }

    /**
     * Returns the live list, not a copy, so callers see later refreshes and must not modify it.
     */
    public List<_2ndLMenuVelvoZoParamsConfigModel> getFilterParams() {
        return filterParams;
    }

    public List<_2ndLMenuVelvoZoCategoryConfigModel> getCategoryConfigs() {
        return categoryConfigs;
    }

    /**
     * Delegates to the imported LUT manager's own list; this page keeps no copy.
     */
    public List<_2ndLMenuTuneImportedLutModel> getImportedLuts() {
        return ImportedLutManager.INSTANCE.getLutList();
    }

    public List<_2ndLMenuVelvoZoParamsConfigModel> getFavoriteList() {
        return FilterCollectionManager.getInstance().getCollected();
    }

    public Map<Integer, Integer> getIntensityMap() {
        // Before handing out the map, it corrects the current filter's entry if it drifted from
        // the model's intensity. A filter with no entry is not added here.
        if (intensityByFilter.get(velvoZoModel.getFilterId()) != null
                && intensityByFilter.get(velvoZoModel.getFilterId()).intValue() != velvoZoModel.getIntensity()) {
            intensityByFilter.put(velvoZoModel.getFilterId(), velvoZoModel.getIntensity());
        }
        return intensityByFilter;
    }

    public boolean isImportedLutId(int filterId) {
        return VelvoZoModel.isImportedLut(filterId);
    }

    public boolean isIntensityDefault() {
        // With no filter picked there is nothing to reset, so this counts as default.
        return velvoZoModel.getFilterId() == -1
                ? true
                : getDefaultIntensity() == velvoZoModel.getIntensity();
    }

    public boolean isFilterUnlocked() {
        // velvoZoModel is final and set in the constructor, so the null branch is a guard only.
        // Unlock status is asked of BillingManager per filter id.
        return velvoZoModel != null ? BillingManager.getInstance().isFilterUnlocked(velvoZoModel.getFilterId()) : true;
    }

    public boolean isFirstInCategory(_2ndLMenuVelvoZoParamsConfigModel filterModel) {
        // True when the given model is the first entry of its category in filterParams order. It
        // returns false only when no model in the list has that category.
        int currentCategoryId = filterModel.categoryId;
        // 判断和当前的分类id相同的第一个id是不是当前模型的id
        for (_2ndLMenuVelvoZoParamsConfigModel model : filterParams) {
            // 仅判断当前的
            if (model.categoryId != currentCategoryId) continue;
            // 得到当前的，直接返回
            return model.filterId == filterModel.filterId;
        }
        return false;
    }

    public int findCategoryPosition(int filterId) {
        // Looks up the filter's category and returns its categoryConfigs index plus 2. For
        // example, a filter whose category is at index 3 gives 5. An unknown filter or category
        // falls back to 2, the first dynamic tab.
        for (int i = 0; i < filterParams.size(); i++) {
            if (filterParams.get(i).filterId == filterId) {
                int currentCategoryId = filterParams.get(i).categoryId;
                // 根据当前categoryId 找到位置并返回
                for (int j = 0; j < categoryConfigs.size(); j++) {
                    if (categoryConfigs.get(j).categoryId == currentCategoryId) return j + 2;
                }
            }
        }
        return 2;
    }

    public int getSelectedCategoryIndex() {
        return selectedCategoryIndex;
    }

    public boolean isSyvoNexEnabled() {
        return syvoNexEnabled;
    }

    public boolean isElreVanMode() {
        return elreVanMode;
    }

    public void setElreVanMode(boolean elreVanMode) {
        this.elreVanMode = elreVanMode;
    }

    public boolean isSelectionPending() {
        return selectionPending;
    }

    public boolean isComparing() {
        return comparing;
    }

    /** No filter is picked: the filter list shows without its strength ruler. */
    public boolean isAtFirstLevel() {
        return velvoZoModel.getFilterId() == -1;
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    // endregion
    // region Action
    public void selectNext() {
        // Chooses the stepping rule by tab: favorites (0), imported LUTs (1), otherwise the full
        // catalogue order.
        if (selectedCategoryIndex == 0) {
            selectNextFavorite();
        } else if (selectedCategoryIndex == 1) {
            selectNextImportedLut();
        } else {
            selectFirstOrNext();
        }
    }

    public void selectPrevious() {
        // In the catalogue tabs, stepping back does nothing while no filter is picked. Stepping
        // forward from none picks the first filter instead.
        if (selectedCategoryIndex == 0) {
            selectPreviousFavorite();
        } else if (selectedCategoryIndex == 1) {
            selectPreviousImportedLut();
        } else {// 已选中滤镜时选择前一个滤镜
            if (velvoZoModel.getFilterId() != -1) {
                selectPreviousFilterOrFavorite();
            }
        }
    }

    public final void selectFirstOrNext() {
        // With no filter picked, the catalogue's model at index 0 is chosen. Otherwise the next
        // model in VelvoZoTabConfig order is taken, and at the end of the list getModelByIndex
        // yields null so nothing changes.
        if (velvoZoModel.getFilterId() == -1) {
            selectFilter(VelvoZoTabConfig.getInstance().getModelByIndex(0), false);
        } else {
            // 只要给的filterId是在filterParams范围内, 就可以获取当前的分类
            selectedCategoryIndex = findCategoryPosition(velvoZoModel.getFilterId());
            int modelIndex = VelvoZoTabConfig.getInstance().getModelIndex(velvoZoModel.getFilterId());
            // 获取下一个
            _2ndLMenuVelvoZoParamsConfigModel nextModel = VelvoZoTabConfig.getInstance().getModelByIndex(modelIndex + 1);
            if (nextModel != null) {
                selectFilter(nextModel, false);
            }
        }
    }

    public final void selectPreviousFavorite() {
        // Inside favorites, stepping back from index 0 clears the filter. An applied filter that
        // is not a favorite (index below 0) steps back through the catalogue instead.
        int index = FilterCollectionManager.getInstance().indexOfId(velvoZoModel.getFilterId());
        if (index >= 0) {
            if (index == 0) {
                resetToNone();
            } else {
                _2ndLMenuVelvoZoParamsConfigModel model = FilterCollectionManager.getInstance()
                        .getCollectedAt(index - 1);
                if (model != null) {
                    applyFilterModel(model);
                }
            }
        } else {
            // 在滤镜中查找上一个
            selectPreviousFilterOrFavorite();
        }
    }

    public final void selectPreviousFilterOrFavorite() {
        // The catalogue's first filter steps back to no filter rather than wrapping to the last.
        int modelIndex = VelvoZoTabConfig.getInstance().getModelIndex(velvoZoModel.getFilterId());
        if (modelIndex == 0) {
            resetToNone();
        } else {
            selectedCategoryIndex = findCategoryPosition(velvoZoModel.getFilterId());
            _2ndLMenuVelvoZoParamsConfigModel model = VelvoZoTabConfig.getInstance().getModelByIndex(modelIndex - 1);
            if (model != null) {
                selectFilter(model, false);
            }
        }
    }

    public final void selectNextFavorite() {
        // A picked filter that is not a favorite switches to catalogue stepping. Otherwise it
        // takes the favorite after the current index, so with no filter picked and -1 absent from
        // favorites, index -1 gives the first favorite at 0.
        int index = FilterCollectionManager.getInstance().indexOfId(velvoZoModel.getFilterId());
        if (velvoZoModel.getFilterId() != -1 && index == -1) {
            // 当前滤镜不在收藏中时, 在滤镜列表中选择下一个
            selectFirstOrNext();
        } else {
            _2ndLMenuVelvoZoParamsConfigModel model = FilterCollectionManager.getInstance()
                    .getCollectedAt(index + 1);
            if (model != null) {
                applyFilterModel(model);
            }
        }
    }

    public final void selectPreviousImportedLut() {
        // Index 0 steps back to no filter. An id not in the list (below 0) changes nothing, but
        // the refresh is still sent.
        int index = ImportedLutManager.INSTANCE.indexOfId(velvoZoModel.getFilterId());
        if (index > 0) {
            _2ndLMenuTuneImportedLutModel currentModel = ImportedLutManager.INSTANCE.getLutAt(index - 1);
            if (currentModel != null) {
                selectImportedLut(currentModel);
            }
        } else if (index == 0) {
            resetToNone();
        }
        postRefresh();
    }

    public final void selectNextImportedLut() {
        int index = ImportedLutManager.INSTANCE.indexOfId(velvoZoModel.getFilterId());
        // With the applied filter not in the list, index -1 selects the first LUT. For an empty
        // list, -1 < -1 is false, so nothing is picked.
        if (index < ImportedLutManager.INSTANCE.getCount() - 1) {
            _2ndLMenuTuneImportedLutModel currentModel = ImportedLutManager.INSTANCE.getLutAt(index + 1);
            if (currentModel != null) {
                selectImportedLut(currentModel);
            }
        }
        postRefresh();
    }

    public void applyFilterModel(_2ndLMenuVelvoZoParamsConfigModel model) {
        // Handles a tap from a list built of param models. A null model is reported and ignored.
        if (model == null) {
            ErrorReporter.report();
            return;
        }

        int filterId = model.filterId;
        boolean toggle = velvoZoModel.getFilterId() == filterId;

        // Imported LUT ids are checked first, so a favorite built by favoriteImportedLut
        // (filterType 2) routes to the LUT path rather than the catalogue download path.
        if (VelvoZoModel.isImportedLut(filterId)) {
            _2ndLMenuTuneImportedLutModel importedModel =
                    ImportedLutManager.INSTANCE.findById(filterId);
            selectImportedLut(importedModel);
            return;
        }

        // For this group of ids and the filterType 1 models, the download step is skipped and a
        // change goes straight to selectFilterIfChanged. Re-tapping -1 also switches directly.
        boolean noCollectionFeature = filterId == -1
                || model.filterType == 1
                || filterId == 300104
                || filterId == 300105;

        // Re-tapping the applied filter only records the use and the popup event; a new filter
        // goes through the download-aware applyFilterById.
        if (!noCollectionFeature) {
            if (toggle) {
                reportFilterUsed(String.valueOf(filterId));
                VelvoZoEvents.reportVelvoZoPopup(model);
            } else {
                applyFilterById(filterId);
            }
        } else {
            if (toggle && filterId != -1) {
                reportFilterUsed(String.valueOf(filterId));
                VelvoZoEvents.reportVelvoZoPopup(model);
            } else {
                selectFilterIfChanged(filterId);
            }
        }
    }

    public void applyImportedLut(_2ndLMenuTuneImportedLutModel importedModel) {
        // Points the LUT menu helper at this LUT's id before showing it, so it opens on the right
        // entry.
        LutMenuHelper menuHelper = pageContext.getLayerManager().getLutMenuHelper();
        menuHelper.setLutId(importedModel.getId());
        menuHelper.show();
        postRefresh();
    }

    public void openLutImport() {
        clearComparing();
        VelvoZoEvents.reportLutImportClick();
        // Without pro, the purchase page is pushed and the picker never opens.
        if (!isProUnlocked()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("编辑页_调色_滤镜_LUT");
            PurchasePageContext purchaseContext = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            purchaseContext.push();
            return;
        }
        // ACTION_OPEN_DOCUMENT with any MIME type and multi-select, so results can come back as
        // getData, as getClipData, or both; handleImportedIntent sorts these out.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // imagePickerLauncher is only non-null after registerImagePicker, which is therefore a
        // precondition of this call.
        imagePickerLauncher.launch(intent);
    }

    public void selectImportedLut(_2ndLMenuTuneImportedLutModel importedModel) {
        if (importedModel == null) {
            ErrorReporter.report();
            return;
        }

        int filterId = importedModel.getId();
        // The favorites tab keeps its selection; any other tab moves to the imported tab (1).
        if (selectedCategoryIndex != 0) {
            selectedCategoryIndex = 1;
        }

        // Tapping the applied LUT opens the PribeNoEditor for that id instead of reselecting it.
        if (velvoZoModel.getFilterId() == filterId) {
            PribeNoEditor lutEditor = pageContext.getLayerManager().getPribeNoEditor();
            lutEditor.setLutId(filterId);
            lutEditor.show();
            postRefresh();
        } else {
            VelvoZoEvents.reportBlendClick();
            selectFilterIfChanged(filterId);
        }
    }

    public final void selectFilterIfChanged(int filterId) {
        // Clearing happens before the same-id check, so even a no-op tap drops pending download
        // selections.
        pendingDownloadIds.clear();
        if (filterId == velvoZoModel.getFilterId()) return;

        // Uses of imported LUTs are never recorded, and catalogue uses only while the tracker flag
        // is false and the page is active.
        if (!isImportedLutId(filterId) && !isDownloadEnabled() && isActive()) {
            reportFilterUsed(String.valueOf(filterId));
        }

        selectFilterInternal(filterId);
        postRefresh();
    }

    /**
     * This and the next four wrappers differ only in the openPopup flag (true only in
     * applyAndSave) and in the analytics event they send.
     */
    public void applyWithoutSave(_2ndLMenuVelvoZoParamsConfigModel model) {
        selectFilter(model, false);
    }

    public void selectWithoutPopup(_2ndLMenuVelvoZoParamsConfigModel model) {
        selectFilter(model, false);
    }

    public void applyAndSave(_2ndLMenuVelvoZoParamsConfigModel model) {
        selectFilter(model, true);
        VelvoZoEvents.reportVelvoZoClick(model);
    }

    public void selectAndNotify(_2ndLMenuVelvoZoParamsConfigModel model) {
        selectFilter(model, false);
        if (model != null) {
            VelvoZoEvents.reportVelvoZoByIndex(model.filterId);
        }
    }

    public void applyAndUse(_2ndLMenuVelvoZoParamsConfigModel model) {
        selectFilter(model, false);
        VelvoZoEvents.reportVelvoZoApply(model);
    }

    public void setSelectedIndex(int selectedCategoryIndex) {
        this.selectedCategoryIndex = selectedCategoryIndex;
    }

    /**
     * Shared selection path for the wrappers. It sets the tab from the filter's category before
     * any branch, so stepping keeps the tabs in sync.
     */
    public void selectFilter(_2ndLMenuVelvoZoParamsConfigModel model, boolean openPopup) {
        if (model == null) {
            ErrorReporter.report();
            return;
        }
        int filterId = model.filterId;
        selectedCategoryIndex = findCategoryPosition(filterId);
        // Marks a switch in progress; selectFilterInternal or a download failure clears it.
        selectionPending = velvoZoModel.getFilterId() != filterId;
        boolean isSelected = velvoZoModel.getFilterId() == filterId;
        boolean isSpecialFilter = filterId == -1
                || model.filterType == 1
                || filterId == 300104
                || filterId == 300105;
        if (!isSpecialFilter) {
            // Reselecting without openPopup falls to applyFilterById. If the filter is downloaded,
            // that reaches selectFilterIfChanged, which returns early because the id is unchanged.
            if (isSelected && openPopup) {
                reportFilterUsed(String.valueOf(filterId));
                VelvoZoEvents.reportVelvoZoPopup(model);
            } else {
                applyFilterById(filterId);
            }
        } else {
            // For these filters a reselect with openPopup false does nothing at all.
            if (isSelected && filterId != -1) {
                if (openPopup) {
                    reportFilterUsed(String.valueOf(filterId));
                    VelvoZoEvents.reportVelvoZoPopup(model);
                }
            } else {
                selectFilterIfChanged(filterId);
            }
        }
    }

    /**
     * Returns without effect when the catalogue has no model for the id.
     */
    public void applyFilterById(int filterId) {
        String filterIdStr = String.valueOf(filterId);
        pendingDownloadIds.clear();
        if (!isDownloadEnabled() && isActive() && !pageContext.isPopupBlocked()) {
            reportFilterUsed(filterIdStr);
        }
        _2ndLMenuVelvoZoParamsConfigModel currentModel = VelvoZoTabConfig.getInstance().getModelById(filterId);
        if (currentModel != null) {
            FilterResManager resManager = FilterResManager.getInstance();
            // A download already running for this filter just parks the id, so its completion
            // event applies it.
            if (resManager.isDownloading(currentModel)) {
                pendingDownloadIds.add(filterIdStr);
                return;
            }
            // Already on disk: apply at once without any download.
            if (resManager.isDownloaded(currentModel)) {
                selectFilterIfChanged(filterId);
                return;
            }
            // The id is parked before the type-specific download starts, so a completion event
            // that arrives can find it.
            pendingDownloadIds.add(filterIdStr);
            int filterType = currentModel.filterType;
            switch (filterType) {
                case 0: {
                    // The cache path is resolved on a background thread and the download is
                    // started back on the main thread. A model with noNeedLut starts nothing, and
                    // its id stays parked.
                    if (!currentModel.noNeedLut) {
                        ThreadUtils.runInBackground("", () -> {
                            String cachePath = resManager.getCachePath(currentModel.cameraId);
                            ThreadUtils.runOnMain(() -> resManager.startDownload(filterIdStr, cachePath));
                        });
                    }
                    break;
                }
                // No download is started for type 1; those filters are normally diverted earlier
                // to selectFilterIfChanged by selectFilter and applyFilterModel.
                case 1: {
                    break;
                }
                case 2: {
                    // The path is built from the FilterManager filter's package directory and file
                    // name, joined with "/" under the resource root.
                    Filter kFilter = FilterManager.getInstance().getFilters().get((long) filterId);
                    String path = resManager.getRootPath(FilterPackageRegistry.getPackage(kFilter.getCategory()).getPackageDir() + "/" + kFilter.getFilter());
                    resManager.startDownload(filterIdStr, path);
                    break;
                }
                default: {
                    // Oldroll models download with an empty path. Other LUT models use their LUT
                    // path, and anything else starts no download.
                    if (currentModel.isOldroll()) {
                        resManager.startDownload(filterIdStr, "");
                    } else if (currentModel.isLut()) {
                        resManager.startDownload(filterIdStr, resManager.getLutPath(currentModel));
                    }
                    break;
                }
            }
        }
    }

    /**
     * 重置滤镜为none
     */
    public void resetToNone() {
        // The favorites and imported tabs stay selected; a catalogue tab is cleared to -1. The
        // filter id becomes -1 between the detect task's start and its cancellation, and the
        // buttons are then updated.
        if (selectedCategoryIndex != 0
                && selectedCategoryIndex != 1) {
            selectedCategoryIndex = -1;
        }
        clearComparing();
        createDetectTask(R.string.op_tip_tune_filter_select_filter);
        velvoZoModel.setFilterId(-1);
        sendEvent(EventTypes.pause);
        cancelDetectTask();
        updateBottomButtons();
    }

    public final void selectFilterInternal(int filterId) {
        // The detect task is started and cancelled only while the page is active, matching the
        // guard in the finally block.
        if (isActive()) {
            createDetectTask(R.string.op_tip_tune_filter_select_filter);
        }
        try {
            // Favorites and imported tabs keep their selection; the catalogue tab follows the
            // filter's category.
            if (selectedCategoryIndex != 0
                    && selectedCategoryIndex != 1) {
                selectedCategoryIndex = findCategoryPosition(filterId);
            }
            // The model's category position is 1 for any imported LUT, not its catalogue position.
            boolean isLut = isImportedLutId(filterId);
            if (isLut) {
                velvoZoModel.setCurSelectedCategoryPosition(1);
            } else {
                velvoZoModel.setCurSelectedCategoryPosition(findCategoryPosition(filterId));
            }

            velvoZoModel.setFilterId(filterId);
            // 设置对应的强度
            Integer intensity = intensityByFilter.get(filterId);
            // First use stores the default so later visits reuse it. For example, filter 7 first
            // gets its default D and the map holds 7→D; after the user sets 60 via
            // onIntensityChanged, switching away and back restores 60.
            if (intensity == null) {
                int currentIntensity = isImportedLutId(filterId) ? 100 : VelvoZoModel.getDefIntensity(filterId);
                velvoZoModel.setIntensity(currentIntensity);
                intensityByFilter.put(filterId, currentIntensity);
            } else {
                velvoZoModel.setIntensity(intensity);
            }
            selectionPending = false;
        } finally {
            // Runs even if a step above throws, so the buttons, the detect task and the shown name
            // still match whatever id the model holds.
            updateBottomButtons();
            if (isActive()) {
                cancelDetectTask();
            }
            if (isImportedLutId(filterId)) {
                _2ndLMenuTuneImportedLutModel lutModel =
                        ImportedLutManager.INSTANCE.findById(filterId);
                if (lutModel != null) {
                    // Imported LUTs show their stored name; catalogue filters show the name from
                    // the config model found by the model's current id.
                    pageContext.getLayerManager().getDataSource().showName(lutModel.getName());
                }
            } else {
                _2ndLMenuVelvoZoParamsConfigModel configModel =
                        VelvoZoTabConfig.getInstance().getModelById(velvoZoModel.getFilterId());
                if (configModel != null) {
                    pageContext.getLayerManager().getDataSource().showName(configModel.getShowFilterName());
                }
            }
        }
    }

    public void toggleComparing() {
        // XOR with true flips the flag.
        comparing = comparing ^ true;
        postRefresh();
    }

    public void clearComparing() {
        comparing = false;
    }

    public void toggleFavorite(_2ndLMenuVelvoZoParamsConfigModel model) {

        // The collection's own isCollected decides whether this adds or removes, so calling it
        // twice restores the original state.
        if (!FilterCollectionManager.getInstance().isCollected(model)) {
            ToastUtil.showDebug("收藏滤镜了---");
            ToastUtil.show(R.string.filter_favorite_add_toast);
            FilterCollectionManager.getInstance().addCollected(model);
        } else {
            ToastUtil.showDebug("取消收藏滤镜了---");
            ToastUtil.show(R.string.filter_favorite_cancel_toast);
            FilterCollectionManager.getInstance().removeFilter(model);
        }
        // Every toggle is saved in the background; onDeactivate saves once more.
        FilterCollectionManager.getInstance().saveAsync();
    }

    public void favoriteImportedLut(_2ndLMenuTuneImportedLutModel importedModel) {
        // Wraps the LUT in a fresh param model (type 2, pro) so the favorites collection can hold
        // it alongside catalogue filters.
        _2ndLMenuVelvoZoParamsConfigModel filterModel = new _2ndLMenuVelvoZoParamsConfigModel();
        filterModel.filterId = importedModel.getId();
        filterModel.filterType = 2;
        filterModel.filterThumbnailUrl = importedModel.getThumbnail();
        filterModel.isPro = true;
        toggleFavorite(filterModel);
        postRefresh();
    }

    public void resetIntensity() {
        createDetectTask(R.string.op_tip_second_level_menu_tune_filter_reset);
        // Applies the default intensity (100 for imported LUTs) and overwrites the remembered
        // value, so the filter returns at its default after this.
        int defIntensity = getDefaultIntensity();
        velvoZoModel.setIntensity(defIntensity);
        intensityByFilter.put(velvoZoModel.getFilterId(), defIntensity);
        postRefresh();
        cancelDetectTask();
    }

    public void clearFilterSelection() {
        clearComparing();
        // Leaving the menu goes through the page's back handling after comparing is cleared.
        pageContext.handleBackPress();
    }
    // endregion
    // ---------------- Life Cycle ---------------

    @Override
    public void activate() {
        // A repeat call while active returns early, so the listener is not registered twice.
        if (isActive()) return;
        super.activate();
        registerEventBus();
        // Opens the edit's layer, which done (apply) merges and cancel (commit) reverts.
        pageContext.getOpManager().refresh();
        updateBottomButtons();
        // An applied imported LUT is moved to the top of the imported list when the menu opens.
        if (VelvoZoModel.isImportedLut(velvoZoModel.getFilterId())) {
            ImportedLutManager.INSTANCE.moveToTop(velvoZoModel.getFilterId());
        }
    }

    @Override
    public void onUndo() {
        updateBottomButtons();
    }

    @Override
    public void onRedo() {
        updateBottomButtons();
    }

    // 同步底部按钮的逻辑和显隐藏
    public final void updateBottomButtons() {
        // Runs only while active. An unlocked filter just hides the overlay.
        if (!isActive()) return;
        if (isFilterUnlocked()) {
            pageContext.getOverlayManager().hide();
            return;
        }
        boolean importedLut = VelvoZoModel.isImportedLut(velvoZoModel.getFilterId());
        // The overlay is hidden first when the filter switches between imported LUT and catalogue,
        // so it is shown afresh with the new mask.
        if (importedLut != lastImportedLut) {
            pageContext.getOverlayManager().hide();
        }
        lastImportedLut = importedLut;
        // The mask is 24 for an imported LUT and 8 otherwise.
        int buttonMask = importedLut ? 24 : 8;
        pageContext.getOverlayManager().show(buttonMask);
    }

    @Override
    public void onDeactivate() {
        // Undoes the activate work: the listener is removed, comparing and delete mode are
        // cleared, and favorites are saved.
        super.onDeactivate();
        unregisterEventBus();
        clearComparing();
        elreVanMode = false;
        FilterCollectionManager.getInstance().saveAsync();
    }

    @Override
    public void renderCurrentMode() {
        // A locked filter diverts to the purchase page, with the filter's analytics name or ""
        // when the id has no catalogue model. Only an unlocked filter reaches the base render and
        // the done event.
        if (!isFilterUnlocked()) {
            _2ndLMenuVelvoZoParamsConfigModel currentModel = VelvoZoTabConfig.getInstance().getModelById(velvoZoModel.getFilterId());
            // 进入权益购买页
            PurchaseTracker.PageInfo purchasePage = PurchaseTracker.PageInfo.create("编辑页_付费滤镜", currentModel != null ? currentModel.getGAName() : "");
            new PurchasePageContext(PageNavigator.getInstance(), purchasePage).push();
        } else {
            super.renderCurrentMode();
            if (velvoZoModel.getFilterId() != -1) {
                VelvoZoEvents.reportFilterDone();
            }
        }
    }

    // ---------------- Event ---------------

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFilterDownloadEvent(DownloadEvent event) {
        // Event type 1 only refreshes; type 2 carries an end result, and any other type is
        // reported.
        switch (event.getType()) {
            case 1:
                postRefresh();
                break;
            case 2:
                switch (event.getEndResult()) {
                    case 1:
                        // Finds the first parked id whose resource is now on disk and applies it.
                        if (!pendingDownloadIds.isEmpty()) {
                            for (String filterIdStr : pendingDownloadIds) {
                                if (filterIdStr == null) continue;
                                _2ndLMenuVelvoZoParamsConfigModel currentModel = VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(filterIdStr));
                                if (currentModel != null && FilterResManager.getInstance().isDownloaded(currentModel)) {
                                    selectFilterInternal(Integer.parseInt(filterIdStr));
                                    pendingDownloadIds.remove(filterIdStr);
                                    // Breaking right after the removal matters: continuing to
                                    // iterate the HashSet after removing from it would throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                        postRefresh();
                        break;
                    case 2:
                        // The event names no id: only the ids whose download ended without the file
                        // are dropped.
                        pendingDownloadIds.removeIf(id -> {
                            _2ndLMenuVelvoZoParamsConfigModel failedModel = id == null ? null : VelvoZoTabConfig.getInstance().getModelById(Integer.parseInt(id));
                            // Precedence reads as null or (not downloading and not downloaded), so
                            // ids still downloading or already on disk stay parked.
                            return failedModel == null || !FilterResManager.getInstance().isDownloading(failedModel)
                                    && !FilterResManager.getInstance().isDownloaded(failedModel);
                        });
                        // With nothing left parked, the switch started by selectFilter no longer
                        // counts as pending.
                        if (pendingDownloadIds.isEmpty()) selectionPending = false;
                        EditActivity activity = pageContext.getView();
                        if (activity != null) {
                            ToastUtil.showText(activity.getString(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip));
                        }
                        postRefresh();
                        break;
                    default:
                        ErrorReporter.report();
                        break;
                }
                break;
            default:
                ErrorReporter.report();
                break;
        }
    }

    public void registerEventBus() {
        // Registers with FilterResManager as its listener; the onDeactivate call to
        // unregisterEventBus is the matching removal.
        FilterResManager.getInstance().registerListener(this);
    }

    public void unregisterEventBus() {
        FilterResManager.getInstance().unregisterListener(this);
    }

    /**
     * The menu's filter tracker: the ids of the filters used, in order, while it is not enabled
     * (nothing enables it or reads the record back).
     */
    public final List<String> usedFilterIds = new ArrayList<>();
    public boolean filterTrackerEnabled;

    /**
     * Returns filterTrackerEnabled. Callers record a use only while it is false.
     */
    public final boolean isDownloadEnabled() {
        return filterTrackerEnabled;
    }

    /**
     * Appends without dropping duplicates, so a filter used twice appears twice.
     */
    public final void reportFilterUsed(String filterId) {
        usedFilterIds.add(filterId);
    }

    /**
     * Deletes an imported LUT (its row's delete icon): it leaves the imported list and the
     * collection, and the menu falls back to no filter when it was the one applied.
     */
    public void deleteLut(_2ndLMenuTuneImportedLutModel item) {
        if (item == null) {
            ErrorReporter.report();
            return;
        }
        int lutId = item.getId();
        // The list is persisted right after the removal, as import does, so the delete outlives
        // the session.
        ImportedLutManager.INSTANCE.removeById(lutId);
        ImportedLutManager.INSTANCE.persistLutList();
        FilterCollectionManager collection = FilterCollectionManager.getInstance();
        if (collection.containsId(lutId)) {
            collection.removeFilter(collection.findById(lutId));
        }
        if (velvoZoModel.getFilterId() == lutId) {
            resetToNone();
        }
        postRefresh();
    }

    /**
     * The store button opens the filter store (its categories, each of which opens its own shop),
     * as the intro panel's skip goes back to it.
     */
    public void onStoreClick() {
        clearComparing();
        // Comparing is cleared before the store opens, as openLutImport does before leaving.
        pageContext.getLayerManager().getVelvoZoPresenter().show();
    }

    /** Reloads the filter list from the filter config, as the constructor loads it. */
    public void refreshFilterData() {
        // Clearing first keeps addAll from duplicating entries when the request fills the list
        // again.
        filterParams.clear();
        VelvoZoTabConfig.getInstance().requestModels(filterParams::addAll);
    }

    /**
     * The favorites (0) and imported LUT (1) tabs keep their selection when a filter is applied;
     * only the dynamic tabs follow the filter's own category (as selectFilterInternal does).
     */
    public boolean isCategoryLocked() {
        return selectedCategoryIndex == 0 || selectedCategoryIndex == 1;
    }

    /**
     * Written only through setPendingFlag and setPendingIndex in this class.
     */
    public boolean pendingFlag;
    public int pendingIndex;
    /**
     * Flipped by toggleComparing and cleared by clearComparing, which openLutImport, resetToNone,
     * onStoreClick and onDeactivate call.
     */
    public boolean comparing;
}
