/*
 * Drives the camera's colour panel: it chooses and downloads filters, keeps a collection of
 * favourites, handles manual adjustments and presets, imports LUT files, and decides when to open
 * a purchase page. The constructor fills the local lists from the config loaders and takes the
 * live FilterOperationModel from the camera area. Every change is written into that model, so the
 * preview follows it. A selection runs from applyParamsModel through applyFilterById or
 * selectFilter into applyFilter, which writes the filter id and intensity to the model and to
 * CameraPrefs. The refresh and dispatchEvent overrides then notify the camera area. enable and
 * disable must come in pairs, because the download listener that resolves pendingDownloadIds is
 * registered in one and unregistered in the other.
 */
package filter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import analytics.ColorTuneEvents;
import analytics.PurchaseTracker;
import analytics.PurchaseTracker.PageInfo;

import app.camera.modules.CameraPageModules;
import app.camera.overlay2.CameraOverlayHub;
import app.camera.overlay2.CameraToggle;
import app.camera.prefs.CameraPrefs;
import app.camera.elrevan2.ElreVanPresenter;
import ui.camera.filterpanel.CameraCustomPresenter;
import app.bravinor.PresetIntroState;
import app.core2.PageNavigator;
import app.edit.velvozo.FilterResManager;
import app.mivolin.PribeNoEditor;
import app.model.copy.ModelCopier;

import camera.selftimer.SelfTimerState;

import com.accordion.pro.camera.R;
import com.weltetec.camfilter.res.DownloadEvent;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraCustomConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCategoryManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCollectionManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.entity.Filter;

import common.ErrorReporter;
import app.util.ThreadUtils;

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

import loading.LoadingState;

import org.greenrobot.eventbus.ThreadMode;

import text.TextFormatter;

import toast.ToastUtil;

import vip.VipManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * A CameraToggle subclass whose enable, disable, refresh and dispatchEvent overrides each call
 * super first and then add their own steps. Tab navigation depends on selectedIndex together with
 * the shared static startTab and endTab.
 */
public class CameraFilterPresenter extends CameraToggle {
    /**
     * The four refresh events are tagged in the constructor with OVERLAY_FEATURE_EVENT and one
     * list-specific key each. Listeners can therefore tell which list (imported LUTs, custom
     * adjustments, presets or the collection) needs rebuilding.
     */
    public final Event lutRefreshEvent = new Event(5);
    public final Event customRefreshEvent = new Event(5);
    public final Event presetRefreshEvent = new Event(5);
    public final Event collectRefreshEvent = new Event(5);

    /**
     * Catalogue of filters appended by the config loader's callback. It is the source for
     * findCategoryIndex and getFilterParamsSnapshot, and it stays empty until the callback has
     * delivered.
     */
    public final List<_2ndLMenuVelvoZoParamsConfigModel> filterParams = new ArrayList<>();
    public final List<_2ndLMenuVelvoZoCategoryConfigModel> filterCategories = new ArrayList<>();

    /**
     * Custom adjustment models whose selected flag and progress are overwritten in place each time
     * getCustomModelsSnapshot runs.
     */
    public final List<CameraCustomModel> customModels = new ArrayList<>();
    /**
     * Local preset copies made through the BraviNorModel copy constructor in addPresetModels.
     * applyPreset indexes into this list with the config's index for a preset key, so both must
     * keep the same order.
     */
    public final List<BraviNorModel> presetModels = new ArrayList<>();
    /**
     * Remembered intensity per filter id. applyFilter seeds a missing entry with the filter's
     * default, and setIntensity overwrites the entry. Re-selecting a filter therefore restores its
     * last slider value rather than the default.
     */
    public final Map<Integer, Integer> filterIntensities = new HashMap<>();
    /**
     * Filter ids, as strings, that were asked for while their resources were missing or still
     * downloading. onReceiveFilterDownloadEvent applies and removes at most one of them per
     * successful download event.
     */
    public final Set<String> pendingDownloadIds = new HashSet<>();

    /**
     * Panel-local lock flag flipped by toggleLock and cleared by unlock, which runs from disable,
     * resetFilter and openLutPicker. It is separate from isFilterLocked, which asks the lifecycle
     * controller instead.
     */
    public boolean locked;
    /**
     * Current tab index, with -1 meaning none. onNextFilter and onPreviousFilter treat 0 as the
     * collection tab and endTab as the imported LUT tab. findCategoryIndex computes the category
     * tab positions.
     */
    public int selectedIndex = -1;
    /**
     * Filter id saved by clearFilterId for restoreLastFilter to put back. -1 means nothing is
     * saved, and restoreLastFilter resets it to -1 once used.
     */
    public int lastFilterId = -1;
    /**
     * Id of the last model passed to applyParamsModel, read by isDownloadingSelected. As an int
     * field it holds 0 until the first applyParamsModel call.
     */
    public int pendingFilterId;
    /**
     * Import-in-progress flag. startImporting and stopImporting each set it and refresh the panel.
     */
    public boolean importing;
    /**
     * Either "None" or one of the adjustment keys Sharpen, Contrast, Saturation or Tint.
     * onIntensityChanged and resetCurrentAdjust only write an intensity when it matches one of
     * those four keys.
     */
    public String selectedParamKey = "None";
    /**
     * Either "None" or the params key of the applied preset. Any manual adjustment or reset sets
     * it back to "None", because the values no longer match the preset.
     */
    public String selectedPresetKey = "None";

    /**
     * The camera area's live operation model. Writing intensities here changes the preview
     * directly, and cameraFilter is the filter sub-model taken from it. enable re-reads
     * cameraFilter so the two stay in step.
     */
    public FilterOperationModel filterOperation;
    public CameraFilterModel cameraFilter;

    /**
     * Keys of adjustments changed by hand. Only presence matters, since every stored value is
     * true. applyPreset and applyPresetByKey clear the map, and restoreFromConfig rebuilds it from
     * saved values.
     */
    public final Map<String, Boolean> modifiedParams = new HashMap<>();
    public final CameraCustomPresenter presetController = new CameraCustomPresenter(this);
    // Tab indexes of the custom adjustment page and the imported LUT page; they shift in dual camera mode.
    public static int startTab = 1;
    /**
     * enable sets these to -2 and 1 when dual camera mode has no beauty unlocked, and to 1 and 2
     * otherwise. Because they are static, every reader sees the values from the most recent
     * enable.
     */
    public static int endTab = 2;

    /**
     * Stays null until ensureLauncher registers it. openLutPicker launches through it directly, so
     * ensureLauncher has to run before the picker is opened.
     */
    public ActivityResultLauncher<Intent> intentLauncher;

    /**
     * Builds the panel state in a fixed order: load the lists, bind to the camera area's model,
     * seed the intensity map, start the async collection load, restore saved adjustments, then tag
     * the events. restoreFromConfig calls refresh, so the camera area is already reachable through
     * the hub at that point.
     */
    public CameraFilterPresenter(CameraOverlayHub hub) {
        super(hub);

        // Each loader passes its data to a callback that appends to the matching list. The lists
        // are only as complete as the data the callbacks have delivered.
        CameraFilterConfigLoader.getInstance().getFilters(filterParams::addAll);
        CameraFilterCategoryManager.getInstance().fetchDataList(filterCategories::addAll);
        CameraCustomConfig.INSTANCE.getData(customModels::addAll);
        BraviNorConfig.INSTANCE.getData(this::addPresetModels);

        filterOperation = hub.getPageContext().getCameraAreaView().getFilterModel();
        cameraFilter = filterOperation.getCameraFilterModel();
        // -1 marks "no filter", so only a real filter id gets its current intensity recorded. This
        // lets the active filter keep its intensity when it is selected again.
        if (cameraFilter.getFilterId() != -1) {
            filterIntensities.put(cameraFilter.getFilterId(), cameraFilter.getIntensity());
        }

        CameraFilterCollectionManager.getInstance().loadAsync();
        // Runs before the events are tagged. Any event it dispatches therefore goes out without
        // the extras set below.
        restoreFromConfig();
        lutRefreshEvent.putExtraInfo("IMPORTED_LUT_SCROLL_TO_FIRST", Boolean.TRUE);
        lutRefreshEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", Boolean.TRUE);
        presetRefreshEvent.putExtraInfo("EVENT_EXTRA_REFRESH_PRESET", Boolean.TRUE);
        presetRefreshEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", Boolean.TRUE);
        customRefreshEvent.putExtraInfo("EVENT_EXTRA_REFRESH_CUSTOM", Boolean.TRUE);
        customRefreshEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", Boolean.TRUE);
        collectRefreshEvent.putExtraInfo("EVENT_EXTRA_REFRESH_COLLECT", Boolean.TRUE);
        collectRefreshEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", Boolean.TRUE);
    }

