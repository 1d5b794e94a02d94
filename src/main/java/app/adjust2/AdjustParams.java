/*
 * Plain data holder with point limits of 2 and 100, five levels from 0 to 100 in steps of 25, and
 * lists of PointF points and float values.
 */
package app.adjust2;

import android.graphics.PointF;

import java.util.ArrayList;

public class AdjustParams {

    public final int maxPoints = 100;
    public final int minPoints = 2;

    public float level0 = 0.f;
    public float level25 = 25.f;
    public float level50 = 50.f;
    public float level75 = 75.f;
    public float level100 = 100.f;

    public ArrayList<PointF> points = new ArrayList<>();
    public ArrayList<Float> pointValues = new ArrayList<>();

}
