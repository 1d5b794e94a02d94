/*
 * Timer task scheduled by GestureHandler.onPress. Unless the press was already handled or the bean
 * is not a live photo, it marks the press handled and posts restartLivePlayback to the main
 * thread.
 */
package app.camera.ui;

import com.weltetec.ccd.model.CameraMediaBean;

import java.util.TimerTask;

import app.util.ThreadUtils;

public class LongPressTask extends TimerTask {

    public final GestureHandler gestureHandler;

    public final CameraMediaBean bean;

    public LongPressTask(GestureHandler gestureHandler, CameraMediaBean bean) {
        this.gestureHandler = gestureHandler;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (gestureHandler.longPressHandled) return;
        if (!bean.isLivePhoto()) return;

        gestureHandler.longPressHandled = true;

        // The views are reached on the main thread, not the Timer thread.
        ThreadUtils.runOnMainThread(gestureHandler.page::restartLivePlayback);
    }
}