    /**
     * Wraps each incoming preset in a new BraviNorModel through the copy constructor instead of
     * adding the config's object itself.
     */
    private void addPresetModels(final List<BraviNorModel> presets) {
        for (final BraviNorModel preset : presets) {
            this.presetModels.add(new BraviNorModel(preset));
        }
    }

    public Map<Integer, Integer> getFilterIntensities() {
        return this.filterIntensities;
    }

    /**
     * When a preset is selected, moves the intro panel to that preset's position in the config. It
     * then refreshes the custom list, shows the panel and records analytics. With no preset
     * selected, the panel keeps its current index.
     */
    public void commitPresetChange() {
        final PresetIntroState presetIntroState = this.hub.getPresetController();
        if (this.hasPresetSelected()) {
            final int indexOfPresetByKey = BraviNorConfig.INSTANCE.indexOfPresetByKey(this.selectedPresetKey);
            presetIntroState.setCurrentIndex(indexOfPresetByKey);
        }
        this.dispatchEvent(this.customRefreshEvent);
        presetIntroState.show();
        ColorTuneEvents.onPresetApplied();
    }

    public List<_2ndLMenuVelvoZoCategoryConfigModel> getFilterCategories() {
        return this.filterCategories;
    }

    /**
     * Notifies the camera area once directly and once more for each of the three dispatches,
     * because dispatchEvent also notifies. That makes four notifications in total.
     */
    public void resetOverlays() {
        this.hub.getPageContext().getCameraAreaView().notifyFilterChanged();
        this.dispatchEvent(this.collectRefreshEvent);
        this.dispatchEvent(this.presetRefreshEvent);
        this.dispatchEvent(this.customRefreshEvent);
    }

    /**
     * Returns the collection manager's own list, not a copy.
     */
    public List<_2ndLMenuVelvoZoParamsConfigModel> getFavoriteParams() {
        return CameraFilterCollectionManager.getInstance().getFilters();
    }

    /**
     * Logs imported-LUT usage only when the active filter is an imported LUT, then hides the
     * panel.
     */
    public void exitLutMode() {
        if (VelvoZoModel.isImportedLut(this.cameraFilter.getFilterId())) {
            ColorTuneEvents.onImportedLutUsed();
        }
        this.hide();
    }

    /**
     * Updates the stored models in place before copying them. Each model is marked selected when
     * its key equals selectedParamKey, and the four known keys get their progress from the live
     * model. A model with any other key keeps its previous progress. The caller receives copies,
     * while the stored models keep the new state.
     */
    public List<CameraCustomModel> getCustomModelsSnapshot() {
        List<CameraCustomModel> list = new ArrayList<>();
        for (final CameraCustomModel customModel : this.customModels) {
            customModel.setSelected(TextUtils.equals(customModel.getParamsKey(), this.selectedParamKey));
            if (TextUtils.equals(customModel.getParamsKey(), "Sharpen")) {
                customModel.setProgress(this.filterOperation.getSharpenIntensity());
            }
            else if (TextUtils.equals(customModel.getParamsKey(), "Contrast")) {
                customModel.setProgress(this.filterOperation.getContrastIntensity());
            }
            else if (TextUtils.equals(customModel.getParamsKey(), "Saturation")) {
                customModel.setProgress(this.filterOperation.getSaturationIntensity());
            }
            else if (TextUtils.equals(customModel.getParamsKey(), "Tint")) {
                customModel.setProgress(this.filterOperation.getTintIntensity());
            }
            list.add(new CameraCustomModel(customModel));
        }
        return list;
    }

    /**
     * Disables the panel state, hides the filter panel, and notifies the camera area 300 ms later
     * on the main thread.
     */
    public void resetAndReload()  {
        if (VelvoZoModel.isImportedLut(cameraFilter.getFilterId())) {
            ColorTuneEvents.onImportedLutUsed();
        }
        
        resetFilterState();
        hub.getPageContext().getFilterPanelController().hide();
        ThreadUtils.runOnMainDelayed(this::refreshAfterLoad, 300L);
    }

    /**
     * Same flag refresh as getFilterParamsSnapshot, but over the collection. The VIP icon shows
     * only for a pro filter when the user is neither subscribed nor has everything unlocked. For
     * example, a subscribed user never sees it, whatever isPro says.
     */
    public List<_2ndLMenuVelvoZoParamsConfigModel> getFavoriteModelsSnapshot() {
        final List<_2ndLMenuVelvoZoParamsConfigModel> list = new ArrayList<>();
        for (_2ndLMenuVelvoZoParamsConfigModel model : getFavoriteParams()) {
            model.selected = model.filterId == this.cameraFilter.getFilterId();
            model.hasCollected = CameraFilterCollectionManager.getInstance().hasFilter(model);
            model.shouldShowVipIcon = !BillingManager.getInstance().isSubscribed() && !FeatureConfig.getInstance().isAllUnlocked() && model.isPro;
            model.downloadedStatus = model.isDownloaded();
            model.downloadingStatus = model.isDownloading();
            list.add(new _2ndLMenuVelvoZoParamsConfigModel(model));
        }
        return list;
    }


    /**
     * Collection membership decides between adding and removing. A tip is shown only when the
     * overlay controller exists, but the collection changes either way. The collection is then
     * saved asynchronously and the panel refreshed.
     */
    public void toggleFavorite(final _2ndLMenuVelvoZoParamsConfigModel filter) {
        final boolean hasFilter = CameraFilterCollectionManager.getInstance().hasFilter(filter);
        final CameraPageModules modules = this.hub.getPageContext().getOverlayController();
        if (!hasFilter) {
            if (modules != null) {
                modules.getToolModule().showTip(R.string.filter_favorite_add_toast);
            }
            CameraFilterCollectionManager.getInstance().addFilter(filter);
        }
        else {
            if (modules != null) {
                modules.getToolModule().showTip(R.string.filter_favorite_cancel_toast);
            }
            CameraFilterCollectionManager.getInstance().removeFilter(filter);
        }
        CameraFilterCollectionManager.getInstance().saveAsync();
        this.refresh();
    }

    /**
     * Refreshes the selected, collected, VIP, downloaded and downloading flags on each stored
     * catalogue model, then returns copies made with the copy constructor.
     */
    public List<_2ndLMenuVelvoZoParamsConfigModel> getFilterParamsSnapshot() {
        final List<_2ndLMenuVelvoZoParamsConfigModel> list = new ArrayList<>();
        for (final _2ndLMenuVelvoZoParamsConfigModel model : this.filterParams) {
            model.selected = (model.filterId == this.cameraFilter.getFilterId());
            model.hasCollected = CameraFilterCollectionManager.getInstance().hasFilter(model);
            model.shouldShowVipIcon = (!BillingManager.getInstance().isSubscribed() && !FeatureConfig.getInstance().isAllUnlocked() && model.isPro);
            model.downloadedStatus = model.isDownloaded();
            model.downloadingStatus = model.isDownloading();
            list.add(new _2ndLMenuVelvoZoParamsConfigModel(model));
        }
        return list;
    }

