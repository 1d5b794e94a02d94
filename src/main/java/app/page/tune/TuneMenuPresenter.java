package app.page.tune;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.crop.MainCropPageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;

import java.util.ArrayList;
import java.util.List;

import app.colormenu.ColorLabMenu;
import app.lowlevel.FeatureConfig;
import app.page.panel.BasePanelState;
import app.page.panel.EditControllerHub;
import app.panel.tool.ToolPanelModel;
import app.solvovex.SceneMode;
import app.tune2.TuneQuickAccessGroup;
import app.tune2.TuneQuickAccessItem;
import app.tune3.TuneParamsManager;
import app.tune4.TuneParamsList;

/**
 * State of the edit page's first-level tune menu: the tune tools listed (from the tune params
 * config, the built-in list until it has loaded), the tab chosen above them, and the opening of
 * the second-level tool pages that the edit page's controller hub holds.
 */
public class TuneMenuPresenter extends ToolPanelModel {

    public final BaseEditPageContext pageContext;

    public final List<TuneParamsListItemInfo> paramsList = new ArrayList<>(TuneParamsList.INSTANCE.getItems());
    public String currentTab = "all";
    /** Set when the tab or the list changed; the menu then submits the list again. */
    public boolean tabSwitched = true;
    public String currentParamsId;
    public boolean menuOpen;
    public boolean filterVisible = true;

    public TuneMenuPresenter(BaseEditPageContext pageContext) {
        super(pageContext::getProjectFile, () -> pageContext.getServiceManager().getSceneController());
        this.pageContext = pageContext;
        TuneParamsManager.getInstance().getTuneParams(list -> {
            if (list == null || list.isEmpty()) {
                return;
            }
            paramsList.clear();
            paramsList.addAll(list);
            tabSwitched = true;
            dispatchRefresh();
        });
    }

    // ---- the first-level list ----

    public String getCurrentTab() {
        return currentTab;
    }

    /** On the "all" tab, the one the list opens on. */
    public boolean isAtFirstLevel() {
        return TextUtils.equals(currentTab, "all");
    }

    public void setCurrentTab(String tab) {
        if (TextUtils.equals(currentTab, tab)) {
            return;
        }
        currentTab = tab;
        tabSwitched = true;
        dispatchRefresh();
    }

    /** True once after a tab switch or a list change: reading it clears it. */
    public boolean isTabSwitched() {
        boolean switched = tabSwitched;
        tabSwitched = false;
        return switched;
    }

    public List<TuneParamsListItemInfo> getCurrentParamsList() {
        return new ArrayList<>(paramsList);
    }

