/*
 * Finds bright, dense areas of an input frame and draws star sprites on them. drawStars first
 * renders a luminance-threshold pass into an offscreen target. It reads the pixels back to the
 * CPU, scans the red channel on a coarse grid for dense clusters, and merges nearby hits into
 * weighted spark positions. The spark pass then draws the star texture at those positions. The
 * threshold range (minRatio/maxRatio) and hasStars carry over between calls: frames with no stars
 * push the range upward until resetParams restores it. setStarTexture must be called before
 * drawStars, which otherwise logs and returns.
 */
package app.gl.filter2;

import android.opengl.GLES20;
import android.util.Log;

import app.beauty4.MaskProtectShader;

import app.gl.filter3.BlendAddFilter;
import app.gl.filter3.DiscoPointFilter;
import app.gl.filter3.LumThresholdFilter;

import app.gl2.RenderTarget;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DiscoStarFilter extends GlEffectStage {

    /**
     * Two offscreen targets: index 0 receives the threshold pass, and index 1 is bound for the
     * face-mask step when a face texture id is given.
     */
    public RenderTarget[] fbos;
    public LumThresholdFilter starPass;
    public DiscoPointFilter sparkPass;
    public ShaderPass blurPass;

    /**
     * Holds every pass built in the constructor so that release can free each one.
     */
    public List<ShaderPass> passes = new ArrayList<>();

    /**
     * Set once any frame yields sparks. While it is false, empty frames widen the threshold
     * search. Only resetParams clears it.
     */
    public boolean hasStars = false;
    /**
     * Forces the fixed seed 47 even when drawStars is asked for an automatic seed.
     */
    public boolean fixedSeed = false;

    /**
     * Size of the offscreen analysis pass. It is independent of the output size w, h given to
     * drawStars.
     */
    public int texWidth = 512, texHeight = 512;
    public int starTexId = -1;

    /**
     * Bounds of the threshold interpolation. An empty result raises both bounds, and maxRatio is
     * capped at 0.7.
     */
    public float minRatio = 0.1f;
    public float maxRatio = 0.5f;

    public DiscoStarFilter() {
        passes.add(this.starPass = new LumThresholdFilter());
        passes.add(this.sparkPass = new DiscoPointFilter());
        passes.add(this.blurPass = new BlendAddFilter());

        fbos = new RenderTarget[2];
        for (int i = 0; i < fbos.length; i++) {
            fbos[i] = new RenderTarget();
        }
    }

    @Override
    public void release() {
        super.release();
        for (int i = 0; i < fbos.length; i++) {
            fbos[i].release();
        }
        for (int i = 0; i < passes.size(); i++) {
            passes.get(i).release();
        }
        // Deleting the texture and resetting the id to -1 makes later drawStars calls exit early
        // until setStarTexture is called again.
        int[] temp = {starTexId};
        GLES20.glDeleteTextures(1, temp, 0);
        starTexId = -1;
    }

    public final float distance(float aa, float ab, float ba, float bb) {
        return (float)Math.sqrt((aa - ba) * (aa - ba) + (ab - bb) * (ab - bb));
    }

    public void drawStars(int texId, int w, int h, float[] parms, boolean autoSeed, MaskProtectShader faceMask, int faceTexId) {
        if (starTexId == -1) {
            Log.e("PrequelDiscoStarFilter", "drawWithNormalNum: starTexId=-1");
            return;
        }

        // The fixed seed 47 makes the per-spark brightness jitter repeat identically from frame to
        // frame.
        Random random = fixedSeed || !autoSeed ? new Random(47) : new Random(System.currentTimeMillis());

        // parms needs at least four values: ratio, brightness, cutoff and intensity. Brightness
        // and cutoff map 0..1 onto 0..0.5.
        float ratio = parms[0];
        float brightness = lerp(0.0f, 0.5f, parms[1]);
        float cutoff = lerp(0.0f, 0.5f, parms[2]);
        float intensity = parms[3];

        int fw = this.texWidth;
        int fh = this.texHeight;

        List<Float> points = new ArrayList<>();
        // Makes up to ten attempts. points is declared outside the loop, so the loop ends as soon
        // as any scan finds a point.
        for (int i = 0; i < 10 && points.isEmpty(); i++) {
            //threshold
            GLES20.glViewport(0, 0, fw, fh);
            fbos[0].bind(fw, fh);

            // For example, ratio 0.5 with the default range 0.1..0.5 gives a threshold of 0.3.
            float threshold = lerp(minRatio, maxRatio, ratio);
            float[] pass1Parms = { threshold, 20.0f, brightness };
            starPass.draw(new int[]{texId}, fw, fh, pass1Parms);

            ByteBuffer lum = ByteBuffer.allocateDirect(fw * fh * 4).order(ByteOrder.nativeOrder());
            // Reads the thresholded image while fbos[0] is still bound. Below, only the first
            // (red) byte of each RGBA pixel is tested.
            GLES20.glReadPixels(0, 0, fw, fh, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, lum);

            int lumTexId = fbos[0].getTextureId();
            fbos[0].unbind();

            // 人脸遮罩
            if (faceTexId != -1) {
                fbos[1].bind(fw, fh);

                faceMask.bindTextures(lumTexId, faceTexId);
                lum = ByteBuffer.allocateDirect(fw * fh * 4).order(ByteOrder.nativeOrder());
                GLES20.glReadPixels(0, 0, fw, fh, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, lum);

                fbos[1].unbind();
            }

            byte[] lum2b = new byte[lum.capacity()];
            lum.get(lum2b);


            // points
            int downBlock = 15;
            // At width 512 this gives downScale 34 and minWidth 1.
            int downScale = fw / downBlock;
            int minWidth = (int)(fw / 400.0f);

            int y = 0;
            while (y < fh) {
                int validCount = 0;
                int x = 0;
                while (x < fw) {
                    // Bytes are read as unsigned, so values above 127 count as bright pixels.
                    if ((lum2b[(y * fw + x) * 4] & 0xFF) <= 5) {
                        x += minWidth;
                        continue;
                    }

                    int invalidCount = 0;
                    // Counts lit pixels in a square about downScale wide centred on (x, y) and
                    // stops early once the count exceeds downScale. At width 512 a point therefore
                    // needs more than 34 lit pixels in a roughly 34x34 window.
                    for (int y2 = Math.max(0, y - downScale / 2); y2 < Math.min(y + downScale / 2, fh); y2++) {
                        for (int x2 = Math.max(0, x - downScale / 2); x2 < Math.min(x + downScale / 2, fw); x2++) {
                            if ((lum2b[(y2 * fw + x2) * 4] & 0xFF) > 0) {
                                invalidCount++;
                            }
                            if (invalidCount > downScale) {
                                break;
                            }
                        }

                        if (invalidCount > downScale) {
                            break;
                        }
                    }

                    // A bright pixel in a sparse area: skip half a window plus minWidth (17 + 1 =
                    // 18 at width 512) so isolated specks never become points.
                    if (invalidCount <= downScale) {
                        x += downScale * 0.5;
                        x += minWidth;
                        continue;
                    }

                    points.add((float)x);
                    points.add((float)y);
                    validCount++;

                    // 2048 floats is 1024 (x, y) points. Reaching it ends both the row and the
                    // whole scan.
                    if (points.size() >= 2048) {
                        break;
                    }
                    x += downScale * 0.5;
                    x += minWidth;
                }

                if (points.size() >= 2048) {
                    break;
                }
                // rows with a detected point advance further
                y += Math.min(1, validCount) * downScale * 0.25;
                // y is an int, so y += 8.5 truncates to y + 8. At width 512 a row holding a point
                // advances 9 rows; otherwise it advances 1.
                y += minWidth;
            }


            // sparks
            float mmx = 0;
            float mmy = 0;
            float lastX = 0;
            float lastY = 0;
            int count = 0;
            int maxCount = 0;

            List<Float> points2 = new ArrayList<>();
            List<Float> colors = new ArrayList<>();

            for (int j = 0; j < points.size(); j += 2) {
                // A zero accumulator marks the start of a new cluster.
                if (mmx == 0.0f && mmy == 0.0f) {
                    mmx = points.get(j);
                    mmy = points.get(j + 1);
                    lastX = points.get(j);
                    lastY = points.get(j + 1);
                    count = 1;
                } else {
                    float d = distance(lastX, lastY, points.get(j), points.get(j + 1));
                    // A point closer than 0.8 of a window (27.2 px at width 512) to the previous
                    // one joins the cluster. The running centre is halved toward the trail and
                    // count grows.
                    if (d < downScale * 0.8) {
                        mmx = (mmx + lastX) * 0.5f;
                        mmy = (mmy + lastY) * 0.5f;
                        lastX = points.get(j);
                        lastY = points.get(j + 1);
                        count++;
                    } else {
                        // When a cluster closes, its spark sits at the midpoint of the last point
                        // and the running centre, mapped from pixels to -1..1. For example, x =
                        // 384 on width 512 gives 0.5.
                        float past = (lastX + mmx) * 0.5f / fw * 2.0f - 1.0f;
                        float px1 = past;
                        points2.add(px1);
                        float past2 = (lastY + mmy) * 0.5f / fh * 2.0f - 1.0f;
                        points2.add(past2);
                        colors.add((float)count);
                        maxCount = Math.max(maxCount, count);
                        mmx = points.get(j);
                        mmy = points.get(j + 1);
                        lastX = points.get(j);
                        lastY = points.get(j + 1);
                        count = 1;
                    }
                }
            }

            // Emits the final open cluster, which the loop never closes by itself.
            if (points.size() > 0) {
                float p1 = (lastX + mmx) * 0.5f / fw * 2.0f - 1.0f;
                points2.add(p1);
                float p2 = (lastY + mmy) * 0.5f / fh * 2.0f - 1.0f;
                points2.add(p2);
                maxCount = Math.max(maxCount, count);
                colors.add((float)count);
            }

            // Keeps at most 128 sparks and recomputes maxCount from the kept ones, so the weights
            // stay relative to the sparks that survive.
            if (points2.size() / 2 > 128) {
                if (points2.size() > 256) {
                    points2.subList(256, points2.size()).clear();
                }
                if (colors.size() > 128) {
                    colors.subList(128, colors.size()).clear();
                }

                maxCount = 0;
                for (int j = 0; j < colors.size(); j++)
                {
                    maxCount = Math.max(maxCount, colors.get(j).intValue());
                }
            }

            if (!points2.isEmpty()) {
                hasStars = true;
                float[] vArray = new float[points2.size()];
                for (int j = 0; j < vArray.length; j++) {
                    float ff = points2.get(j);
                    // NaN and infinite coordinates become 0, and all coordinates are clamped to
                    // -1..1.
                    if (Float.isNaN(ff) || Float.isInfinite(ff)) {
                        ff = 0;
                    }
                    if (ff < -1.0f) {
                        ff = -1.0f;
                    }
                    if (ff > 1.0f) {
                        ff = 1.0f;
                    }
                    vArray[j] = ff;
                }

                float[] cArray = new float[points2.size() / 2];

                for (int j = 0; j < cArray.length; j++)
                {
                    // cx is a random jitter between 0.80 and 0.99.
                    float cx = 0.8f + random.nextInt(20) / 100.0f;

                    float maxC = maxCount - 1.0f;
                    if (maxC < 1.0f) {
                        maxC = 1.0f;
                    }
                    // ls maps a count of 1..maxCount onto 1..2. For example, count 5 with maxCount
                    // 5 and cx 0.9 gives ls 2 and v 3.6; a single-point spark gives between 1.6
                    // and 1.98.
                    float ls = (colors.get(j) - 1.0f) / maxC + 1.0f;
                    float v = cx * ls * 2.0f;
                    if (Float.isNaN(v) || Float.isInfinite(v)) {
                        v = 1.6f;
                    }
                    if (v < 0) {
                        v = 0;
                    }
                    if (v > 8) {
                        v = 8;
                    }
                    cArray[j] = v;
                }

                this.sparkPass.setVertices(vArray);
                this.sparkPass.setColor(cArray);
            } else if (!hasStars) {
                minRatio += 0.1f;
                maxRatio = Math.min(maxRatio + 0.1f, 0.7f);
            }

            // Retries with the new range until minRatio passes maxRatio. Once hasStars is true, an
            // empty frame does not retry.
            if (!hasStars && !(minRatio > maxRatio)) {
                continue;
            }

            // A single zero vertex and colour replace the previous frame's sparks, so stale
            // positions are not drawn again.
            if (points2.isEmpty()) {
                this.sparkPass.setVertices(new float[] { 0.0f });
                this.sparkPass.setColor(new float[] { 0.0f });
            }
            break;
        }

        if (cutoff < 0) {
            cutoff = 0;
        }
        if (cutoff > 0.5f) {
            cutoff = 0.5f;
        }

        // Sparks are drawn at output size using the star texture, with cutoff and intensity passed
        // as the parameter array.
        GLES20.glViewport(0, 0, w, h);
        float[] pass2Parms = { cutoff, intensity };
        sparkPass.draw(new int[] { starTexId }, w, h, pass2Parms);
    }

    /**
     * Draws the two given textures through the blend pass with one parameter, 1.0.
     */
    public void drawGlow(int texId2, int texId3, int w, int h) {
        blurPass.draw(new int[] { texId2, texId3 }, w, h, new float[] { 1.0f });
    }

    public final float lerp(float vmin, float vmax, float ratio) {
        return vmin + (vmax - vmin) * ratio;
    }

    /**
     * Restores the default range and clears hasStars so the widening search can run again.
     */
    public void resetParams() {
        minRatio = 0.1f;
        maxRatio = 0.5f;
        hasStars = false;
    }

    public void setStarTexture(int texId) {
        // A negative id is ignored and the current texture is kept.
        if (texId < 0) return;

        this.starTexId = texId;
    }
}
