/*
 * Turns touches on a camera preview overlay into zoom, focus-tap, swipe and exposure events, and
 * draws the visual feedback for each. Touches go from touchListener to zoomHelper, whose listener
 * changes zoomScale from the pinch distance, reports it through assistCallback and resizes the
 * scale indicator by padding. A single tap reports its point and shows a focus ring with the
 * exposure control beside it; both hide a second after their animation ends unless the exposure
 * control is being dragged. A CountDownTimer drives a centred number that counts down seconds and
 * can run an action at the end. Shared flags coordinate the animators, the posted delays and the
 * timer.
 */
package camera;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.shader.DensityUtil;

import app.shader.AnimatorFactory;

import app.shader.ZoomGestureHelper;

import app.camera.effect.AbstractRenderModel;

import app.geometry.GeometryUtils;

import androidx.core.content.ContextCompat;

import condition.ShowCondition;

public class FocusZoomView extends FrameLayout {

    // region fields

    public AbstractRenderModel renderModel;

    /**
     * Gets every touch from touchListener while touchEnabled is true and sends gesture callbacks
     * to zoomListener.
     */
    public final ZoomGestureHelper zoomHelper = new ZoomGestureHelper();
    public VelvoNexCallback assistCallback;

    /**
     * Pinch updates clamp this to [0, maxZoomScale], but setCurZoomScale and setCurZoomScaleOnly
     * store any value as given until the next pinch start clamps it.
     */
    public float zoomScale = 0; // [0, 1]
    public float maxZoomScale = 1;

    public boolean touchEnabled = true;
    /**
     * Scales the change in pinch distance relative to the indicator width: at 2, spreading the
     * fingers by the indicator's full width adds 2 before clamping.
     */
    public float zoomSensitivity = 2;

    public View scaleIndicatorView;
    public GridIndicatorView gridIndicator;
    public ExposureControlView exposureControlView;
    public ImageView focusImageView;
    public ValueAnimator indicatorFadeInAnimator;
    public ValueAnimator indicatorFadeOutAnimator;
    public ValueAnimator focusShowAnimator;
    public ValueAnimator focusHoldAnimator;

    public AppUIMediumTextView zoomText;
    public CountDownTimer hideTimer;

    /**
     * Set by cancelAutoHide so that a countdown's end action is skipped; cleared when a new
     * countdown starts.
     */
    public boolean timerCancelled;
    public boolean timerRunning;
    /**
     * True while a finger is on the exposure control; while set, the focus ring and exposure
     * control are not auto-hidden.
     */
    public boolean exposureAdjusting;
    /**
     * True from pinch start to release; while set, the scale indicator does not fade out.
     */
    public boolean pressed;

    // endregion

    public FocusZoomView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Update listener for focusShowAnimator. It scales the ring uniformly to the animated value
     * and stops the animation once the ring is missing or no longer visible, so a hidden ring is
     * not rescaled.
     */
    public final void updateFocusScale(ValueAnimator animation) {
        if (focusShowAnimator == null || focusImageView == null || focusImageView.getVisibility() != VISIBLE) {
            animation.pause();
            animation.cancel();
            return;
        }
        float scale = (Float) animation.getAnimatedValue();
        focusImageView.setScaleX(scale);
        focusImageView.setScaleY(scale);
    }

    /**
     * Needs focusShowAnimator to exist; showIndicatorsAt creates it first. The translation centres
     * the ring on the touch point, offset by this view's own position: a tap at (300, 400) with a
     * 100 px ring and the view at the origin gives a translation of (250, 350). Restarting the
     * animator replays the shrink from 1.2.
     */
    public final void showFocusAt(float x, float y) {
        if (focusShowAnimator.isRunning()) {
            focusShowAnimator.pause();
        }
        focusImageView.setVisibility(View.INVISIBLE);
        focusImageView.setTranslationX(x + getX() - focusImageView.getWidth() / 2f);
        focusImageView.setTranslationY(y + getY() - focusImageView.getHeight() / 2f);
        focusImageView.setVisibility(View.VISIBLE);
        focusShowAnimator.start();
    }

