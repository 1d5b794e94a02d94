/*
 * Keeps the canvas zoom and pan in a PositionTransformModel as one scale and X and Y offsets, both
 * stored as fractions of initArea's width and height. Touch input goes to gestureListener, whose
 * move and scale callbacks edit the model and send throttled change notices. On finger up, the
 * transform is checked against limits and, if out of range, animated back inside them. initArea is
 * built lazily from the view size and the page's aspect ratio, and getTransformedRect turns the
 * model into an on-screen rectangle.
 */
package app.page.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext;

import app.util3.MathUtils;
import app.util3.MathUtils.FloatCompare;
import app.util3.MathUtils.RectFFactory;

import geometry.TransformMatrix;

import app.shader.IntervalGate;

import gesture.TouchGestureListener;

/**
 * 画布缩放移动 事件处理
 * 管理位移和缩放
 *
 */
public class ZoomPanHandler {
    public final ZoomPageHelper pageController;
    public final PositionTransformModel positionModel;
    /**
     * Only stored by setScaleFactor and returned by getScaleFactorValue.
     */
    public float scaleFactor = 0.0f;
    /**
     * Set by a move or scale gesture and cleared by applyBoundsIfReady, so limits are checked once
     * per gesture that changed the transform.
     */
    public boolean ready;
    /**
     * True from animateToTransform until its animator ends; while it is set, gestures and bounds
     * checks are skipped.
     */
    public boolean animating;
    /**
     * Offset ratios are measured against this rectangle, so it must exist before a move or scale
     * arrives; onDown builds it.
     */
    public RectF initArea;
    public float baseScale = 0.0f;
    public int viewWidth;
    public int viewHeight;
    public final TouchGestureListener gestureListener = new TouchGestureListener() {
        // Adds the drag as a fraction of initArea: a drag of 40 across an area 400 wide adds 0.1
        // to the X ratio.
        @Override
        public void onMove(View view, MotionEvent e, float distanceX, float distanceY, float offsetX, float offsetY) {
            if (animating) {
                return;
            }
            ready = true;
            // 如果任一尺寸为0就丢弃后续
            if (FloatCompare.equal(viewWidth, 0) || FloatCompare.equal(viewHeight, 0)) {
                return;
            }
            // 如果移动偏移量都0了就丢弃掉
            if (FloatCompare.equal(offsetX, 0) && FloatCompare.equal(offsetY, 0)) {
                return;
            }
            RectF initRect = initArea;
            float oldXOffsetRatio = positionModel.getOffsetXRatioOfInitAreaW();
            positionModel.setOffsetXRatioOfInitAreaW(oldXOffsetRatio + (offsetX / initRect.width()));
            float oldYOffsetRatio = positionModel.getOffsetYRatioOfInitAreaH();
            positionModel.setOffsetYRatioOfInitAreaH(oldYOffsetRatio + (offsetY / initRect.height()));
            notifyChangedThrottled();
        }

        // Multiplies the scale by scaleX alone, because the model holds one uniform scale. It
        // shifts the offsets by the focus movement in initArea fractions; no limits apply until
        // finger up.
        @Override
        public void onScale(View view, MotionEvent e, float offsetX, float offsetY, float scaleX, float scaleY) {
            // 动画完成前直接丢掉手势处理
            if (animating) {
                return;
            }

            ready = true;

            float scale = positionModel.getScale();
            float xOffsetRatio = positionModel.getOffsetXRatioOfInitAreaW();
            float yOffsetRatio = positionModel.getOffsetYRatioOfInitAreaH();

            positionModel.setScale(scale * scaleX);
            positionModel.setOffsetXRatioOfInitAreaW(xOffsetRatio + (offsetX / initArea.width()));
            positionModel.setOffsetYRatioOfInitAreaH(yOffsetRatio + (offsetY / initArea.height()));
            notifyChangedThrottled();
    }

        // Snaps back into range if this gesture changed anything, then sends an unthrottled notice
        // so the final state cannot be dropped by the throttle.
        @Override
        public void onUp(View view, MotionEvent e, float focusX, float focusY, boolean isRevert) {
            applyBoundsIfReady(initArea);
            notifyTransformChanged();
        }

        @Override
        public void onDown(View view, MotionEvent e, float focusX, float focusY) {
            ensureInitArea();
        }
    };

    public ZoomPanHandler(ZoomPageHelper pageController) {
        this.pageController = pageController;
        this.positionModel = new PositionTransformModel();
    }

