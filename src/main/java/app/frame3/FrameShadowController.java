/*
 * Drives the shadow and reflection adjustments of one edited frame model. refreshFrame reads the
 * frame's config entry to find which of the two effects it offers and picks the starting mode,
 * preferring shadow over reflection. The rule view's drag start, live changes and release arrive
 * as onRuleDragStart, previewValue and commitValue, and each writes to the model key of the
 * current mode. The switch methods change that mode. Getters give a panel the flags, values,
 * progress and the 0 to 100 range to draw, and every entry point that acts returns early when
 * isActive() is false.
 */
package app.frame3;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import app.pageedit.secondlevel.FrameEditPage;

import menu.BaseMenuPresenter;
import common.ErrorReporter;

import com.accordion.pro.camera.R;
import app.frame2.FrameListConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FrameShadowController extends BaseMenuPresenter {

    /**
     * Mode values. mode becomes 0 when the frame's config lists neither effect, and every
     * mode-dependent method then reports an unexpected state.
     */
    private static final int MODE_SHADOW = 1;
    private static final int MODE_REFLECTION = 2;

    public boolean hasShadow;
    public boolean hasReflection;
    public int mode = MODE_SHADOW;

    /**
     * Holds the ids of frames whose shadow or reflection rule was dragged at least once.
     * isShadowChanged and isReflectionChanged read these sets, and nothing in this class removes
     * entries.
     */
    public final Set<String> shadowAdjustedIds = new HashSet<>();
    public final Set<String> reflectionAdjustedIds = new HashSet<>();

    /** The edited frame, as WatermarkLinerPresenter holds it. */
    public final FrameModel model;

    public FrameShadowController(FrameEditPage parent) {
        super(parent);
        this.model = parent.getFrameModel2();
    }


    public void previewValue(int ruleValue) {
        if (!isActive()) {
            return;
        }
        // Writes the value without committing it, so dragging updates the view live. commitValue
        // repeats the write and also calls commitChange before refreshing.
        if (mode == MODE_SHADOW) {
            model.setValue("frame_shadow", ruleValue);
            refreshView();
        } else if (mode == MODE_REFLECTION) {
            model.setValue("frame_reflection", ruleValue);
            refreshView();
        } else {
            ErrorReporter.reportUnexpected();
        }
    }

    public void commitValue(int ruleValue) {
        if (!isActive()) {
            return;
        }
        if (mode == MODE_SHADOW) {
            model.setValue("frame_shadow", ruleValue);
            commitChange();
            refreshView();
        } else if (mode == MODE_REFLECTION) {
            model.setValue("frame_reflection", ruleValue);
            commitChange();
            refreshView();
        } else {
            ErrorReporter.reportUnexpected();
        }
    }

    public void onRuleDragStart() {
        if (!isActive()) {
            return;
        }
        if (mode == MODE_SHADOW) {
            showOpTip(R.string.op_tip_frame_item_frame_shadow_adjust);
            // Marks this frame as touched, so its button keeps its changed state even if the value
            // returns to the default.
            shadowAdjustedIds.add(model.getFrameId());
        } else if (mode == MODE_REFLECTION) {
            showOpTip(R.string.op_tip_frame_item_frame_reflection);
            reflectionAdjustedIds.add(model.getFrameId());
        } else {
            ErrorReporter.reportUnexpected();
        }
    }

    public void switchToShadow() {
        if (!isActive()) {
            return;
        }
        // Reselecting the current mode returns before refreshView, so repeated taps cause no
        // redraw.
        if (mode == MODE_SHADOW) {
            return;
        }
        mode = MODE_SHADOW;
        refreshView();
    }

    public void switchToReflection() {
        if (!isActive()) {
            return;
        }
        if (mode == MODE_REFLECTION) {
            return;
        }
        mode = MODE_REFLECTION;
        refreshView();
    }


    //--------------------------------------   refresh   -----------------------------------

    public final void refreshModeFromBean() {
        // The flags are cleared first, so a frame missing from the config, or one with null
        // parameters, leaves both effects off. In those cases mode keeps its previous value.
        hasShadow = false;
        hasReflection = false;
        FrameListItemBean frameBean = FrameListConfig.getInstance().findById(model.getFrameId());
        if (frameBean == null) {
            return;
        }
        List<String> parameters = frameBean.parameters;
        if (parameters == null) {
            return;
        }
        hasShadow = parameters.contains("frame_shadow");
        hasReflection = parameters.contains("frame_reflection");

        // Shadow wins when both effects are listed. Example: parameters ["frame_reflection"] give
        // hasShadow false, hasReflection true and mode 2.
        if (hasShadow) {
            mode = MODE_SHADOW;
        } else if (hasReflection) {
            mode = MODE_REFLECTION;
        } else {
            mode = 0;
        }
    }

    @Override
    public void refreshFrame() {
        // The base refresh runs first, and then the flags and mode are recomputed from the frame
        // config.
        super.refreshFrame();
        refreshModeFromBean();
    }

    //-------------------------------------   inner call   -----------------------------------

    public int getMode() {
        return mode;
    }

    public boolean isShadowMode() {
        return mode == MODE_SHADOW;
    }

    public boolean isReflectionMode() {
        return mode == MODE_REFLECTION;
    }

    public boolean isShadowEnabled() {
        return hasShadow;
    }

    public boolean isReflectionEnabled() {
        return hasReflection;
    }

    public boolean isShadowChanged() {
        // True when shadow is the selected mode, when this frame's shadow rule was dragged, or
        // when its value differs from the frame's default. Any one of these is enough.
        return isShadowMode() || shadowAdjustedIds.contains(model.getFrameId()) || !FrameModelHelper.isDefValue(model, "frame_shadow");
    }

    public boolean isReflectionChanged() {
        return isReflectionMode() || reflectionAdjustedIds.contains(model.getFrameId()) || !FrameModelHelper.isDefValue(model, "frame_reflection");
    }

    public boolean isShadowActive() {
        return isShadowMode();
    }

    public boolean isReflectionActive() {
        return isReflectionMode();
    }

    public float getShadowProgress() {
        return model.getValueProgress("frame_shadow");
    }

    public float getReflectionProgress() {
        return model.getValueProgress("frame_reflection");
    }

    public String getShadowValueText() {
        return String.valueOf(model.getValue("frame_shadow"));
    }

    public String getReflectionValueText() {
        return String.valueOf(model.getValue("frame_reflection"));
    }

    public int getCurrentValue() {
        // The cast assumes the model stores these keys as Integer values.
        if (mode == MODE_SHADOW) {
            return (Integer) model.getValue("frame_shadow");
        } else if (mode == MODE_REFLECTION) {
            return (Integer) model.getValue("frame_reflection");
        } else {
            ErrorReporter.reportUnexpected();
            return 0;
        }
    }

    public int getMinValue() {
        // Both effects use the same 0 to 100 range. With mode 0, this getter and getMaxValue both
        // report the state and return 0.
        if (mode == MODE_SHADOW) {
            return 0;
        } else if (mode == MODE_REFLECTION) {
            return 0;
        } else {
            ErrorReporter.reportUnexpected();
            return 0;
        }
    }

    public int getMaxValue() {
        if (mode == MODE_SHADOW) {
            return 100;
        } else if (mode == MODE_REFLECTION) {
            return 100;
        } else {
            ErrorReporter.reportUnexpected();
            return 0;
        }
    }

    public int getCurrentDefaultValue() {
        // The default is looked up by frame id, and the panel uses it as the rule's start point.
        if (mode == MODE_SHADOW) {
            return (Integer) FrameModelHelper.getDefValue(model.getFrameId(), "frame_shadow");
        } else if (mode == MODE_REFLECTION) {
            return (Integer) FrameModelHelper.getDefValue(model.getFrameId(), "frame_reflection");
        } else {
            ErrorReporter.reportUnexpected();
            return 0;
        }
    }

    public boolean hasAnyEffect() {
        // Decides whether the panel shows the rule view at all.
        return isShadowEnabled() || isReflectionEnabled();
    }
}
