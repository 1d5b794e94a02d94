/*
 * Drives a camera preview overlay with a focus marker (clFocus), an exposure marker (clExposure)
 * and an exposure slider, forwarding input to a ManualCameraController set through setCallback.
 * show keeps the overlay inflated while callback.isBurstActive() and syncs the lock icons on each
 * event; otherwise it removes the overlay. All overlay touches go to touchListener: onDown records
 * which markers contain the touch, and short taps switch tabs or place markers. Drags move the
 * active marker and update focus points, horizontal flings outside the markers call beginGesture
 * or endGesture, and two-finger pinches turn distance change into zoom. The selected state of
 * ivExposure or ivFocus is the active tab that gates drags.
 */
package app.focus;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFocusAndExposureOperationViewBinding;

import gesture.TouchGestureListener;

public class FocusExposureController {
    /**
     * Used without null checks in the touch and click paths; only show checks it, and show must
     * run first to build the overlay.
     */
    public ManualCameraController callback;

    public PageCameraOverlayFeatureFocusAndExposureOperationViewBinding binding;
    /**
     * Pinch zoom kept in 0..maxZoom; only pinches here change it, and each new value goes to
     * callback.setZoom2.
     */
    public float zoom = 0;
    public float maxZoom = 1.0f;

    public boolean touchInFocus;
    public boolean touchInExposure;
    /**
     * The down time and the two hit flags are set in onDown and read by onUp and onMove of the
     * same touch.
     */
    public long touchDownTime;

    /**
     * Limits a touch sequence to one beginGesture or endGesture call; cleared on each down.
     */
    public boolean swiped;
    public float touchX;
    public float touchY;

