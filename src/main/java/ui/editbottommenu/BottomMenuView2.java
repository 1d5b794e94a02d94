package ui.editbottommenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.PurchaseTracker;
import app.core2.PageNavigator;
import app.page.panel.BaseAnimatedPanel;
import app.page.panel.BasePanelState;
import app.page.panel.EditControllerHub;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageEditMainBottomMenuBinding;

/**
 * The edit page's main bottom bar: one tab per first-level menu. A tap records the tab in
 * BottomMenuState, whose mode the gesture handlers read as the scene type, and the tab's menu
 * state opens (closing the one that was open) whenever that mode changes. Crop opens its own page
 * and VIP the purchase page.
 */
public class BottomMenuView2 extends BaseAnimatedPanel<BottomMenuState> {

    // Tab modes: 1 aperture, 2 lens, 4 tune, 8 frame and 9 preset are the values the rest of the
    // editor reads; the portrait and the two low-level tabs take the free numbers 3, 5 and 6.
    public static final int MODE_APERTURE = 1;
    public static final int MODE_PORTRAIT = 3;
    public static final int MODE_TUNE = 4;
    public static final int MODE_LOW_LEVEL_APERTURE = 5;
    public static final int MODE_LOW_LEVEL_BOKEH = 6;
    public static final int MODE_FRAME = 8;
    public static final int MODE_PRESET = 9;

    public PageEditMainBottomMenuBinding binding;

    /** The mode the menus were last switched for; the menus change only when the mode does. */
    private int syncedMode = BottomMenuState.MODE_NONE;

    @Override
    public View createView(ViewGroup parent) {
        if (binding != null) {
            return binding.getRoot();
        }
        binding = PageEditMainBottomMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.rlAperture.setOnClickListener(v -> openTab(MODE_APERTURE, hub().getIoController()));
        binding.rlLens.setOnClickListener(v -> openTab(BottomMenuState.MODE_LENS, hub().getMediaManager()));
        binding.rlPortrait.setOnClickListener(v -> openTab(MODE_PORTRAIT, hub().getPaintModel()));
        binding.rlTune.setOnClickListener(v -> openTab(MODE_TUNE, hub().getResourceManager()));
        binding.rlLowLevelAperture.setOnClickListener(v -> openTab(MODE_LOW_LEVEL_APERTURE, hub().getFileIoController()));
        binding.rlEvlaVel.setOnClickListener(v -> openTab(MODE_LOW_LEVEL_BOKEH, hub().getOptionsController()));
        binding.rlFrame.setOnClickListener(v -> openTab(MODE_FRAME, hub().getTouchController()));
        binding.rlPreset.setOnClickListener(v -> openTab(MODE_PRESET, hub().getPresetListController()));
        binding.rlCrop.setOnClickListener(v -> hub().getResourceManager().openCropTool());
        binding.rlVip.setOnClickListener(v -> new PurchasePageContext(PageNavigator.getInstance(),
                PurchaseTracker.PageInfo.create("编辑页_底部VIP")).push());
        return binding.getRoot();
    }

    private EditControllerHub hub() {
        return getModel().pageContext.getServiceManager();
    }

    private BasePanelState[] tabStates() {
        EditControllerHub hub = hub();
        return new BasePanelState[]{hub.getIoController(), hub.getMediaManager(), hub.getPaintModel(),
                hub.getResourceManager(), hub.getFileIoController(), hub.getOptionsController(),
                hub.getTouchController(), hub.getPresetListController()};
    }

    /**
     * A tap records the tab; the menu follows the mode in onDataEvent, as it does when other code
     * sets the mode (the page's entry mode, the tune tip's jump, depth analysis). A second tap on
     * the open tab reopens its menu if it was closed.
     */
    public final void openTab(int mode, BasePanelState menu) {
        // A page entered on a tool (direct entry) has no depth edit, and ProLockPolicy leaves its
        // aperture and lens unchecked: their tabs first ask to go to the main edit (the depth
        // analysis, which ends the direct entry), as a preset with bokeh does (PresetPanel2).
        BaseEditPageContext page = getModel().pageContext;
        if (page.isDirectEntryMode() && (mode == MODE_APERTURE || mode == BottomMenuState.MODE_LENS)) {
            page.getLayerManager().getVelriRiaState().setJumpTarget(mode);
            page.getLayerManager().getVelriRiaState().show();
            return;
        }
        getModel().setMode(mode);
        if (!menu.isActive()) {
            syncMenus(mode);
        }
    }

    /** The first-level menu of a tab mode, or null for a mode without one. */
    private BasePanelState menuOf(int mode) {
        EditControllerHub hub = hub();
        switch (mode) {
            case MODE_APERTURE:
                return hub.getIoController();
            case BottomMenuState.MODE_LENS:
                return hub.getMediaManager();
            case MODE_PORTRAIT:
                return hub.getPaintModel();
            case MODE_TUNE:
                return hub.getResourceManager();
            case MODE_LOW_LEVEL_APERTURE:
                return hub.getFileIoController();
            case MODE_LOW_LEVEL_BOKEH:
                return hub.getOptionsController();
            case MODE_FRAME:
                return hub.getTouchController();
            case MODE_PRESET:
                return hub.getPresetListController();
            default:
                return null;
        }
    }

    /** Closes the other tabs' menus and opens the mode's one. */
    private void syncMenus(int mode) {
        syncedMode = mode;
        BasePanelState menu = menuOf(mode);
        for (BasePanelState state : tabStates()) {
            if (state != menu && state.isActive()) {
                state.deactivate();
            }
        }
        if (menu != null && !menu.isActive()) {
            menu.activate();
        }
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public void onDataEvent(Event event, BottomMenuState data) {
        if (binding == null) {
            return;
        }
        int mode = data.getCurrentFunc();
        if (mode != syncedMode) {
            syncMenus(mode);
        }
        binding.rlAperture.setSelected(mode == MODE_APERTURE);
        binding.rlLens.setSelected(mode == BottomMenuState.MODE_LENS);
        binding.rlPortrait.setSelected(mode == MODE_PORTRAIT);
        binding.rlTune.setSelected(mode == MODE_TUNE);
        binding.rlLowLevelAperture.setSelected(mode == MODE_LOW_LEVEL_APERTURE);
        binding.rlEvlaVel.setSelected(mode == MODE_LOW_LEVEL_BOKEH);
        binding.rlFrame.setSelected(mode == MODE_FRAME);
        binding.rlPreset.setSelected(mode == MODE_PRESET);
        binding.rlVip.setVisibility(BillingManager.getInstance().isSubscribed() ? View.GONE : View.VISIBLE);
    }
}
