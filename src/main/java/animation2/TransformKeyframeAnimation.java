/*
 * Turns a layer's transform description into animated properties and composes them into an Android
 * Matrix. The constructor creates an animation for each property TransformData provides.
 * addAnimationsToLayer and addListener hook those animations into a layer, setProgress moves all
 * of them to one progress, and getMatrix or getRepeaterMatrix then read their current values.
 * applyValueCallback lets a caller override a property with a callback, creating a callback-only
 * animation where the property had none. Both matrix builders reset and return the same shared
 * matrix, so a caller must use or copy one result before the next call.
 */
package animation2;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

import render.layer.BaseLayer;
import model.TransformData;
import property.Property;
import value.Keyframe;
import value.ScaleXy;
import value.ValueCallback;

public class TransformKeyframeAnimation {

    @Nullable
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    @Nullable
    public BaseKeyframeAnimation<?, PointF> position;
    @Nullable
    public BaseKeyframeAnimation<ScaleXy, ScaleXy> scale;
    @Nullable
    public BaseKeyframeAnimation<Float, Float> rotation;
    @Nullable
    public FloatKeyframeAnimation skew;
    @Nullable
    public FloatKeyframeAnimation skewAxis;
    @Nullable
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> endOpacity;
    /**
     * Reused output of getMatrix and getRepeaterMatrix; each call resets it, so a result held by
     * reference changes on the next call.
     */
    public final Matrix matrix;

    /**
     * Scratch matrices for the skew step, allocated only when a skew animation exists at
     * construction.
     */
    public final Matrix skewRotationMatrix;
    public final Matrix skewMatrix;
    public final Matrix skewRotationInverseMatrix;
    /**
     * Nine-entry row-major buffer for Matrix.setValues, shared by all three skew matrices.
     */
    public final float[] matrixValues;

    public TransformKeyframeAnimation(TransformData transformData) {
        matrix = new Matrix();
        anchorPoint =
                transformData.getAnchorPoint() == null
                        ? null
                        : transformData.getAnchorPoint().createAnimation();
        position =
                transformData.getPosition() == null
                        ? null
                        : transformData.getPosition().createAnimation();
        scale = transformData.getScale() == null ? null : transformData.getScale().createAnimation();
        rotation =
                transformData.getRotation() == null
                        ? null
                        : transformData.getRotation().createAnimation();
        skew =
                transformData.getSkew() == null
                        ? null
                        : (FloatKeyframeAnimation) transformData.getSkew().createAnimation();
        // getMatrix touches the skew scratch objects only when skew is non-null, so they can stay
        // null otherwise.
        if (skew != null) {
            skewRotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewRotationInverseMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            skewRotationMatrix = null;
            skewMatrix = null;
            skewRotationInverseMatrix = null;
            matrixValues = null;
        }
        skewAxis =
                transformData.getSkewAxis() == null
                        ? null
                        : (FloatKeyframeAnimation) transformData.getSkewAxis().createAnimation();
        // Unlike start and end opacity there is no else branch here; without source data opacity
        // keeps its default null.
        if (transformData.getOpacity() != null) {
            opacity = transformData.getOpacity().createAnimation();
        }
        if (transformData.getStartOpacity() != null) {
            startOpacity = transformData.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }
        if (transformData.getEndOpacity() != null) {
            endOpacity = transformData.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Registers each transform animation with the layer, passing fields that are null as they are.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAxis);
    }