    /**
     * Places the control to the right of the ring, half the ring width plus 5 dp from the touch
     * point, and centres it vertically on that point. Reads renderModel, so setCameraRenderModel
     * must be called before any tap. The icon margin gets 1 minus the current exposure.
     */
    public final void showExposureAt(float x, float y) {
        exposureControlView.setVisibility(View.INVISIBLE);
        exposureControlView.hideGuideLines();
        exposureControlView.setLightIconMarginByExposureValue(1 - renderModel.getExposure());
        exposureControlView.setTranslationX(x + getX() + focusImageView.getWidth() / 2f + DensityUtil.dpToPx(5));
        exposureControlView.setTranslationY(y + getY() - exposureControlView.getHeight() / 2f);
        exposureControlView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the show animator on first use, then posts the positioning to each view's queue so
     * it runs later on the UI thread rather than inline.
     */
    public void showIndicatorsAt(float x, float y) {
        if (focusShowAnimator == null) {
            createFocusShowAnimator();
        }
        if (focusImageView != null) {
            focusImageView.post(() -> showFocusAt(x, y));
        }
        if (exposureControlView != null) {
            exposureControlView.post(() -> showExposureAt(x, y));
        }

    }

    /**
     * The hold animator runs from 1 to 1, so this keeps the ring at full size for 500 ms; it acts
     * as the delay before the hide check after an exposure drag ends.
     */
    public final void updateFocusHoldScale(ValueAnimator animator) {
        if (focusHoldAnimator == null || focusImageView == null || focusImageView.getVisibility() != VISIBLE) {
            animator.pause();
            animator.cancel();
            return;
        }
        float scale = (Float) animator.getAnimatedValue();
        focusImageView.setScaleX(scale);
        focusImageView.setScaleY(scale);
    }

    public void createFocusHoldAnimator() {
        focusHoldAnimator = AnimatorFactory.createFloatAnimator(1, 1);
        focusHoldAnimator.setDuration(500);
        focusHoldAnimator.addUpdateListener(this::updateFocusHoldScale);
        focusHoldAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator inAnimator) {

            }

            @Override
            public void onAnimationEnd(Animator inAnimator) {
                // From lifting a finger off the exposure control, hiding happens after 500 ms of
                // hold plus this 1000 ms delay, 1.5 s in all.
                if (focusImageView != null && !exposureAdjusting) {
                    focusImageView.postDelayed(() -> {
                        // Re-checked inside the delayed task because a new drag or a restart of
                        // the hold can begin during the second of waiting. Either one keeps the
                        // indicators on screen.
                        if (!exposureAdjusting) {
                            if (focusHoldAnimator == null || !focusHoldAnimator.isRunning()) {
                                if (focusImageView != null) {
                                    focusImageView.setVisibility(GONE);
                                }
                                if (exposureControlView != null) {
                                    exposureControlView.setVisibility(GONE);
                                    exposureControlView.hideGuideLines();
                                }
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator inAnimator) {

            }

            @Override
            public void onAnimationRepeat(Animator inAnimator) {

            }
        });
    }

    /**
     * Adds the control hidden with WRAP_CONTENT size. Its callback forwards exposure values to
     * assistCallback and tracks whether a drag is in progress.
     */
    public void createExposureControl() {
        exposureControlView = new ExposureControlView(getContext());
        exposureControlView.setVisibility(View.INVISIBLE);

        addView(exposureControlView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        exposureControlView.setExposureControlCallback(new ExposureControlView.ExposureControlCallback() {

            @Override
            public void onExposureChanged(float exposure) {
                if (assistCallback != null) {
                    assistCallback.onExposureChanged(exposure);
                }
            }

            @Override
            public void onTouchDown() {
                exposureAdjusting = true;
            }

            @Override
            public void onTouchUp() {
                // Lifting the finger restarts the hold animator, and that restart resets the hide
                // countdown.
                exposureAdjusting = false;
                if (focusHoldAnimator == null) {
                    createFocusHoldAnimator();
                }
                focusHoldAnimator.start();
            }

        });
    }

    /**
     * Returns true even when touchEnabled is false, so every touch is consumed by this view.
     */
    public final OnTouchListener touchListener = new OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (touchEnabled) {
                if (zoomListener != null) {
                    zoomHelper.onTouchEvent(event, zoomListener);
                }
            }
            return true;
        }

    };

    /**
     * The gesture fields below are per gesture; onDown resets startX, pinching and swipeTriggered.
     */
    public final ZoomGestureHelper.ZoomGestureListener zoomListener = new ZoomGestureHelper.ZoomGestureAdapter() {

        public float previousDistance;
        public float startX;
        public boolean pinching = false;
        public boolean swipeTriggered;

        @Override
        public void onPinchMove(MotionEvent event) {
            float currentPinchDis = pointerDistance(event);
            float pinchDelta = currentPinchDis - previousDistance;          // positive if this is an increase in scale
            // Example: with an indicator 400 px wide and fingers spreading 100 px, 100 × 2 / 400
            // adds 0.5, so 0.3 becomes 0.8. A value that would pass maxZoomScale is clamped to it.
            zoomScale += pinchDelta * zoomSensitivity / scaleIndicatorView.getWidth();
            zoomScale = Math.max(Math.min(zoomScale, maxZoomScale), 0);     // enforce that 0 <= zoomScale <= maxZoomScale
            updateIndicatorPadding();
            // Stored after each move so the next delta counts only the new change in distance.
            previousDistance = currentPinchDis;
            if (assistCallback != null) {
                assistCallback.onZoomChanged(zoomScale);
            }
        }

        @Override
        public void onRelease(MotionEvent event) {
            onTouchRelease();
        }

        @Override
        public void onPinchStart(MotionEvent event) {
            zoomScale = Math.max(Math.min(zoomScale, maxZoomScale), 0);     // enforce that 0 <= zoomScale <= maxZoomScale
            pinching = true;
            // Seeding the distance at pinch start stops the first move from measuring against a
            // stale or zero value.
            previousDistance = pointerDistance(event);
            onTouchDown();
        }

        // Fires one horizontal swipe per gesture, once the finger is more than 50 px left or right
        // of where it went down. It never fires once a pinch has begun, and swipeTriggered blocks
        // repeats until the next onDown.
        @Override
        public void onMove(MotionEvent e) {
            super.onMove(e);
            if (!swipeTriggered && !pinching) {
                if (e.getX() - startX > 50) {
                    assistCallback.onSwipeRight();
                    swipeTriggered = true;
                } else if (e.getX() - startX < -50) {
                    assistCallback.onSwipeLeft();
                    swipeTriggered = true;
                }
            }
        }

        @Override
        public void onDown(MotionEvent e) {
            super.onDown(e);
            startX = e.getX();
            pinching = false;
            swipeTriggered = false;
        }

        @Override
        public void onSingleTap(MotionEvent e) {
            if (assistCallback != null) {
                assistCallback.onTap(e.getX(), e.getY());
            }
            showIndicatorsAt(e.getX(), e.getY());
            SoundEffectManager.getInstance().playFocusSoundIfNeeded();
        }

        // Gives 0 unless exactly two pointers are down. For pointers at (0, 0) and (30, 40) it
        // gives 50.
        public final float pointerDistance(MotionEvent event) {
            if (event.getPointerCount() != 2) {
                return 0;
            }
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }

    };

    /**
     * The ring shrinks from 1.2× to 1× over 500 ms. A second after that it is hidden together with
     * the exposure control, unless a drag is in progress or the animation was started again.
     */
    public void createFocusShowAnimator() {
        focusShowAnimator = AnimatorFactory.createFloatAnimator(1.2f, 1f);
        focusShowAnimator.setDuration(500);
        focusShowAnimator.addUpdateListener(this::updateFocusScale);
        focusShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator inAnimator) {

            }

            @Override
            public void onAnimationEnd(Animator inAnimator) {
                if (focusImageView != null && !exposureAdjusting) {
                    focusImageView.postDelayed(() -> {
                        if (!exposureAdjusting) {
                            if (focusShowAnimator == null || !focusShowAnimator.isRunning()) {
                                if (focusImageView != null) {
                                    focusImageView.setVisibility(GONE);
                                }
                                if (exposureControlView != null) {
                                    exposureControlView.setVisibility(GONE);
                                    exposureControlView.hideGuideLines();
                                }
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator inAnimator) {

            }

            @Override
            public void onAnimationRepeat(Animator inAnimator) {

            }
        });
    }

    /**
     * Fades the indicator's alpha from 1 to 0 over 300 ms; the view itself stays VISIBLE.
     */
    public void createIndicatorFadeOut() {
        indicatorFadeOutAnimator = AnimatorFactory.createFloatAnimator(1, 0);
        indicatorFadeOutAnimator.setDuration(300);
        indicatorFadeOutAnimator.addUpdateListener(this::updateIndicatorFadeOut);
    }

    /**
     * If a new pinch starts during the fade, the fade pauses at its current alpha, and onTouchDown
     * then resets the alpha.
     */
    public final void updateIndicatorFadeOut(ValueAnimator animation) {
        if (scaleIndicatorView == null) {
            animation.pause();
            return;
        }
        if (!pressed) {
            float value = (Float) animation.getAnimatedValue();
            scaleIndicatorView.setAlpha(value);
        } else {
            indicatorFadeOutAnimator.pause();
        }
    }

    /**
     * Runs 1000 ms after a release and does nothing if a new pinch has started since then.
     */
    public final void fadeOutIndicator() {
        if (scaleIndicatorView != null && indicatorFadeOutAnimator != null && !pressed) {
            indicatorFadeOutAnimator.start();
        }
    }

    public void createIndicatorFadeIn() {
        indicatorFadeInAnimator = AnimatorFactory.createFloatAnimator(0f, 1f);
        indicatorFadeInAnimator.setDuration(300);
        indicatorFadeInAnimator.addUpdateListener(this::updateIndicatorAlpha);
    }

    /**
     * Dereferences scaleIndicatorView without a check; the constructor creates it through
     * createScaleIndicator.
     */
    public final void updateIndicatorAlpha(ValueAnimator animation) {
        float focusAlpha = (float) animation.getAnimatedValue();
        scaleIndicatorView.setAlpha(focusAlpha);
    }

    /**
     * Called at pinch start. The fade-in runs only when the indicator is not visible, and it
     * makes the indicator visible before fading its alpha in.
     */
    public void onTouchDown() {
        pressed = true;
        if (indicatorFadeInAnimator == null) {
            createIndicatorFadeIn();
        }
        // The fade-out leaves the view VISIBLE at alpha 0, so after the first pinch this takes the
        // else branch and sets full alpha at once.
        if (scaleIndicatorView.getVisibility() != View.VISIBLE) {
            scaleIndicatorView.setVisibility(View.VISIBLE);
            indicatorFadeInAnimator.start();
        } else {
            scaleIndicatorView.setAlpha(1f);
        }
    }

    /**
     * Called on every release the gesture helper reports. It clears pressed and schedules the
     * fade-out for one second later.
     */
    public void onTouchRelease() {
        pressed = false;
        if (indicatorFadeOutAnimator == null) {
            createIndicatorFadeOut();
        }
        scaleIndicatorView.postDelayed(this::fadeOutIndicator, 1000L);
    }

    /**
     * FrameLayout draws children in the order they are added, so this order stacks the grid at the
     * bottom, then the ring, the exposure control and the scale indicator, with the zoom text on
     * top.
     */
    public void initViews() {
        createGridIndicator();
        createFocusImage();
        createExposureControl();
        createScaleIndicator();
        setOnTouchListener(touchListener);
        createZoomText();
    }

    public void createZoomText() {
        zoomText = new AppUIMediumTextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        zoomText.setLayoutParams(params);
        zoomText.setVisibility(INVISIBLE);
        // The size is given in pixel units, since the value is already converted from dp.
        zoomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(50));
        zoomText.setTextColor(Color.parseColor("#FFFFFF"));
        zoomText.setIncludeFontPadding(false);
        zoomText.setLineSpacing(0, 1);
        addView(zoomText);
    }

    public void createGridIndicator() {
        gridIndicator = new GridIndicatorView(getContext());
        gridIndicator.setVisibility(View.GONE);
        addView(gridIndicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void createFocusImage() {
        focusImageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        focusImageView.setLayoutParams(layoutParams);
        focusImageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.camera_image_focus));
        focusImageView.setVisibility(View.INVISIBLE);
        addView(focusImageView);
    }

    public void createScaleIndicator() {
        scaleIndicatorView = LayoutInflater.from(getContext()).inflate(R.layout.scale_indicator, this, false);
        scaleIndicatorView.setVisibility(View.INVISIBLE);
        addView(scaleIndicatorView);
    }

    /**
     * Each side's padding is half the matching dimension times 0.5 − 0.3 × zoomScale, so padding
     * shrinks as zoom grows. For a 200 × 200 indicator this is 50 px at zoom 0 and 20 px at zoom
     * 1. It is 0 until the view has been laid out.
     */
    public void updateIndicatorPadding() {
        if (scaleIndicatorView == null) {
            return;
        }
        float width = scaleIndicatorView.getWidth();
        float height = scaleIndicatorView.getHeight();
        float paddingLeft = width * 0.5f;
        float paddingTop = height * 0.5f;
        float finalScale = 0.5f + (-0.3f) * zoomScale;
        scaleIndicatorView.setPadding((int) (paddingLeft * finalScale), (int) (paddingTop * finalScale), (int) (paddingLeft * finalScale), (int) (paddingTop * finalScale));
    }

    /**
     * Ignored while a countdown is already running. The count starts at sec and ticks every 50 ms.
     * The condition is only read when runnable is non-null.
     */
    public void showZoomTextFor(int sec, Runnable runnable, ShowCondition condition) {
        if (timerRunning) return;

        timerRunning = true;
        timerCancelled = false;
        hideTimer = new CountDownTimer(sec * 1000L, 50) {

            public int remain = sec;

            @Override
            public void onTick(long millisUntilFinished) {
                float left = millisUntilFinished / 1000.f;
                // The shown digit drops once more than a second below it: with sec = 3, at 1.95 s
                // left, 1.95 < 2, so "2" is shown. "1" would need negative time left, so it stays
                // until onFinish.
                if (left < remain - 1) {
                    remain -= 1;
                    setZoomText(remain);
                }
                // remain − left is how far the current second has run, from about 0 to 1, so the
                // digit shrinks from 1× toward 0.8× within each second.
                float scale = GeometryUtils.lerp(1.f, 0.8f, remain - left);
                zoomText.setScaleX(scale);
                zoomText.setScaleY(scale);
            }

            public boolean canShow() {
                return FocusZoomView.this.isShown() && condition.isSatisfied();
            }

            @Override
            public void onFinish() {
                // The action runs only if this view is shown, the condition holds and the
                // countdown was not cancelled. The text is hidden in every case.
                if (runnable != null && canShow() && !timerCancelled) {
                    runnable.run();
                }
                dismissZoomText();
            }
        };

        // Reset because an earlier countdown may have ended partway through a shrink.
        zoomText.setScaleX(1.f);
        zoomText.setScaleY(1.f);

        setZoomText(sec);
        zoomText.setVisibility(VISIBLE);
        hideTimer.start();
    }

    /**
     * Clearing timerRunning is what lets the next showZoomTextFor start.
     */
    public void dismissZoomText() {
        zoomText.setVisibility(INVISIBLE);
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        timerRunning = false;
    }

    public void stopCountDown() {
        if (hideTimer != null) {
            dismissZoomText();
        }
    }

    public void setTextRotation(int degree) {
        zoomText.setRotation(degree);
    }

    public void setZoomText(int remain) {
        zoomText.setText(String.valueOf(remain));
    }

    /**
     * Sets the flag before the null check, so it is recorded even when there is no text view to
     * hide.
     */
    public void cancelAutoHide() {
        timerCancelled = true;
        if (zoomText == null) return;
        dismissZoomText();
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    public ExposureControlView getExposureControlView() {
        return exposureControlView;
    }

    public void setVelvoNexCallback(VelvoNexCallback callback) {
        assistCallback = callback;
    }

    public void setCameraRenderModel(AbstractRenderModel renderModel) {
        this.renderModel = renderModel;
    }

    public void setCurZoomScale(float scale) {
        zoomScale = scale;
        updateIndicatorPadding();
        if (assistCallback != null) {
            assistCallback.onZoomChanged(zoomScale);
        }
    }

    /**
     * Unlike setCurZoomScale, this neither redraws the indicator nor notifies assistCallback.
     */
    public void setCurZoomScaleOnly(float scale) {
        zoomScale = scale;
    }

    /**
     * Mode 0 hides the grid. Any other mode shows it and passes the mode on, adding the grid first
     * if it is absent; a grid added here lands above the other children.
     */
    public void setGridIndicatorMode(int mode) {
        if (mode == 0) {
            if (gridIndicator != null) {
                gridIndicator.setVisibility(View.GONE);
            }
            return;
        }
        if (gridIndicator == null) {
            addView(gridIndicator = new GridIndicatorView(getContext()), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        gridIndicator.setVisibility(View.VISIBLE);
        gridIndicator.setMode(mode);
    }

    /**
     * Tap coordinates are in this view's own space; zoom values are zoomScale after any clamping;
     * exposure values are forwarded from the exposure control unchanged.
     */
    public interface VelvoNexCallback {
        void onTap(float x, float y);

        void onZoomChanged(float zoomScale);

        void onExposureChanged(float exposureScale);

        void onSwipeLeft();

        void onSwipeRight();
    }

}
