/*
 * Shared base for canvas gestures. It pans and pinch-zooms the photo by writing scale and offset
 * ratios into the project's position transform model, springs the view back into bounds when a
 * touch ends, and turns a tap into a focus change. Subclasses supply the image rectangle and the
 * coordinate mapping. The touch callbacks drive the flags gesturing, transformDirty, animating and
 * focusLocked, which the other methods read. Each model change is announced by dispatching an
 * event to the current page. A focus tap queries depth or foreground asynchronously through the
 * main controller and records the result as an undoable operation.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.util.Log;

import app.edit.bounds.CropRectUtil;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.util.ThreadUtils;

import app.lowlevel.FeatureConfig;


import di.Provider;

import java.util.Locale;

import app.util3.MathUtils;

import media.MediaMetadata;

import app.core2.PageNavigator;

import app.depth2.ProcessContext;

import soundeffect.SoundEffectServiceManager;

import toast.ToastUtil;

import app.undo.ApertureCommand;
import app.undo.ApertureOp;

/**
 * 画布手势基类：图像平移、缩放、回弹动画与点击对焦
 */
public abstract class BaseGestureView {
    /**
     * Both move events share type 5 and are told apart only by the extra info put on them in the
     * static block. The same object is dispatched on every move, so a receiver that keeps one sees
     * that same object again each time.
     */
    public static Event onePointerMoveEvent = new Event(5);
    public static String onePointerMoveKey = "ONE_POINTER_MOVE_EVENT_KEY";

    public static Event twoPointerMoveEvent = new Event(5);
    public static String twoPointerMoveKey = "TWO_POINTER_MOVE_EVENT_KEY";

    static {
        // Each event carries its own key as both key and value, which is how a listener can check
        // whether a move came from one pointer or two.
        onePointerMoveEvent.putExtraInfo(onePointerMoveKey, onePointerMoveKey);
        twoPointerMoveEvent.putExtraInfo(twoPointerMoveKey, twoPointerMoveKey);
    }

    public final Provider<PrjFileModel> prjFileHolder;
    /**
     * Taken once in the constructor from the render model. Pan, zoom and the spring-back animation
     * all write scale and offsets through this reference. Offsets are fractions of the image
     * rect's width and height, not pixels.
     */
    public PositionTransformModel positionModel;

    /**
     * Set by performFocusAtRatioPos to the image-relative focus point. The focus callbacks read
     * these fields when the result arrives, so a newer tap made before then shows its own
     * coordinates in the toast.
     */
    public float touchX, touchY;
    /**
     * Time of the last focus request in milliseconds. The preview focus path leaves it unchanged.
     */
    public long timestamp;
    public boolean enabled = false;

    // 原图显示状态
    public boolean origShown;
    // 执行过缩放、移动等操作需要在操作完成后重置
    public boolean transformDirty;
    // 手势操作中的状态
    public boolean gesturing;
    /**
     * True from the start of the spring-back animation until it ends. While it is set, move,
     * scale, gesture-end and release calls all return without effect.
     */
    public boolean animating;
    /**
     * Starts false. The first trusted release sets it, and later releases focus at the tap;
     * zooming above 1.5 clears it again.
     */
    public boolean focusLocked;
    /**
     * Undo builders held open between a start and a finish call. Finishing commits and clears
     * them; finishing without a start is reported instead of committed.
     */
    public ApertureOp.ApertureOpBuilder apertureTask;
    public ApertureCommand.Builder depthTask;
    /**
     * Read once at construction. It chooses the foreground query over the depth query in
     * performFocusAtRatioPos.
     */
    public final boolean useHighPrecision;

    public BaseGestureView(Provider<PrjFileModel> hb) {
        this.prjFileHolder = hb;
        positionModel = prjFileHolder.get().getRenderModel().getPositionTransformModel();
        this.useHighPrecision = FeatureConfig.getInstance().useHighPrecisionFocus();
    }

    /**
     * hideOrigImage and showOrigImage keep the local flag and the render model flag in step, and
     * post the page's pause event type so that listeners see the change.
     */
    public void hideOrigImage() {
        origShown = false;
        prjFileHolder.get().getRenderModel().setDisplayOrigImage(false);
        postEvent();
    }

    public void showOrigImage() {
        origShown = true;
        prjFileHolder.get().getRenderModel().setDisplayOrigImage(true);
        postEvent();
    }

