/*
 * Groups a tilt-shift filter and two rotate-focus filters and keeps their geometry and parameters
 * in step. applyFocusParams hands the same canvas, display and target values to all three and then
 * gives the group the canvas size. applyParams forwards one ParamSet to the group and then to each
 * member.
 */
package gpu.filter;

import calrevia.FilterGroup;
import fx.params.ParamSet;

/**
 * This group of filters composes a focus effect from a tilt shift filter
 * and two rotate focus filters
 */
public class FocusFilterGroup extends FilterGroup {
    public TiltShiftFilter tiltShift = new TiltShiftFilter();
    public RotateFocusFilter rotateFocus = new RotateFocusFilter();
    public QualityRotateFocusFilter rotateFocusQuality = new QualityRotateFocusFilter();
    public FocusFilterGroup() {
        super();
        // Empties the filter list so it holds exactly the three filters added next, in this order.
        clearFilters();
        addFilter(tiltShift);
        addFilter(rotateFocus);
        addFilter(rotateFocusQuality);
    }
    public void applyFocusParams(float canvasWidth, float canvasHeight,
                                 float displayWidth, float displayHeight,
                                 float x, float y, float focusWidth, float focusHeight, float focusRotate) {
        // Each member converts the display-space target into canvas pixels on its own, so all
        // three must receive identical arguments.
        tiltShift.setSizeAndPosition(canvasWidth, canvasHeight,
                displayWidth, displayHeight, x, y, focusWidth, focusHeight, focusRotate);
        rotateFocus.setSizeAndPosition(canvasWidth, canvasHeight,
                displayWidth, displayHeight, x, y, focusWidth, focusHeight, focusRotate);
        rotateFocusQuality.setSizeAndPosition(canvasWidth, canvasHeight,
                displayWidth, displayHeight, x, y, focusWidth, focusHeight, focusRotate);
        // the group itself also takes the canvas size
        setCanvasSize((int) canvasWidth, (int) canvasHeight);
    }
    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);
        tiltShift.applyParams(params);
        rotateFocus.applyParams(params);
        rotateFocusQuality.applyParams(params);
    }
}
