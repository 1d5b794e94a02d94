/*
 * Turns touch gestures on the preview container into pan, pinch-zoom and a long-press trigger,
 * writing offsetX, offsetY, scale, the touch deltas and longPressTimer straight into the shared
 * VideoPreviewPage. onPress arms a 500 ms timer whose LongPressTask may start live-photo playback.
 * onDrag and onScale move and scale rlIv and, for live photos and videos, textureView with it.
 * onRelease cancels the timer and, with a 300 ms animation, snaps the image back to identity or
 * clamps its pan.
 */
package app.camera.ui;

import android.view.MotionEvent;
import android.view.View;

import com.weltetec.ccd.model.CameraMediaBean;

import java.util.Timer;

import gesture.TouchGestureListener;

public class GestureHandler extends TouchGestureListener {

    public final VideoPreviewPage page;

    /**
     * Reset on every press and set by LongPressTask, so one press starts live playback at most
     * once.
     */
    public boolean longPressHandled;

    public GestureHandler(VideoPreviewPage page){
        this.page=page;
    }

    @Override
    public void onPress(View target, MotionEvent event, float x, float y) {
        page. gestureStartTime = System.currentTimeMillis();

        // 长按播放
        longPressHandled = false;

        page.touchDeltaX = 0;
        page.touchDeltaY = 0;

        // A cancelled Timer cannot take new tasks, so release and long drags set it to null and
        // the next press builds a fresh one here.
        if (page.longPressTimer == null) {
            page.longPressTimer = new Timer();
        }

        CameraMediaBean bean = page.session.getCameraMediaBean();
        // The bean is read now and carried by the task, which fires later on the Timer thread.
        page.longPressTimer.schedule(new LongPressTask(this,bean), 500);
    }

    @Override
    public void onRelease(View target, MotionEvent event, float x, float y, boolean isCancel) {
        if (page.longPressTimer != null) {
            page.longPressTimer.cancel();
            page.longPressTimer = null;
        }

        CameraMediaBean bean = page.session.getCameraMediaBean();
        if (page.binding == null) return;
        // Zoomed out below 1: pan and scale return to identity, and the 300 ms animation applies
        // them.
        if (page.scale<1f) {
            page.offsetY = 0;
            page.offsetX = 0;
            page.scale = 1f;
            page.binding.rlIv.animate().setDuration(300)
                    .translationX(0)
                    .translationY(0)
                    .scaleX(page.scale)
                    .scaleY(page.scale);
            if (bean.isLivePhoto() || bean.isVideo()) {
                page.textureView.animate().setDuration(300)
                        .translationX(0)
                        .translationY(0)
                        .scaleX(page.scale)
                        .scaleY(page.scale);
            }
        } else {
            // Clamps the pan so the scaled image edge never moves inside the container edge.
            // Example: w 1000 and scale 1.5 allow offsets of ±250, so an offsetX of 400 animates
            // back to 250.
            int w = page.binding.rlContainer.getWidth();
            int h = page.binding.rlContainer.getHeight();
            if (page.offsetX > (w * page.scale - w) / 2) {
                page.offsetX = (w * page.scale - w) / 2;
            }
            if (page.offsetX < -(w * page.scale - w) / 2) {
                page.offsetX = -(w * page.scale - w) / 2;
            }
            if (page.offsetY > (h * page.scale - h) / 2) {
                page.offsetY = (h * page.scale - h) / 2;
            }
            if (page.offsetY < -(h * page.scale - h) / 2) {
                page.offsetY = -(h * page.scale - h) / 2;
            }
            page.binding.rlIv.animate().setDuration(300)
                    .translationX(page.offsetX)
                    .translationY(page.offsetY);
            if (bean.isLivePhoto() || bean.isVideo()) {
                page.textureView.animate().setDuration(300)
                        .translationX(page.offsetX)
                        .translationY(page.offsetY);
            }
        }
    }

    @Override
    public void onDrag(View target, MotionEvent event, float x, float y, float dx, float dy) {
        // Offsets grow without bounds while dragging; limits are applied only in onRelease.
        page.offsetX += dx;
        page.offsetY += dy;
        page.binding.rlIv.setTranslationX(page.offsetX);
        page.binding.rlIv.setTranslationY(page.offsetY);
        CameraMediaBean bean = page.session.getCameraMediaBean();
        if (bean.isLivePhoto() || bean.isVideo()) {
            page.textureView.setTranslationX(page.offsetX);
            page.textureView.setTranslationY(page.offsetY);
        }

        // 长按播放
        if (bean.isLivePhoto()) {
            // The deltas were zeroed in onPress, so they measure total movement since the finger
            // went down.
            page.touchDeltaX += dx;
            page.touchDeltaY += dy;

            // 移动超过一定距离则取消长按计时器
            if (Math.abs(page.touchDeltaX) > 20 || Math.abs(page.touchDeltaY) > 20) {
                if (page.longPressTimer != null) {
                    page.longPressTimer.cancel();
                    page.longPressTimer = null;
                }
            }
        }
    }

    @Override
    public void onScale(View target, MotionEvent event, float x, float y, float dx, float dy) {
        // dx acts as a multiplying factor, and the product is held in [0.5, 2]. Example: scale 1.8
        // times 1.2 gives 2.16, which is stored as 2.
        page.scale *= dx;
        if (page.scale<0.5f) {
            page.scale = 0.5f;
        } else if (page.scale>2) {
            page.scale = 2;
        }
        page.binding.rlIv.setScaleX(page.scale);
        page.binding.rlIv.setScaleY(page.scale);
        CameraMediaBean bean = page.session.getCameraMediaBean();
        if (bean.isLivePhoto() || bean.isVideo()) {
            page.textureView.setScaleX(page.scale);
            page.textureView.setScaleY(page.scale);
        }
    }
}