    /** onTouch方法里用的listener */
    public TouchGestureListener touchListener = new TouchGestureListener() {
        // Finger distance at the previous pinch step, so each move adds only the change since
        // then.
        public float lastDistance;

        @Override
        public void onDown(View v, MotionEvent event, float eventX, float eventY) {
            touchDownTime = System.currentTimeMillis();
            // isPointInView rewrites its array, so each check gets a new one.
            touchInExposure = isPointInView(binding.clExposure, new float[]{eventX, eventY});
            touchInFocus = isPointInView(binding.clFocus, new float[]{eventX, eventY});
            touchX = eventX;
            touchY = eventY;
            swiped = false;
        }

        @Override
        public void onUp(View v, MotionEvent event, float velocityX, float velocityY, boolean isGesture) {
            // Touches held 100 ms or longer are not taps: a down at t and an up at t + 150 does
            // nothing on release.
            if (System.currentTimeMillis() - touchDownTime >= 100) {
                return;
            }
            // When the touch lands on both markers, each tap flips the active tab. If both markers
            // had been hidden with GONE through the hide buttons, they are shown again.
            if (touchInExposure && touchInFocus) {
                if (binding.ivExposure.isSelected()) {
                    activateFocusTab();
                } else {
                    activateExposureTab();
                }
                if (binding.clExposure.getVisibility() == View.GONE && binding.clFocus.getVisibility() == View.GONE) {
                    binding.clFocus.setVisibility(View.VISIBLE);
                    binding.clExposure.setVisibility(View.VISIBLE);
                }
            } else if (touchInFocus) {
                if (!binding.ivFocus.isSelected()) {
                    activateFocusTab();
                }
            } else if (touchInExposure) {
                if (!binding.ivExposure.isSelected()) {
                    activateExposureTab();
                }
            } else {
                // A tap outside both markers places the markers at the up position and may play
                // the focus sound.
                FocusExposureController.this.onTap(event.getX(), event.getY());
                SoundEffectManager.getInstance().playFocusSoundIfNeeded();
            }
        }

        @Override
        public void onMove(View v, MotionEvent event, float ex, float ey, float velocityX, float velocityY) {
            // Both are called on every move; each returns early for touches that began only in the
            // other marker.
            moveFocus(event.getX(), event.getY(), touchInExposure, touchInFocus);
            moveExposure(event.getX(), event.getY(), touchInExposure, touchInFocus);

            if (!touchInExposure && !touchInFocus) {
                // Only touches that began outside both markers can fling: velocityX above 50 calls
                // endGesture, and below -50 calls beginGesture.
                if (velocityX > 50f && !swiped) {
                    callback.endGesture();
                    swiped = true;
                } else if (velocityX < -50f && !swiped) {
                    callback.beginGesture();
                    swiped = true;
                }
            }
        }

        @Override
        public void onMultiTouchStart(View v, MotionEvent event) {
            super.onMultiTouchStart(v, event);
            // Clamps again in case maxZoom changed since the last pinch, then takes the starting
            // distance.
            zoom = Math.max(Math.min(zoom, maxZoom), 0);
            lastDistance = pinchDistance(event);
        }

        @Override
        public void onMultiTouchMove(View v, MotionEvent event,
                      float transX, float transY, float scale, float angle) {
            super.onMultiTouchMove(v, event, transX, transY, scale, angle);
            float distance = pinchDistance(event);
            // Zoom grows by twice the distance change over the overlay width. Example: with width
            // 1000, fingers spreading from 300 to 400 add 2 * 100 / 1000 = 0.2. A pinch-in
            // subtracts the same way, and the clamp keeps the value in 0..maxZoom.
            zoom += ((distance - lastDistance) * 2) / binding.getRoot().getWidth();
            zoom = Math.max(Math.min(zoom, maxZoom), 0);
            lastDistance = distance;
            callback.setZoom2(zoom);
        }

        public final float pinchDistance(MotionEvent event) {
            // Returns 0 unless exactly two pointers are down.
            if (event.getPointerCount() != 2) {
                return 0;
            }
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
    };

    /** 预览上单击，放置曝光点和对焦点，分发事件 */
    public final void onTap(float x, float y) {
        // The focus point is sent only when the focus tab is active, its marker is visible and
        // focus is not locked.
        if (binding.ivFocus.isSelected() && binding.clFocus.getVisibility() == View.VISIBLE && !callback.isFocusLocked()) {
            callback.setFocusPointFromView(x, y);
        }
        // 放置曝光点和对焦点
        if (callback.isExposureLocked() || callback.isFocusLocked()) {
            // 单独更新锁定状态：不强制显示曝光点
            if (!callback.isFocusLocked()) {
                // 曝光锁定，仅对焦可操作
                binding.clFocus.setVisibility(View.INVISIBLE);
                binding.exposureControl.setVisibility(View.INVISIBLE);
                positionFocus(x, y);
                // While zoomed the focus marker stays hidden; the slider is shown either way.
                if (!callback.isZoomed()) {
                    binding.clFocus.setVisibility(View.VISIBLE);
                }
                binding.exposureControl.setVisibility(View.VISIBLE);
            } else if (!callback.isExposureLocked()) {
                // 对焦锁定，仅曝光可操作
                binding.clExposure.setVisibility(View.INVISIBLE);
                binding.exposureControl.setVisibility(View.INVISIBLE);
                positionExposure(x, y);
                binding.clExposure.setVisibility(View.VISIBLE);
                binding.exposureControl.setVisibility(View.VISIBLE);
            }
        } else {
            binding.clExposure.setVisibility(View.INVISIBLE);
            binding.clFocus.setVisibility(View.INVISIBLE);
            binding.exposureControl.setVisibility(View.INVISIBLE);
            // The posted call runs after the current message; showExposureAt checks binding
            // because the overlay may be removed before it runs.
            binding.clExposure.post(() -> showExposureAt(x, y)); // 这里要delay下
        }
        // When both focus and exposure are locked, neither branch above moves a marker; this call
        // still runs after every tap.
        callback.clearShootListeners();
    }

    /** 分发事件。显示3指示器 */
    public void show(Event event, ViewGroup parent) {
        if (this.callback == null) {
            return;
        }
        if (this.callback.isBurstActive()) {
            // While burst is active the overlay exists and is resynced on every event; otherwise
            // its root is removed and binding dropped.
            inflateOverlay(parent);
            syncUi(event);
        } else {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    /** 显示&构建 */
    @SuppressLint("ClickableViewAccessibility")
    public final void inflateOverlay(ViewGroup parent) {
        // Also rebuilds when the old root was detached from its parent elsewhere; each new overlay
        // starts with the exposure tab selected.
        if (binding == null || binding.getRoot().getParent() == null) {
            binding = null;
            this.binding = PageCameraOverlayFeatureFocusAndExposureOperationViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

            binding.getRoot().setOnTouchListener(touchListener::onTouch);
            binding.ivExposure.setSelected(true);
            binding.ivExposureLock.setOnClickListener(this::onClick);
            binding.ivFocusLock.setOnClickListener(this::onClick);
            binding.ivExposureHide.setOnClickListener(this::onClick);
            binding.ivFocusHide.setOnClickListener(this::onClick);

            binding.exposureControl.setExposureControlCallback(new ExposureControlView.ExposureControlCallback() {
                @Override
                public void onExposureChanged(float value) {
                    // Slider values pass straight to setExposure2; touch down and touch up stop
                    // and restart the callback's timer.
                    callback.setExposure2(value);
                }

                @Override
                public void onTouchDown() {
                    callback.clearTimer();
                }

                @Override
                public void onTouchUp() {
                    callback.startTimer();
                }
            });
        }
    }

    /** 更新曝光&对焦的锁定状态，同步按钮表现 */
    public final void syncUi(Event event) {
        // The lock icons are reset from the callback on every event, so lock changes made
        // elsewhere appear here.
        binding.ivFocusLock.setSelected(callback.isFocusLocked());
        binding.ivExposureLock.setSelected(callback.isExposureLocked());
        if (callback.isTimerRunning()) {
            binding.exposureControl.hideGuideLines();
        }
        // Only the presence of this extra is checked; its value is ignored.
        if (event.getExtraInfoAs(Object.class, "EVENT_SWITCH_REAR_FRONT_CAMERA") != null) {
            // 切换前后摄时，修改对焦框的显示情况
            binding.clFocus.setVisibility(callback.isZoomed() ? View.INVISIBLE : View.VISIBLE);
        }
        binding.exposureControl.updateLightIconMargin(callback.getExposure2());
    }

    public void onClick(View v) {
        if (v == binding.ivExposureLock) {
            // Flips the icon, then passes its new selected state as the manual exposure flag.
            binding.ivExposureLock.setSelected(!binding.ivExposureLock.isSelected());
            callback.setManualExposure(binding.ivExposureLock.isSelected());
        } else if (v == binding.ivExposureHide) {
            // Uses GONE rather than INVISIBLE; onUp brings both markers back only when both are
            // GONE.
            binding.clExposure.setVisibility(View.GONE);
            binding.exposureControl.setVisibility(View.GONE);
            callback.restoreAutoExposure();
            binding.ivExposureLock.setSelected(false);
        } else if (v == binding.ivFocusLock) {
            binding.ivFocusLock.setSelected(!binding.ivFocusLock.isSelected());
            callback.setManualFocus(binding.ivFocusLock.isSelected());
        } else if (v == binding.ivFocusHide) {
            binding.clFocus.setVisibility(View.GONE);
            binding.exposureControl.setVisibility(View.GONE);
            // Mirrors exposure hide: clears the lock icon and resets focus, and also hides the
            // shared slider.
            binding.ivFocusLock.setSelected(false);
            callback.resetFocus();
        }
    }

    public void setCallback(ManualCameraController callback) {
        this.callback = callback;
    }

    public final boolean isPointInView(View view, float[] eventXY) {
        // Converts a point from parent coordinates to the view's own: it subtracts left and top,
        // then undoes the view's transform with the inverted matrix. Example: with left 100, top
        // 200 and translationX 50, a touch at (180, 260) becomes (80, 60), then (30, 60), and is
        // inside if width > 30 and height > 60. Mutates eventXY.
        eventXY[0] -= view.getLeft();
        eventXY[1] -= view.getTop();
        Matrix matrix = view.getMatrix();
        if (!matrix.isIdentity()) {
            matrix.invert(matrix);
            matrix.mapPoints(eventXY);
        }
        // Edges are half-open: an x equal to the width counts as outside.
        return (eventXY[0] >= 0 && eventXY[1] >= 0 && eventXY[0] < view.getWidth() && eventXY[1] < view.getHeight());
    }

    public final void showExposureAt(float x, float y) {
        // Runs from a posted callback, so the overlay may already have been removed.
        if (binding == null) {
            return;
        }
        positionFocus(x, y);
        positionExposure(x, y);
        binding.clExposure.setVisibility(View.VISIBLE);
        // The focus marker stays hidden while zoomed; the exposure marker and slider always show.
        if (!callback.isZoomed()) {
            binding.clFocus.setVisibility(View.VISIBLE);
        }
        binding.exposureControl.setVisibility(View.VISIBLE);
    }

    /**
     * Makes exposure the active tab: swaps the selection and shows only the exposure lock, hide
     * and title.
     */
    public final void activateExposureTab() {
        binding.ivExposure.setSelected(true);
        binding.ivFocus.setSelected(false);
        binding.ivExposureLock.setVisibility(View.VISIBLE);
        binding.ivExposureHide.setVisibility(View.VISIBLE);
        binding.ivFocusLock.setVisibility(View.INVISIBLE);
        binding.ivFocusHide.setVisibility(View.INVISIBLE);
        binding.tvExposureTitle.setVisibility(View.VISIBLE);
        binding.tvFocusTitle.setVisibility(View.INVISIBLE);
        binding.exposureControl.setVisibility(View.VISIBLE);
        // 放置
        binding.exposureControl.setTranslationX(
                binding.clExposure.getTranslationX() + binding.clExposure.getWidth());
        binding.exposureControl.setTranslationY(binding.clExposure.getTranslationY());
    }

    public final void activateFocusTab() {
        binding.ivExposure.setSelected(false);
        binding.ivFocus.setSelected(true);
        binding.ivExposureLock.setVisibility(View.INVISIBLE);
        binding.ivExposureHide.setVisibility(View.INVISIBLE);
        binding.ivFocusLock.setVisibility(View.VISIBLE);
        binding.ivFocusHide.setVisibility(View.VISIBLE);
        binding.tvExposureTitle.setVisibility(View.INVISIBLE);
        binding.tvFocusTitle.setVisibility(View.VISIBLE);
        // The focus tab hides the slider, which belongs to exposure.
        binding.exposureControl.setVisibility(View.INVISIBLE);
    }

    public final void positionExposure(float x, float y) {
        // Centers the marker on (x, y); the slider starts at the marker's right edge and is
        // vertically centered on y. Example: marker width 80 at x 500 gives translationX 460 and
        // slider translationX 540.
        binding.clExposure.setTranslationX(x - binding.clExposure.getWidth() / 2f);
        binding.clExposure.setTranslationY(y - binding.clExposure.getHeight() / 2f);
        binding.exposureControl.setVisibility(View.VISIBLE);
        binding.exposureControl.setTranslationX(x + binding.clExposure.getWidth() / 2f);
        binding.exposureControl.setTranslationY(y - binding.exposureControl.getHeight() / 2f);
    }

    public final void moveExposure(float eventX, float eventY, boolean touchInExposure, boolean touchInFocus) {
        // Drags that began only in the focus marker belong to moveFocus.
        if (!touchInExposure && touchInFocus) {
            return;
        }

        // 优先传递曝光手势
        if (touchInExposure && !touchInFocus) {
            activateExposureTab();
        }

        // The marker follows the finger only when the drag began inside it.
        if (binding.ivExposure.isSelected() && !callback.isExposureLocked()) {
            if (touchInExposure) {
                binding.exposureControl.setVisibility(View.VISIBLE);
                positionExposure(eventX, eventY);
            }
        }

        if (binding.ivExposure.isSelected() && binding.clExposure.getVisibility() == View.VISIBLE) {
            if (!callback.isExposureLocked()) {
                // Any drag while the exposure tab is active and its marker is visible, including
                // drags that began outside both markers, sends the point to callback.setFocusPoint
                // unless exposure is locked.
                callback.setFocusPoint(eventX, eventY);
            }
        }
    }

    public final void positionFocus(float x, float y) {
        binding.clFocus.setTranslationX(x - binding.clFocus.getWidth() / 2f);
        binding.clFocus.setTranslationY(y - binding.clFocus.getHeight() / 2f);
        // Placing the focus marker always hides the slider.
        binding.exposureControl.setVisibility(View.INVISIBLE);
    }

    public final void moveFocus(float eventX, float eventY, boolean touchInExposure, boolean touchInFocus) {
        // Mirrors moveExposure: drags that began only in the exposure marker are skipped.
        if (touchInExposure && !touchInFocus) {
            return;
        }

        // 优先传递对焦手势
        if (!touchInExposure && touchInFocus) {
            activateFocusTab();
        }

        if (binding.ivFocus.isSelected() && !callback.isFocusLocked()) {
            if (touchInFocus) {
                binding.exposureControl.setVisibility(View.VISIBLE);
                positionFocus(eventX, eventY);
            }
        }

        if (binding.ivFocus.isSelected() && binding.clFocus.getVisibility() == View.VISIBLE) {
            if (!callback.isFocusLocked()) {
                // Focus drags use setFocusPointFromView, while exposure drags use setFocusPoint.
                callback.setFocusPointFromView(eventX, eventY);
            }
        }
    }
}
