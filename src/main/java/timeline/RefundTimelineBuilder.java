package timeline;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.prilaren.feedback.refund.model.WechatRefundProgress;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util2.ScreenUtils;
import callback.CompleteCallback;

/**
 * Builds one row of a refund's timeline and inserts it into the timeline container at the given
 * index (the rows go ahead of the container's fixed children). A record's text is its shortText:
 * the part before the first underscore is the step, the part after it the detail.
 */
public class RefundTimelineBuilder {
    private final Context context;
    private final LinearLayout container;
    private final int index;

    public RefundTimelineBuilder(Context context, LinearLayout container, int index) {
        this.context = context;
        this.container = container;
        this.index = index;
    }

    /**
     * A step row: dot, step text and time. A pending step reads as pending; a warn step is red; a
     * row with a click callback calls it when tapped. The first (newest) record gets the active dot.
     */
    public void add(WechatRefundProgress progress, boolean pending, boolean warn, final CompleteCallback onClick,
                    boolean first) {
        String text = pending ? context.getString(R.string.refundPending) : stepText(progress);
        LinearLayout row = row(progress, text, first);
        if (warn) {
            ((TextView) row.getChildAt(1)).setTextColor(Color.parseColor("#F92250"));
        }
        if (onClick != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onComplete();
                }
            });
        }
        container.addView(row, index);
    }

    /** The detail line under a step: the text after the first underscore, or the whole text. */
    public void addDetail(WechatRefundProgress progress) {
        String text = progress.shortText == null ? "" : progress.shortText;
        int cut = text.indexOf('_');
        if (cut != -1) {
            text = text.substring(cut + 1);
        }
        TextView detail = text(text, "#999999", 12);
        detail.setPadding(ScreenUtils.dpToPx(20f), 0, 0, ScreenUtils.dpToPx(8f));
        container.addView(detail, index);
    }

    /** A done step: dot, step text and time, no click. */
    public void addSimple(WechatRefundProgress progress, boolean first) {
        String text = progress.progressStatus == 1 ? context.getString(R.string.refundDone) : stepText(progress);
        container.addView(row(progress, text, first), index);
    }

    private String stepText(WechatRefundProgress progress) {
        String text = progress.shortText;
        if (TextUtils.isEmpty(text)) {
            return context.getString(R.string.refundStatusDefault);
        }
        int cut = text.indexOf('_');
        return cut != -1 ? text.substring(0, cut) : text;
    }

    private LinearLayout row(WechatRefundProgress progress, String text, boolean first) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, ScreenUtils.dpToPx(8f), 0, ScreenUtils.dpToPx(4f));
        ImageView dot = new ImageView(context);
        dot.setImageResource(first ? R.drawable.refund_timeline_dot_active : R.drawable.refund_timeline_dot_inactive);
        int size = ScreenUtils.dpToPx(10f);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
        dotParams.rightMargin = ScreenUtils.dpToPx(10f);
        row.addView(dot, dotParams);
        row.addView(text(text, "#54576C", 14), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(progress.gmtCreate));
        row.addView(text(time, "#999999", 12));
        return row;
    }

    private TextView text(String text, String color, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }
}
