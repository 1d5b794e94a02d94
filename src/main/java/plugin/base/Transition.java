/*
 * Describes one step handed to plugins: types 0 and 1 carry a RenderTarget, and type 2 carries
 * none. The create factories choose the shape from the type and report any other type through
 * SimpleErrors.throwMessage.
 */
package plugin.base;

import app.render4.SimpleErrors;
import common.ErrorReporter;
import graphics.RenderTarget;
import render.layer.RenderMarker;

public class Transition {

    public int type;
    public RenderTarget target;

    public static Transition createWithTarget(int phase, RenderTarget target) {
        Transition nrt;
        switch (phase) {
            case 1:
            case 0:
                nrt = new Transition();
                nrt.type = phase;
                nrt.target = target;
                return nrt;
        }

        // Reached for any phase other than 0 or 1; null is returned if the report call returns.
        SimpleErrors.throwMessage("???");
        return null;
    }

    // type 2 keeps no target
    public static Transition createEnd(RenderMarker engine) {
        // The marker argument is not stored.
        Transition nrt = new Transition();
        nrt.type = 2;
        return nrt;
    }

    public static Transition create(int mode, RenderTarget target, RenderMarker marker) {
        switch (mode) {
            case 0:
            case 1:
                return createWithTarget(mode, target);
            case 2:
                return createEnd(marker);
        }
        SimpleErrors.throwMessage("??? should not reach here.");
        return null;
    }

    public void check() {
        // Only type 2 is reported as a failure; types 0 and 1 pass.
        switch (type) {
            case 2: {
                ErrorReporter.fail("???");
                break;
            }
            default:
                break;
        }
    }

    public RenderMarker getContext() {
        // Returns null for every type.
        return null;
    }

    public RenderTarget getTarget() {
        switch (type) {
            case 2: {
                // throw null raises a NullPointerException, so a type 2 transition never yields a
                // target.
                throw null;
            }
        }
        return target;
    }
}