    /**
     * Subscribes the listener to each animation that exists, so a change to any transform property
     * reaches it.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAxis != null) {
            skewAxis.addUpdateListener(listener);
        }
    }

    /**
     * Routes a callback to the animation for the given property, matched by identity against the
     * Property constants. Anchor point, position, scale, rotation and opacity get a new
     * StaticKeyframeAnimation when absent, with defaults of the origin, a fresh ScaleXy, 0 degrees
     * and 100. Start opacity, end opacity, skew and skew axis are handled only when their
     * animation already exists. Returns false for anything not handled, true otherwise.
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public <T> boolean applyValueCallback(T property, @Nullable ValueCallback<T> callback) {
        if (property == Property.ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((ValueCallback) callback);
            }
        } else if (property == Property.POSITION) {
            if (position == null) {
                position = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                position.setValueCallback((ValueCallback) callback);
            }
        } else if (property == Property.SCALE) {
            if (scale == null) {
                scale = new StaticKeyframeAnimation(callback, new ScaleXy());
            } else {
                scale.setValueCallback((ValueCallback) callback);
            }
        } else if (property == Property.ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframeAnimation(callback, 0f);
            } else {
                rotation.setValueCallback((ValueCallback) callback);
            }
        } else if (property == Property.OPACITY) {
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                opacity.setValueCallback((ValueCallback) callback);
            }
        } else if (property == Property.START_OPACITY && startOpacity != null) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                startOpacity.setValueCallback((ValueCallback) callback);
            }
        } else if (property == Property.END_OPACITY && endOpacity != null) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                endOpacity.setValueCallback((ValueCallback) callback);
            }
        } else if (property == Property.SKEW && skew != null) {
            if (skew == null) {
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe(0f)));
            }
            skew.setValueCallback((ValueCallback) callback);
        } else if (property == Property.SKEW_AXIS && skewAxis != null) {
            if (skewAxis == null) {
                skewAxis = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe(0f)));
            }
            skewAxis.setValueCallback((ValueCallback) callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Clears the shared buffer used to build the skew matrices.
     */
    public final void resetSkewMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0f;
        }
    }

    @Nullable
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Composes with pre-operations, so a point goes through the steps in reverse order of the
     * calls: anchor offset, scale, skew, rotation, then position. For example, anchor (10, 0),
     * scale 2 and position (100, 0) move the point (10, 0) to (0, 0), keep it there under scaling,
     * and end it at (100, 0). Values are those set by the last setProgress.
     */
    public Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            PointF position = this.position.getValue();
            // Identity steps (zero offset, zero angle, unit scale) are skipped, leaving the matrix
            // unchanged.
            if (position.x != 0 || position.y != 0) {
                matrix.preTranslate(position.x, position.y);
            }
        }
        if (rotation != null) {
            float rotation;
            // A callback-only rotation is read with getValue; any other rotation must be a
            // FloatKeyframeAnimation or the cast fails.
            if (this.rotation instanceof StaticKeyframeAnimation) {
                rotation = this.rotation.getValue();
            } else {
                rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
            }

            if (rotation != 0f) {
                matrix.preRotate(rotation);
            }
        }

        if (skew != null) {
            // With skew axis a, the variable named angle is cos(90 - a) = sin(a) and aCos is
            // sin(90 - a) = cos(a). A missing skew axis gives 0 and 1, the same as an axis of 0.
            float angle = skewAxis == null ? 0f : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90));
            float aCos = skewAxis == null ? 1f : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90));
            float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            // Each matrix sets only five entries, so the buffer is cleared first; without this the
            // plain skew matrix would inherit the MSKEW_X value left by the rotation matrix.
            resetSkewMatrixValues();
            // First buffer: rotation by the skew axis, rows [angle, aCos] and [-aCos, angle].
            matrixValues[0] = angle;
            matrixValues[Matrix.MSKEW_X] = aCos;
            matrixValues[Matrix.MSKEW_Y] = -aCos;
            matrixValues[Matrix.MSCALE_Y] = angle;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewRotationMatrix.setValues(matrixValues);

            resetSkewMatrixValues();
            // Second buffer: a shear that adds tan(skew) times x to y.
            matrixValues[0] = 1f;
            matrixValues[Matrix.MSKEW_Y] = tan;
            matrixValues[Matrix.MSCALE_Y] = 1f;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewMatrix.setValues(matrixValues);

            resetSkewMatrixValues();
            // Third buffer: the transpose of the first, which undoes that rotation.
            matrixValues[0] = angle;
            matrixValues[Matrix.MSKEW_X] = -aCos;
            matrixValues[Matrix.MSKEW_Y] = aCos;
            matrixValues[Matrix.MSCALE_Y] = angle;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewRotationInverseMatrix.setValues(matrixValues);

            // skewMatrix becomes shear times rotation, then the inverse rotation is applied on the
            // left, so points are rotated, sheared and rotated back. With axis 0 and skew 45 this
            // reduces to rows [1, -1] and [0, 1], so x becomes x - y.
            skewMatrix.preConcat(skewRotationMatrix);
            skewRotationInverseMatrix.preConcat(skewMatrix);
            matrix.preConcat(skewRotationInverseMatrix);
        }

        if (scale != null) {
            ScaleXy scale = this.scale.getValue();
            if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }
        if (anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            if (anchorPoint.x != 0.0f || anchorPoint.y != 0.0f) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }
        return matrix;
    }

    /**
     * Builds a matrix with position and rotation multiplied by {@code amount}
     * and the scale raised to the power of {@code amount}.
     */
    public Matrix getRepeaterMatrix(float amount) {
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXy scale = this.scale == null ? null : this.scale.getValue();

        // Reset happens after the values are read, and it overwrites the matrix that getMatrix
        // returned.
        matrix.reset();

        // Example: position (10, 0), scale (2, 2) and amount 3 give a translation of (30, 0) and a
        // scale of 8.
        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            double amountToPowX = Math.pow(scale.getScaleX(), amount);
            double amountToPowY = Math.pow(scale.getScaleY(), amount);
            matrix.preScale((float) amountToPowX, (float) amountToPowY);
        }
        // Rotates by rotation times amount degrees about the anchor point, or about the origin
        // when there is none; here getValue is used whatever the rotation type.
        if (rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            matrix.preRotate(
                    rotation * amount,
                    anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0 : anchorPoint.y);
        }

        return matrix;
    }

    /**
     * Pushes one progress value to every animation present; the matrix builders read values as of
     * this call.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAxis != null) {
            skewAxis.setProgress(progress);
        }
    }
}
