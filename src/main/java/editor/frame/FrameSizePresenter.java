/*
 * Holds the state behind the frame-size menu: whether the current frame has size, frame_size and
 * frame_liner parameters, and which of the latter two the rule edits. onShow reads the frame's
 * parameter list from FrameListConfig and picks the rule mode. Ratio buttons write "size" inside a
 * single operation. A rule drag opens an operation in startDrag, writes values in previewValue,
 * then writes the last value and ends the operation in commitValue, each followed by
 * notifyChanged. All actions are ignored while the menu is hidden.
 */
package editor.frame;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import app.frame2.FrameListConfig;
import app.pageedit.secondlevel.FrameEditPage;

import menu.BaseMenuPresenter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;

import java.util.List;
import java.util.Objects;

import common.ErrorReporter;

public class FrameSizePresenter extends BaseMenuPresenter {

    /** The edited frame, as WatermarkLinerPresenter holds it. */
    public final FrameModel frameModel;

    /**
     * Takes the frame model from the edit page once; the field is final, so the presenter always
     * works on that instance.
     */
    public FrameSizePresenter(FrameEditPage pageContext) {
        super(pageContext);
        this.frameModel = pageContext.getFrameModel2();
    }

    // 1: "frame_size" is adjusted by the rule, 2: "frame_liner", 0: neither
    public int mode = 1;

    public boolean hasSizeParam;
    public boolean hasFrameSizeParam;
    public boolean hasLinerParam;
    /**
     * Set on the first drag in each mode and never reset here, so a value label stays visible
     * after the rule switches to the other mode.
     */
    public boolean distanceAdjusted;
    public boolean linerAdjusted;

    @Override
    public void onShow() {
        super.onShow();

        loadParameters();
    }

    private void loadParameters() {
        // Flags are cleared first, so an unknown frame id or a missing parameter list leaves all
        // three false while mode keeps its previous value.
        hasSizeParam = false;
        hasFrameSizeParam = false;
        hasLinerParam = false;
        String frameId = frameModel.getFrameId();
        FrameListItemBean itemBean = FrameListConfig.getInstance().findById(frameId);
        if (itemBean == null) {
            return;
        }
        List<String> parameters = itemBean.parameters;
        if (parameters == null) {
            return;
        }
        hasSizeParam = parameters.contains("size");
        hasFrameSizeParam = parameters.contains("frame_size");
        hasLinerParam = parameters.contains("frame_liner");
        // Distance wins when both are present; for example, [size, frame_liner] gives mode 2 and
        // [size] alone gives mode 0.
        if (hasFrameSizeParam) {
            mode = 1;
        } else if (hasLinerParam) {
            mode = 2;
        } else {
            mode = 0;
        }
    }

    public boolean shouldShowDistance() {
        // The distance value shows while distance is the active mode, after it has been dragged,
        // or whenever frame_size differs from its default.
        return isSizeMode() || distanceAdjusted || !FrameModelHelper.isDefValue(frameModel, "frame_size");
    }

    public boolean isDistanceMode() {
        return isSizeMode();
    }

    public boolean shouldShowLiner() {
        return isLinerMode2() || linerAdjusted || !FrameModelHelper.isDefValue(frameModel, "frame_liner");
    }

    public boolean isLinerMode() {
        return isLinerMode2();
    }

    public boolean isRuleVisible() {
        return isFrameSizeSupported() || isLinerSupported();
    }

    public void select1x1() {
        if (!isShowing()) {
            return;
        }
        // Reselecting the current ratio returns before any operation is started.
        if (Objects.equals(frameModel.getValue("size"), "{1,1}")) {
            return;
        }
        // notifyChanged runs after endOperation, outside the try.
        startOperation(R.string.op_tip_frame_item_size_select);
        try {
            frameModel.setValue("size", "{1,1}");
        } finally {
            endOperation();
        }
        notifyChanged();
    }

    public void select3x4() {
        if (!isShowing()) {
            return;
        }
        if (Objects.equals(frameModel.getValue("size"), "{3,4}")) {
            return;
        }
        startOperation(R.string.op_tip_frame_item_size_select);
        try {
            frameModel.setValue("size", "{3,4}");
        } finally {
            endOperation();
        }
        notifyChanged();
    }

