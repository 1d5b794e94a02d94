/*
 * Builds a fixed-size caption strip for the watermark from three text views placed by absolute
 * margins inside a FrameLayout. Callers set the size, colour mode and strings, then call build()
 * once; build derives a scale from the width and adds the author, date and EXIF-or-size text
 * views, sized and coloured by that scale and the white flag. Strings start empty, so any text
 * left unset shows as nothing.
 */
package watermark2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import common.ErrorReporter;

import geometry.Vector2;

public class WatermarkView extends FrameLayout {

    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.size = new Vector2(0, 0);
        this.exifStr = "";
        this.sizeStr = "";
        this.authorStr = "";
        this.dateStr = "";
    }

    public float scale;

    public String exifStr;
    public String sizeStr;
    public String authorStr;
    public String dateStr;

    public boolean built;
    public boolean white;
    public final Vector2 size;

    /**
     * A second call reports an error and returns without adding views again.
     */
    public void build() {
        if (built) {
            ErrorReporter.report("???");
            return;
        }
        // Font sizes and offsets are in units of a 350-wide design: a 700px width gives scale 2,
        // so the author text is 28px and sits 10px from the top.
        scale = size.getX() / 350;
        LayoutParams params = new LayoutParams(
                Math.round(size.getX()), Math.round(size.getY())
        );
        params.setMarginStart(0);
        params.topMargin = 0;
        setLayoutParams(params);

        addAuthorView();
        addDateView();
        addSizeView();

        setBackgroundColor(white ? Color.WHITE : Color.BLACK);
        built = true;
    }

    public void setSize(float w, float h) {
        size.set(w, h);
    }

    /**
     * Treats (x, y) as the bottom-right corner, so the view's right edge lands on x and its bottom
     * edge on y.
     */
    public final void placeEnd(LayoutParams params, float x, float y) {
        params.setMarginStart(Math.round(x - params.width));
        params.topMargin = Math.round(y - params.height);
    }

    /**
     * Treats (x, y) as the top-left corner of the view.
     */
    public final void placeStart(LayoutParams params, float x, float y) {
        params.setMarginStart(Math.round(x));
        params.topMargin = Math.round(y);
    }

    public final void addAuthorView() {
        AppUISemiBoldTextView authorView = new AppUISemiBoldTextView(getContext());
        authorView.setTextColor(white ? Color.BLACK : Color.WHITE);
        authorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14 * scale);
        authorView.setText(authorStr);
        // A zero measure spec is UNSPECIFIED, so the view measures its natural text size, and
        // those measurements become its layout size.
        authorView.measure(0, 0);

        LayoutParams params = new LayoutParams(
                authorView.getMeasuredWidth(), authorView.getMeasuredHeight()
        );
        placeStart(params, 0, 5 * scale);
        authorView.setLayoutParams(params);

        addView(authorView);
    }

    public final void addDateView() {
        AppUIRegularTextView dateView = new AppUIRegularTextView(getContext());
        dateView.setTextColor(white ? Color.parseColor("#555555") : Color.WHITE);
        dateView.setText(dateStr);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9 * scale);
        dateView.setGravity(Gravity.CENTER_VERTICAL);
        dateView.measure(0, 0);

        LayoutParams params2 = new LayoutParams(
                dateView.getMeasuredWidth(), dateView.getMeasuredHeight()
        );
        dateView.setLayoutParams(params2);
        // Aligns the date to the right edge and centres it vertically, because its bottom is set
        // to half the strip height plus half its own height.
        placeEnd(params2, size.getX(), size.getY() * 0.5f + params2.height * 0.5f);
        addView(dateView);
    }

    public final void addSizeView() {
        AppUIRegularTextView regularTextView2 = new AppUIRegularTextView(getContext());
        regularTextView2.setTextColor(white ? Color.parseColor("#9a9a9a") : Color.WHITE);
        regularTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8 * scale);
        // EXIF text, when present and non-empty, takes the place of the size string on this line.
        regularTextView2.setText((exifStr != null && exifStr.length() > 0) ? exifStr : sizeStr);
        regularTextView2.measure(0, 0);

        LayoutParams params3 = new LayoutParams(
                regularTextView2.getMeasuredWidth(), regularTextView2.getMeasuredHeight()
        );
        // Placed 25 design units down, below the author line that starts at 5 units.
        placeStart(params3, 0, 25 * scale);
        regularTextView2.setLayoutParams(params3);

        addView(regularTextView2);
    }

    public void setAuthorStr(String authorStr) {
        this.authorStr = authorStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setExifStr(String str) {
        this.exifStr = str;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setWhite(boolean white) {
        this.white = white;
    }
}
