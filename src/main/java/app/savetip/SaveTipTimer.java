/*
 * Times a save tip from the frame model's duration. scheduleSave stamps lastSaveTime, dispatches
 * the page's pause event and posts a follow-up for when the window ends. TutorialPanel calls
 * isWithinCooldown to ask whether the window is still open. Each follow-up dispatches the same
 * event again and then runs the optional callback.
 */
package app.savetip;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import frames.FrameModel2;
import app.util.ThreadUtils;

/**
 * 保存倒计时
 */
public class SaveTipTimer {
    public final FrameModel2 countdown = new FrameModel2("save_icon");
    public final BasePageContext<?> pageContext;
    public long lastSaveTime;
    public Runnable callback;

    /**
     * 通过构造函数注入pageContext
     */
    public SaveTipTimer(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * 获取保存提示时长（模型时长 / 1000）
     */
    public long getTimeoutSeconds() {
        return countdown.getDuration() / 1000L;
    }

    /**
     * 获取模型
     */
    public FrameModel2 getCountdown() {
        return countdown;
    }

    /**
     * 判断是否在倒计时内
     */
    public boolean isWithinCooldown() {
        // lastSaveTime starts at 0, so before the first scheduleSave the elapsed value is the
        // whole epoch time and this returns false.
        return System.currentTimeMillis() - lastSaveTime < getTimeoutSeconds();
    }

    public final void finishCooldown() {
        dispatchSaveEvent();

        if (callback != null) {
            callback.run();
        }
    }

    public final void expireCooldown() {
        dispatchSaveEvent();

        if (callback != null) {
            callback.run();
        }
    }

    public final void dispatchSaveEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * 倒计时结束回调
     */
    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * 重置保存时间并设置定时任务
     */
    public void scheduleSave() {
        // 剩余时间
        long delay = getTimeoutSeconds() - (System.currentTimeMillis() - lastSaveTime);
        // Within the window only the remaining delay is posted and lastSaveTime is kept; for
        // example, a timeout of 3 with 1 ms elapsed posts finishCooldown after 2.
        if (delay > 0) {
            ThreadUtils.postDelayed(this::finishCooldown, delay);
            return;
        }

        lastSaveTime = System.currentTimeMillis();
        dispatchSaveEvent();

        ThreadUtils.postDelayed(this::expireCooldown, getTimeoutSeconds());
    }
}
