package app.activitydialog;

import com.accordion.pro.camera.R;

/**
 * Layout resources: ConfirmDialog's, and the feedback and refund screens'.
 */
public final class LayoutIds {

    public static final int dialogLayout = 2131559293;
    public static final int activityFeedback = R.layout.activity_feedback;
    public static final int activity_refund_form = R.layout.activity_refund_form;
    public static final int refundProgressItem = R.layout.item_refund_progress;
}
