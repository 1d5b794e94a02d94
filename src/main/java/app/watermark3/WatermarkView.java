/*
 * Builds the watermark bar in code as a RelativeLayout. Callers set the size, texts, logo and
 * color through setters, then call buildLayout once. buildLayout derives a scale from a 375-wide
 * design, sets the bar's own layout params and adds the child views. The title view is the anchor:
 * the logo, date and divider are placed relative to its generated id. recycleLogo releases the
 * decoded logo bitmap once drawing is done.
 */
package app.watermark3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bitmaputil.BitmapUtil;

import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import com.prilaren.aecommon.text.AppUIRegularTextView;

import geometry.Vector2;

import common.ErrorReporter;

public class WatermarkView extends RelativeLayout {

    public TextView nameView;
    public ImageView logoView;
    /**
     * buildLayout reads only the x value, which sets both the scale and the bar height.
     */
    public final Vector2 size = new Vector2(0, 0);
    /**
     * Widens the bar without changing the scale, so the children keep their size while the bar
     * stretches.
     */
    public float extraWidth;
    /**
     * Width divided by 375, set in buildLayout; every margin and text size is a design value
     * multiplied by it.
     */
    public float scale;
    public String sizeStr;
    public String dateStr;
    public String exifStr;
    public String authorName1 = "";
    public String authorName2 = "";
    public FileLocation logo;
    public Bitmap logoBitmap;
    public boolean white;

    /**
     * Guards buildLayout so the children are added only once.
     */
    public boolean laidOut;

    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void buildLayout() {
        if (!laidOut) {
            // sizes are designed for a 375-wide layout and scaled from there
            float cHeight = size.getX() / 375f * 60f;
            scale = size.getX() / 375f;
            // Example: a width of 750 gives scale 2 and a height of 120. These params must be set
            // before the children are added, because several of them center themselves on this
            // height.
            RelativeLayout.LayoutParams lp = new LayoutParams(Math.round(size.getX() + extraWidth), Math.round(cHeight));
            lp.topMargin = 0;
            lp.setMarginStart(0);
            setLayoutParams(lp);
            setBackgroundColor(white ? Color.WHITE : Color.BLACK);

            addAuthorName1View();
            // The second author line is added only for a non-empty name; addAuthorName1View checks
            // the same condition to choose between the top row and vertical centering.
            if (authorName2 != null && authorName2.length() > 0) {
                addAuthorName2View();
            }
            // Must run before the logo, date and divider views, which read nameView's id; until it
            // runs nameView is null.
            addTitleView();
            addLogoView();
            addDateView();
            addDividerView();
            laidOut = true;
        } else {
            // A second call only reports and adds no views.
            ErrorReporter.report("???");
        }
    }

    /**
     * Detaches the bitmap from the ImageView before recycling it, so the view no longer points at
     * a recycled bitmap; nulling both fields makes a second call do nothing.
     */
    public void recycleLogo() {
        if (logoView != null) {
            logoView.setImageBitmap(null);
            logoView = null;
        }

        if (logoBitmap != null) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
    }

    public void setSize(float width, float height) {
        this.size.set(width, height);
    }