    public final void setGesturing(boolean isGesturing) {
        this.gesturing = isGesturing;
    }

    public abstract float[] toImageRatioPos(float lensLocalRatioX, float lensLocalRatioY);

    public abstract RectF getImageRect();

    /**
     * Shifts the image by a pixel delta: each delta is divided by the image rect size and added to
     * the stored offset ratio. With a rect 1000 wide, a move of 50 adds 0.05 to the X offset.
     */
    public void moveImage(float lensLocalRatioX, float lensLocalRatioY, float lastX, float lastY) {
        // The transform is marked dirty before any early return. So even a move that changes
        // nothing stops the delayed original-image display and makes the release run the bounds
        // check.
        if (!transformDirty) {
            transformDirty = true;
        }

        // lastX and lastY are only checked here: a zero on either axis skips the move. A zero
        // delta on both axes, checked below, skips it too.
        if (animating || MathUtils.FloatCompare.isEqual(lastX, 0) || MathUtils.FloatCompare.isEqual(lastY, 0)) {
            return;
        }
        if (MathUtils.FloatCompare.isEqual(lensLocalRatioX, 0) && MathUtils.FloatCompare.isEqual(lensLocalRatioY, 0)) {
            return;
        }

        RectF canvasLayoutRect = getImageRect();

        float offsetXRatio = positionModel.getOffsetXRatioOfInitAreaW();
        offsetXRatio += (lensLocalRatioX / canvasLayoutRect.width());
        positionModel.setOffsetXRatioOfInitAreaW(offsetXRatio);

        float offsetYRatio = positionModel.getOffsetYRatioOfInitAreaH();
        offsetYRatio += (lensLocalRatioY / canvasLayoutRect.height());
        positionModel.setOffsetYRatioOfInitAreaH(offsetYRatio);

        Log.d("DefaultGestureViewServi", "moveImageWhenPreviewFocusAndLensOnActionMove: " + positionModel.getOffsetXRatioOfInitAreaW());

        postOnePointerMove();
    }

    /**
     * Multiplies the current scale by scaleUnit and keeps the result within [0.2, 15]. For
     * example, scale 10 with unit 2 gives 20, which is stored as 15, and 0.3 with 0.5 gives 0.15,
     * which is stored as 0.2.
     */
    public void scaleImageOnTwoPointer(float scaleUnit, float centerX, float centerY) {
        if (!transformDirty) {
            transformDirty = true;
        }

        if (animating) {
            return;
        }

        if (MathUtils.FloatCompare.isEqual(scaleUnit, 1)) {
            return;
        }

        float initScale = positionModel.getScale();
        float initOffsetXRatio = positionModel.getOffsetXRatioOfInitAreaW();
        float initOffsetYRatio = positionModel.getOffsetYRatioOfInitAreaH();

        float newScaleUnit = initScale * scaleUnit;
        float targetScale = Math.min(15.0f, Math.max(0.2f, newScaleUnit));

        RectF canvasLayoutRect = getImageRect();

        // Below scale 1 the image is recentred by zeroing both offsets. Otherwise the focus point
        // is added as a pixel shift divided by the rect size, the same way moveImage pans.
        if (targetScale < 1) {
            positionModel.setOffsetXRatioOfInitAreaW(0);
            positionModel.setOffsetYRatioOfInitAreaH(0);
        } else {
            positionModel.setOffsetXRatioOfInitAreaW(initOffsetXRatio + (centerX / canvasLayoutRect.width()));
            positionModel.setOffsetYRatioOfInitAreaH(initOffsetYRatio + (centerY / canvasLayoutRect.height()));
        }
        positionModel.setScale(targetScale);
        final BasePageContext page = PageNavigator.getInstance().getCurrentPage();

        // Past 1.5, focus unlocks and the focus hint shows; at or below 1.5 the hint hides. The
        // hint step is skipped when the page is not an edit page or canSwitchFocus is false.
        if (MathUtils.FloatCompare.isGreater(targetScale, 1.5f)) {
            this.focusLocked = false;
            if (page instanceof BaseEditPageContext && canSwitchFocus()) {
                BaseEditPageContext pageContext = (BaseEditPageContext) page;
                pageContext.getOverlayManager().showFocusHint();
            }
        } else {
            if (page instanceof BaseEditPageContext && canSwitchFocus()) {
                BaseEditPageContext pageContext = (BaseEditPageContext) page;
                pageContext.getOverlayManager().hideFocusHint();
            }
        }

        Log.d("DefaultGestureViewServi", "scaleImageWhenPreviewFocusAndLensOnTwoPointerMove: " + positionModel.getScale());
        postTwoPointerMove();
    }