    public void onTouchEvent(View view, MotionEvent event) {
        gestureListener.onTouch(view, event);
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * initArea, once built, keeps the size it was first fitted to; only the notice reflects the
     * new size.
     */
    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        notifyTransformChanged();
    }

    /**
     * Tweens scale and both ratios from their current model values to the targets over a 0 to 1
     * animator. Each frame goes through applyAnimationFrame, and the end clears animating and
     * sends a final unthrottled notice.
     */
    public final void animateToTransform(float targetScale, float targetXOffsetRatio, float targetYOffsetRatio) {
        animating = true;

        float initialScale = positionModel.getScale();
        float initialXOffsetRatio = positionModel.getOffsetXRatioOfInitAreaW();
        float initialYOffsetRatio = positionModel.getOffsetYRatioOfInitAreaH();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> this.applyAnimationFrame(initialScale, targetScale, initialXOffsetRatio, targetXOffsetRatio, initialYOffsetRatio, targetYOffsetRatio, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                notifyTransformChanged();
            }
        });
        animator.start();
    }

    /**
     * Returns without change when the scale lies in 1 to 4 and both offsets lie within the limits
     * for that scale. Otherwise the scale is clamped first and the limits are recomputed, because
     * they widen with scale; the offsets are then clamped and the result animated. With bounds 400
     * wide, scale 5 becomes 4, X limits become (1600 - 400) / 2 / 400 = 1.5 either side, and an X
     * ratio of 2 ends at 1.5.
     */
    public final void applyBounds(RectF bounds) {
        float targetScale = positionModel.getScale();
        float targetXOffsetRatio = positionModel.getOffsetXRatioOfInitAreaW();
        float targetYOffsetRatio = positionModel.getOffsetYRatioOfInitAreaH();

        // 计算应用边界的目标
        final float MIN_SCALE = 1f;
        final float MAX_SCALE = 4f;
        float[] xLimit = computeHorizontalLimits(bounds, targetScale);
        float[] yLimit = computeVerticalLimits(bounds, targetScale);
        boolean scaleOutOfRange = FloatCompare.less(targetScale, MIN_SCALE) || FloatCompare.greater(targetScale, MAX_SCALE);
        boolean offsetOutOfRange = !FloatCompare.inRange(targetXOffsetRatio, xLimit[0], xLimit[1]) || !FloatCompare.inRange(targetYOffsetRatio, yLimit[0], yLimit[1]);
        if (!scaleOutOfRange && !offsetOutOfRange) {
            return;
        }
        if (scaleOutOfRange) {
            targetScale = MathUtils.clamp(targetScale, MIN_SCALE, MAX_SCALE);
        }

        // 重新计算X Y偏移, 以重新落入边界下
        xLimit = computeHorizontalLimits(bounds, targetScale);
        yLimit = computeVerticalLimits(bounds, targetScale);
        targetXOffsetRatio = MathUtils.clamp(targetXOffsetRatio, xLimit[0], xLimit[1]);
        targetYOffsetRatio = MathUtils.clamp(targetYOffsetRatio, yLimit[0], yLimit[1]);

        animateToTransform(targetScale, targetXOffsetRatio, targetYOffsetRatio);
    }

    /**
     * The allowed X range is half the extra width the scale adds, on either side, as a fraction of
     * bounds width. At scale 2 and width 400 that is (800 - 400) / 2 = 200, giving -0.5 to 0.5; at
     * scale 1 or below, both ends are 0.
     */
    public final float[] computeHorizontalLimits(RectF bounds, float targetScale) {
        float minXOffset = 0;
        float maxXOffset = 0;
        // 缩放不大于 1 时不允许移动
        if (!FloatCompare.lessOrEqual(targetScale, 1)) {
            maxXOffset = (bounds.width() * targetScale - bounds.width()) / 2;
            minXOffset = -maxXOffset;
        }
        return new float[]{minXOffset / bounds.width(), maxXOffset / bounds.width()};
    }

    /**
     * Vertical counterpart of computeHorizontalLimits, measured against bounds height.
     */
    public final float[] computeVerticalLimits(RectF bounds, float targetScale) {
        float minYOffset = 0;
        float maxYOffset = 0;
        // 缩放不大于 1 时不允许移动
        if (!FloatCompare.lessOrEqual(targetScale, 1)) {
            maxYOffset = (bounds.height() * targetScale - bounds.height()) / 2;
            minYOffset = -maxYOffset;
        }
        return new float[]{minYOffset / bounds.height(), maxYOffset / bounds.height()};
    }

    /**
     * Clearing ready before applyBounds keeps a second finger up from starting another snap-back
     * for the same gesture.
     */
    public final void applyBoundsIfReady(RectF bounds) {
        if (!ready) {
            return;
        }
        if (animating) {
            return;
        }
        ready = false;
        applyBounds(bounds);
    }

    public ZoomPageHelper getPageController() {
        return pageController;
    }

    /**
     * Places a TransformMatrix at initArea, scales it by the model scale, and translates it by the
     * ratios times initArea size. For a 400 by 300 area with ratios 0.25 and 0, the shift is 100
     * by 0.
     */
    public RectF getTransformedRect() {
        ensureInitArea();

        float scale = positionModel.getScale();
        float xOffsetRatio = positionModel.getOffsetXRatioOfInitAreaW();
        float yOffsetRatio = positionModel.getOffsetYRatioOfInitAreaH();

        TransformMatrix matrix = new TransformMatrix();
        matrix.setPos(initArea.left, initArea.top).setSize(initArea.width(), initArea.height());
        matrix.scale(scale, scale);
        matrix.translate(initArea.width() * xOffsetRatio, initArea.height() * yOffsetRatio);
        RectF rectF = new RectF();
        rectF.set(matrix.x, matrix.y, matrix.right(), matrix.bottom());
        return rectF;
    }

    /**
     * Only the two known context types give a path; any other context gives null.
     */
    public String getTaskId() {
        if (pageController.getPageContext() instanceof BaseImageEnhancePageContext) {
            return ((BaseImageEnhancePageContext)pageController.getPageContext()).getCurrentPath();
        } else if (pageController.getPageContext() instanceof ElvoLiaPageContext) {
            return ((ElvoLiaPageContext)pageController.getPageContext()).getCurrentPath();
        }
        return null;
    }

    public PositionTransformModel getPositionModelInstance() {
        return positionModel;
    }

    public float getScaleFactorValue() {
        return scaleFactor;
    }

    public String getImagePath() {
        if (pageController.getPageContext() instanceof BaseImageEnhancePageContext) {
            return ((BaseImageEnhancePageContext)pageController.getPageContext()).getResultPath();
        } else if (pageController.getPageContext() instanceof ElvoLiaPageContext) {
            return ((ElvoLiaPageContext)pageController.getPageContext()).getReprocessFile();
        }
        return null;
    }

    /**
     * Fits the aspect ratio inside the current view size. It uses 3/4 without a page context and
     * the context's ratio otherwise; for an unknown context type, initArea stays null.
     */
    public final void ensureInitArea() {
        if (initArea == null) {
            if (pageController == null || pageController.getPageContext() == null) {
                initArea = RectFFactory.fitInside(new RectF(), viewWidth, viewHeight, 3.0 / 4);
            } else if (pageController.getPageContext() instanceof BaseImageEnhancePageContext) {
                initArea = RectFFactory.fitInside(new RectF(), viewWidth, viewHeight, ((BaseImageEnhancePageContext) pageController.getPageContext()).getAspectRatio());
            } else if (pageController.getPageContext() instanceof ElvoLiaPageContext) {
                initArea = RectFFactory.fitInside(new RectF(), viewWidth, viewHeight, ((ElvoLiaPageContext) pageController.getPageContext()).getRatio());
            }
        }
    }

    public boolean hasValidSize() {
        return viewWidth > 0 && viewHeight > 0;
    }

    /**
     * Each value moves linearly with the animator fraction; at 0.5, a scale going from 5 to 4 is
     * set to 4.5. Frame notices pass through the throttle.
     */
    public final void applyAnimationFrame(float initialScale, float targetScale, float initialXOffsetRatio, float targetXOffsetRatio, float initialYOffsetRatio, float targetYOffsetRatio, ValueAnimator animator) {
        float fraction = (float) animator.getAnimatedValue();
        positionModel.setScale(MathUtils.lerp(initialScale, targetScale, fraction));
        positionModel.setOffsetXRatioOfInitAreaW(MathUtils.lerp(initialXOffsetRatio, targetXOffsetRatio, fraction));
        positionModel.setOffsetYRatioOfInitAreaH(MathUtils.lerp(initialYOffsetRatio, targetYOffsetRatio, fraction));
        notifyChangedThrottled();
    }

    /**
     * Every change notice here ends in dispatching Event.EventTypes.pause through the page helper.
     */
    public void notifyTransformChanged() {
        getPageController().dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Skips the notice while IntervalGate reports that its 25 interval has not passed, so fast
     * gesture and animation frames do not flood the page.
     */
    public void notifyChangedThrottled() {
        if (IntervalGate.isWithinInterval(25L)) {
            return;
        }
        notifyTransformChanged();
    }
}
