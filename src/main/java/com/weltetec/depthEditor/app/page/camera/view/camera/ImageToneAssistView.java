/*
 * Shows either an intensity histogram or an RGB waveform of a camera frame over a translucent
 * rounded panel. updateHistogram accepts a bitmap only while needsRefresh is set, clears it and
 * hands the bitmap to a background task. computeInBackground downsizes the bitmap, fills
 * channelHistogram or rgbHistogram, recycles both bitmaps and posts refreshView, which redraws and
 * reopens the gate. onDraw draws the waveform for type 6 and the histogram otherwise. Until
 * setViewSize runs, the plot uses a 100 by 100 rectangle and a zero change threshold.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.shader.DensityUtil;
import app.util3.MathUtils;
import app.util.ThreadUtils;

import app.image.BitmapUtil;

public class ImageToneAssistView extends View {
    public final boolean isEnabled = false;
    public final Paint paint;
    public final Path path;
    /**
     * Acts as the gate between frames: it is cleared when a computation starts and set again by
     * refreshView. It is volatile so a write on one thread is seen by the other.
     */
    public volatile boolean needsRefresh;
    public boolean isProcessing;
    public int clipThreshold; // 高度变化小于该门限时沿用上次的高度
    public final RectF clipRect; // 容纳矩形框
    public final RectF drawRect; // 绘制矩形
    public int histogramType; // 图片色调辅助类型
    public int[] channelHistogram; // 直方图各通道叠加像素值
    public int[][] rgbHistogram; // 波形图各像素分布
    /**
     * Reused buffer that holds one channel's 256 bins for drawHistogramCurve.
     */
    public final int[] scratchValues = new int[256];
    /**
     * Per-bin heights last drawn for each channel, kept across frames for the change threshold;
     * the red array also serves the single-curve histogram types.
     */
    public final int[] redPathValues = new int[256];
    public final int[] greenPathValues = new int[256];
    public final int[] bluePathValues = new int[256];

    public ImageToneAssistView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        path = new Path();

        drawRect = new RectF(0, 0, 100, 100);
        clipRect = new RectF(0, 0, 100, 100);
        needsRefresh = true;
    }

    // 直方图计算各数据段像素点数
    // type: 1 红绿蓝, 2 亮度, 3 最大值, 4 平均值, 5 (最大值 + 最小值) / 2
    public final int[] computeChannelHistogram(Bitmap bitmap, int type) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        // Type 1 packs red into bins 0-255, green into 256-511 and blue into 512-767, and
        // drawHistogram recognizes that layout by its length of 768. Any type outside 1-5 yields
        // 256 zero bins.
        final int[] result = new int[type == 1 ? 256 * 3 : 256];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int row = 0; row < height; ++row) {
            for (int column = 0; column < width; ++column) {
                final int pixel = pixels[row * width + column];
                int red = (pixel >> 16) & 0xff;
                int green = (pixel >> 8) & 0xff;
                int blue = pixel & 0xff;

                final int value;
                if (type == 1) {
                    ++result[red];
                    ++result[green + 256];
                    ++result[blue + 512];
                } else if (type == 2) {
                    // Rec. 601 luma weights, rounded to nearest; the clamp keeps the bin index
                    // within range.
                    value = Math.round(red * 0.299f + green * 0.587f + blue * 0.114f);
                    ++result[MathUtils.clampInt(value, 0, 255)];
                } else if (type == 3) {
                    value = Math.max(Math.max(red, green), blue);
                    ++result[value];
                } else if (type == 4) {
                    // Rounds half up. For example, (255 + 255 + 254) / 3 = 254.67 becomes 255, and
                    // the min keeps the index in range.
                    value = (int) ((red + green + blue) / 3.0f + 0.5);
                    ++result[Math.min(value, 255)];
                } else if (type == 5) {
                    // Takes the midrange of max and min, rounded half up: a max of 200 and a min
                    // of 51 give 125.5 + 0.5, which is stored in bin 126.
                    value = (int) ((Math.max(Math.max(red, green), blue) + Math.min(Math.min(red, green), blue)) / 2.0f + 0.5);
                    ++result[Math.min(value, 255)];
                }
            }
        }

        return result;
    }

    public final int[][] computeRgbHistogram(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Holds one row of 256 bins per image column and channel. Column c counts red at c, green
        // at width + c and blue at 2 * width + c, which is why drawWaveform colors the rows by
        // thirds.
        final int[][] result = new int[3 * width][256];
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        System.currentTimeMillis();
        for (int row = 0; row < height; ++row) {
            for (int column = 0; column < width; ++column) {
                final int pixel = pixels[row * width + column];
                final int red = (pixel >> 16) & 0xff;
                final int green = (pixel >> 8) & 0xff;
                final int blue = pixel & 0xff;
                ++result[column][red];
                ++result[width + column][green];
                ++result[2 * width + column][blue];
            }
        }

        return result;
    }

    public final void drawHistogram(Canvas canvas) {
        if (channelHistogram == null || channelHistogram.length == 0) {
            return;
        }

        int tempMax;
        // A length of 768 means the type 1 layout. Each 256-bin channel is copied out and scaled
        // against its own maximum, so each of the three curves can reach the full height.
        if (channelHistogram.length == 768) {
            // 处理红绿蓝直方图
            int ii = 0;
            tempMax = 0;
            for (int i = 0; i < 256; ++i, ++ii) {
                final int value = channelHistogram[ii];
                scratchValues[i] = value;
                tempMax = Math.max(tempMax, value);
            }
            paint.setColor(Color.argb(151, 255, 0, 0));
            drawHistogramCurve(canvas, scratchValues, tempMax, redPathValues);
            tempMax = 0;
            for (int i = 0; i < 256; ++i, ++ii) {
                final int value = channelHistogram[ii];
                scratchValues[i] = value;
                tempMax = Math.max(tempMax, value);
            }
            paint.setColor(Color.argb(110, 0, 255, 0));
            drawHistogramCurve(canvas, scratchValues, tempMax, greenPathValues);
            tempMax = 0;
            for (int i = 0; i < 256; ++i, ++ii) {
                final int value = channelHistogram[ii];
                scratchValues[i] = value;
                tempMax = Math.max(tempMax, value);
            }
            paint.setColor(Color.argb(94, 0, 0, 255));
            drawHistogramCurve(canvas, scratchValues, tempMax, bluePathValues);
            return;
        }
        // The other types draw a single curve and reuse the red history array.
        tempMax = 0;
        for (final int value : channelHistogram) {
            tempMax = Math.max(tempMax, value);
        }
        paint.setColor(Color.argb(192, 255, 255, 255));
        drawHistogramCurve(canvas, channelHistogram, tempMax, redPathValues);
    }

    public final void drawHistogramCurve(Canvas canvas, int[] data, int maxValue, final int[] lastValues) {
        path.reset();
        path.moveTo(drawRect.left, drawRect.bottom);
        float lastX = drawRect.left;
        float lastY = drawRect.bottom;
        float x, y;
        int value;

        for (int i = 0; i < data.length; ++i) {
            // x spreads the bins over the width, and the height is scaled so that maxValue fills
            // drawRect. For an all-zero channel the division is 0/0, which Math.round turns into
            // 0.
            x = Math.round((float) i / data.length * drawRect.width());
            value = Math.round(data[i] * drawRect.height() / maxValue);
            final int lastValue = lastValues[i];
            // Applies hysteresis: a new height replaces the stored one only if it moves by more
            // than clipThreshold or is under 10 px. With a threshold of 20, a stored 100 stays for
            // a new 110 but becomes 125.
            if (Math.abs(value - lastValue) > clipThreshold || value < 10) {
                lastValues[i] = value;
            } else {
                value = lastValue;
            }
            x += drawRect.left;
            y = drawRect.bottom - value;
            // The control point sits at the height of the higher endpoint and above the lower
            // endpoint, so each segment bows upward.
            if (y >= lastY) {
                lastX = x;
            }
            lastY = Math.min(y, lastY);

            path.quadTo(lastX, lastY, x, y);
            lastX = x;
            lastY = y;
        }
        // Closing to the bottom-right corner lets the fill paint set in onDraw shade the area
        // under the curve.
        path.lineTo(drawRect.right, drawRect.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawWaveform(Canvas canvas) {
        if (rgbHistogram == null || rgbHistogram.length == 0) {
            return;
        }
        try {
            final int[][] values = rgbHistogram;
            final int xUnit = values.length;
            final int width = (int) drawRect.width();
            final int height = (int) drawRect.height();
            paint.setStrokeWidth(0.8f);
            for (int x = 0; x < xUnit; ++x) {
                final int[] sub = values[x];
                // stepX spreads all 3 * width columns across the plot, so red, green and blue
                // occupy its left, middle and right thirds.
                final float stepX = (x + 0.0f) / xUnit * width;
                for (int y = 0; y < sub.length; ++y) {
                    final float drawY = height - (y / 255f * height);
                    final int rgbCount = sub[y];
                    // Bins with fewer than 2 pixels are skipped, and higher counts whiten the
                    // channel color. A count of 5 gives 100 for the other two components, and a
                    // count of 13 or more saturates them at 255, which is white.
                    if (rgbCount >= 2) {
                        // 图谱中, 数值的大小变化 (曝光强度)
                        int rgbYCount = Math.min(rgbCount * 20, 255);
                        // 绘制 红绿蓝 区域三点
                        if (x < xUnit / 3) {
                            paint.setColor(Color.argb(255, 255, rgbYCount, rgbYCount));
                        } else if (x >= xUnit / 3 && x < xUnit / 3 * 2) {
                            paint.setColor(Color.argb(255, rgbYCount, 255, rgbYCount));
                        } else {
                            paint.setColor(Color.argb(255, rgbYCount, rgbYCount, 255));
                        }
                        canvas.drawPoint(stepX, drawY, paint);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("ImageToneAssistView:  ", ex.toString());
        }
    }

    public void setViewSize(int width, int height) {
        // The plot is 6 dp narrower than the panel, and onDraw shifts it right by 3 dp to leave
        // equal margins. The threshold is a tenth of the height, for example 20 px for a height of
        // 200.
        drawRect.set(0, 0, width - DensityUtil.dpToPx(6f), height);
        clipRect.set(0, 0, width, height);
        clipThreshold = (int) (height * 0.1f);
    }

    public final void refreshView() {
        // Setting needsRefresh here reopens updateHistogram for the next frame.
        invalidate();
        needsRefresh = true;
    }


    public final void computeInBackground(Bitmap bitmap, int type) {
        // The source bitmap is recycled as soon as the scaled copy exists, and the copy is
        // recycled after computing. The result reaches the UI thread through post.
        Bitmap scaledBitmap = BitmapUtil.scaleByRatio(bitmap, 40000);
        app.image.BitmapUtil.recycleSafely(bitmap);
        System.currentTimeMillis();
        if (type == 6) {
            rgbHistogram = computeRgbHistogram(scaledBitmap);
        } else {
            channelHistogram = computeChannelHistogram(scaledBitmap, type);
        }

        app.image.BitmapUtil.recycleSafely(scaledBitmap);

        post(this::refreshView);
    }

    public void updateHistogram(Bitmap bitmap, final int histogramType) {
        if (!app.image.BitmapUtil.isAlive(bitmap)) {
            return;
        }
        // From here on the bitmap is owned by this view. It is either passed to the worker, which
        // recycles it, or recycled at once while a computation is pending, so callers must not
        // reuse it.
        if (needsRefresh && !isProcessing) {
            this.histogramType = histogramType;
            needsRefresh = false;
            ThreadUtils.execute(() -> computeInBackground(bitmap, histogramType));
        } else {
            app.image.BitmapUtil.recycleSafely(bitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        System.currentTimeMillis();

        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // 容纳矩形框
        path.addRoundRect(clipRect, DensityUtil.dpToPx(3f), DensityUtil.dpToPx(3f), Path.Direction.CW);
        paint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawPath(path, paint);

        canvas.save();
        canvas.translate(DensityUtil.dpToPx(3f), 0);

        // 类型 6 绘制波形图, 其余绘制直方图
        if (histogramType == 6) {
            drawWaveform(canvas);
        } else {
            drawHistogram(canvas);
        }
        canvas.restore();
    }
}
