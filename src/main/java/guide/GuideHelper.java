package guide;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;

/**
 * One-time guide over a screen: dims the container and puts a tip just below the target view;
 * a tap anywhere removes it.
 */
public final class GuideHelper {

    private GuideHelper() {
    }

    public static void showGuide(final ViewGroup container, View target) {
        final FrameLayout overlay = new FrameLayout(container.getContext());
        overlay.setBackgroundColor(0x99000000);
        TextView tip = new TextView(container.getContext());
        tip.setText(R.string.refund_entry_guide);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        int[] targetPos = new int[2];
        int[] containerPos = new int[2];
        target.getLocationInWindow(targetPos);
        container.getLocationInWindow(containerPos);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Math.max(0, targetPos[0] - containerPos[0]);
        lp.topMargin = targetPos[1] - containerPos[1] + target.getHeight();
        overlay.addView(tip, lp);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(overlay);
            }
        });
        container.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