    /**
     * Dispatches the pause event type to whatever page is current. postDefaultEvent does exactly
     * the same.
     */
    public final void postEvent() {
        PageNavigator.getInstance().getCurrentPage().dispatchEvent(Event.EventTypes.pause);
    }

    public final void postDefaultEvent() {
        postEvent();
    }

    public final void postOnePointerMove() {
        PageNavigator.getInstance().getCurrentPage().dispatchEvent(onePointerMoveEvent);
    }

    public final void postTwoPointerMove() {
        PageNavigator.getInstance().getCurrentPage().dispatchEvent(twoPointerMoveEvent);
    }

    /**
     * Marks a gesture as in progress and, after 500 ms, shows the original image if the touch is
     * still on and no move or zoom has dirtied the transform.
     */
    public void onGestureEnd() {
        if (animating) {
            return;
        }
        setGesturing(true);
        scheduleReset();
    }

    /**
     * On release this clears gesturing, hides the original image, then springs back if a move or
     * zoom happened. A trusted release with focus unlocked only locks focus and hides the hint.
     * With focus already locked, it focuses at the release point when the page is an edit page and
     * allowsTwoPointerOp is true.
     */
    public void onActionUp(boolean trusted, float lensLocalRatioX, float lensLocalRatioY) {
        if (!animating) {
            setGesturing(false);
            hideOrigImage();
            resetIfNeeded(getImageRect());
            final BasePageContext pageContext = PageNavigator.getInstance().getCurrentPage();
            if (trusted) {
                if (!this.focusLocked) {
                    focusLocked = true;
                    if (pageContext instanceof BaseEditPageContext && this.canSwitchFocus()) {
                        BaseEditPageContext contextPageContext = (BaseEditPageContext) pageContext;
                        contextPageContext.getOverlayManager().hideFocusHint();
                    }
                    postEvent();
                } else {
                    if (pageContext instanceof BaseEditPageContext && allowsTwoPointerOp()) {
                        focusOnLens(lensLocalRatioX, lensLocalRatioY);
                    }
                }
            }
        }
    }

    /**
     * Both pointer callbacks mark the gesture as in progress even when the transform itself is
     * skipped, during an animation or while the original image is shown.
     */
    public void onOnePointerOp(float offsetXRatio, float offsetYRatio, float offsetXInImg, float offsetYInImg) {
        setGesturing(true);
        if (!animating && !isOrigImageShown()) {
            moveImage(offsetXRatio, offsetYRatio, offsetXInImg, offsetYInImg);
        }
    }

    /**
     * Only onActionUp reads this, to decide whether a release with focus locked focuses at the
     * tap. onTwoPointerOp does not check it.
     */
    public boolean allowsTwoPointerOp() {
        return true;
    }

    public void onTwoPointerOp(float scaleUnit, float focusX, float focusY) {
        Log.e("DefaultGestureViewServi", "onTwoPointerOp: " + this);
        setGesturing(true);
        if (!animating && !isOrigImageShown()) {
            scaleImageOnTwoPointer(scaleUnit, focusX, focusY);
        }
    }

    /**
     * Called on every animation frame with progress from 0 to 1. Scale and both offsets are
     * interpolated linearly from start to target, and each frame posts the one-pointer move event,
     * also when only the scale changes.
     */
    public final void applyAnimatedValue(float initScale, float targetScale, float initOffsetX, final float targetOffsetX, float initOffsetY, float targetOffsetY, ValueAnimator valueAnimator) {
        float progress = (float) valueAnimator.getAnimatedValue();
        positionModel.setScale(MathUtils.lerp(initScale, targetScale, progress));
        positionModel.setOffsetXRatioOfInitAreaW(MathUtils.lerp(initOffsetX, targetOffsetX, progress));
        positionModel.setOffsetYRatioOfInitAreaH(MathUtils.lerp(initOffsetY, targetOffsetY, progress));
        postOnePointerMove();
    }

    /** Whether this gesture takes the canvas now; the same as isFocusSupported, the name the gesture states override. */
    public boolean isEnabled3() {
        return isFocusSupported();
    }

