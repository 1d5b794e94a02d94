/*
 * Lays out a one-shot caption strip from plain string fields: focal length, author, date, device
 * name, EXIF or size text, and a logo. Callers set the size and the strings first, then call build
 * once. Build derives a scale from the height, fixes the layout size, and adds each child with
 * absolute margins. All positions and text sizes are given in units of a 60-unit-tall design,
 * multiplied by scale. The white flag picks a white background with dark text, or a black
 * background with white text.
 */
package app.watermark6;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.common.ResIds;

import geometry.Vector2;

import common.ErrorReporter;

public class WatermarkView extends FrameLayout {
    public final Vector2 size = new Vector2(0, 0);
    /**
     * Pixels per design unit. Build overwrites it with height/60, so setScale called before build
     * has no lasting effect.
     */
    public float scale;
    public String deviceName = "";
    public String authorName = "";
    public boolean white = true;
    /**
     * Guards build. A second call adds no children and only reports an error.
     */
    public boolean initialized;

    public String exifStr = "";
    public String sizeStr = "";
    public String mmStr = "";
    public String date = "";

    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void build() {
        if (!initialized) {
            // With a height of 180, scale is 3, so the 16-unit focal-length text becomes 48 px.
            scale = size.getY() / 60;

            this.setLayoutParams(new FrameLayout.LayoutParams(
                    Math.round(size.getX()),
                    Math.round(size.getY())));
            // Children are added in this order. FrameLayout draws later children on top of earlier
            // ones.
            addMmView();
            addAuthorView();
            addDateView();
            addDeviceNameView();
            addExifView();
            addLogoView();
            int colorInt = Color.WHITE;
            if (!white) {
                colorInt = Color.BLACK;
            }
            setBackgroundColor(colorInt);
            initialized = true;
        } else {
            ErrorReporter.report("???");
        }
    }

    public void setSize(float width, float height) {
        size.set(width, height);
    }

    public final void placeCentered(FrameLayout.LayoutParams layoutParams, float x, float y) {
        // Sets the margins so the view's centre lands on (x, y). For example, a 100-px-wide view
        // at x = 50 gets a start margin of 0.
        layoutParams.setMarginStart(Math.round(x - layoutParams.width / 2F));
        layoutParams.topMargin = Math.round(y - layoutParams.height / 2F);
    }

    public final void placeAtBottomEnd(FrameLayout.LayoutParams layoutParams, float x, float y) {
        // Sets the margins so the view's bottom-end corner lands on (x, y).
        layoutParams.setMarginStart(Math.round(x - layoutParams.width));
        layoutParams.topMargin = Math.round(y - layoutParams.height);
    }

    public final void placeAtTopStart(FrameLayout.LayoutParams layoutParams, float x, float y) {
        layoutParams.setMarginStart(Math.round(x));
        layoutParams.topMargin = Math.round(y);
    }


    public final void addAuthorView() {
        AppUISemiBoldTextView authorName2 = new AppUISemiBoldTextView(this.getContext());
        String authorTxt;
        authorTxt = authorName;

        authorName2.setText(authorTxt);
        authorName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f * this.scale);
        authorName2.setGravity(Gravity.START);
        int colorInt = Color.BLACK;
        if (!white) {
            colorInt = Color.WHITE;
        }
        authorName2.setTextColor(colorInt);
        // Measure specs of 0 are UNSPECIFIED, so the view reports its natural text size. The
        // layout params copy that size.
        authorName2.measure(0, 0);

        FrameLayout.LayoutParams authorNameLayoutParams = new FrameLayout.LayoutParams(
                authorName2.getMeasuredWidth(),
                authorName2.getMeasuredHeight());
        authorName2.setLayoutParams(authorNameLayoutParams);