    /**
     * Wraps an imported LUT as a collection entry with type 2, the LUT's id and thumbnail, and
     * isPro set. It goes through toggleFavorite, so a LUT already in the collection is removed
     * instead. toggleFavorite already refreshes, so the panel refreshes twice here.
     */
    public void addImportedLutAsFilter(final _2ndLMenuTuneImportedLutModel importedLutModel) {
        final _2ndLMenuVelvoZoParamsConfigModel filter = new _2ndLMenuVelvoZoParamsConfigModel();
        filter.filterId = importedLutModel.getId();
        filter.filterType = 2;
        filter.filterThumbnailUrl = importedLutModel.getThumbnail();
        filter.isPro = true;
        this.toggleFavorite(filter);
        this.refresh();
    }

    /**
     * Marks the stored preset matching selectedPresetKey as selected, then returns copies made by
     * ModelCopier.
     */
    public List<BraviNorModel> getPresetModelsSnapshot() {
        final List<BraviNorModel> list = new ArrayList<>();
        for (final BraviNorModel braviNorModel : this.presetModels) {
            braviNorModel.setSelected(TextUtils.equals(braviNorModel.getParamsKey(), this.selectedPresetKey));
            list.add(ModelCopier.copyBraviNorModel(braviNorModel));
        }
        return list;
    }