    private void addAuthorName2View() {
        AppUIRegularTextView authorNameView = new AppUIRegularTextView(getContext());
        authorNameView.setText(authorName2);
        // The second line uses the smaller 8-unit text and sits on the lower row, 31.5 units from
        // the top of the 60-unit design.
        authorNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f * scale);
        authorNameView.setGravity(Gravity.START);
        authorNameView.setTextColor(white ? Color.parseColor("#555555") : Color.parseColor("#9a9a9a"));
        // Measuring with UNSPECIFIED specs gives the text's natural size, which then becomes the
        // fixed size in its layout params.
        authorNameView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LayoutParams p = new LayoutParams(authorNameView.getMeasuredWidth(), authorNameView.getMeasuredHeight());
        int margin = Math.round(18f * scale);
        p.setMarginStart(margin);
        p.topMargin = Math.round(31.5f * scale);
        authorNameView.setLayoutParams(p);
        addView(authorNameView);
    }

    private void addDateView() {
        AppUIRegularTextView dateView = new AppUIRegularTextView(getContext());
        dateView.setTextColor(white ? Color.parseColor("#555555") : Color.parseColor("#9a9a9a"));
        dateView.setText(dateStr);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f * scale);
        dateView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LayoutParams p = new LayoutParams(dateView.getMeasuredWidth(), dateView.getMeasuredHeight());
        // Aligned with the start of the title and placed on the same lower row as the second
        // author line, so it sits under the title.
        p.addRule(ALIGN_START, nameView.getId());
        p.topMargin = Math.round(31.5f * scale);
        dateView.setLayoutParams(p);
        addView(dateView);
    }

    private void addLogoView() {
        logoView = new ImageView(getContext());
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Example: at scale 2 in a 120-tall bar the logo is 48 square with a top margin of 36,
        // which centers it vertically.
        float logoSide = 24f * scale;
        float topMargin = (getLayoutParams().height - logoSide) / 2f;
        LayoutParams p = new LayoutParams(Math.round(logoSide), Math.round(logoSide));
        p.topMargin = Math.round(topMargin);
        // Placed before the title with an 18-unit gap; the divider uses the smaller 9.5-unit gap,
        // so it falls between the logo and the title.
        p.addRule(START_OF, nameView.getId());
        p.setMarginEnd(Math.round(18f * scale));
        logoView.setLayoutParams(p);
        // An existing bitmap is reused; the logo is decoded only when none is held.
        if (logoBitmap == null) {
            logoBitmap = BitmapUtil.decodeLocation(logo);
        }
        logoView.setImageBitmap(logoBitmap);
        addView(logoView);
    }

    private void addTitleView() {
        nameView = new AppUIPlusJakartaBoldTextView(getContext());
        nameView.setTextColor(white ? Color.BLACK : Color.WHITE);
        String textStr;
        // The exif text takes priority when non-empty; otherwise the size string is shown.
        if (exifStr != null && exifStr.length() > 0) {
            textStr = exifStr;
        } else {
            textStr = sizeStr;
        }
        nameView.setText(textStr);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11f * scale);
        nameView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LayoutParams p = new LayoutParams(nameView.getMeasuredWidth(), nameView.getMeasuredHeight());
        p.setMarginEnd(Math.round(18f * scale));
        p.addRule(ALIGN_PARENT_END);
        p.topMargin = Math.round(13f * scale);
        nameView.setLayoutParams(p);
        // The generated id lets sibling views refer to this one in their layout rules.
        nameView.setId(View.generateViewId());
        addView(nameView);
    }

    private void addDividerView() {
        View divider = new View(getContext());
        divider.setBackgroundColor(white ? Color.parseColor("#9a9a9a") : Color.parseColor("#555555"));
        float width = 0.5f * scale;
        // Keeps at least half a pixel before rounding; Math.round turns 0.5 into 1, so the divider
        // is never thinner than 1 pixel.
        width = Math.max(width, 0.5f);
        float height = 22f * scale;
        float topMargin = (getLayoutParams().height - height) / 2f;
        LayoutParams p = new LayoutParams(Math.round(width), Math.round(height));

        p.addRule(START_OF, nameView.getId());
        p.setMarginEnd(Math.round(9.5f * scale));
        p.topMargin = Math.round(topMargin);
        divider.setLayoutParams(p);
        addView(divider);
    }

    private void addAuthorName1View() {
        AppUIPlusJakartaBoldTextView authorNameView = new AppUIPlusJakartaBoldTextView(getContext());
        authorNameView.setGravity(Gravity.START);
        authorNameView.setTextColor(white ? Color.BLACK : Color.WHITE);
        authorNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11f * scale);
        authorNameView.setLetterSpacing(0.05f);
        authorNameView.setText(authorName1);
        authorNameView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LayoutParams p = new LayoutParams(authorNameView.getMeasuredWidth(), authorNameView.getMeasuredHeight());
        p.setMarginStart(Math.round(18f * scale));
        // With a second line present this sits on the upper row at 13 units; otherwise it is
        // centered from the bar height and its own measured height.
        if (authorName2 != null && authorName2.length() > 0) {
            p.topMargin = Math.round(13f * scale);
        } else {
            p.topMargin = Math.round((getLayoutParams().height - p.height) / 2f);
        }
        authorNameView.setLayoutParams(p);
        addView(authorNameView);
    }

    public void setAuthorName1(String authorName1) {
        this.authorName1 = authorName1;
    }

    public void setAuthorName2(String authorName2) {
        this.authorName2 = authorName2;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setExifStr(String exifStr) {
        this.exifStr = exifStr;
    }

    public void setExtraWidth(float extraWidth) {
        this.extraWidth = extraWidth;
    }

    public void setLogo(FileLocation logo) {
        this.logo = logo;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setWhite(boolean white) {
        this.white = white;
    }
}
