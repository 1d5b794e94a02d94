/*
 * Binds refund progress records into RecyclerView rows. In each row, the first record sets the
 * status label and the last record sets the time and dot icon. Every record before the last adds
 * views to a timeline built by RefundTimelineBuilder. setProgressItems replaces the data and
 * rebinds all rows. The handler from setRefundCallback receives the row's refund when a timeline
 * entry for a status other than 0 or 1 completes. The context field is captured in
 * onCreateViewHolder and used later by bind.
 */
package feedback.refund;

import com.accordion.pro.camera.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.activitydialog.LayoutIds;

import com.prilaren.feedback.refund.model.WechatRefund;
import com.prilaren.feedback.refund.model.WechatRefundProgress;
import com.prilaren.feedback.refund.model.WechatRefundProgressDto;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import callback.CompleteCallback;

import timeline.RefundTimelineBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RefundProgressAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the parent in onCreateViewHolder. bind uses it for strings and timeline builders,
     * so it is null until a holder has been created.
     */
    public Context context;

    /**
     * May be null, in which case getItemCount reports 0. The list is stored as given, so later
     * outside edits show only after another notify.
     */
    public List<WechatRefundProgressDto> progressItems;

    public ResultCallback<WechatRefund> refundCallback;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(LayoutIds.refundProgressItem, parent, false);
        return new ProgressViewHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not just the ones that changed.
     */
    public void setProgressItems(List<WechatRefundProgressDto> progressItems) {
        this.progressItems = progressItems;
        notifyDataSetChanged();
    }

    public void setRefundCallback(ResultCallback<WechatRefund> refundCallback) {
        this.refundCallback = refundCallback;
    }

    @Override
    public int getItemCount() {
        return progressItems == null ? 0 : progressItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ProgressViewHolder instances are bound. The position lies within the range reported
        // by getItemCount.
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).bind(progressItems.get(position));
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumberView;
        public TextView statusView;
        public LinearLayout timelineContainer;

        public TextView dateView;
        public TextView timeView;
        public ImageView iconView;

        /**
         * Captured at construction, before any bind changes the colour, so the pending status can
         * restore the layout's own colour list.
         */
        private final ColorStateList defaultStatusColors;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNumberView = itemView.findViewById(R.id.orderNumber);
            statusView = itemView.findViewById(R.id.status);
            timelineContainer = itemView.findViewById(R.id.timeline);

            dateView = itemView.findViewById(R.id.date);
            timeView = itemView.findViewById(R.id.time);
            iconView = itemView.findViewById(R.id.icon);
            defaultStatusColors = statusView.getTextColors();
        }

        /**
         * A null item returns early; a null or empty record list clears this recycled row's
         * previous status, time, icon and timeline before returning.
         */
        public void bind(final WechatRefundProgressDto progressItem) {
            if (progressItem == null) {
                return;
            }
            final WechatRefund refund = progressItem.refund;
            if (refund != null) {
                orderNumberView.setText(refund.wxorderNum);
            }

            List<WechatRefundProgress> progressList = progressItem.refundProgressList;
            // 只保留末尾两个子视图,移除之前添加的时间轴项
            while (timelineContainer.getChildCount() > 2) {
                timelineContainer.removeView(timelineContainer.getChildAt(0));
            }
            if (progressList == null || progressList.isEmpty()) {
                statusView.setText("");
                timeView.setText("");
                dateView.setText("");
                iconView.setImageDrawable(null);
                return;
            }

            // Grows by one per builder: a pending record uses two positions (entry and detail),
            // and the others use one. For statuses [0,2,1], record 0 gets positions 0 and 1,
            // record 1 gets 2, and record 2, being last, gets no timeline view.
            int viewIndex = 0;
            for (int progressIndex = 0; progressIndex < progressList.size(); progressIndex++) {
                final WechatRefundProgress progress = progressList.get(progressIndex);
                // Skipped without using a viewIndex, while progressIndex still advances.
                if (progress == null) {
                    continue;
                }
                if (progressIndex == 0) {// 列表项的状态栏
                    // Every branch sets a colour; the pending branch restores the layout's
                    // original status colour.
                    if (progress.progressStatus == 0) {
                        statusView.setText(context.getString(R.string.refundPending));
                        statusView.setTextColor(defaultStatusColors);
                    } else if (progress.progressStatus == 1) {
                        statusView.setText(context.getString(R.string.refundDone));
                        statusView.setTextColor(Color.parseColor("#10CB4E"));
                    } else {
                        String defaultInfo = context.getString(R.string.refundStatusDefault);
                        String shortText = progress.shortText;
                        if (TextUtils.isEmpty(shortText)) {
                            statusView.setText(defaultInfo);
                            statusView.setTextColor(Color.parseColor("#F92250"));
                        } else {
                            // Cuts at the first underscore, so "abc_def" shows "abc". The cut text
                            // is then compared with the default string to pick the colour.
                            int index = shortText.indexOf("_");
                            if (index != -1) {
                                shortText = shortText.substring(0, index);
                            }
                            statusView.setText(shortText);

                            if (TextUtils.equals(shortText, defaultInfo)) {
                                statusView.setTextColor(Color.parseColor("#F92250"));
                            } else {
                                statusView.setTextColor(Color.parseColor("#54576C"));
                            }
                        }
                    }
                }
                // With a single record, index 0 is also the last index, so it sets the status and
                // the time, and it gets the inactive dot because the size is 1.
                if (progressIndex == progressList.size() - 1) {
                    // 最后一条记录显示时间和图标
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // gmtCreate is read as epoch milliseconds and formatted in the device's
                    // default time zone. The same string fills both the time and date views.
                    String time = sdf.format(new Date(progress.gmtCreate));

                    timeView.setText(time);
                    dateView.setText(time);
                    iconView.setImageResource(progressList.size() > 1 ?
                            R.drawable.refund_timeline_dot_active :
                            R.drawable.refund_timeline_dot_inactive);
                } else {// 非最后一条记录显示时间轴
                    // Pending records add an entry and then its detail. The last argument marks
                    // whether this is the first record.
                    if (progress.progressStatus == 0) {// 待处理
                        new RefundTimelineBuilder(context, timelineContainer, viewIndex++)
                                .add(progress, true, false, null, progressIndex == 0);
                        new RefundTimelineBuilder(context, timelineContainer, viewIndex++)
                                .addDetail(progress);
                    } else if (progress.progressStatus == 1) {// 退款完成
                        new RefundTimelineBuilder(context, timelineContainer, viewIndex++)
                                .addSimple(progress, progressIndex == 0);
                    } else {// 其他状态,点击时回调当前退款
                        // refundCallback is read when onComplete fires, not at bind time, so a
                        // callback set after binding still receives the event. The refund passed
                        // may be null if the item had none.
                        new RefundTimelineBuilder(context, timelineContainer, viewIndex++)
                                .add(progress, false, progressIndex == 0, new CompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                        if (refundCallback != null) {
                                            refundCallback.onResult(refund);
                                        }
                                    }
                                }, progressIndex == 0);
                    }
                }
            }
        }

    }
}
