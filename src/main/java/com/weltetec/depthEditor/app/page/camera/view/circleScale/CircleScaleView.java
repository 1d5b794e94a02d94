/*
 * Draws a rotary parameter dial as a large disc whose top edge touches the view's top, and turns
 * drag gestures into rotation and progress values. onTouchEvent converts finger angles around the
 * dial center into a change of scrollOffset. setScrollOffset clamps that change, and
 * notifyCallback maps it to a progress value for the ScaleCallback. onDraw paints the disc,
 * rotates the canvas by scrollOffset and draws one tick per stepAngle, with labels picked by
 * paramsMode and the shared CameraParamManager curveMode flag. Ticks near the ends of the visible
 * arc fade out, and on release the dial snaps to a whole tick when it rests near a labelled
 * position.
 */
package com.weltetec.depthEditor.app.page.camera.view.circleScale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.accordion.pro.camera.R;

import shared.app.camera.params.CameraParamManager;
import shared.app.camera.util.geometry.TouchAngleUtil;
import shared.app.ui.page.camera.panel.scale.callback.ScaleCallback;
import app.loader.BitmapLoader;
import app.shader.DensityUtil;
import shared.core.resource.font.FontManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Param Scale View for Camera Page
public class CircleScaleView extends View {
    public final Paint scalePaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Paint bitmapPaint = new Paint();

    /**
     * Both stay 0 until the updateCenter runnable posted from init has run.
     */
    public float centerX, centerY;// center of the circle
    /**
     * Degrees between neighbouring ticks. With tickCount 32 the full scale spans 192 degrees.
     */
    public float stepAngle = 6;// scale interval angle
    public int strokeWidth = 2;// scale stroke width
    public final int tickStartY = DensityUtil.dp2px(12);// scale start position, distance from top of the view
    public final int tickLength = DensityUtil.dp2px(12);// scale length
    public final int innerMargin = DensityUtil.dp2px(11);// inset of the color_lab bitmap from the edge of the dial
    public final int textBaselineY = DensityUtil.dp2px(50);// text baseline height
    /**
     * Used only for the default interpolated label, which modes 1, 3 and 5 replace with their own
     * arrays.
     */
    public float minScaleValue;
    public float maxScaleValue;
    /**
     * Dial rotation in degrees. It is kept between the span of the scale (negative) and 0, so tick
     * i sits at stepAngle * i + scrollOffset from the dial point.
     */
    public float scrollOffset = 0f;
    public ScaleCallback callback;

    public final String[] evLabels = new String[]{
            "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4"
    };

    /**
     * Tick index to label, filled by initSpecialLabels. Mode 2 outside curve mode uses it both for
     * drawing and for snapping.
     */
    public final Map<Integer, String> specialLabels = new HashMap<>();
    public final String[] isoLabels = new String[]{
            "50", "100", "200", "500", "1000", "3200"
    };
    public final String[] shutterLabels = new String[]{
            "10000", "8000", "6500", "4800", "4000", "3200", "2500", "1900", "1000"
    };

    public int paramsMode;

    public float minExposureTime;
    public float maxExposureTime;

    public float minISO;
    public float maxISO;

    /**
     * The finger angle from the previous touch event, so each move applies only the increment
     * since then.
     */
    public float lastAngle;

    /**
     * Ticks are drawn for i from 0 through tickCount inclusive, which gives 33 ticks by default.
     */
    public int tickCount = 32;
    public int labelInterval = 4;// number of ticks between two labels
    /**
     * Ticks whose angle lies beyond this value on either side are hidden, and those within 5
     * degrees of it are drawn faint. init replaces the default.
     */
    public int visibleHalfAngle = 60;// half of the visible arc, in degrees

    public final int dialPointY = DensityUtil.dp2px(3);

    // Bitmap
    public Bitmap dialPointBitmap;
    public Bitmap colorLabBitmap;

    public CircleScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void updateCenter() {
        // The center sits 0.6 screen widths down, and drawBackground uses that same distance as
        // the radius, so the disc just touches the view top.
        centerX = DpUtil.getScreenWidth() / 2f;
        centerY = DpUtil.getScreenWidth() * 0.6f;
        invalidate();
    }