    /**
     * The loading mask is shown first and hidden by whichever completion callback finishes the
     * import.
     */
    public final void onLutFilesPicked(final Intent intent) {
        final LoadingState maskModule = this.hub.getPageContext().getOverlayController().getMaskModule();
        maskModule.show();
        // A single pick arrives through getData and a multi pick through getClipData. When clip
        // data is present it alone starts the imports, and each source hides the mask when it finishes.
        if (intent.getData() != null && intent.getClipData() == null) {
            ImportedLutManager.INSTANCE.importLut(intent.getData(), success -> onLutImported(maskModule, success));
        }
        if (intent.getClipData() != null) {
            final int itemCount = intent.getClipData().getItemCount();
            // One-element arrays let every import callback update the same counters from inside a
            // lambda. onLutsImported compares their sum with itemCount to detect the last
            // completion.
            final int[] successCount = { 0 };
            final int[] failCount = { 0 };
            for (int i = 0; i < itemCount; ++i) {
                ImportedLutManager.INSTANCE.importLut(intent.getClipData().getItemAt(i).getUri(), success2 -> {
                    onLutsImported(successCount, failCount, itemCount, maskModule, success2);
                    return null;
                });
            }
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void unlock() {
        this.locked = false;
    }

    public String getSelectedParamKey() {
        return this.selectedParamKey;
    }

    /**
     * Persists the four adjustment intensities and the preset key only when preserve-colour is
     * enabled. When it is off, nothing is written and the next restoreFromConfig finds nothing to
     * restore.
     */
    public void saveIntensitiesToPrefs() {
        if (CameraPrefs.isPreserveColor()) {
            CameraPrefs.setUseCameraCustomParamsContrast(this.filterOperation.getContrastIntensity());
            CameraPrefs.setUseCameraCustomParamsSharpen(this.filterOperation.getSharpenIntensity());
            CameraPrefs.setUseCameraCustomParamsTint(this.filterOperation.getTintIntensity());
            CameraPrefs.setUseCameraCustomParamsSaturation(this.filterOperation.getSaturationIntensity());
            CameraPrefs.setBraviNorParamsKey(this.selectedPresetKey);
        }
    }

    public List<CameraCustomModel> getCustomModels() {
        return this.customModels;
    }

    public void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public CameraFilterModel getCameraFilterModel2() {
        return this.cameraFilter;
    }

    /**
     * Unlike setSelectedPresetKey, this setter also refreshes the panel and preview.
     */
    public void setSelectedParamKey(final String selectedParamKey) {
        this.selectedParamKey = selectedParamKey;
        this.refresh();
    }

    public List<_2ndLMenuTuneImportedLutModel> getImportedLuts() {
        return ImportedLutManager.INSTANCE.getList();
    }

    public void setSelectedPresetKey(final String selectedPresetKey) {
        this.selectedPresetKey = selectedPresetKey;
    }

    public List<BraviNorModel> getPresetModels() {
        return this.presetModels;
    }

    /**
     * Returns true after pushing a purchase page. The first check fires when the active filter is
     * not unlocked. The second fires when portrait mode is in use without a subscription, and each
     * case uses its own page label. Returns false when neither applies.
     */
    public final boolean needsPurchase() {
        final CameraAreaController areaController = this.hub.getPageContext().getCameraAreaView();
        final CameraFilterModel cameraFilterModel = areaController.getFilterModel().getCameraFilterModel();
        if (cameraFilterModel != null && !BillingManager.getInstance().isFilterUnlocked(cameraFilterModel.getFilterId())) {
            final PageInfo create = PageInfo.create("\u76f8\u673a\u9875_\u8bd5\u7528\u6ee4\u955c_\u62cd\u7167");
            new PurchasePageContext(PageNavigator.getInstance(), create).push();
            return true;
        }
        if (this.isPortraitAvailable()) {
            final PageInfo create2 = PageInfo.create("\u76f8\u673a\u9875_\u8bd5\u7528\u7f8e\u767d\u6a21\u5f0f_\u62cd\u7167");
            new PurchasePageContext(PageNavigator.getInstance(), create2).push();
            return true;
        }
        return false;
    }

    public CameraCustomPresenter getPresetController() {
        return this.presetController;
    }

    /**
     * Records the id as used with the lifecycle controller. Callers skip this while isFilterLocked
     * is true.
     */
    public final void savePendingFilter(final String id) {
        this.hub.getLifecycleController2().markFilterUsed(id);
    }

    /**
     * Maps the four adjustment keys to the live model's intensities. Any other key, including
     * "None", yields 0.
     */
    public float getIntensityByKey(final String paramsKey) {
        if (TextUtils.equals(paramsKey, "Sharpen")) {
            return this.filterOperation.getSharpenIntensity();
        }
        if (TextUtils.equals(paramsKey, "Contrast")) {
            return this.filterOperation.getContrastIntensity();
        }
        if (TextUtils.equals(paramsKey, "Saturation")) {
            return this.filterOperation.getSaturationIntensity();
        }
        if (TextUtils.equals(paramsKey, "Tint")) {
            return this.filterOperation.getTintIntensity();
        }
        return 0.0f;
    }

    /**
     * Steps forward in the collection. If a filter is active but not in the collection, navigation
     * falls back to the catalogue. When the lookup gives -1 for "no filter", index + 1 = 0 picks
     * the first collection entry. A null entry leaves the filter unchanged.
     */
    public final void applyNextFilter() {
        final int indexOfFilter = CameraFilterCollectionManager.getInstance().indexOfFilter(this.cameraFilter.getFilterId());
        if (this.cameraFilter.getFilterId() != -1 && indexOfFilter == -1) {
            applyNextParam();
            return;
        }
        final _2ndLMenuVelvoZoParamsConfigModel filterAt = CameraFilterCollectionManager.getInstance().getFilterAt(indexOfFilter + 1);
        if (filterAt != null) {
            applyParamsModel(filterAt);
        }
    }

    public final boolean isFilterLocked() {
        return this.hub.getLifecycleController2().isLocked();
    }

    /**
     * With no filter, applies the catalogue's first entry. Otherwise it first points selectedIndex
     * at the current filter's category tab, then applies the next catalogue entry. For example, a
     * filter at index 4 leads to index 5, and a null entry there changes nothing.
     */
    public final void applyNextParam() {
        if (this.cameraFilter.getFilterId() == -1) {
            applyParamsModel(CameraFilterConfigLoader.getInstance().getFilterAt(0));
        }
        else {
            this.selectedIndex = this.findCategoryIndex(this.cameraFilter.getFilterId());
            final int indexOfFilter = CameraFilterConfigLoader.getInstance().indexOfFilter(this.cameraFilter.getFilterId());
            final _2ndLMenuVelvoZoParamsConfigModel filterAt = CameraFilterConfigLoader.getInstance().getFilterAt(indexOfFilter + 1);
            if (filterAt != null) {
                applyParamsModel(filterAt);
            }
        }
    }

    /**
     * Registers the document-picker launcher only once. AndroidX only allows this registration
     * before the caller is started, so it must run early in the page's lifecycle.
     */
    public void ensureLauncher() {
        if (this.intentLauncher == null) {
            this.intentLauncher = this.hub.getPageContext().getView().registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onIntentResult(result));
        }
    }

    public final void applyNextLut() {
        final ImportedLutManager instance = ImportedLutManager.INSTANCE;
        final int indexOfId = instance.indexOfId(this.cameraFilter.getFilterId());
        // Stops at the last LUT. With three LUTs, an index of 2 fails 2 < 2 and nothing changes.
        // If the lookup yields -1, the first LUT is applied as long as the list is not empty. The
        // panel refreshes in every case.
        if (indexOfId < instance.getCount() - 1) {
            final _2ndLMenuTuneImportedLutModel model = instance.getModel(indexOfId + 1);
            if (model != null) {
                applyImportedLut(model);
            }
        }
        this.refresh();
    }

    /**
     * True only when both the number and speed flags of the self-timer state are enabled.
     */
    public boolean isSelfTimerAvailable() {
        final SelfTimerState selfTimerState = this.hub.getEventHub();
        return selfTimerState.isNumberEnabled() && selfTimerState.isSpeedEnabled();
    }

    /**
     * At the first collection entry the filter is cleared through resetFilter. Earlier entries are
     * applied when present. A filter outside the collection (index -1) falls back to stepping back
     * through the catalogue.
     */
    public final void applyPreviousFilter() {
        final int indexOfFilter = CameraFilterCollectionManager.getInstance().indexOfFilter(this.cameraFilter.getFilterId());
        if (indexOfFilter >= 0) {
            if (indexOfFilter == 0) {
                resetFilter();
            }
            else {
                final _2ndLMenuVelvoZoParamsConfigModel filterAt = CameraFilterCollectionManager.getInstance().getFilterAt(indexOfFilter - 1);
                if (filterAt != null) {
                    applyParamsModel(filterAt);
                }
            }
        }
        else if (indexOfFilter == -1) {
            applyPreviousParam();
        }
    }

    public boolean isLoading() {
        return this.hub.getListStore().isSelfTimer();
    }

    /**
     * Like applyPreviousFilter, but over the catalogue. Stepping back from the first catalogue
     * filter clears it through resetFilter instead of wrapping around.
     */
    public final void applyPreviousParam() {
        this.selectedIndex = this.findCategoryIndex(this.cameraFilter.getFilterId());
        final int indexOfFilter = CameraFilterConfigLoader.getInstance().indexOfFilter(this.cameraFilter.getFilterId());
        if (indexOfFilter == 0) {
            resetFilter();
        }
        else {
            final _2ndLMenuVelvoZoParamsConfigModel filterAt = CameraFilterConfigLoader.getInstance().getFilterAt(indexOfFilter - 1);
            if (filterAt != null) {
                this.applyParamsModel(filterAt);
            }
        }
    }

    public boolean isBeautyAvailable() {
        return VipManager.getInstance().isBeautyUnlocked();
    }

    /**
     * An index above 0 applies the previous LUT, and index 0 clears the filter. Any other index
     * only refreshes.
     */
    public final void applyPreviousLut() {
        final ImportedLutManager instance = ImportedLutManager.INSTANCE;
        final int indexOfId = instance.indexOfId(this.cameraFilter.getFilterId());
        if (indexOfId > 0) {
            final _2ndLMenuTuneImportedLutModel model = instance.getModel(indexOfId - 1);
            if (model != null) {
                applyImportedLut(model);
            }
        }
        else if (indexOfId == 0) {
            resetFilter();
        }
        this.refresh();
    }

    /**
     * True when either the beauty or the extra-beauty unlock is present. enable and
     * findCategoryIndex use it to choose the tab layout.
     */
    public boolean isAnyBeautyEnabled() {
        return VipManager.getInstance().isBeautyUnlocked() || VipManager.getInstance().isExtraBeautyUnlocked();
    }

    /**
     * Does nothing while the toggle is not enabled. It routes by tab: 0 goes to the collection,
     * endTab to imported LUTs, and any other tab to the catalogue, but only when a filter is
     * active.
     */
    public void onNextFilter() {
        if (enabled) {
            if (selectedIndex == 0) {
                applyNextFilter();
            }
            else if (selectedIndex == endTab) {
                applyNextLut();
            }
            else if (cameraFilter.getFilterId() != -1) {
                applyNextParam();
            }
        }
    }

    public boolean isSkinEnabled() {
        return VipManager.getInstance().isSkinUnlocked();
    }

    public void onPreviousFilter() {
        if (enabled) {
            if (selectedIndex == 0) {
                applyPreviousFilter();
            }
            else if (selectedIndex == endTab) {
                applyPreviousLut();
            }
            else {
                if (cameraFilter.getFilterId() != -1) {
                    applyPreviousParam();
                }
            }
        }
    }

    public boolean isImporting() {
        return this.importing;
    }

    /**
     * Checks download state before selecting. A filter still downloading is queued. A downloaded
     * one is selected at once. A missing one is queued and its download started according to
     * filterType. Type 0 downloads only when it needs a LUT. Type 1 starts nothing here. Type 2
     * downloads from its package directory. Other types download as old roll with an empty path or
     * as a LUT path. A queued id is applied later by onReceiveFilterDownloadEvent.
     */
    public void applyFilterById(final int filterId) {
        final String id = String.valueOf(filterId);
        if (!this.isFilterLocked()) {
            this.savePendingFilter(id);
        }
        final _2ndLMenuVelvoZoParamsConfigModel filter = CameraFilterConfigLoader.getInstance().getFilter(filterId);
        if (filter != null) {
            final FilterResManager instance = FilterResManager.getInstance();
            if (instance.isDownloading(filter)) {
                this.pendingDownloadIds.add(id);
                return;
            }
            if (instance.isDownloaded(filter)) {
                this.selectFilter(filterId);
                return;
            }
            this.pendingDownloadIds.add(id);
            final int filterType = filter.filterType;
            if (filterType == 0) {
                if (!filter.noNeedLut) {
                    // The cache path is resolved on a background thread, and the download is then
                    // started back on the main thread.
                    ThreadUtils.runInBackground("", () -> {
                        final String lutPath = instance.getCachePath(filter.cameraId);
                        ThreadUtils.runOnMain(() -> instance.startDownloadWithSource(id, lutPath, true));
                    });
                }
            }
            else if (filterType != 1) {
                if (filterType == 2) {
                    final Filter filter2 = FilterManager.getInstance().getFilters().get((long) filterId);
                    // FilterManager keys its filters by long, so the int id is widened. The source
                    // path is the root path of "<packageDir>/<filterName>" for the filter's
                    // category package.
                    instance.startDownloadWithSource(id, instance.getRootPath(FilterPackageRegistry.getPackage(filter2.getCategory()).getPackageDir() + "/" + filter2.getFilter()), true);
                }
                else if (filter.isOldroll()) {
                    instance.startDownloadWithSource(id, "", true);
                }
                else if (filter.isLut()) {
                    instance.startDownloadWithSource(id, instance.getLutPath(filter), true);
                }
            }
        }
    }

    /**
     * True when auto tone is in use by a non-subscriber. onPurchaseClicked treats this as a paid
     * feature being active.
     */
    public boolean isAutoToneAvailable() {
        return this.filterOperation.isUseAutoTone() && !BillingManager.getInstance().isSubscribed();
    }

    /** The panel has been hidden: the camera area takes the filter back. */
    public void onHidden() {
        this.hub.getPageContext().getCameraAreaView().notifyFilterChanged();
    }

    public final void notifyFilterChanged() {
        this.hub.getPageContext().getCameraAreaView().notifyFilterChanged();
    }

    /**
     * True when TeldeFen is in use by a non-subscriber, one of the paid-feature checks in
     * onPurchaseClicked.
     */
    public boolean isTeldeFenAvailable() {
        return this.filterOperation.isUseTeldeFen() && !BillingManager.getInstance().isSubscribed();
    }

    /**
     * Writes the id and persists it, then picks the intensity. On the first use of a filter, say
     * id 7, its default is stored in filterIntensities. After setIntensity(60), the map holds
     * 7→60, and a later applyFilter(7) restores 60. The chosen intensity is persisted too. A tip
     * then shows the imported LUT's name, or the filter's display name unless name tips are
     * disabled.
     */
    public final void applyFilter(final int filterId) {
        this.cameraFilter.setFilterId(filterId);
        CameraPrefs.setCameraFilterId(this.cameraFilter.getFilterId());
        final Integer savedIntensity = this.filterIntensities.get(filterId);
        if (savedIntensity == null) {
            final int defIntensity = CameraFilterModel.getDefIntensity(filterId);
            this.cameraFilter.setIntensity(defIntensity);
            this.filterIntensities.put(filterId, defIntensity);
        }
        else {
            this.cameraFilter.setIntensity(savedIntensity);
        }
        CameraPrefs.setCameraFilterIntensity(this.cameraFilter.getIntensity());
        if (VelvoZoModel.isImportedLut(filterId)) {
            final _2ndLMenuTuneImportedLutModel byId = ImportedLutManager.INSTANCE.findById(filterId);
            this.hub.getPageContext().getOverlayController().getCropModule().showTip(byId.getName());
            ColorTuneEvents.trackLutClick();
        }
        else if (!this.hub.getLifecycleController2().isNameTipDisabled()) {
            final _2ndLMenuVelvoZoParamsConfigModel filter = CameraFilterConfigLoader.getInstance().getFilter(this.cameraFilter.getFilterId());
            this.hub.getPageContext().getOverlayController().getCropModule().showTip(filter.getShowFilterName());
        }
    }

    public boolean hasModifiedParams() {
        return !this.modifiedParams.isEmpty();
    }

    /**
     * Re-selecting the active filter is a no-op. Only non-LUT filters are marked used, and only
     * when not locked. A collection refresh follows so the selected state updates.
     */
    public final void selectFilter(final int filterId) {
        if (filterId == this.cameraFilter.getFilterId()) {
            return;
        }
        if (!VelvoZoModel.isImportedLut(filterId) && !this.isFilterLocked()) {
            this.savePendingFilter(String.valueOf(filterId));
        }
        this.applyFilter(filterId);
        this.dispatchEvent(this.collectRefreshEvent);
    }

    /**
     * Tears down in order: stop receiving download events, clear the lock, save the collection,
     * point selectedIndex at the active filter's category tab for the next opening, and tell the
     * filter panel and beauty state.
     */
    @Override
    public void disable() {
        super.disable();
        FilterResManager.getInstance().unregisterListener(this);
        this.unlock();
        CameraFilterCollectionManager.getInstance().saveAsync();
        this.selectedIndex = this.findCategoryIndex(this.cameraFilter.getFilterId());
        this.hub.getPageContext().getFilterPanelController().onHidden();
        this.hub.getPageContext().getModeController().getBeautyState().refresh();
    }

    public boolean hasPresetSelected() {
        return !TextUtils.equals(this.selectedPresetKey, "None");
    }

    public boolean isFilterPurchaseRequired() {
        return this.cameraFilter != null && !BillingManager.getInstance().isFilterUnlocked(this.cameraFilter.getFilterId());
    }

    /**
     * Each refresh also notifies the camera area so the preview reapplies the filter state.
     */
    @Override
    public void refresh() {
        super.refresh();
        this.notifyFilterChanged();
    }

    public boolean isPortraitAvailable() {
        return this.filterOperation.isUsePortraitMode()
                && !BillingManager.getInstance().isSubscribed();
    }

    /**
     * Registers for download events, which disable undoes, and re-reads the filter model from the
     * operation model. It then sets the tab layout. An active imported LUT is moved to the top of
     * its list and the LUT list refreshed.
     */
    @Override
    public void enable() {
        super.enable();
        FilterResManager.getInstance().registerListener(this);
        this.cameraFilter = this.filterOperation.getCameraFilterModel();
        if (isDualCameraMode() && !isAnyBeautyEnabled()) {
            startTab = -2;
            endTab = 1;
        } else {
            startTab = 1;
            endTab = 2;
        }
        if (VelvoZoModel.isImportedLut(this.cameraFilter.getFilterId())) {
            ImportedLutManager.INSTANCE.moveToTop(this.cameraFilter.getFilterId());
            this.dispatchEvent(this.lutRefreshEvent);
        }
    }

    /**
     * Every dispatched event is followed by a camera-area notification. Callers do not need to
     * notify separately.
     */
    @Override
    public void dispatchEvent(Event event) {
        super.dispatchEvent(event);
        this.notifyFilterChanged();
    }

    /**
     * True whenever the camera area reports video mode.
     */
    public boolean isDualCameraMode() {
        return this.hub.getPageContext().getCameraAreaView().isVideoMode();
    }

    /**
     * Looks up the preset by the config's index for the key and applies its four intensities to
     * the live model. The modified map is cleared and the panel refreshed. Unlike applyPreset, it
     * shows no tip and does not write prefs.
     */
    public final void applyPresetByKey(final String presetKey, final List<BraviNorModel> list) {
        final BraviNorModel braviNorModel = list.get(BraviNorConfig.INSTANCE.indexOfPresetByKey(presetKey));
        if (braviNorModel == null) {
            return;
        }
        this.selectedPresetKey = braviNorModel.getParamsKey();
        this.filterOperation.setSaturationIntensity(braviNorModel.getSaturationIntensity());
        this.filterOperation.setTintIntensity(braviNorModel.getTintIntensity());
        this.filterOperation.setContrastIntensity(braviNorModel.getContrastIntensity());
        this.filterOperation.setSharpenIntensity(braviNorModel.getSharpenIntensity());
        this.modifiedParams.clear();
        this.refresh();
    }

    /**
     * Posts the preset application to the main thread. restoreFromConfig uses it from inside the
     * preset data callback.
     */
    public final void applyPresetLater(final String presetKey, final List<BraviNorModel> list) {
        ThreadUtils.runOnMain(() -> applyPresetByKey(presetKey, list));
    }

    /**
     * -1 is Activity.RESULT_OK. A cancelled or failed pick is ignored.
     */
    public final void onIntentResult(final androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == -1) {
            this.onLutFilesPicked(result.getData());
        }
    }

