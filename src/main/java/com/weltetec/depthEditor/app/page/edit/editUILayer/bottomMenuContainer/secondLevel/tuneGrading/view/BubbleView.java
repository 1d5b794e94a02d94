/*
 * Draws a bundled color-scope icon tinted with one color. The asset is decoded in a task handed to
 * ThreadUtils.execute at construction, and the destination rectangle is fixed at the first layout.
 * Each draw paints the bitmap and then floods the view with the paint color using SRC_IN. Nothing
 * is drawn until the bitmap and both rectangles exist, and setColor changes the tint.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.util.ThreadUtils;

import java.io.IOException;

import app.bitmaputil.BitmapUtil;

public class BubbleView extends View {
    public Paint paint;
    public Bitmap bitmap;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }
    public final void initPaint() {
        // A software layer gives the view its own offscreen buffer, so SRC_IN composites only
        // against the icon just drawn and not against whatever lies behind the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);;
        ThreadUtils.execute("bubbleViewInit",this::loadBitmap);
    }

    public final void loadBitmap() {
        try {
            bitmap = BitmapUtil.decodeAsset("tune/color_grading/edit_color_icon_scope_color.png");
            postInvalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }

        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null && srcRect != null && dstRect != null) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            // SRC_IN keeps the icon's alpha and replaces its color with the paint color. The mode
            // is cleared afterwards so the next bitmap draw blends normally.
            paint.setXfermode(xfermode);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setXfermode(null);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Built only once, so a later layout with a different size keeps the first rectangle.
        if (dstRect == null) {
            dstRect = new Rect(0, 0, getWidth(), getHeight());
        }
    }

    public Rect srcRect, dstRect;
    public PorterDuffXfermode xfermode;
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

}
