/*
 * Reshapes the face by warping a band of three nested half-ellipses anchored at the two end points
 * of a face outline path. setLandmarks stores 106 landmarks and their copies divided by image
 * size, and setIntensity sets the strength, with 0.5 as neutral. Each updateBuffers call samples a
 * standard, a deformed and a limit ellipse. It draws the deformed ring's texture at shifted
 * positions, while the standard ring, the limit ring and the image corners stay in place.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import app.bezier.ContourGenerator;
import app.bezier.GeometryUtils;
import app.bytes.Check;
import app.bytes.VertexBuffers;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceContourFilter extends BaseDrawFilter {
    public float intensity;
    public float[] landmarks;
    public final float[] normalizedLandmarks = new float[212];
    public Size imageSize;
    public int[] indices;

    @Override
    public void updateBuffers() {
        // Above 0.5 the ellipses use hor 0.88 and limit intensity 1.84; otherwise they use hor 1.0
        // and 2.0.
        float horRatio = this.intensity > 0.5f ? 0.38f : 0.5f;
        float hor = 0.5f + horRatio;
        float verRatio = this.intensity > 0.5f ? 0.34f : 0.5f;
        List<PointF> contour = ContourGenerator.buildFaceOutlinePath(
                normalizedLandmarks, imageSize.getWidth(), imageSize.getHeight());
        PointF first = contour.get(0);
        PointF last = contour.get(contour.size() - 1);
        List<PointF> stdEllipse = EllipseUtil.eyeEllipsePoints(first, last, 1.0f, hor);
        List<PointF> deformedEllipse = EllipseUtil.eyeEllipsePoints(first, last, 1 + 0.5f, hor);
        List<PointF> limitEllipse = EllipseUtil.eyeEllipsePoints(first, last, verRatio + 1.5f, hor);
        List<PointF> shrinkEllipse = new ArrayList<>(deformedEllipse.size());
        // middle is the centre index. The per-point x below runs from 0 at either end to 1 there.
        float middle = (float) (deformedEllipse.size() - 1) / 2;
        // Maps intensity 0..1 to -1..1, then scales negatives by 0.3 and positives by 0.7.
        // Intensity 1 gives a percent of 0.35, moving a middle point 35% of the way from the
        // deformed toward the limit ellipse; negative values move it the other way.
        float intensity = this.intensity * 2 - 1;
        float maxRatio = intensity < 0 ? 0.3f : 0.7f;
        intensity *= maxRatio;
        for (int i = 0; i < deformedEllipse.size(); i++) {
            PointF ptStart = deformedEllipse.get(i);
            PointF ptEnd = limitEllipse.get(i);
            PointF diff = new PointF(ptEnd.x - ptStart.x, ptEnd.y - ptStart.y);
            float percent = intensity * 0.5f;
            float x = 1 - Math.abs(i - middle) / middle;
            //middle index range [4,32]
            if (i >= 4 && i < 33) {
                percent *= (float) Math.sqrt(x);
            } else {
                //smooth arctan falloff towards both ends
                percent *= (float) (((Math.atan((x - 0.1667) * 6.0) * 2.0 / 3.0 + 0.5) / 1.2 + 0.0197) / 1.1994);
            }
            PointF diff2 = GeometryUtils.addPoints(ptStart, GeometryUtils.scalePoint(diff, percent));
            shrinkEllipse.add(diff2);
        }
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        List<PointF> boundary = new ArrayList<>();
        boundary.add(new PointF(0, 0));
        boundary.add(new PointF(width, 0));
        boundary.add(new PointF(0, height));
        boundary.add(new PointF(width, height));
        List<PointF> texCoord = new ArrayList<>();
        // Both lists hold the standard ring, the middle ring, the limit ring and the corners in
        // that order. The vertices put shrinkEllipse in the middle slot, so only that ring moves
        // under the same indices.
        texCoord.addAll(stdEllipse);
        texCoord.addAll(deformedEllipse);
        texCoord.addAll(limitEllipse);
        texCoord.addAll(boundary);

        List<PointF> verticles = new ArrayList<>();
        verticles.addAll(stdEllipse);
        verticles.addAll(shrinkEllipse);
        verticles.addAll(limitEllipse);
        verticles.addAll(boundary);
        this.texCoordBuffer = VertexBuffers.createFlippablePointBuffer(texCoord, width, height, true);
        this.vertexBuffer = VertexBuffers.createFlippablePointBuffer(verticles, width, height, true);
        // Each ellipse segment needs four triangles, and the corners need two; for example, 37
        // points give 36 * 12 + 6 = 438 indices. The array is rebuilt only when that length
        // changes.
        int indexLen = (stdEllipse.size() - 1) * 12 + 6;
        if (indices == null) {
            indices = buildIndices(indexLen, stdEllipse.size());
        } else if (indices.length != indexLen) {
            indices = buildIndices(indexLen, stdEllipse.size());
        }
        indexBuffer = IntBuffer.wrap(indices);
    }

    @Override
    public void release() {
        // Clearing indices makes the next updateBuffers rebuild them.
        super.release();
        indices = null;
    }

    /**
     * Ring k point i sits at k * pointSize + i, and the corners start at 3 * pointSize. Each
     * segment adds two triangles joining the standard and middle rings, and two joining the middle
     * and limit rings.
     */
    public final int[] buildIndices(int indexLen, int pointSize) {
        int[] indices = new int[indexLen];
        indices[0] = 3 * pointSize;
        indices[1] = 3 * pointSize + 1;
        indices[2] = 3 * pointSize + 2;
        indices[3] = 3 * pointSize + 1;
        indices[4] = 3 * pointSize + 2;
        indices[5] = 3 * pointSize + 3;
        int step = 6;
        for (int i = 0; i < pointSize - 1; i++) {
            indices[step] = i;
            indices[step + 1] = i + 1;
            indices[step + 2] = pointSize + i;
            indices[step + 3] = i + 1;
            indices[step + 4] = pointSize + i;
            indices[step + 5] = i + 1 + pointSize;
            indices[step + 6] = pointSize + i;
            indices[step + 7] = i + 1 + pointSize;
            indices[step + 8] = 2 * pointSize + i;
            indices[step + 9] = i + 1 + pointSize;
            indices[step + 10] = 2 * pointSize + i;
            indices[step + 11] = 2 * pointSize + i + 1;
            step += 12;
        }
        return indices;
    }

    /**
     * 0.5 is neutral: updateBuffers maps it to a percent of 0, so the shrink ring equals the
     * deformed ring.
     */
    public boolean hasEffect() {
        return !GeometryUtils.nearlyEqual(intensity, 0.5f);
    }

    public void setLandmarks(float[] landmarks, Size imageSize) {
        // Needs at least 212 floats (106 x, y pairs) and a positive size. The caller's array is
        // kept as given, and normalizedLandmarks gets each x divided by width and each y by
        // height.
        Check.checkCondition(landmarks != null && landmarks.length >= 212);
        Check.checkCondition(imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0);
        this.landmarks = landmarks;
        this.imageSize = imageSize;
        for (int i = 0; i < 106; i++) {
            normalizedLandmarks[i * 2] = this.landmarks[i * 2] / imageSize.getWidth();
            normalizedLandmarks[i * 2 + 1] = this.landmarks[i * 2 + 1] / imageSize.getHeight();
        }
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