    /**
     * Scheduled 300 ms after onPurchaseClicked resets the panel state.
     */
    public final void refreshAfterSave() {
        this.hub.getPageContext().getCameraAreaView().notifyFilterChanged();
    }

    /**
     * Scheduled 300 ms after resetAndReload hides the panel.
     */
    public final void refreshAfterLoad() {
        this.hub.getPageContext().getCameraAreaView().notifyFilterChanged();
    }

    /**
     * Finishes a single-file import: reload the LUT list, hide the mask, refresh the LUT list,
     * then log success or show the failure toast. The null return fills the callback's Unit
     * result.
     */
    public final Unit onLutImported(final LoadingState loadingState, final Boolean success) {
        ImportedLutManager.INSTANCE.loadList(null);
        loadingState.hide();
        this.dispatchEvent(this.lutRefreshEvent);
        if (success) {
            ColorTuneEvents.trackLutImportSuccess();
        }
        else {
            ToastUtil.show(R.string.page_camera_color_lut_failed_toast);
        }
        return null;
    }

    // Counts finished imports and reports the outcome once every picked file is done.
    public final Unit onLutsImported(final int[] successCount, final int[] failCount, final int total, final LoadingState loadingState, final Boolean success) {
        if (success) {
            ++successCount[0];
        }
        else {
            ++failCount[0];
        }
        if (successCount[0] + failCount[0] == total) {
            ImportedLutManager.INSTANCE.loadList(null);
            loadingState.hide();
            this.dispatchEvent(this.lutRefreshEvent);
            // Once all callbacks are in, the outcome is chosen. With three files, three successes
            // log success with no toast. Three failures show the failure toast. Two successes and
            // one failure show the partial-result toast.
            if (failCount[0] == 0) {
                ColorTuneEvents.trackLutImportSuccess();
            }
            else if (successCount[0] == 0) {
                ToastUtil.show(R.string.page_camera_color_lut_failed_toast);
            }
            else {
                ToastUtil.show(R.string.page_camera_color_lut_none_toast);
            }
        }
        return null;
    }

