/*
 * Applies tone curves through a 256-entry lookup table. Control points for a master curve and for
 * red, green and blue become per-level offsets through a natural cubic spline. The offsets are
 * combined into a 256x1 RGBA table and uploaded to a texture bound on texture unit 3. process
 * hands that texture to the base class as the second texture, alongside the contrast uniform.
 * setContrast drives both the contrast uniform and the master curve, and every curve setter raises
 * dirty so applyUniforms rebuilds and uploads the table.
 */
package app.filter3;

import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;
import app.util2.LogUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import imagefilter.GlFilter;

public class FadeFilter extends GlFilter {
    public int contrastLocation;
    public float contrast = 1;
    public float contrastDark = 0;
    public float contrastMid = 0.5f;
    public float contrastLight = 1;
    public boolean dirty = true;
    public Texture lutTexture;
    public final float maxValue = 1;
    public final float gammaA = 1.376344f, exposureScale = 1.0f, offsetA = 0.0f;
    public final float gammaB = 0.311828f, offsetB = 0.0f;
    public final float midpointA = 0.5f;
    public final float gammaC = 0.530466f, midpointB = 0.5f, highlightScale = 1.0f, shadowScale = 1.0f;
    public final float gammaD = 0.887087f;
    public PointF[] masterPoints = new PointF[]{
            new PointF(0, 0),
            new PointF(0.5f, 0.5f),
            new PointF(1, 1)};
    /**
     * The channels start by sharing the master's identity points; each setter swaps in a new array
     * rather than editing this one.
     */
    public PointF[] redPoints = masterPoints;
    public PointF[] greenPoints = masterPoints;
    public PointF[] bluePoints = masterPoints;
    public ArrayList<Float> masterCurve;
    public ArrayList<Float> redCurve;
    public ArrayList<Float> greenCurve;
    public ArrayList<Float> blueCurve;

    public FadeFilter() {
        super(GlUtil.loadShaderFromRaw(RawResIds.FADE_SHADER));
    }

    @Override
    public boolean init() {
        // Returns early once initialized, so the four tables are built only on the first call,
        // before super.init runs.
        if (initialized) {
            return true;
        }
        setMasterCurve(masterPoints);
        setRedCurve(redPoints);
        setGreenCurve(greenPoints);
        setBlueCurve(bluePoints);
        contrastLocation = getUniformLocation("contrast");
        return super.init();
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        setFloat(contrastLocation, contrast);
        // The master table is not rebuilt here; only setMasterCurve refreshes it.
        if (dirty) {
            setRedCurve(redPoints);
            setGreenCurve(greenPoints);
            setBlueCurve(bluePoints);
            uploadLut();
        }
    }

