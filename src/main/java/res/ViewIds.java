package res;

import com.accordion.pro.camera.R;

/**
 * View ids of the feedback and refund screens (R.id under the names their code uses).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int askLayout = R.id.askLayout;
    public static final int backButton = R.id.backButton;
    public static final int badgeView = R.id.badgeView;
    public static final int clearLayout = R.id.clearLayout;
    public static final int container = R.id.container;
    public static final int date = R.id.date;
    public static final int et_amount = R.id.et_amount;
    public static final int et_order_num = R.id.et_order_num;
    public static final int et_reason_detail = R.id.et_reason_detail;
    public static final int et_wechat_id = R.id.et_wechat_id;
    public static final int expand_row_a = R.id.expand_row_a;
    public static final int expand_row_b = R.id.expand_row_b;
    public static final int fl_reason_panel = R.id.fl_reason_panel;
    public static final int icon = R.id.icon;
    public static final int inputEdit = R.id.inputEdit;
    public static final int iv_add_deal_pic = R.id.iv_add_deal_pic;
    public static final int iv_add_other_pic = R.id.iv_add_other_pic;
    public static final int iv_back = R.id.iv_back;
    public static final int ll_deal_pics = R.id.ll_deal_pics;
    public static final int ll_other_pics = R.id.ll_other_pics;
    public static final int ll_reason_panel = R.id.ll_reason_panel;
    public static final int ll_reasons = R.id.ll_reasons;
    public static final int orderNumber = R.id.orderNumber;
    public static final int reason_picker_row = R.id.reason_picker_row;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int refundEntry = R.id.refundEntry;
    public static final int root_layout = R.id.root_layout;
    public static final int scroll_view = R.id.scroll_view;
    public static final int sendButton = R.id.sendButton;
    public static final int status = R.id.status;
    public static final int time = R.id.time;
    public static final int timeline = R.id.timeline;
    public static final int tv_amount_clear = R.id.tv_amount_clear;
    public static final int tv_amount_error = R.id.tv_amount_error;
    public static final int tv_deal_pic_count = R.id.tv_deal_pic_count;
    public static final int tv_deal_pics_error = R.id.tv_deal_pics_error;
    public static final int tv_desc_error = R.id.tv_desc_error;
    public static final int tv_duplicate_hint = R.id.tv_duplicate_hint;
    public static final int tv_order_num_error = R.id.tv_order_num_error;
    public static final int tv_other_pic_count = R.id.tv_other_pic_count;
    public static final int tv_reason = R.id.tv_reason;
    public static final int tv_reason_count = R.id.tv_reason_count;
    public static final int tv_reason_error = R.id.tv_reason_error;
    public static final int tv_reason_mirror = R.id.tv_reason_mirror;
    public static final int tv_submit = R.id.tv_submit;
    public static final int tv_wechat_id_error = R.id.tv_wechat_id_error;
}