    public void setDistanceMode() {
        if (!isShowing()) {
            return;
        }
        // Switching mode only changes which parameter the rule edits; no operation is started.
        if (mode == 1) {
            return;
        }
        mode = 1;
        notifyChanged();
    }

    public void setLinerMode() {
        if (!isShowing()) {
            return;
        }
        if (mode == 2) {
            return;
        }
        mode = 2;
        notifyChanged();
    }

    /**
     * Writes the final value and ends the operation opened in startDrag; mode 0 is only reported.
     */
    public void commitValue(int value) {
        if (!isShowing()) {
            return;
        }
        if (mode == 1) {
            frameModel.setValue("frame_size", value);
            endOperation();
            notifyChanged();
        } else if (mode == 2) {
            frameModel.setValue("frame_liner", value);
            endOperation();
            notifyChanged();
        } else {
            ErrorReporter.report();
        }
    }

    /**
     * Writes in-progress values without ending the operation.
     */
    public void previewValue(int value) {
        if (!isShowing()) {
            return;
        }
        if (mode == 1) {
            frameModel.setValue("frame_size", value);
            notifyChanged();
        } else if (mode == 2) {
            frameModel.setValue("frame_liner", value);
            notifyChanged();
        } else {
            ErrorReporter.report();
        }
    }

    public void startDrag() {
        if (!isShowing()) {
            return;
        }
        if (mode == 1) {
            startOperation(R.string.op_tip_frame_item_size_distance);
            distanceAdjusted = true;
        } else if (mode == 2) {
            startOperation(R.string.op_tip_frame_item_liner_adjust);
            linerAdjusted = true;
        } else {
            ErrorReporter.report();
        }
    }

    public int getMode() {
        return mode;
    }

    public float getSizeProgress() {
        return frameModel.getValueProgress("frame_size");
    }

    public String getSizeText() {
        return String.valueOf(frameModel.getValue("frame_size"));
    }

    public float getLinerProgress() {
        return frameModel.getValueProgress("frame_liner");
    }

    public String getLinerText() {
        return String.valueOf(frameModel.getValue("frame_liner"));
    }

    /**
     * Returns the edited parameter's value cast to int, or 0 with no model or in mode 0.
     */
    public int getSizeValue() {
        if (frameModel == null) {
            return 0;
        }
        if (mode == 1) {
            return (int) frameModel.getValue("frame_size");
        } else if (mode == 2) {
            return (int) frameModel.getValue("frame_liner");
        } else {
            ErrorReporter.report();
        }
        return 0;
    }

    public int getDefaultSizeValue() {
        if (frameModel == null) {
            return 0;
        }
        if (mode == 1) {
            return (int) FrameModelHelper.getDefValue(frameModel.getFrameId(), "frame_size");
        } else if (mode == 2) {
            return (int) FrameModelHelper.getDefValue(frameModel.getFrameId(), "frame_liner");
        } else {
            ErrorReporter.report();
        }
        return 0;
    }

    /**
     * Both modes use a 0 to 100 rule, matching getMinValue.
     */
    public int getMaxValue() {
        if (frameModel == null) {
            return 0;
        }
        if (mode == 1) {
            return 100;
        } else if (mode == 2) {
            return 100;
        } else {
            ErrorReporter.report();
        }
        return 0;
    }

    public int getMinValue() {
        if (frameModel == null) {
            return 0;
        }
        if (mode == 1) {
            return 0;
        } else if (mode == 2) {
            return 0;
        } else {
            ErrorReporter.report();
        }
        return 0;
    }

    /**
     * Size values are the strings "{1,1}" and "{3,4}"; Objects.equals treats a missing value as
     * unequal.
     */
    public boolean is1x1Selected() {
        return Objects.equals(frameModel.getValue("size"), "{1,1}");
    }

    public boolean is3x4Selected() {
        return Objects.equals(frameModel.getValue("size"), "{3,4}");
    }

    public boolean isSizeMode() {
        return mode == 1;
    }

    public boolean isLinerMode2() {
        return mode == 2;
    }

    public boolean isSizeSupported() {
        return hasSizeParam;
    }

    public boolean isSizeVisible() {
        return hasSizeParam;
    }

    public boolean isFrameSizeSupported() {
        return hasFrameSizeParam;
    }

    public boolean isLinerSupported() {
        return hasLinerParam;
    }

}