    private void uploadLut() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture.getTextureId());
        // The texture is bound before this check, so a short table leaves the previous upload in
        // place.
        if (redCurve.size() < 256 || greenCurve.size() < 256 || blueCurve.size() < 256 || masterCurve.size() < 256) {
            return;
        }
        // 256x1 RGBA lookup table, one texel per input level
        byte[] colorTable = new byte[1024];
        for (int i = 0; i < 256; i++) {
            // Each channel is the level plus its own offset plus the master offset, clamped to
            // 0–255. For example, i = 100 with red offset 10 and master offset -5 gives red 105.
            float b = Math.min(Math.max(i + blueCurve.get(i) + masterCurve.get(i), 0), 255);
            colorTable[i * 4 + 2] = (byte) ((int) b & 0xff);
            float g = Math.min(Math.max(i + greenCurve.get(i) + masterCurve.get(i), 0), 255);
            colorTable[i * 4 + 1] = (byte) ((int) g & 0xff);
            float r = Math.min(Math.max(i + redCurve.get(i) + masterCurve.get(i), 0), 255);
            colorTable[i * 4] = (byte) ((int) r & 0xff);
            colorTable[i * 4 + 3] = (byte) 0xff;
        }
        // glTexImage2D redefines the bound texture as this 256x1 table, whatever size process
        // first acquired it at.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                ByteBuffer.wrap(colorTable));
    }

    @Override
    public boolean process(Texture inputImageTexture, Texture outputTexture) {
        if (lutTexture == null) {
            // Acquired once, on the first call, and reused for every later frame.
            lutTexture = ContextHolder.getCurrentContext().acquireTexture(inputImageTexture.getWidth(), inputImageTexture.getHeight());
        }
        return super.processWithSecondTexture(inputImageTexture, lutTexture, outputTexture);
    }

    // Solves the tridiagonal system for the second derivatives of a natural cubic spline
    public final ArrayList<Double> splineSecondDerivatives(Point[] points) {
        int n = points.length;
        if (n <= 1) {
            return null;
        }
        double[][] matrix = new double[n][3];
        double[] result = new double[n];
        // Rows 0 and n-1 are identity rows with a zero right-hand side, pinning the second
        // derivative to 0 at both ends. With only two points, every result is zero and the curve
        // is straight.
        matrix[0][1] = 1;
        matrix[0][0] = 0;
        matrix[0][2] = 0;
        for (int i = 1; i < n - 1; i++) {
            Point P1 = points[i - 1];
            Point P2 = points[i];
            Point P3 = points[i + 1];
            matrix[i][0] = (P2.x - P1.x) / 6.0;
            matrix[i][1] = (P3.x - P1.x) / 3.0;
            matrix[i][2] = (P3.x - P2.x) / 6.0;
            // The right-hand side is the change in slope across point i, each slope being rise
            // over run of a neighbouring segment.
            result[i] = (double) (P3.y - P2.y) / (P3.x - P2.x) - (double) (P2.y - P1.y) / (P2.x - P1.x);
        }
        result[0] = 0.0f;
        result[n - 1] = 0.0f;
        matrix[n - 1][1] = 1;
        matrix[n - 1][0] = 0;
        matrix[n - 1][2] = 0;
        // The forward sweep clears the sub-diagonal and the backward sweep clears the
        // super-diagonal. That leaves a diagonal system, solved by one division per row.
        for (int i = 1; i < n; i++) {
            double k = matrix[i][0] / matrix[i - 1][1];
            matrix[i][1] -= k * matrix[i - 1][2];
            matrix[i][0] = 0;
            result[i] -= k * result[i - 1];
        }
        for (int i = n - 2; i >= 0; i--) {
            double k = matrix[i][2] / matrix[i + 1][1];
            matrix[i][1] -= k * matrix[i + 1][0];
            matrix[i][2] = 0;
            result[i] -= k * result[i + 1];
        }
        ArrayList<Double> ypp = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            ypp.add(result[i] / matrix[i][1]);
        }
        return ypp;
    }

    // Returns, per input level, the curve's signed offset from the identity line
    public final ArrayList<Float> buildCurveTable(PointF[] start) {
        if (start == null || start.length <= 0) {
            return null;
        }
        // Sorts a clone by x, so the caller's array keeps its order.
        PointF[] tmp = start.clone();
        Arrays.sort(tmp, new Comparator<PointF>() {
            @Override
            public int compare(PointF o1, PointF o2) {
                if (o1.x < o2.x) {
                    return -1;
                } else if (o1.x > o2.x) {
                    return 1;
                }
                return 0;
            }
        });
        Point[] points = new Point[tmp.length];
        for (int i = 0; i < start.length; i++) {
            PointF pointF = tmp[i];
            // Points are scaled to 0–255 and truncated, so the default identity points become
            // (0,0), (127,127) and (255,255).
            points[i] = new Point((int) (pointF.x * 255), (int) (pointF.y * 255));
        }
        // For those points the spline yields x 0 through 254 from two segments plus the end anchor
        // at 255, 256 entries in all.
        ArrayList<Point> curve = interpolateSpline(points);
        // ensure the curve is fully defined
        int firstX = curve.get(0).x;
        // Padding before the first point loops down to 0 inclusive, filling x from 0 up to
        // firstX - 1.
        if (firstX > 0) {
            for (int i = firstX - 1; i >= 0; i--) {
                curve.add(0, new Point(i, 0));
            }
        }
        // Levels after the last point are filled at 255 and those before the first at 0, so the
        // table covers every level from 0 to 255.
        int lastX = curve.get(curve.size() - 1).x;
        if (lastX < 255) {
            for (int i = lastX + 1; i <= 255; i++) {
                curve.add(new Point(i, 255));
            }
        }
        ArrayList<Float> rawCurve = new ArrayList<>(curve.size());
        for (Point point : curve) {
            Point originalPoint = new Point(point.x, point.x);
            // The distance from (x, x) to (x, y) is |y - x| and is negated when y lies below x, so
            // each entry is y - x. For example, (100, 120) gives 20 and (100, 90) gives -10.
            float distance = (float) Math.sqrt(Math.pow(originalPoint.x - point.x, 2) +
                    Math.pow(originalPoint.y - point.y, 2));
            if (originalPoint.y > point.y) {
                distance = -distance;
            }
            rawCurve.add(distance);
        }
        return rawCurve;
    }

    public final ArrayList<Point> interpolateSpline(Point[] points) {
        ArrayList<Double> ypp = splineSecondDerivatives(points);
        int n = ypp.size();
        if (n < 1) {
            return null;
        }
        double[] k = new double[n];
        for (int i = 0; i < n; i++) {
            k[i] = ypp.get(i);
        }
        int i = 0;
        ArrayList<Point> result = new ArrayList<>(n + 1);
        for (i = 0; i < n - 1; i++) {
            Point cur = points[i];
            Point next = points[i + 1];
            // Samples each integer x from cur.x up to but not including next.x; two points with
            // the same x add no samples.
            for (int x = cur.x; x < next.x; x++) {
                double t = (double) (x - cur.x) / (next.x - cur.x);
                double a = 1 - t;
                double b = t;
                double h = next.x - cur.x;
                // Blends the two endpoints linearly and adds a correction from the second
                // derivatives. With all second derivatives zero, (0,0) to (255,255) yields y = x.
                double y = a * cur.y + b * next.y + (h * h / 6.0)
                        * ((a * a * a - a) * k[i] + (b * b * b - b) * k[i + 1]);
                if (y > 255.0) {
                    y = 255.0;
                } else if (y < 0.0) {
                    y = 0.0;
                }
                result.add(new Point(x, (int) Math.round(y)));
            }
        }
        // Add the end anchor, which the segments above stop short of
        result.add(points[points.length - 1]);
        return result;
    }

    public final PointF[] contrastCurvePoints() {
        return new PointF[]{
                new PointF(0, contrastDark),
                new PointF(0.5f, contrastMid),
                new PointF(1, contrastLight)};
    }

    @Override
    public void setIntensity(float[] params) {
        if (params != null && params.length > 0) {
            // params[0] of 1 becomes a contrast value of 100.
            setContrast(params[0] * 100);
        }
    }

    public final void markDirty() {
        dirty = true;
    }

    public void setBlueCurve(PointF[] bluePoints) {
        this.bluePoints = bluePoints;
        this.blueCurve = buildCurveTable(bluePoints);
        markDirty();
    }

    public void setGreenCurve(PointF[] greenPoints) {
        this.greenPoints = greenPoints;
        this.greenCurve = buildCurveTable(greenPoints);
        markDirty();
    }

    public void setContrast(double value) {
        // The mapping is linear in value. 0 gives contrast 1 and the identity points. 100 gives
        // about 1.376 and points (0, 0.312), (0.5, 0.530), (1, 0.887), which the table turns into
        // (0,79), (127,135), (255,226).
        contrast = (float) (0.3763439655303955 * value / 100.0 + 1.0);
        contrastDark = (float) (0.31182798743247986 * value / 100.0 + 0.0);
        contrastMid = (float) (0.030466020107269287 * value / 100.0 + 0.5);
        contrastLight = (float) (value * -0.11291301250457764 / 100.0 + 1.0);
        setMasterCurve(contrastCurvePoints());
        LogUtils.logVerbose("GLContextOP", "contrast: " + contrast);
    }

    public void setRedCurve(PointF[] redPoints) {
        this.redPoints = redPoints;
        this.redCurve = buildCurveTable(redPoints);
        markDirty();
    }

    public void setMasterCurve(PointF[] masterPoints) {
        this.masterPoints = masterPoints;
        this.masterCurve = buildCurveTable(masterPoints);
        markDirty();
    }
}
