/*
 * Style settings for a date stamp drawn on a photo: corner position, box and text sizes, margins,
 * colors, font, stroke, spacing and an optional address image, with defaults set in the field
 * initializers. The copy constructor duplicates every field, and getScaleTimeStamp uses it to
 * build a resized variant. getTimeStampText formats a millisecond time with dateFormat and adds an
 * upper-case month name when the pattern has no month.
 */
package com.weltetec.ccd.model.camera.timestamp;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import ce.LutPathConfig;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import util.check.CollectionUtils;

public class TimeStamp {

    /**
     * This is not final, so it is not a compile-time constant. DEFAULT_INSTANCE on the next line
     * reads it during construction and gets 7 only because this line runs first; declared above
     * it, that instance would get 0.
     */
    public static int DEFAULT_STYLE_ID = TimeStampStyle.STYLE_7;
    public static TimeStamp DEFAULT_INSTANCE = new TimeStamp();

    /**
     * The annotation only marks the field; setTimeStampId stores any int unchanged, so nothing
     * limits the field to the TimeStampStyle values.
     */
    @TimeStampStyle
    private int timeStampId = DEFAULT_STYLE_ID;

    // 角的位置
    @CornerType
    private int horizontalCornerType = CornerType.RIGHT_BOTTOM;
    @CornerType
    private int verticalCornerType = CornerType.RIGHT_BOTTOM;

    /**
     * Orientation values are stored and returned exactly as given, with no range check.
     */
    private int horizontalTextOrientation = 0;
    private int verticalTextOrientation = 0;

    // 边框的大小
    private float fullWidth = 305f;
    /**
     * fullWidth and fullHeight are the only sizes getScaleTimeStamp multiplies; text size,
     * margins, paddings and offsets keep their values in a scaled copy.
     */
    private float fullHeight = 413f;

    private float textWidth = 82.5f;
    private float textHeight = 9.5f;
    private float marginHorizontal = 13f;
    private float marginVertical = 9f;

    /**
     * When false, TimestampRenderInfo ignores city name changes when it decides whether the stamp
     * must be drawn again.
     */
    private boolean hasAddress = false;
    private float normalAddressHeight = 1.2f;
    private float addressRightMargin = 0.4f;
    /**
     * Colors are kept as the strings given and are not parsed in this class.
     */
    private String textColor = "#FFDE8B22";
    private String fontFamily = "mplus_hzk_12";
    private String addressImageName;
    private boolean isPro;
    /**
     * This is the SimpleDateFormat pattern used by getTimeStampText; a null value is reset to this
     * same default the next time the text is built.
     */
    private String dateFormat = "yyyy.MM.dd";

    // 模版字符串文字，如2022 / 03 / 21
    private String templateText = "2022 / 03 / 21";
    private Paint.Align align = Paint.Align.LEFT;
    private String strokeColor = "#000000";
    private float normalStrokeWidth = 0f;
    private float letterSpacing = 0f;
    private float lineSpacing = 1f;
    private float horizontalPadding = 0f;
    private float verticalPadding = 0f;
    private float horizontalTranslate = 0f;
    private float verticalTranslate = 0f;
    private Paint.Style bgPaintStyle = Paint.Style.STROKE;
    private float bgVerticalOffset = 0f;
    private boolean isGpContain = true;
    private boolean isCnContain = true;

    public TimeStamp() {
    }

