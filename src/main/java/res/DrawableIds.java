package res;

import com.accordion.pro.camera.R;

/**
 * Drawables of the feedback and refund screens (R.drawable under the names their code uses).
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int refund_reason_tip = R.drawable.refund_reason_tip;
    public static final int timelineDotActive = R.drawable.refund_timeline_dot_active;
    public static final int timelineDotInactive = R.drawable.refund_timeline_dot_inactive;
}
