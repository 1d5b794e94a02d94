/*
 * Helpers for a curve kept in unit coordinates. Points are clamped to [0,1], mapped to and from a
 * view rectangle whose y axis runs downward, seeded as a 256-point identity line, and read between
 * two points by linear interpolation; a switch also maps a type code to a colour.
 */
package app.device;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CurvePointUtils {
    /**
     * 确保曲线坐标在[0,1]的范围内
     */
    public static void clampToUnit(PointF p) {
        // Mutates the given point in place; a NaN coordinate fails every test and passes through
        // unchanged.
        if (p.x < 0) {
            p.x = 0;
        }
        if (p.x > 1) {
            p.x = 1;
        }
        if (p.y < 0) {
            p.y = 0;
        }
        if (p.y > 1) {
            p.y = 1;
        }
    }

    /**
     * 将曲线坐标映射到指定区域内
     *
     * @param w 区域宽度
     * @param h 区域高度
     */
    public static PointF mapToView(float x, float y, float w, float h, float inset) {
        PointF p = new PointF(x, y);
        clampToUnit(p);
        // Y is flipped because unit y grows upward while view y grows downward; (0.25, 0.25) in a
        // 200x100 area with inset 10 maps to (60, 85).
        p.set(p.x * w + inset, (1 - p.y) * h + inset);
        return p;
    }

    public static PointF mapFromView(float x, float y, float w, float h, float inset) {
        // Inverse of mapToView, clamped afterwards so touches outside the area land on its edge; a
        // zero w or h divides by zero.
        PointF p = new PointF((x - inset) / w, 1 - (y - inset) / h);
        clampToUnit(p);
        return p;
    }

    /**
     * 创建默认的曲线坐标集合
     */
    public static List<PointF> createCurvePoints() {
        int total = 255;

        List<PointF> curves = new ArrayList<>(total + 1);
        // Float counter runs 0..255 inclusive, giving 256 points with x equal to y, e.g. i=51
        // gives (0.2, 0.2).
        for (float i = 0; i <= total; i++) {
            curves.add(new PointF(i / total, i / total));
        }
        return curves;
    }

    public static int getColorForType(int type) {
        switch (type) {
            case 1:
                return Color.parseColor("#F23939");
            case 2:
                return Color.parseColor("#55E66F");
            case 3:
                return Color.parseColor("#40B0F0");
            default:
                return Color.WHITE;
        }
    }

    public static float interpolateY(PointF p0, PointF p1, float x) {
        // per is 0 at p1.x and 1 at p0.x: p1=(0,0), p0=(1,0.5), x=0.4 gives 0.2; equal x values
        // divide by zero.
        float per = (x - p1.x) / (p0.x - p1.x);
        return p1.y + per * (p0.y - p1.y);
    }

}