        placeCentered(
                authorNameLayoutParams, authorNameLayoutParams.width * 0.5f + 14.5f * scale, size.getY() * 0.4f);
        this.addView(authorName2);
    }


    public final void addDateView() {
        AppUIRegularTextView dateText = new AppUIRegularTextView(this.getContext());

        int color = white ? Color.parseColor("#9a9a9a") : Color.WHITE;
        dateText.setTextColor(color);
        dateText.setText(date);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5f * this.scale);
        dateText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        dateText.measure(0, 0);
        FrameLayout.LayoutParams dateTextLayoutParams = new FrameLayout.LayoutParams(
                dateText.getMeasuredWidth(),
                dateText.getMeasuredHeight());
        dateText.setLayoutParams(dateTextLayoutParams);
        placeCentered(
                dateTextLayoutParams, dateTextLayoutParams.width * 0.5f + 14.5f * scale, size.getY() * 0.64f);
        this.addView(dateText);
    }

    public final void addDeviceNameView() {
        AppUISemiBoldTextView deviceName2 = new AppUISemiBoldTextView(this.getContext());
        String deviceNameStr = this.deviceName;
        if (deviceNameStr == null) {
            deviceNameStr = "";
        }


        SpannableString spanString = new SpannableString(deviceNameStr);

        int colorInt = Color.BLACK;
        if (!white) {
            colorInt = Color.WHITE;
        }
        deviceName2.setTextColor(colorInt);
        deviceName2.setText(spanString);
        deviceName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7.5f * this.scale);
        deviceName2.measure(0, 0);
        FrameLayout.LayoutParams deviceNameLayoutParams = new FrameLayout.LayoutParams(
                deviceName2.getMeasuredWidth(),
                deviceName2.getMeasuredHeight());
        placeAtBottomEnd(
                deviceNameLayoutParams,
                this.size.getX() / 2F,
                this.size.getY() / 2F - (16 * this.scale) * 0.6f + deviceNameLayoutParams.height);
        deviceName2.setLayoutParams(deviceNameLayoutParams);
        this.addView(deviceName2);
    }

    public final void addExifView() {
        AppUIRegularTextView exifLayout = new AppUIRegularTextView(this.getContext());

        String exifString = "";
        // With no EXIF text, the size description is shown instead, so this row is never left for
        // missing EXIF alone.
        if (exifStr == null || exifStr.equals("")) {
            exifString = sizeStr;
        } else {
            exifString = exifStr;
        }
        final SpannableString spanString = new SpannableString(exifString);
        exifLayout.setText(spanString);
        exifLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5f * this.scale);
        int colorInt = Color.parseColor("#9A9A9A");
        if (!white) {
            colorInt = Color.WHITE;
        }
        exifLayout.setTextColor(colorInt);
        exifLayout.measure(0, 0);

        FrameLayout.LayoutParams exifLayoutParams = new FrameLayout.LayoutParams(
                exifLayout.getMeasuredWidth(),
                exifLayout.getMeasuredHeight());
        placeCentered(
                exifLayoutParams,
                this.size.getX() / 2F - (exifLayoutParams.width / 2F),
                this.size.getY() * 0.64f);
        exifLayout.setLayoutParams(exifLayoutParams);
        this.addView(exifLayout);
    }


    public final void addLogoView() {
        View logoView = new View(this.getContext());

        // Square side is 36% of the height, truncated. With a height of 180, that gives 64 px, a
        // top margin of round(52.2) = 52 and an end margin of round(25.5) = 26.
        int logoWidth = (int) (this.size.getY() * 0.36f);
        int logoHeight =(int) (this.size.getY() * 0.36f);
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
                logoWidth,
                logoHeight);
        logoLayoutParams.gravity = Gravity.END;
        logoLayoutParams.topMargin = Math.round(this.size.getY() * 0.29f);
        logoLayoutParams.rightMargin = Math.round(8.5f * scale);
        logoView.setLayoutParams(logoLayoutParams);
        logoView.setBackgroundResource(ResIds.logo);
        this.addView(logoView);
    }

    public final void addMmView() {
        AppUISemiBoldTextView mmTextView = new AppUISemiBoldTextView(this.getContext());

        String str;
        if (TextUtils.isEmpty(mmStr)) {
            // Fallback shown when no focal length was set, including when the renderer skipped a
            // value of "0".
            str = "24mm";
        } else {
            str = mmStr;
        }
        SpannableString spanString = new SpannableString(str);

        int colorInt = Color.BLACK;
        if (!white) {
            colorInt = Color.WHITE;
        }
        mmTextView.setTextColor(colorInt);
        mmTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f * this.scale);
        mmTextView.setText(spanString);
        mmTextView.measure(0, 0);

        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
                mmTextView.getMeasuredWidth(),
                mmTextView.getMeasuredHeight());
        placeAtTopStart(
                textLayoutParams,
                this.size.getX() * 0.5f + 5f * scale,
                this.size.getY() * 0.5f - textLayoutParams.height * 0.45f);
        mmTextView.setLayoutParams(textLayoutParams);
        this.addView(mmTextView);
    }


    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExifStr(String exifStr) {
        this.exifStr = exifStr;
    }

    public void setMmStr(String mmStr) {
        this.mmStr = mmStr;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setWhite(boolean white) {
        this.white = white;
    }
}
