package app.motion.menu;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.BaseMNLensFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;

import java.util.List;

import app.edit.tune.BaseValvoVelMenu;
import app.tune3.FlareModelCache;
import lens.config.LensDefaultParamsConfig;

/**
 * State of the lens-flare detail menu (MotionMenuPage), opened on the selected flare from the
 * flare list (FlareMenuPresenter.showFlareDetail): the flare's adjustment tabs (LensFlarePresets,
 * keyed by tab type), the rule for the selected tab's value and the hue slider for the hue tab,
 * reset, cancel and done. It is also the flare list's flare control: the list's rule sets the
 * selected flare's opacity through it. Every value is 0..100 on the flare's model in the tune
 * flare model; each drag is one undo step, and the menu's edits are one layer that done keeps and
 * cancel undoes.
 */
public class MotionMenuPresenter extends BaseValvoVelMenu {
    /** Extra keys of the events that ask the tab list for a visibility or a progress refresh. */
    public static final String EXTRA_REFRESH_FULL = "MOTION_MENU_REFRESH_FULL";
    public static final String EXTRA_REFRESH_PARTIAL = "MOTION_MENU_REFRESH_PARTIAL";

    /** Tab types of LensFlarePresets. */
    public static final int TYPE_HUE = 1;
    public static final int TYPE_OPACITY = 2;
    public static final int TYPE_RADIUS = 3;
    public static final int TYPE_LIGHT_RADIUS = 4;
    public static final int TYPE_LINE_RADIUS = 5;
    public static final int TYPE_RING_WIDTH = 6;
    public static final int TYPE_IRIS_RADIUS = 7;

    public int selectedType = TYPE_HUE;

