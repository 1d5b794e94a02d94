/*
 * Keeps the menu's colour as an HSV triple (hsv) and a hue fraction (hue), reading the colour as
 * hex through readHexColor and writing it back through setColorHex. onActivate opens an undo op
 * and loads hsv from the current colour. The slider setters change part of hsv, convert it back to
 * an int and then hex, store it and notify. Drag start and end listeners reload hsv from the
 * stored colour. commitOp cancels the op and commitCustomColorOp commits it; either one
 * deactivates the menu, which runs the onChange listener. The changed flag records edits until
 * consumeChanged reads and clears it.
 */
package app.colormenu2;

import android.graphics.Color;
import android.util.Log;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;

import di.Provider;

import app.render.base.ProjectRenderNode;

import app.undo.FrameUndoOp.FrameUndoBuilder;

public abstract class BaseHsvColorMenu extends ProjectRenderNode {

    /**
     * Hue in degrees at index 0, saturation and value (0 to 1) at 1 and 2. It is null until
     * refreshFromColor runs, so setHue and setSaturationValue need onActivate or reset first.
     */
    public float[] hsv;

    public FrameUndoBuilder slider;

    /**
     * Set by refreshFromColor and setHue but not by setSaturationValue; consumeChanged clears it.
     */
    public boolean changed;

    /**
     * Hue as a fraction of a full turn: 180 degrees is held as 0.5.
     */
    public float hue;

    public abstract String readHexColor();
    public abstract void setupPanel();
    public abstract void setColorHex(String value);
    public abstract FrameUndoBuilder createSlider();
    public abstract void applyToFrame();

    public BaseHsvColorMenu(Provider<PrjFileModel> projectModelProvider) {
        super(projectModelProvider);
    }

    /**
     * Alpha is ignored. For example, 0xFF00FF00 gives {120, 1, 1}. If the conversion throws, the
     * error is logged and the untouched all-zero array is returned.
     */
    public static float[] rgbToHsv(int color) {
        float[] hsv = new float[3];
        try {
            Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);
        } catch (Exception e2) {
            Log.e("BaseThirdLevelMenuHsvPi", "getCurHSVColorVec: ", e2);
        }
        return hsv;
    }

    private int colorValue() {
        String hex = readHexColor();
        return FrameModelHelper.colorHexStrToColorInt(hex);
    }

    public int getColorValue() {
        return colorValue();
    }

    /**
     * For example, 0xFF336699 gives "ff336699", which becomes "# 336699". The space after '#' is
     * kept as written. The hex always has 8 digits, so an alpha below 0x10 still drops only the
     * alpha byte. On an exception the result is the empty string.
     */
    public final String getColorHexString() {
        try {
            int colorInt = colorValue();
            String colorHex = String.format("%08x", colorInt);
            // Drops the alpha byte of the ARGB hex string
            return "# " + colorHex.substring(2);
        } catch (Exception e) {
            Log.e("BaseThirdLevelMenuHsvPi", "getColorHexString: ", e);
            ErrorReporter.report();
        }
        return "";
    }

    public final int getColorInt() {
        return colorValue();
    }

    // Scales the stored hue fraction by the given factor
    public final float hueOf(int which) {
        return which * hue;
    }

    public final float[] getHsv() {
        return hsv;
    }

    /**
     * For example, a stored colour of 0xFF0000FF gives hsv {240, 1, 1} and hue 0.667.
     */
    public final void refreshFromColor() {
        changed = true;
        int colorInt = colorValue();
        hsv = rgbToHsv(colorInt);
        updateHueFromHsv();
    }

    /**
     * The four commit methods behave the same. Each slider binding wires two of them to drag start
     * and end, so hsv follows the stored colour at both ends of a drag.
     */
    public final void commitFirstDrag() {
        refreshFromColor();
        notifyChanged();
    }

    public final void commitSecondDrag() {
        refreshFromColor();
        notifyChanged();
    }

    public final void commitThirdDrag() {
        refreshFromColor();
        notifyChanged();
    }

    public final void commitFourthDrag() {
        refreshFromColor();
        notifyChanged();
    }

    /**
     * Writes into hsv in place, so the hue is kept. For example, {0, 1, 1} with sat 0 and val 1
     * gives white.
     */
    public void setSaturationValue(float sat, float val) {
        hsv[1] = sat;
        hsv[2] = val;
        float[] merged = hsv;
        int colorInt = Color.HSVToColor(merged);
        String hex = FrameModelHelper.colorInt2ColorHexString(colorInt);
        setColorHex(hex);
        notifyChanged();
    }

    /**
     * value is a fraction: 0.5 becomes 180 degrees, while saturation and value stay as they were.
     */
    public void setHue(float value) {
        hue = value;
        hsv[0] = value * 360.0f;
        float[] merged = hsv;
        int colorInt = Color.HSVToColor(merged);
        String hex = FrameModelHelper.colorInt2ColorHexString(colorInt);
        setColorHex(hex);
        changed = true;
        notifyChanged();
    }

    /**
     * Each call creates a fresh slider through createSlider and replaces the field.
     */
    public void bindHueSlider() {
        (slider = createSlider()).setOnStartListener(() -> commitFirstDrag()).setOnEndListener(() -> commitSecondDrag());
    }

    public void bindSaturationSlider() {
        (slider = createSlider()).setOnStartListener(() -> commitThirdDrag()).setOnEndListener(() -> commitFourthDrag());
    }
    /** The frame preview follows the model on the page's next dispatch. */
    public void refreshPreview() {
        notifyChanged();
    }

    public void applyPreview() {
        notifyChanged();
    }

    /** Re-reads hsv and hue from the colour the model holds and redraws. */
    public void reset() {
        refreshFromColor();
        notifyChanged();
    }

    public final void reapplyColor() {
        applyToFrame();
    }

    public void onDragEnd() {
        applyToFrame();
    }

    /**
     * Reverts the undo operation opened in onActivate, then closes the menu. That fires onDeactivate,
     * which runs onChange.
     */
    public void commitOp() {
        fileModel.get().getOpManager().cancelOp();
        deactivate();
    }

    public void commitCustomColorOp() {
        // Commits the op opened in onActivate with the custom-colour tip string before closing the
        // menu.
        fileModel.get().getOpManager().commitOp(R.string.op_tip_frame_custom_color, null, null);
        deactivate();
    }

    public Runnable onChange;

    public void setOnChangeListener(Runnable listener) {
        onChange = listener;
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        Runnable listener = onChange;
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // The op must be open before any edit, since commitOp and commitCustomColorOp later cancel
        // or commit it.
        fileModel.get().getOpManager().beginOp();
        refreshFromColor();
    }

    public final void updateHueFromHsv() {
        hue = hsv[0] / 360.0f;
    }

    /**
     * Returns the flag and clears it, so a second call returns false until the next change.
     */
    public boolean consumeChanged() {
        boolean wasChanged = changed;
        changed = false;
        return wasChanged;
    }
}