    /**
     * Writes the slider value into whichever adjustment is selected and marks that key modified.
     * It drops the preset selection, since the values no longer match it, then persists, adjusts
     * TeldeFen through checkPresetSwitch and refreshes.
     */
    public void onIntensityChanged(final int intensity) {
        if (TextUtils.equals(this.selectedParamKey, "Sharpen")) {
            this.filterOperation.setSharpenIntensity(intensity);
        }
        else if (TextUtils.equals(this.selectedParamKey, "Contrast")) {
            this.filterOperation.setContrastIntensity(intensity);
        }
        else if (TextUtils.equals(this.selectedParamKey, "Saturation")) {
            this.filterOperation.setSaturationIntensity(intensity);
        }
        else if (TextUtils.equals(this.selectedParamKey, "Tint")) {
            this.filterOperation.setTintIntensity(intensity);
        }
        this.modifiedParams.put(this.selectedParamKey, true);
        this.selectedPresetKey = "None";
        this.saveIntensitiesToPrefs();
        checkPresetSwitch();
        this.refresh();
    }

    /**
     * Refreshes only when a purchase page returns, so lock and VIP state reflect any new purchase.
     */
    public void onPageResult(final BasePageContext<?> basePageContext) {
        if (basePageContext instanceof BasePurchasePageContext) {
            this.refresh();
        }
    }

    /**
     * Stores the intensity under the active filter id, so it survives switching away and back,
     * then persists it and refreshes.
     */
    public void setIntensity(final int intensity) {
        this.filterIntensities.put(this.cameraFilter.getFilterId(), intensity);
        this.cameraFilter.setIntensity(intensity);
        CameraPrefs.setCameraFilterIntensity(this.cameraFilter.getIntensity());
        this.refresh();
    }

    /**
     * Delivered on the main thread by EventBus. Type 1 only refreshes. Type 2 with result 1
     * applies the first pending filter that is now downloaded. Type 2 with result 2 shows a
     * failure toast when a context is available. Anything else is reported as unexpected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFilterDownloadEvent(final DownloadEvent downloadEvent) {
        final int type = downloadEvent.getType();
        if (type == 1) {
            this.refresh();
            return;
        }
        if (type == 2) {
            final int endResult = downloadEvent.getEndResult();
            if (endResult == 1) {
                if (!this.pendingDownloadIds.isEmpty()) {
                    for (final String s : this.pendingDownloadIds) {
                        if (s == null) {
                            continue;
                        }
                        final _2ndLMenuVelvoZoParamsConfigModel filter = CameraFilterConfigLoader.getInstance().getFilter(Integer.parseInt(s));
                        if (filter == null) {
                            continue;
                        }
                        if (!FilterResManager.getInstance().isDownloaded(filter)) {
                            continue;
                        }
                        this.applyFilter(Integer.parseInt(s));
                        this.pendingDownloadIds.remove(s);
                        // The loop stops right after removing from the set it is iterating.
                        // Continuing would make the HashSet iterator throw
                        // ConcurrentModificationException. Any other ready ids wait for a later
                        // event.
                        break;
                    }
                }
                this.refresh();
                return;
            }
            if (endResult == 2) {
                final Context context = this.hub.getPageContext().getView();
                if (context != null) {
                    ToastUtil.showStyled(context.getString(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip), ToastUtil.DEFAULT_STYLE);
                }
                this.refresh();
                return;
            }
        }
        ErrorReporter.reportUnexpected();
    }

    /**
     * Tapping the already selected preset opens it for editing instead of reapplying it. Otherwise
     * checkPresetSwitch runs before the availability check, and an unavailable preset only shows a
     * toast. An available preset writes its four intensities, shows its formatted name, persists,
     * clears the modified map and refreshes.
     */
    public void applyPreset(final BraviNorModel braviNorModel) {
        if (braviNorModel == null) {
            return;
        }
        if (TextUtils.equals(braviNorModel.getParamsKey(), this.selectedPresetKey)) {
            this.presetController
                    .setCurrentModel(BraviNorConfig.INSTANCE.findPresetByKey(this.selectedPresetKey));
            this.dispatchEvent(this.customRefreshEvent);
            this.presetController.enterEditing();
            ColorTuneEvents.trackPresetEditClick(BraviNorConfig.INSTANCE
                    .findPresetByKey(this.selectedPresetKey).getParamsKey());
            return;
        }
        checkPresetSwitch();
        final int indexOfPresetByKey = BraviNorConfig.INSTANCE.indexOfPresetByKey(braviNorModel.getParamsKey());
        // Uses the local copy at the config's index for this key rather than the model that was
        // passed in.
        final BraviNorModel braviNorModel2 = presetModels.get(indexOfPresetByKey);
        if (!this.isPresetAvailable()) {
            ToastUtil.showStyled(R.string.camera_beauty_turn_off_toast, ToastUtil.DEFAULT_STYLE);
            return;
        }
        this.selectedPresetKey = braviNorModel2.getParamsKey();
        this.filterOperation.setSaturationIntensity(braviNorModel2.getSaturationIntensity());
        this.filterOperation.setTintIntensity(braviNorModel2.getTintIntensity());
        this.filterOperation.setContrastIntensity(braviNorModel2.getContrastIntensity());
        this.filterOperation.setSharpenIntensity(braviNorModel2.getSharpenIntensity());
        this.hub.getPageContext().getOverlayController().getCropModule().showTip(TextFormatter.format(braviNorModel2.getParamsName()));
        this.saveIntensitiesToPrefs();
        this.modifiedParams.clear();
        this.refresh();
    }

    /**
     * Saves the active id for restoreLastFilter, then clears the filter and persists -1.
     */
    public void clearFilterId() {
        this.lastFilterId = this.cameraFilter.getFilterId();
        this.cameraFilter.setFilterId(-1);
        CameraPrefs.setCameraFilterId(this.cameraFilter.getFilterId());
    }

