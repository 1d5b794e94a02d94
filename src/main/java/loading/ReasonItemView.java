package loading;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import app.util2.ScreenUtils;

/**
 * One choice in a list of reasons: its text, and a divider under it unless it is the last one. It
 * adds itself to the container it is made for; a tap hands its text to the callback.
 */
public class ReasonItemView extends LinearLayout {
    private final TextView textView;
    private final View divider;

    public ReasonItemView(Context context, ViewGroup container) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtils.dpToPx(15f);
        textView.setPadding(pad, 0, pad, 0);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(50f)));
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        container.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(final String text, boolean isLast, final ResultCallback<String> callback) {
        textView.setText(text);
        divider.setVisibility(isLast ? GONE : VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(text);
                }
            }
        });
    }
}