    public MotionMenuPresenter(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getRenderMode() {
        return R.string.page_edit_colorlab_flare;
    }

    public final TuneFlareModel getTuneFlareModel() {
        return pageContext.getRenderModel().getTuneFlareModel();
    }

    /** The selected flare's model; null for "None". */
    public final BaseMNLensFlareModel getCurrentFlare() {
        TuneFlareModel model = getTuneFlareModel();
        return model.getLensFlareModelByLensId(model.getFlareId());
    }

    /**
     * The values the selected flare starts from: a fresh model of its kind with the lens preset's
     * hue, opacity and radius, at the flare's current position.
     */
    public final BaseMNLensFlareModel getDefaultFlare() {
        BaseMNLensFlareModel current = getCurrentFlare();
        if (current == null) {
            return null;
        }
        String flareId = getTuneFlareModel().getFlareId();
        BaseMNLensFlareModel def = new TuneFlareModel().getLensFlareModelByLensId(flareId);
        LensParamsPresetValueBean preset = LensDefaultParamsConfig.getInstance().getParamsById(flareId);
        if (preset != null) {
            def.copyValueFromPresetBean(preset);
        }
        def.setFlareX(current.getFlareX());
        def.setFlareY(current.getFlareY());
        return def;
    }

    // ---- the flare list's control ----

    public void show() {
        activate();
    }

    @Override
    public void activate() {
        if (isActive()) {
            return;
        }
        List<LensFlarePresets.FlareTabItem> tabs = getTabItems();
        selectedType = tabs.isEmpty() ? TYPE_HUE : tabs.get(0).getType();
        super.activate();
        pageContext.getOpManager().refresh();
    }

    /** On the first tab, the one the menu opens on. */
    public boolean isHomePage() {
        List<LensFlarePresets.FlareTabItem> tabs = getTabItems();
        return selectedType == (tabs.isEmpty() ? TYPE_HUE : tabs.get(0).getType());
    }

    /** The list's rule adjusts the opacity: the detail menu follows it on the opacity tab. */
    public void prepareAdjust() {
        selectedType = TYPE_OPACITY;
    }

    /** The list's rule value (0..100) as the selected flare's opacity. */
    public void setProgress(int progress) {
        setValue(TYPE_OPACITY, progress);
    }

    /** The selected flare's opacity as 0..1; 0 for "None". */
    public float getIntensity() {
        BaseMNLensFlareModel flare = getCurrentFlare();
        return flare == null ? 0f : flare.getOpacityProgress();
    }

    /** Whether the selected flare differs from the values it starts from. */
    public boolean isEdited() {
        BaseMNLensFlareModel flare = getCurrentFlare();
        BaseMNLensFlareModel def = getDefaultFlare();
        return flare != null && def != null && !flare.isTheSameAsAno(def);
    }

    /** Puts the selected flare back to the values it starts from, keeping its position. */
    public void reset() {
        BaseMNLensFlareModel flare = getCurrentFlare();
        BaseMNLensFlareModel def = getDefaultFlare();
        if (flare == null || def == null) {
            return;
        }
        flare.copyValueFrom(def);
        onValuesChanged(EXTRA_REFRESH_PARTIAL);
    }

    // ---- values by tab type ----

    public int getValue(int type) {
        BaseMNLensFlareModel flare = getCurrentFlare();
        if (flare == null) {
            return 0;
        }
        switch (type) {
            case TYPE_HUE: return flare.getHue();
            case TYPE_OPACITY: return flare.getOpacity();
            case TYPE_RADIUS: return flare.getRadius();
            case TYPE_LIGHT_RADIUS: return flare.getLightRadius();
            case TYPE_LINE_RADIUS: return flare.getLineRadius();
            case TYPE_RING_WIDTH: return flare.getRingWidth();
            case TYPE_IRIS_RADIUS: return flare.getIrisRadius();
            default: return 0;
        }
    }

    public void setValue(int type, int value) {
        BaseMNLensFlareModel flare = getCurrentFlare();
        if (flare == null) {
            return;
        }
        switch (type) {
            case TYPE_HUE: flare.setHue(value); break;
            case TYPE_OPACITY: flare.setOpacity(value); break;
            case TYPE_RADIUS: flare.setRadius(value); break;
            case TYPE_LIGHT_RADIUS: flare.setLightRadius(value); break;
            case TYPE_LINE_RADIUS: flare.setLineRadius(value); break;
            case TYPE_RING_WIDTH: flare.setRingWidth(value); break;
            case TYPE_IRIS_RADIUS: flare.setIrisRadius(value); break;
            default: return;
        }
        onValuesChanged(EXTRA_REFRESH_PARTIAL);
    }

    /** The preview renders the new values; the menu's tab list refreshes as the extra asks. */
    public final void onValuesChanged(String refreshKey) {
        pageContext.getEditorContext().refreshRender();
        Event event = new Event(5);
        event.putExtraInfo(refreshKey, Boolean.TRUE);
        pageContext.dispatchEvent(event);
    }

    // ---- the detail menu (MotionMenuPage) ----

    public List<LensFlarePresets.FlareTabItem> getTabItems() {
        return LensFlarePresets.INSTANCE.getPresets(getTuneFlareModel().getFlareId());
    }

    public void onParamSelected(int type) {
        if (selectedType == type) {
            return;
        }
        selectedType = type;
        onValuesChanged(EXTRA_REFRESH_FULL);
    }

    public boolean isParamActive(int type) {
        return selectedType == type;
    }

    public float getProgressRatio(int type) {
        return getValue(type) / 100f;
    }

    public String getProgressText(int type) {
        return String.valueOf(getValue(type));
    }

    public boolean isHueVisible() {
        return selectedType == TYPE_HUE;
    }

    public int getHueValue() {
        return getValue(TYPE_HUE);
    }

    public void onHueTouchStart() {
        createDetectTask(R.string.page_edit_lens_preset_adjust_hue);
    }

    public void onHueChanged(int progress) {
        setValue(TYPE_HUE, progress);
    }

    public void onHueTouchStop(int progress) {
        setValue(TYPE_HUE, progress);
        cancelDetectTask();
    }

    public boolean isRuleVisible() {
        return selectedType != TYPE_HUE;
    }

    public int getRuleMin() {
        return 0;
    }

    public int getRuleMax() {
        return 100;
    }

    public int getRuleValue() {
        return getValue(selectedType);
    }

    /** The value the selected tab starts from, marked on the rule. */
    public int getRuleStartPoint() {
        BaseMNLensFlareModel def = getDefaultFlare();
        if (def == null) {
            return 0;
        }
        int type = selectedType;
        switch (type) {
            case TYPE_OPACITY: return def.getOpacity();
            case TYPE_RADIUS: return def.getRadius();
            case TYPE_LIGHT_RADIUS: return def.getLightRadius();
            case TYPE_LINE_RADIUS: return def.getLineRadius();
            case TYPE_RING_WIDTH: return def.getRingWidth();
            case TYPE_IRIS_RADIUS: return def.getIrisRadius();
            default: return def.getHue();
        }
    }

    public void onRuleScrollStart() {
        createDetectTask(getTabNameRes(selectedType));
    }

    public void onRuleValueChanged(int value) {
        setValue(selectedType, value);
    }

    public void onRuleScrollEnd(int value) {
        setValue(selectedType, value);
        cancelDetectTask();
    }

    public final int getTabNameRes(int type) {
        for (LensFlarePresets.FlareTabItem item : getTabItems()) {
            if (item.getType() == type) {
                return item.getNameResId();
            }
        }
        return getRenderMode();
    }

    /** The title shows while nothing differs from the start values, the reset button after. */
    public boolean isTitleVisible() {
        return !isEdited();
    }

    public boolean isResetVisible() {
        return isEdited();
    }

    public void onResetClick() {
        if (!isEdited()) {
            return;
        }
        createDetectTask(R.string.page_edit_colorlab_flare_reset);
        reset();
        cancelDetectTask();
    }

    /** Cancel undoes the menu's layer (BaseValvoVelMenu.onApplyClick). */
    public void onCancelClick() {
        onApplyClick();
        FlareModelCache.getInstance().updateFromRenderModel(pageContext.getRenderModel());
    }

    /** Done keeps the menu's edits as one step (BaseValvoVelMenu.renderCurrentMode). */
    public void onDoneClick() {
        renderCurrentMode();
        FlareModelCache.getInstance().updateFromRenderModel(pageContext.getRenderModel());
    }

    public final boolean isNoneFlare() {
        return TextUtils.equals(getTuneFlareModel().getFlareId(), TuneFlareModel.FLARE_ID_NONE);
    }
}