    /**
     * Rebuilds state only when preserve-colour is on. A saved preset key is reapplied through the
     * preset data callback and the main thread, and nothing else is restored. Without one, the
     * saved values are compared with the defaults used by resetAdjustments. For example, contrast
     * 62 marks Contrast as modified, while sharpen 0 marks nothing.
     */
    public final void restoreFromConfig() {
        if (!CameraPrefs.isPreserveColor()) {
            return;
        }
        final String presetKey = CameraPrefs.getBraviNorParamsKey();
        if (!TextUtils.equals(presetKey, "None")) {
            BraviNorConfig.INSTANCE.getData((list) -> applyPresetLater(presetKey, list));
            return;
        }
        final float contrastIntensity = CameraPrefs.getUseCameraCustomParamsContrast();
        final float sharpenIntensity = CameraPrefs.getUseCameraCustomParamsSharpen();
        final float tintIntensity = CameraPrefs.getUseCameraCustomParamsTint();
        final float saturationIntensity = CameraPrefs.getUseCameraCustomParamsSaturation();
        // Every adjustment that differs from its default gets marked as modified. hasModifiedParams
        // only needs one entry to be present.
        if (contrastIntensity != 50.0f) {
            this.modifiedParams.put("Contrast", true);
        }
        if (sharpenIntensity != 0.0f) {
            this.modifiedParams.put("Sharpen", true);
        }
        if (saturationIntensity != 50.0f) {
            this.modifiedParams.put("Saturation", true);
        }
        if (tintIntensity != 50.0f) {
            this.modifiedParams.put("Tint", true);
        }
        this.refresh();
    }

    /**
     * Puts back the id saved by clearFilterId and persists it. Only the id is restored; the
     * intensity map and tip are left alone.
     */
    public void restoreLastFilter() {
        if (this.lastFilterId != -1) {
            this.cameraFilter.setFilterId(this.lastFilterId);
            CameraPrefs.setCameraFilterId(this.cameraFilter.getFilterId());
            this.lastFilterId = -1;
        }
    }

    /**
     * Returns true when the current filter model exists and billing reports its id as unlocked.
     */
    public boolean isCurrentFilterPaid() {
        final CameraAreaController areaController = this.hub.getPageContext().getCameraAreaView();
        final CameraFilterModel cameraFilterModel = areaController.getFilterModel().getCameraFilterModel();
        return cameraFilterModel != null && BillingManager.getInstance().isFilterUnlocked(cameraFilterModel.getFilterId());
    }

    /**
     * Calls disable directly rather than hide, then closes the preset panel if it is open.
     */
    public void resetFilterState() {
        this.disable();
        if (this.hub.getPresetPanel().isShowing()) {
            this.hub.getPresetPanel().hide();
        }
    }

    /**
     * True for subscribers or when every feature is unlocked. openLutPicker uses it to gate LUT
     * import.
     */
    public boolean isProUser() {
        return BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isAllUnlocked();
    }

