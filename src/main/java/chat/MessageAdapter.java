package chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.holder.MessageAskHolder;

import java.util.ArrayList;
import java.util.List;

import app.util2.ScreenUtils;
import callback.CompleteCallback;

/**
 * The feedback chat list: the user's messages on the right, replies on the left, an "apply for a
 * refund" link where a talk ends, the yes/no ask row after an unanswered reply, and, once the user has
 * picked a question, that question as the last row.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_USER = 0;
    private static final int VIEW_REPLY = 1;
    private static final int VIEW_TALK_END = 2;
    private static final int VIEW_ASK = 3;
    private static final int VIEW_QUESTION = 4;

    private final List<Message> messages = new ArrayList<>();
    private AppQuestion askQuestion;
    private boolean askSending;
    private CompleteCallback onRefundClick;
    private QuestionHolder.AskSelectListener onAskSelected;
    private MessageAskHolder.AskClickListener onAskClick;

    public void setOnRefundClick(CompleteCallback onRefundClick) {
        this.onRefundClick = onRefundClick;
    }

    public void setOnAskSelected(QuestionHolder.AskSelectListener onAskSelected) {
        this.onAskSelected = onAskSelected;
    }

    public void setOnAskClick(MessageAskHolder.AskClickListener onAskClick) {
        this.onAskClick = onAskClick;
    }

    /** The picked question goes out: its row shows "sending" until setAskQuestion. */
    public void markAskSending() {
        askSending = true;
        notifyDataSetChanged();
    }

    /** The question the user asked (null drops it). */
    public void setAskQuestion(AppQuestion question) {
        askQuestion = question;
        askSending = false;
        notifyDataSetChanged();
    }

    /** The id of the reply the ask row stands under (the message before the first ask row), 0 if none. */
    public long getCurrentAskId() {
        for (int i = 1; i < messages.size(); i++) {
            if (messages.get(i).isAskType()) {
                return messages.get(i - 1).getMsgId();
            }
        }
        return 0L;
    }

    /** After a yes/no the ask row goes. */
    public void refreshAsk() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).isAskType()) {
                messages.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /** The oldest loaded message's id, which the next pull loads before; 0 when nothing is loaded. */
    public long getLastMessageId() {
        long oldest = 0L;
        for (Message message : messages) {
            if (message.getMsgId() > 0 && (oldest == 0L || message.getMsgId() < oldest)) {
                oldest = message.getMsgId();
            }
        }
        return oldest;
    }

    public int getMessageCount() {
        return messages.size();
    }

    public int getLastPosition() {
        return Math.max(0, getItemCount() - 1);
    }

    /** The live list; callers change it and hand it back through setMessages. */
    public List<Message> getMessages() {
        return messages;
    }

    public void addMessage(Message message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void initMessages(List<Message> list) {
        setMessages(list);
    }

    public void setMessages(List<Message> list) {
        List<Message> copy = list == null ? new ArrayList<Message>() : new ArrayList<>(list);
        messages.clear();
        messages.addAll(copy);
        notifyDataSetChanged();
    }

    public void prependMessages(List<Message> list) {
        if (list != null) {
            messages.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    private boolean hasQuestionRow() {
        return askQuestion != null || askSending;
    }

    @Override
    public int getItemCount() {
        return messages.size() + (hasQuestionRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= messages.size()) return VIEW_QUESTION;
        Message message = messages.get(position);
        if (message.isAskType()) return VIEW_ASK;
        if (message.isTalkBoutEnd()) return VIEW_TALK_END;
        if (message.isUserMessage()) return VIEW_USER;
        return VIEW_REPLY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == VIEW_ASK) return MessageAskHolder.create(context);
        if (viewType == VIEW_QUESTION) return QuestionHolder.create(context);
        return new TextHolder(context, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageAskHolder) {
            ((MessageAskHolder) holder).bind(onAskClick);
        } else if (holder instanceof QuestionHolder) {
            ((QuestionHolder) holder).bind(askQuestion, askSending, onAskSelected);
        } else {
            ((TextHolder) holder).bind(messages.get(position));
        }
    }

    private class TextHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final int viewType;

        TextHolder(Context context, int viewType) {
            super(new FrameLayout(context));
            this.viewType = viewType;
            FrameLayout frame = (FrameLayout) itemView;
            frame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtils.dpToPx(12f);
            frame.setPadding(pad, pad / 2, pad, pad / 2);
            textView = new TextView(context);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (viewType == VIEW_USER) {
                lp.gravity = Gravity.END;
                textView.setBackgroundColor(Color.parseColor("#2F80ED"));
                textView.setTextColor(Color.WHITE);
            } else if (viewType == VIEW_TALK_END) {
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                textView.setTextColor(Color.parseColor("#2F80ED"));
                textView.setText(R.string.refundApply);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRefundClick != null) {
                            onRefundClick.onComplete();
                        }
                    }
                });
            } else {
                lp.gravity = Gravity.START;
                textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                textView.setTextColor(Color.parseColor("#333333"));
            }
            frame.addView(textView, lp);
        }

        void bind(Message message) {
            if (viewType != VIEW_TALK_END) {
                textView.setText(message.content);
            }
        }
    }
}