    public boolean isFocusSupported() {
        return false;
    }

    /**
     * False only when the current page is an edit page and FeatureConfig reports locked; on any
     * other page it is true.
     */
    public boolean canSwitchFocus() {
        BasePageContext page = PageNavigator.getInstance().getCurrentPage();
        return !(page instanceof BaseEditPageContext) || !FeatureConfig.getInstance().isLocked();
    }

    /** An ongoing touch on the canvas, as the editor's back asks for it. */
    public boolean isTouching() {
        return gesturing;
    }

    public boolean isOrigImageShown() {
        return origShown;
    }

    /** True while the image is scaled past its fitted size (position scale above 1). */
    public boolean isZoomedIn() {
        return MathUtils.FloatCompare.isGreater(positionModel.getScale(), 1);
    }

    /**
     * The dirty flag is cleared before the bounds are checked. A call made during an animation
     * returns first and leaves the flag set for a later call.
     */
    public void resetIfNeeded(RectF rect) {
        if (!transformDirty) return;
        if (animating) return;
        transformDirty = false;
        animateToBounds(rect);
    }

    /**
     * A release does not cancel the delayed task. restoreOrigIfNeeded checks gesturing and
     * transformDirty itself, so after a release within 500 ms it does nothing unless a new gesture
     * has started by then.
     */
    public void scheduleReset() {
        ThreadUtils.postDelayed(this::restoreOrigIfNeeded, 500);
    }

    public final void restoreOrigIfNeeded() {
        if (gesturing && !transformDirty) {
            showOrigImage();
        }
    }

