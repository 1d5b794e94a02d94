/*
 * Applies per-channel tone curves through a 256 by 1 RGBA lookup texture that is bound as a second
 * texture at render time. Each setter turns 256 curve points into offsets and sets dirty. The
 * table is rebuilt and uploaded only on the next render, and only once onInit has obtained
 * lutTexture. All four curves start from points made by CurvePointUtils.createCurvePoints().
 */
package app.filter3;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.device.CurvePointUtils;
import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import imagefilter.GlFilter;

public class RgbCurveFilter extends GlFilter {
    public Texture lutTexture;
    public final int curveSize;
    public final int curveHeight;
    public List<Integer> masterCurve;
    public List<Integer> redCurve;
    public List<Integer> greenCurve;
    public List<Integer> blueCurve;
    /**
     * Set whenever a curve changes and cleared when uploadCurve starts an upload, so curves that
     * have not changed are not sent again on every frame.
     */
    public boolean dirty;

    public RgbCurveFilter() {
        super(GlUtil.loadShaderSource(RawResIds.rgbCurveShader));
        curveSize = 256;
        this.curveHeight = 1;
        List<Integer> buildCurve = this.buildCurve(CurvePointUtils.createCurvePoints());
        // All four fields share one list here, which is harmless because the setters replace the
        // reference and never modify the list.
        masterCurve = buildCurve;
        redCurve = buildCurve;
        greenCurve = buildCurve;
        blueCurve = buildCurve;
        dirty = true;
    }

    /**
     * Reads the first 256 points, so the list must hold at least that many. Each value is the
     * point's y minus its x, times 256, truncated: a point at x 0.5 and y 0.6 gives 25.
     */
    public final List<Integer> buildCurve(List<PointF> curvePoints) {
        ArrayList<Integer> colors = new ArrayList<>(256);

        for (int i = 0; i < 256; ++i) {
            PointF point = curvePoints.get(i);
            int colorValue = (int) (256.0F * (point.y - point.x));
            colors.add(colorValue);
        }

        return colors;
    }

    public void setBlueCurve(List<PointF> curvePoints) {
        blueCurve = this.buildCurve(curvePoints);
        dirty = true;
    }

    public void setGreenCurve(List<PointF> curvePoints) {
        greenCurve = this.buildCurve(curvePoints);
        dirty = true;
    }

    public void setRedCurve(List<PointF> curvePoints) {
        redCurve = this.buildCurve(curvePoints);
        dirty = true;
    }

    public void setMasterCurve(List<PointF> curvePoints) {
        masterCurve = this.buildCurve(curvePoints);
        dirty = true;
    }

    // Packs the channel curves (each offset by the master curve) into a 256x1 RGBA lookup texture
    public final void uploadCurve() {
        // Before onInit creates lutTexture nothing happens and dirty stays set, so the upload
        // still takes place once the texture exists.
        if (dirty && lutTexture != null) {
            dirty = false;
            // The upload below goes to whatever texture is bound on that unit.
            lutTexture.bindToUnit(GLES20.GL_TEXTURE1);
            if (redCurve.size() >= 256 && greenCurve.size() >= 256 && blueCurve.size() >= 256 && masterCurve.size() >= 256) {
                byte[] lutData = new byte[1024];

                for (int i = 0; i < 256; ++i) {
                    // Each channel is the input level plus the master offset plus its own offset,
                    // clamped to 0..255. For example, i 100 with master 25 and red -10 gives 115.
                    int redSum = (i + masterCurve.get(i) + redCurve.get(i));
                    int clamped = Math.min(Math.max(redSum, 0), 255);
                    lutData[i * 4] = (byte) (clamped & 0xFF);
                    int greenSum = (i + masterCurve.get(i) + greenCurve.get(i));
                    int clamped2 = Math.min(Math.max(greenSum, 0), 255);
                    lutData[(i * 4) + 1] = (byte) (clamped2 & 0xFF);
                    int blueSum = (i + masterCurve.get(i) + blueCurve.get(i));
                    int clamped3 = Math.min(Math.max(blueSum, 0), 255);
                    lutData[(i * 4) + 2] = (byte) (clamped3 & 0xFF);
                    // -1 is the byte 0xFF, so alpha is fully opaque.
                    lutData[(i * 4) + 3] = -1;
                }

                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(lutData));
            }
        }

    }

    @Override
    public Texture render(Texture texture) {
        this.uploadCurve();
        setSecondTexture(lutTexture);
        return super.render(texture);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        lutTexture = ContextHolder.getCurrentContext().obtainTexture(256, 1);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lutTexture != null) {
            lutTexture.release();
        }
    }
}