    public final void drawColorLab(Canvas canvas) {
        // mode 5 shows the color_lab bitmap
        if (paramsMode == 5) {
            canvas.save();
            // Rotating by scrollOffset makes the bitmap turn with the ticks, and 67.7 degrees is a
            // fixed extra turn.
            canvas.rotate(scrollOffset + 67.7f, centerX, centerY);
            Matrix matrix = new Matrix();
            // The bitmap is 2 * (R - innerMargin) wide, where R is centerY. Placing its left edge
            // at centerX - R + innerMargin and its top at innerMargin centers it on (centerX,
            // centerY).
            matrix.postTranslate(-(centerY - centerX) + innerMargin, innerMargin);
            canvas.drawBitmap(colorLabBitmap, matrix, bitmapPaint);
            canvas.restore();
        }
    }

    public final void drawBackground(Canvas canvas) {
        scalePaint.setColor(0x33000000);
        // The radius equals centerY, so the circle's top is at y = 0.
        canvas.drawCircle(centerX, centerY, centerY, scalePaint);
    }

    public final void drawScale(Canvas canvas) {
        // CurveMode Scale
        if (CameraParamManager.getInstance().curveMode && paramsMode == 2) {
            List<Long> values = CameraParamManager.getInstance().getExposureTimeList();
            for (int i = 0; i < values.size(); i++) {
                if (i % labelInterval == 0) {
                    scalePaint.setColor(0xffffffff);
                } else {
                    // These colors carry no alpha byte; the setAlpha calls further down decide how
                    // visible the tick and label are.
                    scalePaint.setColor(0x9a9a9a);
                }
                // set textPaint color
                if (Math.abs(stepAngle * i + scrollOffset) < 0.2f) {
                    textPaint.setColor(0xeea135);
                } else {
                    textPaint.setColor(0xffffff);
                }
                // draw label
                String label = "";
                // Only the first and last entries get text, the minimum and maximum exposure
                // times. Every other tick gets an empty label.
                if (i == 0) {
                    label = CameraParamManager.getInstance().formatExposureTime((long) minExposureTime);
                } else if (i == values.size() - 1) {
                    label = CameraParamManager.getInstance().formatExposureTime((long) maxExposureTime);
                }
                int textWidth = textWidth(textPaint, label);
                textPaint.setTextSize(DensityUtil.dp2px(12));
                canvas.drawText(label, 0, label.length(), centerX - textWidth / 2f, textBaselineY, textPaint);

                // set textPaint and scalePaint Alpha
                if (stepAngle * i + scrollOffset < -visibleHalfAngle + 5
                        || stepAngle * i + scrollOffset > visibleHalfAngle - 5) {
                    scalePaint.setAlpha(60);
                    textPaint.setAlpha(60);
                    if (stepAngle * i + scrollOffset < -visibleHalfAngle
                            || stepAngle * i + scrollOffset > visibleHalfAngle) {
                        scalePaint.setAlpha(0);
                        textPaint.setAlpha(0);
                    }
                } else {
                    scalePaint.setAlpha(255);
                    textPaint.setAlpha(255);
                }
                canvas.drawText(label, 0, label.length(), centerX - textWidth / 2f, textBaselineY, textPaint);

                // Every tick is drawn as the same vertical line at the top of the dial. The
                // rotation after it moves the next tick one step around the center, and onDraw's
                // save and restore undo the accumulated turns.
                canvas.drawLine(centerX, tickStartY, centerX, tickStartY + tickLength, scalePaint);
                // rotate and continue to draw next tick
                canvas.rotate(stepAngle, centerX, centerY);
            }
        } else {
            // NormalMode Scale (also EV Mode and ISO Mode)
            for (int i = 0; i <= tickCount; i++) {
                // Modes 1, 3, 4 and 5, and any mode in curve mode, label every labelInterval-th
                // tick. Mode 2 outside curve mode labels only the ticks in specialLabels.
                if (paramsMode == 1
                        || paramsMode == 3
                        || paramsMode == 4
                        || paramsMode == 5
                        || CameraParamManager.getInstance().curveMode) {
                    if (i % labelInterval == 0) {
                        scalePaint.setColor(0xffffffff);
                        // set textPaint color
                        if (Math.abs((stepAngle * i + scrollOffset)) < 0.2f) {
                            textPaint.setColor(0xeea135);
                        } else {
                            textPaint.setColor(0xffffff);
                        }
                        // draw label
                        String label = String.valueOf(minScaleValue + (maxScaleValue - minScaleValue) * 1.0f * i / tickCount);
                        if (paramsMode == 1) {
                            // i / labelInterval runs 0 to 8 for i up to 32, matching the nine
                            // entries.
                            label = evLabels[i / labelInterval];
                        } else if (paramsMode == 3) {
                            // isoLabels has only six entries, so the index is clamped to the last
                            // one for the later labelled ticks.
                            label = isoLabels[Math.min(i / labelInterval, isoLabels.length - 1)];
                        } else if (paramsMode == 5) {
                            label = shutterLabels[i / labelInterval];
                        }
                        int textWidth = textWidth(textPaint, label);
                        int textHeight = textHeight(textPaint, label);
                        // set textPaint Alpha
                        if (stepAngle * i + scrollOffset < -visibleHalfAngle + 5
                                || stepAngle * i + scrollOffset > visibleHalfAngle - 5) {
                            textPaint.setAlpha(60);
                            if (stepAngle * i + scrollOffset < -visibleHalfAngle
                                    || stepAngle * i + scrollOffset > visibleHalfAngle) {
                                textPaint.setAlpha(0);
                            }
                        } else {
                            textPaint.setAlpha(255);
                        }
                        // Outside curve mode, ISO shows only its end labels 50 and 3200, and
                        // empties the labels between them.
                        if (!CameraParamManager.getInstance().curveMode) {
                            if (paramsMode == 3) {
                                if (i == 0) {
                                    label = String.valueOf(50);
                                } else if (i == tickCount) {
                                    label = String.valueOf(3200);
                                } else {
                                    label = "";
                                }
                            }
                            textPaint.setTextSize(DensityUtil.dp2px(12));
                            canvas.drawText(label, 0, label.length(), centerX - textWidth / 2f, textBaselineY, textPaint);
                            // Mode 4 adds a smaller "26mm" caption under the first label, then
                            // restores the 12dp size for the later labels.
                            if(paramsMode == 4 && i == 0){
                                String labelOfFocal = "26mm";
                                textPaint.setTextSize(DensityUtil.dp2px(10));
                                int labelWidth = textWidth(textPaint,labelOfFocal);
                                canvas.drawText(labelOfFocal,0, 4, centerX - labelWidth / 2f,textBaselineY + textHeight + DensityUtil.dp2px(15),textPaint);
                                textPaint.setTextSize(DensityUtil.dp2px(12));
                            }
                        } else {
                            // curveMode
                            if (paramsMode == 3) {
                                if (i == 0) {
                                    label = String.valueOf((int) minISO);
                                } else if (i == tickCount) {
                                    label = String.valueOf((int) maxISO);
                                } else {
                                    label = "";
                                }
                            } else if (paramsMode == 2) {
                                if (i == 0) {
                                    label = CameraParamManager.getInstance().formatExposureTime((long) minExposureTime);
                                } else if (i == tickCount) {
                                    label = CameraParamManager.getInstance().formatExposureTime((long) maxExposureTime);
                                } else {
                                    label = "";
                                }
                            }
                            textPaint.setTextSize(DensityUtil.dp2px(12));
                            canvas.drawText(label, 0, label.length(), centerX - textWidth / 2f, textBaselineY, textPaint);
                            if(paramsMode == 4 && i == 0){
                                String labelOfFocal = "26mm";
                                textPaint.setTextSize(DensityUtil.dp2px(10));
                                int labelWidth = textWidth(textPaint,labelOfFocal);
                                canvas.drawText(labelOfFocal,0, 4, centerX - labelWidth / 2f,textBaselineY + textHeight + DensityUtil.dp2px(15),textPaint);
                                textPaint.setTextSize(DensityUtil.dp2px(12));
                            }
                        }
                    } else {
                        scalePaint.setColor(0x9a9a9a);
                    }
                } else if (paramsMode == 2) {
                    if (specialLabels.containsKey(i)) {
                        scalePaint.setColor(0xffffffff);
                        // set textPaint color
                        if ((Math.abs(stepAngle * i + scrollOffset)) == 0f) {
                            textPaint.setColor(0xeea135);
                        } else {
                            textPaint.setColor(0xffffff);
                        }
                        String label = specialLabels.get(i);
                        int textWidth = textWidth(textPaint, label);
                        // set textPaint Alpha
                        if (stepAngle * i + scrollOffset < -visibleHalfAngle + 5
                                || stepAngle * i + scrollOffset > visibleHalfAngle - 5) {
                            textPaint.setAlpha(60);
                            if (stepAngle * i + scrollOffset < -visibleHalfAngle
                                    || stepAngle * i + scrollOffset > visibleHalfAngle) {
                                textPaint.setAlpha(0);
                            }
                        } else {
                            textPaint.setAlpha(255);
                        }
                        canvas.drawText(label, 0, label.length(), centerX - textWidth / 2f, textBaselineY, textPaint);
                    } else {
                        scalePaint.setColor(0x9a9a9a);
                    }
                }

                // set scalePaint Alpha
                if (stepAngle * i + scrollOffset < -visibleHalfAngle + 5
                        || stepAngle * i + scrollOffset > visibleHalfAngle - 5) {
                    scalePaint.setAlpha(60);
                    if (stepAngle * i + scrollOffset < -visibleHalfAngle
                            || stepAngle * i + scrollOffset > visibleHalfAngle) {
                        scalePaint.setAlpha(0);
                    }
                } else {
                    scalePaint.setAlpha(255);
                }

                canvas.drawLine(centerX, tickStartY, centerX, tickStartY + tickLength, scalePaint);
                // rotate and continue to draw next tick
                canvas.rotate(stepAngle, centerX, centerY);
            }
        }
    }

