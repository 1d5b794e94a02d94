/*
 * Draws a horizontal level meter of 25 small rounded bars. The first activeBarCount bars are lit
 * green and the rest are gray. setLevel turns a 0–1 fraction into that count and requests a
 * redraw.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.shader.DensityUtil;

/**
 * SoundChannelView
 *
 * 左右声道
 */
public class SoundChannelView extends View {

    public Paint paint;
    /**
     * Sizes are converted from dp to pixels once, when the view is constructed.
     */
    public final int barWidth = DensityUtil.dp(4); // 每条矩形的宽度
    public final int barHeight = DensityUtil.dp(7); // 每条矩形的高度
    public final int barTopMargin = DensityUtil.dp(2.5f);
    public final int barSpacing = DensityUtil.dp(5); // 相邻矩形之间的间距
    public final int cornerRadius = DensityUtil.dp(0.5f);
    public final int barCount = 25; // 矩形的总数
    public int activeBarCount = 10; // 当前亮起的矩形数量

    public SoundChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setColor(0xFF555555); // 默认灰色
    }

    /**
     * 设置当前亮起的矩形数量
     *
     * @param level 亮起的矩形比例（0.0 - 1.0）
     */
    public void setLevel(float level) {
        // The count is truncated, so 0.5 lights 12 bars. Levels above 1 give counts above 25,
        // which light every bar. Negative levels light none.
        this.activeBarCount = (int) (level * barCount); // 根据比例计算亮的矩形数量
        invalidate(); // 触发重新绘制
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < barCount; i++) {
            // 根据状态设置颜色
            if (i < (activeBarCount - 2)) {
                paint.setColor(0xFF3DE24D); // 亮起的绿色
            } else if (i < activeBarCount) {
                paint.setColor(0xFF2F8434); // 亮起的绿色
            } else {
                paint.setColor(0xFF555555); // 灰色
            }

            // 计算矩形坐标
            int left = i * barSpacing;
            int top = barTopMargin;
            int right = left + barWidth;
            int bottom = top + barHeight;

            // 绘制圆角矩形
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
        }
    }
}
