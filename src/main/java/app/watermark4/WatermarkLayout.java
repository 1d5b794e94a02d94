/*
 * Builds a one-row watermark band as a RelativeLayout. It holds a name text at the start, and at
 * the end a text showing either the exif string or the size string, preceded by a thin divider and
 * a logo. Callers set size, colour, texts and logo through the setters, then call build once.
 * build sizes the band from the width and adds the children in the order that the relative rules
 * depend on. recycleLogo frees the decoded logo once the band has been rendered.
 */
package app.watermark4;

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

import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.bitmaputil.BitmapUtil;
import geometry.Vector2;

import common.ErrorReporter;

public class WatermarkLayout extends RelativeLayout {

    /**
     * Reference width and height of the band; only the width feeds build's sizing.
     */
    public final Vector2 size = new Vector2(0, 0);
    public boolean white;
    public FileLocation logo;
    public String authorName = "";
    public String dateStr;
    public String exifStr;
    public String sizeStr;

    public TextView authorView;
    public ImageView logoView;
    public boolean initialized;
    public float scale;
    /**
     * Pixels added to the band's width without changing scale, so the children keep their size
     * while the background spans wider.
     */
    public float extraWidth;

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public Bitmap logoBitmap;

    public WatermarkLayout(Context context) {
        this(context, null);
    }

    public WatermarkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(float w, float h) {
        size.set(w, h);
    }

    public void setWhite(boolean white) {
        this.white = white;
    }

    public void setLogo(FileLocation logo) {
        this.logo = logo;
    }

    public void setAuthorName1(String authorName) {
        this.authorName = authorName;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setExifStr(String configStr) {
        this.exifStr = configStr;
    }

    public void build() {
        if (!initialized) {
            // Everything is laid out against a 375-wide, 60-high design: for width 1080, scale is
            // 2.88 and the band is 173 px high after rounding. The layout params must be set
            // before the add methods run, since each one reads getLayoutParams().height to centre
            // itself.
            float bgH = size.width() / 375f * 60;
            this.scale = size.width() / 375f;
            LayoutParams lp = new LayoutParams(Math.round(size.width() + extraWidth), Math.round(bgH));
            lp.topMargin = 0;
            lp.setMarginStart(0);
            setLayoutParams(lp);
            setBackgroundColor(white ? Color.WHITE : Color.BLACK);
            addDateView();
            // The author view must exist before the logo and divider are added, because both
            // anchor to its generated id with START_OF.
            addAuthorView();
            addLogoView();
            addDivider();
            initialized = true;
        } else {
            // the layout is only built once; report a repeated call
           ErrorReporter.report("???");
        }
    }

    public final void addLogoView() {
        logoView = new ImageView(getContext());
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        float logoW = 28 * scale;
        // Centres the square logo vertically: with scale 2.88 it is 81 px square in a 173 px band,
        // with a top margin of 46.
        float logoMarginTop = (getLayoutParams().height - logoW) / 2;
        LayoutParams logoLp = new LayoutParams(Math.round(logoW), Math.round(logoW));
        logoLp.topMargin = Math.round(logoMarginTop);
        logoLp.addRule(RelativeLayout.START_OF, authorView.getId());
        logoLp.setMarginEnd(Math.round(18 * scale));
        logoView.setLayoutParams(logoLp);
        // Decoding happens only when no bitmap is held, so after recycleLogo the next call decodes
        // from logo again.
        if (this.logoBitmap == null) {
            this.logoBitmap = BitmapUtil.decodeLocation(logo);
        }
        logoView.setImageBitmap(this.logoBitmap);
        addView(logoView);
    }

    public void recycleLogo() {
        if (logoView != null) {
            // The view lets go of the bitmap before the bitmap is recycled, so it never draws a
            // recycled bitmap.
            logoView.setImageBitmap(null);
            logoView = null;
        }
        if (logoBitmap != null) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
    }

    public final void addAuthorView() {
        authorView = new AppUIPlusJakartaBoldTextView(getContext());
        authorView.setTextColor(white ? Color.BLACK : Color.WHITE);
        String authorStr = sizeStr;
        // A non-empty exif string wins; otherwise the size string is shown, which stays null if
        // setSizeStr was never called.
        if (exifStr != null && exifStr.length() > 0) {
            authorStr = exifStr;
        }
        authorView.setText(authorStr);
        authorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13 * scale);
        // Measuring with zero specs (UNSPECIFIED) yields the text's natural size, which then
        // becomes the fixed width and height of its params.
        authorView.measure(0, 0);
        LayoutParams authorLp = new LayoutParams(authorView.getMeasuredWidth(), authorView.getMeasuredHeight());
        authorLp.setMarginEnd(Math.round(22 * scale));
        authorLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        // The centring offset is scaled by 0.92, which lifts the text slightly above the middle;
        // the date view uses 0.95.
        authorLp.topMargin = Math.round(((getLayoutParams().height - authorLp.height) / 2f)
                * 0.92f);
        authorView.setLayoutParams(authorLp);
        authorView.setId(View.generateViewId());
        addView(authorView);
    }

    public final void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(white ? Color.parseColor("#9a9a9a") : Color.parseColor("#555555"));
        // The width is at least 0.5 px before rounding, and Math.round rounds 0.5 up, so the
        // divider is never thinner than 1 px.
        float dividerW = Math.max(0.5f * scale, 0.5f);
        float dividerH = 22 * scale;
        float dividerMarginTop = (getLayoutParams().height - dividerH) / 2;
        LayoutParams dividerLp = new LayoutParams(Math.round(dividerW), Math.round(dividerH));
        // Anchored to the author view like the logo, but with a 9.5*scale end gap instead of
        // 18*scale, so it sits between the logo and the author text.
        dividerLp.addRule(RelativeLayout.START_OF, authorView.getId());
        dividerLp.setMarginEnd(Math.round(9.5f * scale));
        dividerLp.topMargin = Math.round(dividerMarginTop);
        divider.setLayoutParams(dividerLp);
        addView(divider);
    }

    public final void addDateView() {
        TextView dateView = new AppUIPlusJakartaBoldTextView(getContext());
        dateView.setGravity(Gravity.START);
        dateView.setTextColor(white ? Color.BLACK : Color.WHITE);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * scale);
        dateView.setLetterSpacing(0.05f);
        // Shows authorName at the band's start, inset by the same 22*scale margin the author view
        // uses at the end.
        dateView.setText(authorName);
        dateView.measure(0, 0);
        LayoutParams dateLp = new LayoutParams(dateView.getMeasuredWidth(), dateView.getMeasuredHeight());
        dateLp.setMarginStart(Math.round(22 * scale));
        dateLp.topMargin = Math.round(((getLayoutParams().height - dateLp.height) / 2f) * 0.95f);
        dateView.setLayoutParams(dateLp);
        addView(dateView);
    }

    public void setExtraWidth(float extraWidth) {
        this.extraWidth = extraWidth;
    }
}