    /**
     * When both self-timer flags are on and no paid filter or feature is in use, needsPurchase
     * still gets a chance to push a page. If it pushes none, the panel resets and the camera area
     * is notified after 300 ms. Otherwise a purchase page is pushed, its variant chosen from the
     * white-balance state.
     */
    public void onPurchaseClicked() {
        final SelfTimerState selfTimerState = this.hub.getEventHub();
        if (selfTimerState.isSpeedEnabled() && selfTimerState.isNumberEnabled() && !isFilterPurchaseRequired() && !this.isPortraitAvailable() && !this.isTeldeFenAvailable() && !this.isAutoToneAvailable()) {
            if (!this.needsPurchase()) {
                this.resetFilterState();
                ThreadUtils.runOnMainDelayed(this::refreshAfterSave, 300L);
            }
            return;
        }
        final CameraAreaController areaController = this.hub.getPageContext().getCameraAreaView();
        // The marked variants apply only with a non-zero white balance type and the new-WB pref
        // set. The saved WB type, 0 or otherwise, and whether TeldeFen is non-zero choose among
        // four. For example, type 0 with TeldeFen 2 takes the setMarked page.
        if (areaController.getFilterModel().getWhiteBalanceModel().whiteBalanceType != 0 && MmkvPrefs.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false)) {
            final boolean b = areaController.getFilterModel().getTeldeFen() != 0;
            if (MmkvPrefs.getInt("SP_KEY_NEW_WB_TYPE", 0) == 0) {
                if (b) {
                    new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("相机页_连拍").setMarked()).push();
                    return;
                }
                new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("相机页_连拍").setFlagged()).push();
                return;
            }
            else {
                if (b) {
                    new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("相机页_连拍").setTagged()).push();
                    return;
                }
                new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("相机页_连拍").setNoted()).push();
            }
        }
        else {
            new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("相机页_连拍")).push();
        }
    }

    /**
     * Restores the defaults that restoreFromConfig compares against: 50 for tint, contrast and
     * saturation, 0 for sharpen. It clears both keys and the modified map and persists, but
     * dispatches no event.
     */
    public void resetAdjustments() {
        this.filterOperation.setTintIntensity(50.0f);
        this.filterOperation.setContrastIntensity(50.0f);
        this.filterOperation.setSaturationIntensity(50.0f);
        this.filterOperation.setSharpenIntensity(0.0f);

        selectedParamKey = "None";
        selectedPresetKey = "None";
        modifiedParams.clear();
        this.saveIntensitiesToPrefs();
    }

    /**
     * Resets only the selected adjustment to its default and removes it from the modified map. The
     * preset selection is dropped, state persisted, and the custom list refreshed. A key of "None"
     * resets nothing.
     */
    public void resetCurrentAdjust() {
        if (TextUtils.equals(this.selectedParamKey, "Contrast")) {
            this.filterOperation.setContrastIntensity(50.0f);
        }
        else if (TextUtils.equals(this.selectedParamKey, "Sharpen")) {
            this.filterOperation.setSharpenIntensity(0.0f);
        }
        else if (TextUtils.equals(this.selectedParamKey, "Tint")) {
            this.filterOperation.setTintIntensity(50.0f);
        }
        else if (TextUtils.equals(this.selectedParamKey, "Saturation")) {
            this.filterOperation.setSaturationIntensity(50.0f);
        }
        this.selectedPresetKey = "None";
        this.modifiedParams.remove(this.selectedParamKey);
        this.saveIntensitiesToPrefs();
        this.dispatchEvent(this.customRefreshEvent);
    }

    /**
     * Outside dual camera mode, presets are always available. With the beauty switch on, mode 0
     * requires the beauty unlock, mode 1 the skin unlock, and any other mode makes presets
     * unavailable. With the switch off, they are available.
     */
    public boolean isPresetAvailable() {
        if (!this.isDualCameraMode()) {
            return true;
        }
        int mode = this.hub.getPageContext().getModeController().getBeautyState().getModeSelector().getSelectedMode();
        if (this.hub.getPageContext().getModeController().getBeautyState().getBeautySwitch().isOn()) {
            if (mode == 0) {
                return this.isBeautyAvailable();
            }
            if (mode == 1) {
                return this.isSkinEnabled();
            }
            return false;
        }
        return true;
    }

    /**
     * Hands the LUT id to the effect controller and activates it, then refreshes.
     */
    public void selectImportedLut(final _2ndLMenuTuneImportedLutModel importedLutModel) {
        final ElreVanPresenter elreVanPresenter = this.hub.getEffectController();
        elreVanPresenter.setLutIndex(importedLutModel.getId());
        elreVanPresenter.activate();
        this.refresh();
    }

    /**
     * Only modes 3 and 2 can switch TeldeFen to 1. In mode 3 this happens when skin mode is
     * selected or beauty is locked. In mode 2 it happens when beauty is locked outside skin mode,
     * or when skin is locked in skin mode. Other modes are left untouched.
     */
    public final void checkPresetSwitch() {
        final int mode = this.hub.getPageContext().getModeController().getBeautyState().getModeSelector().getSelectedMode();
        final boolean skinMode = this.hub.getPageContext().getCameraAreaView().isSkinModeSelected();
        if (mode == 3) {
            if (skinMode) {
                this.hub.getPageContext().getCameraAreaView().switchTeldeFen(1);
            }
            else if (!this.isBeautyAvailable()) {
                this.hub.getPageContext().getCameraAreaView().switchTeldeFen(1);
            }
        }
        else if (mode == 2) {
            if (!skinMode) {
                if (!this.isBeautyAvailable()) {
                    this.hub.getPageContext().getCameraAreaView().switchTeldeFen(1);
                }
            }
            else if (!this.isSkinEnabled()) {
                this.hub.getPageContext().getCameraAreaView().switchTeldeFen(1);
            }
        }
    }

    /**
     * Flips the panel-local lock and refreshes so the UI shows the new state.
     */
    public void toggleLock() {
        this.locked = !this.locked;
        this.refresh();
    }

    /**
     * Asks the catalogue whether the last filter passed to applyParamsModel is still downloading.
     * Ids not in the catalogue report false.
     */
    public boolean isDownloadingSelected() {
        if (this.pendingFilterId != -1) {
            final _2ndLMenuVelvoZoParamsConfigModel filter = CameraFilterConfigLoader.getInstance().getFilter(this.pendingFilterId);
            if (filter != null) {
                return filter.isDownloading();
            }
        }
        return false;
    }

    /**
     * On the custom adjustment tab this restores the adjustment defaults and refreshes the custom
     * list. On any other tab it clears the filter, keeps selectedIndex on the LUT tab but sets it
     * to -1 otherwise, and refreshes the collection. The lock is cleared in both cases.
     */
    public void resetFilter() {
        if (this.selectedIndex == startTab) {
            this.filterOperation.setTintIntensity(50.0f);
            this.filterOperation.setContrastIntensity(50.0f);
            this.filterOperation.setSaturationIntensity(50.0f);
            this.filterOperation.setSharpenIntensity(0.0f);
            this.selectedParamKey = "None";
            this.selectedPresetKey = "None";
            this.modifiedParams.clear();
            this.saveIntensitiesToPrefs();
            this.dispatchEvent(this.customRefreshEvent);
        }
        else {
            this.cameraFilter.setFilterId(-1);
            CameraPrefs.setCameraFilterId(this.cameraFilter.getFilterId());
            if (this.selectedIndex != endTab) {
                this.selectedIndex = -1;
            }
            this.dispatchEvent(this.collectRefreshEvent);
        }
        this.unlock();
    }

    // Category tabs follow the fixed leading tabs, which are one fewer in dual camera mode without beauty.
    public int findCategoryIndex(final int filterId) {
        if (filterId == -1) {
            return -1;
        }
        for (int i = 0; i < this.filterParams.size(); ++i) {
            if (this.filterParams.get(i).filterId == filterId) {
                final int categoryId = this.filterParams.get(i).categoryId;
                for (int j = 0; j < this.filterCategories.size(); ++j) {
                    if (this.filterCategories.get(j).categoryId != categoryId) {
                        continue;
                    }
                    int tabIndex;
                    // For the first category (j = 0), the tab is 2 in dual camera mode without
                    // beauty and 3 otherwise. A filter or category that cannot be found also
                    // yields 3.
                    if (this.isDualCameraMode() && !this.isAnyBeautyEnabled()) {
                        tabIndex = j + 2;
                    }
                    else {
                        tabIndex = j + 3;
                    }
                    return tabIndex;
                }
            }
        }
        return 3;
    }

    /**
     * Entry point for any tapped filter model. Null is reported and ignored. High-resolution or
     * high-frame-rate video is lowered first, with a toast. Imported LUTs go to applyImportedLut.
     * Ordinary filters (not -1, not type 1, not the two listed ids) go through applyFilterById,
     * which may download first. Re-tapping the active filter only marks it used.
     */
    public void applyParamsModel(final _2ndLMenuVelvoZoParamsConfigModel filterModel) {
        if (filterModel == null) {
            ErrorReporter.reportUnexpected();
            return;
        }
        if (this.hub.getPageContext().getModeController().isHighResolutionVideo() || this.hub.getPageContext().getModeController().isHighFrameRateVideo()) {
            ToastUtil.showStyled(R.string.camera_filter_video_resolution_support_tip, ToastUtil.DEFAULT_STYLE);
            this.hub.getPageContext().getCameraAreaView().lowerVideoResolution();
        }
        final int filterId = filterModel.filterId;
        this.pendingFilterId = filterId;
        final boolean b = this.cameraFilter.getFilterId() == filterId;
        if (VelvoZoModel.isImportedLut(filterId)) {
            this.applyImportedLut(ImportedLutManager.INSTANCE.findById(filterId));
            return;
        }
        if (filterId != -1 && filterModel.filterType != 1 && filterModel.filterId != 300104 && filterModel.filterId != 300105) {
            if (b) {
                this.hub.getLifecycleController2().markFilterUsed(String.valueOf(filterId));
            }
            else {
                this.applyFilterById(filterId);
            }
            return;
        }
        // Remaining cases select directly with no download step. Passing -1 while filter 5 is
        // active clears the filter. Passing -1 when none is active hits the early return in
        // selectFilter.
        if (b && filterId != -1) {
            this.hub.getLifecycleController2().markFilterUsed(String.valueOf(filterId));
        }
        else {
            this.selectFilter(filterId);
        }
    }

    public void stopImporting() {
        this.importing = false;
        this.refresh();
    }

    /**
     * Non-pro users get a purchase page instead of the picker. Others get a system document picker
     * that accepts any openable file type and allows multiple selection, and the result returns
     * through onIntentResult.
     */
    public void openLutPicker() {
        this.unlock();
        ColorTuneEvents.trackLutImportStart();
        if (!this.isProUser()) {
            final PageInfo create = PageInfo.create("\u76f8\u673a\u9875_\u8c03\u8272_LUT");
            new PurchasePageContext(PageNavigator.getInstance(), create).push();
            return;
        }
        final Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.addCategory("android.intent.category.OPENABLE");
        this.intentLauncher.launch(intent);
    }

    public void startImporting() {
        this.importing = true;
        this.refresh();
    }

    /**
     * Moves selectedIndex to the LUT tab unless the collection tab (0) is showing. Tapping the
     * active LUT opens its editor through the watermark controller, and any other LUT is selected
     * through selectFilter.
     */
    public void applyImportedLut(final _2ndLMenuTuneImportedLutModel importedLutModel) {
        if (importedLutModel == null) {
            ErrorReporter.reportUnexpected();
            return;
        }
        final int id = importedLutModel.getId();
        if (this.selectedIndex != 0) {
            this.selectedIndex = endTab;
        }
        if (this.hub.getPageContext().getModeController().isHighResolutionVideo() || this.hub.getPageContext().getModeController().isHighFrameRateVideo()) {
            ToastUtil.showStyled(R.string.camera_filter_video_resolution_support_tip, ToastUtil.DEFAULT_STYLE);
            this.hub.getPageContext().getCameraAreaView().lowerVideoResolution();
        }
        if (this.cameraFilter.getFilterId() == id) {
            final PribeNoEditor watermarkController = this.hub.getWatermarkController();
            watermarkController.setLutIndex(id);
            watermarkController.startEditing();
            this.refresh();
        }
        else {
            this.selectFilter(id);
        }
    }

    // The shutter while this panel is showing: the panel closes and the capture controller takes
    // the press, in the same order as without the panel.
    public void onShutter() {
        hide();
        this.hub.getPageContext().getCaptureControl().onShutter();
    }

    /**
     * Same order as onShutter, for the video shutter.
     */
    public void onVideoShutter() {
        hide();
        this.hub.getPageContext().getCaptureControl().onVideoShutter();
    }

    /**
     * Same order as onShutter, for a shutter press while a capture is still processing.
     */
    public void onShutterWhileProcessing() {
        hide();
        this.hub.getPageContext().getCaptureControl().onShutterWhileProcessing();
    }
}