    /**
     * Field-by-field copy. A null source gives default values.
     */
    public TimeStamp(TimeStamp other) {
        if (other == null) {
            return;
        }
        // Every field is a primitive, a String or an enum, so the copy shares no mutable state
        // with the source and either object can be changed on its own.
        this.timeStampId = other.timeStampId;

        this.horizontalCornerType = other.horizontalCornerType;
        this.verticalCornerType = other.verticalCornerType;
        this.horizontalTextOrientation = other.horizontalTextOrientation;
        this.verticalTextOrientation = other.verticalTextOrientation;

        this.fullWidth = other.fullWidth;
        this.fullHeight = other.fullHeight;
        this.textWidth = other.textWidth;
        this.textHeight = other.textHeight;

        this.marginHorizontal = other.marginHorizontal;
        this.marginVertical = other.marginVertical;

        this.hasAddress = other.hasAddress;
        this.normalAddressHeight = other.normalAddressHeight;
        this.addressRightMargin = other.addressRightMargin;
        this.textColor = other.textColor;
        this.fontFamily = other.fontFamily;
        this.addressImageName = other.addressImageName;
        this.isPro = other.isPro;

        this.dateFormat = other.dateFormat;
        this.templateText = other.templateText;
        this.align = other.align;
        this.strokeColor = other.strokeColor;

        this.normalStrokeWidth = other.normalStrokeWidth;
        this.letterSpacing = other.letterSpacing;
        this.lineSpacing = other.lineSpacing;

        this.horizontalPadding = other.horizontalPadding;
        this.verticalPadding = other.verticalPadding;

        this.horizontalTranslate = other.horizontalTranslate;
        this.verticalTranslate = other.verticalTranslate;

        this.bgPaintStyle = other.bgPaintStyle;
        this.bgVerticalOffset = other.bgVerticalOffset;

        this.isCnContain = other.isCnContain;
        this.isGpContain = other.isGpContain;
    }

    public String getAddressImageName() {
        return addressImageName;
    }

    @JsonIgnore
    public String getAddressImagePath() {
        return LutPathConfig.ADDRESS_IMAGE_DIR + addressImageName;
    }