    public final void drawDialPoint(Canvas canvas) {
        canvas.drawBitmap(dialPointBitmap, centerX - dialPointBitmap.getWidth() / 2f, dialPointY, null);
    }

    public final void initSpecialLabels() {
        // Tick 0 and tick 23 carry these labels. With stepAngle 6, tick 23 sits 138 degrees along
        // the scale.
        specialLabels.put(0, "1/2000");
        specialLabels.put(23, "1/8");
    }

    public int textHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Sums the per-character widths, rounding each up. An empty or null string gives 0.
     */
    public int textWidth(Paint paint, String text) {
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }

        return iRet;
    }

    public int getCurParamsMode() {
        return paramsMode;
    }

    public final void init() {
        scalePaint.setAntiAlias(true);
        scalePaint.setColor(0xff9a9a9a);
        scalePaint.setStrokeWidth(strokeWidth);

        // Deferred with post so the center is computed on the UI thread after construction; until
        // then it stays at 0,0.
        post(this::updateCenter);

        Typeface tf = FontManager.getInstance().getTypeface("font/poppins_medium.ttf", getContext());
        textPaint.setTypeface(tf);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(DensityUtil.dp2px(12));
        textPaint.setAntiAlias(true);

        bitmapPaint.setAntiAlias(true);
        dialPointBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.shot_icon_dial_point_1);
        // The bitmap is decoded at twice (dial radius minus innerMargin), the size drawColorLab
        // needs to sit centered inside the disc.
        colorLabBitmap = BitmapLoader.decodeScaledResource(getResources(), R.drawable.camera_tab_color_lab,
                (int) (2 * (DpUtil.getScreenWidth() * 0.6f - innerMargin)),
                (int) (2 * (DpUtil.getScreenWidth() * 0.6f - innerMargin)));
        initSpecialLabels();
        // Example: with screen width 1080 and height 2340, the ratio is (585 - (842.4 - 648)) /
        // 648 ≈ 0.603. acos of that is about 52.9 degrees, which truncates to 52.
        visibleHalfAngle = (int) Math.toDegrees(Math.acos((DpUtil.getScreenHeight() * 0.25 - (DpUtil.getScreenHeight() * 0.36 - DpUtil.getScreenWidth() * 0.6f)) / (DpUtil.getScreenWidth() * 0.6)));
    }

    public final void notifyCallback() {
        if (callback != null) {
            if (paramsMode == 2) {
                if (CameraParamManager.getInstance().curveMode) {
                    // In curve exposure mode the value is a tick index into the exposure list:
                    // offset -18 with stepAngle 6 gives 3.
                    callback.onProgressChanged(-scrollOffset / (stepAngle));
                } else {
                    // Other cases report a fraction from 0 to 1 of the full span: offset -96 over
                    // 32 * 6 = 192 gives 0.5.
                    callback.onProgressChanged(-scrollOffset / (tickCount * stepAngle));
                }
            } else if (paramsMode == 3) {
                callback.onProgressChanged(-scrollOffset / (tickCount * stepAngle));
            } else if (paramsMode == 5) {
                // Mode 5 passes that fraction through CameraParamManager.mapColorTemperature
                // before reporting it.
                callback.onProgressChanged(CameraParamManager.getInstance().mapColorTemperature(-scrollOffset / (tickCount * stepAngle)));
            } else {
                callback.onProgressChanged(-scrollOffset / (tickCount * stepAngle));
            }
        }
    }

    public void setScrollOffset(float offset) {
        // Positive offsets are cut to 0, so the first tick can't move past the dial point.
        if (offset > 0) {
            offset = 0;
        }
        if (CameraParamManager.getInstance().curveMode && paramsMode == 2) {
            // The lower limit puts the last tick under the dial point. With 10 exposure entries
            // and stepAngle 6, that limit is -54.
            if (offset < -(CameraParamManager.getInstance().getExposureTimeList().size() - 1) * stepAngle) {
                offset = -(CameraParamManager.getInstance().getExposureTimeList().size() - 1) * stepAngle;
            }
        } else {
            if (offset < -tickCount * stepAngle) {
                offset = -tickCount * stepAngle;
            }
        }

        scrollOffset = offset;
        // Only redraws; callers that need the callback call notifyCallback themselves.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        canvas.save();
        // Only the ticks rotate with the offset. The disc and the dial point stay fixed, and
        // drawColorLab applies its own rotation.
        canvas.rotate(scrollOffset, centerX, centerY);
        drawScale(canvas);
        canvas.restore();
        drawColorLab(canvas);
        drawDialPoint(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float nowAngle = TouchAngleUtil.getAngle(ev.getX(), ev.getY(), centerX, centerY);
        float offsetX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAngle = nowAngle;
                if (callback != null) {
                    callback.onTouchStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float rotateAngle;
                // A jump over 180 degrees means the finger crossed the angle wrap point. For
                // example, last 350 and now 10 give -340, which becomes +20.
                if (Math.abs(nowAngle - lastAngle) > 180) {
                    offsetX = nowAngle - lastAngle;
                    if (offsetX > 0) {
                        rotateAngle = Math.abs(nowAngle - lastAngle) - 360;
                    } else {
                        rotateAngle = 360 - Math.abs(nowAngle - lastAngle);
                    }
                } else {
                    rotateAngle = nowAngle - lastAngle;
                }
                // The new offset is clamped first, and notifyCallback then reports the clamped
                // value.
                setScrollOffset(scrollOffset + rotateAngle);
                notifyCallback();
                lastAngle = nowAngle;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null) {
                    callback.onTouchEnd();
                }
                if (paramsMode == 2) {
                    // special labels snap effect
                    for (Integer index : specialLabels.keySet()) {
                        // Java's % keeps the sign of the offset, so both checks are needed: the
                        // first catches offsets just short of a multiple, the second offsets just
                        // past one. For example, -137 % 138 = -137, and 138 - 137 = 1 passes.
                        if (Math.abs(scrollOffset % (stepAngle * index)) < 2
                                || Math.abs(stepAngle * index + scrollOffset % (stepAngle * index)) < 2) {
                            float res = scrollOffset % stepAngle;
                            // Rounds to the nearest whole tick. For example, -47 leaves remainder
                            // -5, which is below -3, so the offset becomes -47 + 5 - 6 = -48.
                            if (res > -stepAngle / 2) {
                                setScrollOffset(scrollOffset - res);
                            } else {
                                setScrollOffset(scrollOffset - res - stepAngle);
                            }
                            notifyCallback();
                            break;
                        }
                    }
                } else {
                    // Snapping happens only within 2 degrees of a labelled tick (every 24 degrees
                    // by default); elsewhere the dial keeps its resting angle.
                    if (Math.abs(scrollOffset % (stepAngle * labelInterval)) < 2
                            || Math.abs(stepAngle * labelInterval + scrollOffset % (stepAngle * labelInterval)) < 2) {
                        float res = scrollOffset % stepAngle;
                        if (res > -stepAngle / 2) {
                            setScrollOffset(scrollOffset - res);
                        } else {
                            setScrollOffset(scrollOffset - res - stepAngle);
                        }
                        notifyCallback();
                    }
                }
                lastAngle = nowAngle;
                break;
        }
        // Always consuming the event keeps the move and up events of the gesture coming to this
        // view.
        return true;
    }

    public void setCircleScaleCallback(ScaleCallback callback) {
        this.callback = callback;
    }

    /**
     * These bounds are read only for curve-mode end labels. They don't clamp scrollOffset or
     * trigger a redraw, so new values show on the next draw.
     */
    public void setMaxExposureTime(float value) {
        this.maxExposureTime = value;
    }

    public void setMaxISO(float value) {
        this.maxISO = value;
    }

    public void setMinExposureTime(float value) {
        this.minExposureTime = value;
    }

    public void setMinISO(float value) {
        this.minISO = value;
    }
}