    /**
     * Scale counts as out of range below 1 or above 15, or below 0.1 when the edit mode allows
     * small scales. Any out-of-range scale is clamped to [1, 15], so with small scales allowed,
     * 0.05 animates to 1 while 0.5 stays. An animation starts only if the scale or an offset needs
     * changing.
     */
    public final void animateToBounds(RectF rect) {
        float oldScale = positionModel.getScale();
        float oldOffsetXRatio = positionModel.getOffsetXRatioOfInitAreaW();
        float oldOffsetYRatio = positionModel.getOffsetYRatioOfInitAreaH();
        float[] xRatioBounds = calcOffsetXRatio(rect, oldScale);
        float[] yRatioBounds = calcOffsetYRatio(rect, oldScale);
        boolean needAdjustScale = MathUtils.FloatCompare.isLess(oldScale, 1) || MathUtils.FloatCompare.isGreater(oldScale, 15);
        final BasePageContext pageContext = PageNavigator.getInstance().getCurrentPage();
        if (pageContext instanceof BaseEditPageContext) {
            BaseEditPageContext basePageContext = (BaseEditPageContext) pageContext;
            if (basePageContext.getServiceManager().getEditModeService().allowsSmallScale()) {
                needAdjustScale = MathUtils.FloatCompare.isLess(oldScale, 0.1f) || MathUtils.FloatCompare.isGreater(oldScale, 15);
            }
        }
        boolean needAdjustOffset = !MathUtils.FloatCompare.isInRange(oldOffsetXRatio, xRatioBounds[0], xRatioBounds[1])
                || !MathUtils.FloatCompare.isInRange(oldOffsetYRatio, yRatioBounds[0], yRatioBounds[1]);
        if (needAdjustScale || needAdjustOffset) {
            animating = true;
            float targetScale = oldScale;
            if (needAdjustScale) {
                targetScale = MathUtils.clamp(oldScale, 1, 15);
            }
            // Bounds are recomputed for the target scale, so an offset that was valid at the old
            // zoom but is too wide at the new one is still pulled in.
            float[] xRatioBoundsNew = calcOffsetXRatio(rect, targetScale);
            float[] yRatioBoundsNew = calcOffsetYRatio(rect, targetScale);
            final float targetOffsetX = MathUtils.clamp(oldOffsetXRatio, xRatioBoundsNew[0], xRatioBoundsNew[1]);
            final float targetOffsetY = MathUtils.clamp(oldOffsetYRatio, yRatioBoundsNew[0], yRatioBoundsNew[1]);

            final float initScale = oldScale;
            final float finalTargetScale1 = targetScale;
            final float initOffsetX = oldOffsetXRatio;
            final float finalTargetOffsetX = targetOffsetX;
            final float initOffsetY = oldOffsetYRatio;
            final float finalTargetOffsetY = targetOffsetY;
            // Uses the ValueAnimator default duration and interpolator. animating stays true until
            // onAnimationEnd resets it.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addUpdateListener(valueAnimator1 -> applyAnimatedValue(initScale, finalTargetScale1, initOffsetX, finalTargetOffsetX, initOffsetY, finalTargetOffsetY, valueAnimator1));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * The allowed range is symmetric and equals half the overflow relative to the rect. With width
     * 1000 and scale 2, the scaled width is 2000 and the overflow is 1000, giving [-0.5, 0.5]. At
     * scale 1 or below the range is [0, 0], which centres the image.
     */
    private float[] calcOffsetXRatio(RectF canvasRect, float scale) {
        float shadowWidth = 0, realWidth = 0;
        if (!MathUtils.FloatCompare.isLessOrEqual(scale, 1)) {
            realWidth = canvasRect.width() * scale;
            shadowWidth = realWidth - canvasRect.width();
        }
        return new float[]{-shadowWidth / 2f / canvasRect.width(), shadowWidth / 2f / canvasRect.width()};
    }

    /**
     * The same calculation as calcOffsetXRatio, applied to the height.
     */
    private float[] calcOffsetYRatio(RectF canvasRect, float scale) {
        float shadowHeight = 0, realHeight = 0;
        if (!MathUtils.FloatCompare.isLessOrEqual(scale, 1)) {
            realHeight = canvasRect.height() * scale;
            shadowHeight = realHeight - canvasRect.height();
        }
        return new float[]{-shadowHeight / 2f / canvasRect.height(), shadowHeight / 2f / canvasRect.height()};
    }

    /**
     * The builder captures the aperture state as undo data now. It must be paired with
     * finishApertureTask after the model change, which captures redo data and commits a single op.
     */
    public final void startApertureTask(int opTip) {
        apertureTask = new ApertureOp.ApertureOpBuilder(prjFileHolder.get(), opTip).captureUndoAperture();
    }

    public final void finishApertureTask() {
        if (apertureTask == null) {
            ErrorReporter.report();
            return;
        }
        apertureTask.captureRedoAperture().commit();
        apertureTask = null;
    }

    /**
     * The same pattern for the low-level aperture model through ApertureCommand: the original
     * state is captured here, and finishDepthTask captures the updated state and commits.
     */
    public final void startDepthTask(int opTip) {
        depthTask = new ApertureCommand.Builder(prjFileHolder.get(), opTip).captureOriginal();
    }

    public final void finishDepthTask() {
        if (depthTask == null) {
            ErrorReporter.report();
            return;
        }
        depthTask.captureUpdated().commit();
        depthTask = null;
    }


    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * True only when the current scale, read again from the project's render model, is above 1.5
     * and focus is not yet locked. A locked FeatureConfig on an edit page returns false before
     * that check.
     */
    public boolean canLockFocus() {
        BasePageContext page = PageNavigator.getInstance().getCurrentPage();
        if (page instanceof BaseEditPageContext && FeatureConfig.getInstance().isLocked()) {
            return false;
        }
        return MathUtils.FloatCompare.isGreater(prjFileHolder.get().getRenderModel().getPositionTransformModel().getScale(), 1.5f) && !focusLocked;
    }

    /**
     * Maps the canvas-local ratio to an image point with CropRectUtil, using the original file
     * size, the render model, its position model and the current image rect. It then focuses there
     * with no callback and a new timestamp.
     */
    public final void focusOnLens(final float lensLocalRatioX, final float lensLocalRatioY) {
        PrjFileModel prjFileModel = this.prjFileHolder.get();
        MediaMetadata metadata = prjFileModel.getOrigFileMmd();
        RenderModel drawContext = prjFileModel.getRenderModel();
        RectF canvasLayoutRect = getImageRect();
        float[] res = CropRectUtil.screenToImagePoint(lensLocalRatioX, lensLocalRatioY, metadata.getWidth(), metadata.getHeight(), drawContext, drawContext.getPositionTransformModel(), canvasLayoutRect);
        focusAtLensPos(res[0], res[1], null);
    }

    public final void focusAtLensPos(final float lensLocalRatioX, final float lensLocalRatioY, Runnable callBack) {
        performFocusAtRatioPos(lensLocalRatioX, lensLocalRatioY, callBack, false);
    }

    public void performFocusAtRatioPosPreview(final float lensLocalRatioX, final float lensLocalRatioY, Runnable callBack) {
        performFocusAtRatioPos(lensLocalRatioX, lensLocalRatioY, callBack, true);
    }

    /**
     * Does nothing on an edit page in direct entry mode. Otherwise it stores the point, stamps the
     * time unless keepTimestamp is set, and posts an event before starting the query. If the main
     * controller is missing, the error is reported after that event has already been posted.
     */
    public final void performFocusAtRatioPos(final float lensLocalRatioX, final float lensLocalRatioY, Runnable callBack, boolean keepTimestamp) {
        BasePageContext page = PageNavigator.getInstance().getCurrentPage();
        if (page instanceof BaseEditPageContext) {
            BaseEditPageContext editPage = (BaseEditPageContext) page;
            if (editPage.isDirectEntryMode()) {
                return;
            }
        }
        touchX = lensLocalRatioX;
        touchY = lensLocalRatioY;
        if (!keepTimestamp) {
            timestamp = System.currentTimeMillis();
        }
        postEvent();

        // 回调结果码：1 成功，2 失败
        if (useHighPrecision) {
            // Foreground path: a foreground result sets focus type 0 and a background result sets
            // 1, inside one depth undo command. The finally block closes the command even if
            // setting the type throws. The callback runs only on success, and this path plays no
            // focus sound.
            ProcessContext processContext = PageNavigator.getInstance().getMainController();
            if (processContext == null) {
                ErrorReporter.report();
                return;
            }
            processContext.getGraphCanvas().queryIsForeground(touchX, touchY, (retCode, isFg) -> {
                if (retCode == 1) {
                    ToastUtil.show(
                            String.format(Locale.US, "(%.2f, %.2f)", touchX, touchY) + "\n" +
                                    "是否前景: " + isFg);
                    try {
                        LowLevelApertureModel lowLevelApertureModel = this.prjFileHolder.get().getRenderModel().getLowLevelApertureModel();
                        startDepthTask(R.string.op_tip_aperture_focus);
                        lowLevelApertureModel.setFocusType(isFg ? 0 : 1);
                        postEvent();
                    } finally {
                        finishDepthTask();
                    }
                    if (callBack != null)
                        callBack.run();
                } else if (retCode == 2) {
                    ToastUtil.show("判断前后景失败？？？ ");
                    postEvent();
                } else {
                    // Codes other than 1 and 2 are reported. No event is posted and the callback
                    // does not run.
                    ErrorReporter.fail("should not reach here.");
                }
            });
        } else {
            ProcessContext processContext = PageNavigator.getInstance().getMainController();
            if (processContext == null) {
                ErrorReporter.report();
                return;
            }
            // The reported depth (0..1) is mapped onto the focus range [0, 100], as the depth
            // analysis does when it opens the editor, and limited to it; the change is
            // wrapped in one undoable aperture op. The focus sound plays when the query is issued,
            // without waiting for the result.
            processContext.getLinkFilter().requestDepthAt(touchX, touchY, (errCode, lensDepth) -> {
                if (errCode == 1) {
                    Log.e("DefaultGestureViewServi", "bbb: performFocusAtImageRatioPos: " + String.format(Locale.US, "(%.2f, %.2f)", touchX, touchY) + "\n" + "depth: " + lensDepth);
                    ToastUtil.show(
                            String.format(Locale.US, "(%.2f, %.2f)", touchX, touchY) + "\n" +
                                    "depth: " + lensDepth
                    );
                    try {
                        startApertureTask(R.string.op_tip_aperture_focus);
                        // For example, a depth of 0.37 becomes focus 37; any value mapped outside
                        // 0..100 is limited to the nearer end. The callback below runs only after
                        // the op is committed.
                        this.prjFileHolder.get().getRenderModel().getApertureModel().setFocus(MathUtils.limit(MathUtils.lerpFloatChecked(lensDepth, 0, 100), 0.0f, 100.0f));
                        postEvent();
                    } finally {
                        finishApertureTask();
                    }
                    if (callBack != null)
                        callBack.run();
                } else if (errCode == 2) {
                    ToastUtil.show("获取深度失败？？？ ");
                    postEvent();
                } else {
                    ErrorReporter.fail("should not reach here.");
                }
            });
            SoundEffectServiceManager.getInstance().playFocusSound();
        }
    }
}