    public float getAddressRightMargin() {
        return addressRightMargin;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public Paint.Style getBgPaintStyle() {
        return bgPaintStyle;
    }

    public float getBgVerticalOffset() {
        return bgVerticalOffset;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public float getFullHeight() {
        return fullHeight;
    }

    public float getFullWidth() {
        return fullWidth;
    }

    public int getHorizontalCornerType() {
        return horizontalCornerType;
    }

    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getHorizontalTextOrientation() {
        return horizontalTextOrientation;
    }

    public float getHorizontalTranslate() {
        return horizontalTranslate;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getMarginHorizontal() {
        return marginHorizontal;
    }

    public float getMarginVertical() {
        return marginVertical;
    }

    public float getNormalAddressHeight() {
        return normalAddressHeight;
    }

    public float getNormalStrokeWidth() {
        return normalStrokeWidth;
    }

    /**
     * Example: scale 2 on the defaults gives a 610 by 826 copy. The original is untouched because
     * the copy constructor builds a new object first.
     */
    public TimeStamp getScaleTimeStamp(float scale) {
        TimeStamp timeStamp = new TimeStamp(this);
        timeStamp.setFullWidth(fullWidth * scale);
        timeStamp.setFullHeight(fullHeight * scale);
        return timeStamp;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getTemplateText() {
        return templateText;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public int getTimeStampId() {
        return timeStampId;
    }

    @SuppressLint("SimpleDateFormat")
    public String getTimeStampText(long currTimeStamp) {
        // Repairs a null pattern in place, so the field holds the default after this call.
        if (dateFormat == null) {
            dateFormat = "yyyy.MM.dd";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // DateFormat.format(Object) accepts a Number and treats it as milliseconds since the
        // epoch, so the long is boxed and formatted directly.
        String dateStr = formatter.format(currTimeStamp);
        // Looks for a capital M anywhere in the pattern, including inside quoted literal text.
        // Example: pattern "dd yyyy" on 21 March 2022 gives month index 2, so the result is "MAR"
        // + "21 2022" = "MAR21 2022", with no space between them.
        if (!dateFormat.contains("M")) {
            // 会根据日期格式给出是否需要给日期前面加上月份
            Calendar now = new GregorianCalendar();
            now.setTimeInMillis(currTimeStamp);
            int month = now.get(Calendar.MONTH);
            dateStr = month2String(month) + dateStr;
        }
        // month2String gives "SEPT" for index 8; this shortens it to three letters like the other
        // months. The match is case-sensitive.
        if (dateStr.contains("SEPT")) {
            return dateStr.replace("SEPT", "SEP");
        }
        return dateStr;
    }

    public int getVerticalCornerType() {
        return verticalCornerType;
    }

    public float getVerticalPadding() {
        return verticalPadding;
    }

    public int getVerticalTextOrientation() {
        return verticalTextOrientation;
    }

    public float getVerticalTranslate() {
        return verticalTranslate;
    }

    public boolean isCnContain() {
        return isCnContain;
    }

    public boolean isGpContain() {
        return isGpContain;
    }

    public boolean isHasAddress() {
        return hasAddress;
    }

    public boolean isPro() {
        return isPro;
    }

    /**
     * Maps a zero-based Calendar.MONTH value, 0 for January through 11 for December, to an
     * upper-case English month abbreviation.
     */
    public String month2String(int month) {

        final String[] monthArr = {
                "JAN",
                "FEB",
                "MAR",
                "APR",
                "MAY",
                "JUN",
                "JUL",
                "AUG",
                "SEPT",
                "OCT",
                "NOV",
                "DEC"
        };
        // Calendar.MONTH on a GregorianCalendar runs from 0 to 11, so the call from
        // getTimeStampText takes this branch. The modulo branch folds larger values, for example
        // 13 gives index 1, "FEB".
        if (CollectionUtils.isValidIndex(monthArr, month)) {
            return monthArr[month];
        } else {
            return monthArr[month % 12];
        }
    }

    public void setAddressImageName(String addressImageName) {
        this.addressImageName = addressImageName;
    }

    public void setAddressRightMargin(float addressRightMargin) {
        this.addressRightMargin = addressRightMargin;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public void setBgPaintStyle(Paint.Style bgPaintStyle) {
        this.bgPaintStyle = bgPaintStyle;
    }

    public void setBgVerticalOffset(float bgVerticalOffset) {
        this.bgVerticalOffset = bgVerticalOffset;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFullHeight(float fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void setFullWidth(float fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setHasAddress(boolean hasAddress) {
        this.hasAddress = hasAddress;
    }

    public void setHorizontalCornerType(int horizontalCornerType) {
        this.horizontalCornerType = horizontalCornerType;
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setHorizontalTextOrientation(int horizontalTextOrientation) {
        this.horizontalTextOrientation = horizontalTextOrientation;
    }

    public void setHorizontalTranslate(float horizontalTranslate) {
        this.horizontalTranslate = horizontalTranslate;
    }

    public void setIsCnContain(boolean cnContain) {
        isCnContain = cnContain;
    }

    public void setIsGpContain(boolean gpContain) {
        isGpContain = gpContain;
    }

    public void setIsPro(boolean pro) {
        isPro = pro;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setMarginHorizontal(float marginHorizontal) {
        this.marginHorizontal = marginHorizontal;
    }

    public void setMarginVertical(float marginVertical) {
        this.marginVertical = marginVertical;
    }

    public void setNormalAddressHeight(float normalAddressHeight) {
        this.normalAddressHeight = normalAddressHeight;
    }

    public void setNormalStrokeWidth(float normalStrokeWidth) {
        this.normalStrokeWidth = normalStrokeWidth;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextHeight(float textHeight) {
        this.textHeight = textHeight;
    }

    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }

    public void setTimeStampId(int timeStampId) {
        this.timeStampId = timeStampId;
    }

    public void setVerticalCornerType(int verticalCornerType) {
        this.verticalCornerType = verticalCornerType;
    }

    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setVerticalTextOrientation(int verticalTextOrientation) {
        this.verticalTextOrientation = verticalTextOrientation;
    }

    public void setVerticalTranslate(float verticalTranslate) {
        this.verticalTranslate = verticalTranslate;
    }

    public @interface CornerType {
        int LEFT_TOP = 1;
        int RIGHT_TOP = 2;
        int LEFT_BOTTOM = 3;
        int RIGHT_BOTTOM = 4;
    }

    /**
     * Style ids run from 1 to 11; this class itself uses only STYLE_7, as the default.
     */
    public @interface TimeStampStyle {
        int STYLE_1 = 1;
        int STYLE_2 = 2;
        int STYLE_3 = 3;
        int STYLE_4 = 4;
        int STYLE_5 = 5;
        int STYLE_6 = 6;
        int STYLE_7 = 7;
        int STYLE_8 = 8;
        int STYLE_9 = 9;
        int STYLE_10 = 10;
        int STYLE_11 = 11;
    }
}
