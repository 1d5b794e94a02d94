/*
 * Builds an edge path that bends around a circular cradle, using the public float fields that the
 * setters assign. buildPath runs along y=0 to a fillet arc, then takes the cradle arc (or, for a
 * non-round cradle, an edge arc plus a corner), then a mirrored fillet, and ends at r.
 * cradleOffset scales the spread, the edge and the depth.
 */
package ui.shape2;

import shape.EdgeOutline;
import shape.PathBuilder;

import logging.Logger;

public class CradleShape extends EdgeOutline implements Cloneable {
    public float spread;

    public float thickness;

    public float diameter;

    public float cradleVerticalOffset;

    public float horizontalOffset;

    public float cradleEdge;


    @Override
    public void buildPath(float r,
                          float cy,
                          float cradleOffset,
                          PathBuilder path) {
        if (diameter == 0) {
            path.lineTo(r, 0);
        } else {

            // The radius includes the thickness on both sides: a diameter of 40 and a thickness of
            // 4 give 24.
            final float radius = (diameter + thickness * 2) / 2;
            final float spread = this.spread * cradleOffset;
            float cx = cy + horizontalOffset;
            // Blends from the full radius at cradleOffset 0 to cradleVerticalOffset at 1; with
            // radius 24, cradleVerticalOffset 0 and cradleOffset 0.5 this gives 12.
            float verticalOffset =
                cradleOffset * this.cradleVerticalOffset +
                    (1 - cradleOffset) * radius;

            // A vertical offset of at least the radius leaves no cradle, so the edge stays a
            // straight line to r.
            if (verticalOffset / radius >= 1) {
                path.lineTo(r, 0);
                return;
            }
            float cradleEdge = this.cradleEdge * cradleOffset;
            // An edge of -1, or one of about half the diameter, gives a fully round cradle.
            boolean isRound = this.cradleEdge == -1
                || Math.abs(this.cradleEdge * 2 - diameter) < 0.1f;

            float tangentDegreeModify = isRound ? 0f : 1.75f;
            if (!isRound) {
                verticalOffset = 0;
            }

            float x1_preTangent,
                x2_postTangent,
                x1_cradle, x2_cradle,
                y1_cradle, y2_cradle,
                x1_tangent, x2_tangent,
                y1_tangent, y2_tangent;

            float tangentArc;
            float tangentDegree;


            float radius1 = radius + spread;
            float bias = verticalOffset + spread;
            // The centers of the spread-radius fillet circle and the cradle circle lie radius1
            // apart, so the two circles touch. Example: with radius 24, spread 8 and offset 12,
            // radius1 is 32, bias is 20 and x is about 24.98, giving tangentArc of about 51.3 and
            // a round tangentDegree of about 38.7.
            float x = (float) Math.sqrt(radius1 * radius1 - bias * bias);
            x1_preTangent = cx - x;
            x2_postTangent = cx + x;
            tangentArc = (float) Math.toDegrees(Math.atan(x / bias));
            tangentDegree = 90
                - tangentArc
                + tangentDegreeModify;

            path.lineTo(x1_preTangent, 0);

            // The fillet's bounding box spans y=0 to 2*spread; the arc starts at 270 and sweeps
            // tangentArc toward the cradle.
            path.addArc(
                x1_preTangent - spread, 0f,
                x1_preTangent + spread, spread * 2,
                270f,
                tangentArc);

            if (!isRound) {
                x1_cradle = cx - radius;
                x2_cradle = cx + radius;



                path.addArc(
                    x1_cradle, -(cradleEdge + thickness),
                    thickness + cradleEdge * 2 + x1_cradle,
                    cradleEdge + thickness,
                    180f - tangentDegree,
                    (tangentDegree * 2 - 180f) / 2);
            } else {
                x1_cradle = cx - radius;
                x2_cradle = cx + radius;
                y2_cradle = radius - verticalOffset;
                y1_cradle = -radius - verticalOffset;
                // The circle is centered at -verticalOffset and swept symmetrically from 180 -
                // tangentDegree; a tangentDegree of 38.7 gives a sweep of -102.6.
                path.addArc(
                    x1_cradle, y1_cradle, x2_cradle, y2_cradle,
                    180 - tangentDegree,
                    (tangentDegree * 2 - 180));
            }


            x1_tangent = x2_cradle - (cradleEdge * 2 + thickness);
            y1_tangent = -thickness - cradleEdge;
            x2_tangent = x2_cradle;
            y2_tangent = thickness + cradleEdge;
            // Non-round cradles add a straight side and a corner arc sized by cradleEdge plus
            // thickness before the closing fillet.
            if (!isRound) {

                path.lineTo(x2_cradle - (thickness / 2 + cradleEdge),
                    thickness + cradleEdge);

                path.addArc(x1_tangent, y1_tangent,
                    x2_tangent, y2_tangent,
                    90, -90 + tangentDegree);
            }
            path.addArc(
                x2_postTangent - spread, 0f,
                x2_postTangent + spread, spread * 2,
                270f - tangentArc, tangentArc);
            path.lineTo(r, 0);
        }
    }

    public float getCradleVerticalOffset() {
        return cradleVerticalOffset;
    }

    public float getCradleEdge() {
        return cradleEdge;
    }

    public float getThickness() {
        return thickness;
    }

    public float getSpread() {
        return spread;
    }

    public float getDiameter() {
        return diameter;
    }

    public void setCradleVerticalOffset(float cradleVerticalOffset) {
        // Negative values are logged and the old value is kept; zero is accepted.
        if (cradleVerticalOffset < 0) {
            Logger.error("cradleVerticalOffset must be positive.");
        } else {
            this.cradleVerticalOffset = cradleVerticalOffset;
        }
    }

    /**
     * A value of -1 selects the round cradle in buildPath.
     */
    public void setCradleEdge(float cradleEdge) {
        this.cradleEdge = cradleEdge;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public void setSpread(float spread) {
        this.spread = spread;
    }

    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }

    public void setHorizontalOffset(float horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }
}