    public int indexOfCurrentParams() {
        for (int i = 0; i < paramsList.size(); i++) {
            if (TextUtils.equals(paramsList.get(i).paramsId, currentParamsId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isParamsLocked(TuneParamsListItemInfo item) {
        return FeatureConfig.getInstance().isLocked();
    }

    /** "All tools": back to the first tab with no tool chosen, and the colour lab (every tool by group) opens. */
    public void resetTuneMenu() {
        currentParamsId = null;
        setCurrentTab("all");
        dispatchRefresh();
        pageContext.getLayerManager().getColorLabMenu().activate();
    }

    public void openTuneMenu() {
        menuOpen = true;
    }

    public void closeTuneMenu() {
        menuOpen = false;
    }

    public void setFilterVisible(boolean visible) {
        filterVisible = visible;
        dispatchRefresh();
    }

    /** Whether the photo carries any tune edit (the tune model differs from a fresh one). */
    public boolean hasEdits() {
        return !pageContext.getRenderModel().getTuneModel().isTheSameAsAno(new TuneModel());
    }

    /** A tap on a list item opens that tune tool. */
    public void onTabSelected(String paramsId) {
        openTuneFeature(paramsId);
    }

    /**
     * Opens the second-level page of a tune tool by its params id. An id without a page opens the
     * colour lab's item of that id (the Mask tile's "QUICK_ACCESS_MASK") or, "color lab" (its home
     * tile), the colour lab; any other opens nothing.
     */
    public void openTuneFeature(String paramsId) {
        BasePanelState page = tunePageOf(paramsId);
        if (page == null) {
            openColorLabItem(paramsId);
            return;
        }
        currentParamsId = paramsId;
        page.activate();
    }

    /** The colour lab's item of this id, through the lab's own route; "color lab" opens the lab. */
    private void openColorLabItem(String itemId) {
        ColorLabMenu colorLab = pageContext.getLayerManager().getColorLabMenu();
        if ("color lab".equals(itemId)) {
            colorLab.activate();
        }
        for (TuneQuickAccessGroup group : colorLab.getCategories()) {
            for (TuneQuickAccessItem item : group.getItemList()) {
                if (item.getItemId().equals(itemId)) {
                    colorLab.onItemClick(item);
                }
            }
        }
    }

    public final BasePanelState tunePageOf(String paramsId) {
        EditControllerHub hub = pageContext.getServiceManager();
        if (paramsId == null) {
            return null;
        }
        switch (paramsId) {
            case "auto tone": return hub.effectController;
            case "light": return hub.cutoutController;
            case "color": return hub.selneTroController;
            case "filter": return hub.stickerController;
            case "hsl": return hub.tuneHslController;
            case "curve": return hub.lookController;
            case "flare": return hub.perspectiveController;
            case "detail": return hub.colorController;
            case "dispersion": return hub.skinController;
            case "vignette": return hub.exposureController;
            case "overlay": return hub.snapshotController;
            case "grain": return hub.maskController;
            case "glow": return hub.eraseController;
            case "motion": return hub.retouchController;
            case "flash": return hub.flashController;
            case "local toning": return hub.filmController;
            case "white balance": return hub.brushController;
            case "color grading": return hub.maskPenController;
            // The colour lab's AI group (ColorLabMenu) opens its tools by these ids.
            case "ai remove": return hub.objectRemoveController;
            case "hd enhance": return hub.hdController;
            case "hdr": return hub.mirrorController;
            case "denoise": return hub.lensController;
            default: return null;
        }
    }

    // ---- the tools that the home page, the shops and the launch modes open directly ----

    public void openSkinTool() {
        pageContext.getServiceManager().layerManager.activate();
    }

    public void openMakeupTool() {
        pageContext.getServiceManager().makeupController.activate();
    }

    public void openSlimTool() {
        pageContext.getServiceManager().bodyController.activate();
    }

    public void openBodyTool() {
        pageContext.getServiceManager().bodyController.activate();
    }

    public void openRetouchTool() {
        pageContext.getServiceManager().filterManager.activate();
    }

    public void openLookTool() {
        pageContext.getServiceManager().presetListController.activate();
    }

    public void openBlurTool() {
        pageContext.getServiceManager().ioController.activate();
    }

    public void openLightTool() {
        openTuneFeature("light");
    }

    public void openEraserTool() {
        pageContext.getServiceManager().objectRemoveController.activate();
    }

    public void openHealTool() {
        pageContext.getServiceManager().objectRemoveController.activate();
    }

    public void openStickerTool() {
        pageContext.getServiceManager().snapshotController.activate();
    }

    public void openColorTool() {
        openTuneFeature("color");
    }

    public void openFilterTool() {
        openTuneFeature("filter");
    }

    public void openHdrTool() {
        pageContext.getServiceManager().mirrorController.activate();
    }

    public void openCurveTool() {
        openTuneFeature("curve");
    }

    public void openPortraitTool() {
        pageContext.getServiceManager().paintModel.activate();
    }

    /** Operation type 7, the home AI Remove tile's (ExportController reports type 7 as the home AI erase). */
    public void openMagicTool() {
        openTuneFeature("ai remove");
    }

    public void openSeamTool() {
        pageContext.getServiceManager().filterManager.activate();
    }

    /** Crop is a page of its own over the project's photo and its crop and perspective models. */
    public void openCropTool() {
        RenderModel renderModel = pageContext.getRenderModel();
        new MainCropPageContext(pageContext.getManager(), pageContext.getProjectFile().getOrigFileMmd(),
                renderModel.getCropModel(), renderModel.getPerspectiveModel()).push();
    }

    /**
     * The scene mode a photo gets from the scene detector's class and the faces found: photos
     * with faces are portraits (night portraits in a night scene), the others take the scene class
     * in SceneMode's order after NONE; an unknown class is General.
     */
    public static SceneMode detectSceneMode(int sceneClass, int faceCount) {
        SceneMode[] modes = SceneMode.values();
        SceneMode scene = sceneClass >= 0 && sceneClass + 1 < modes.length ? modes[sceneClass + 1] : SceneMode.General;
        if (faceCount > 0) {
            return scene == SceneMode.Night ? SceneMode.PORTRAIT_NIGHT : SceneMode.Portrait;
        }
        return scene;
    }
}
