package com.prilaren.feedback.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util2.ScreenUtils;

/**
 * The "was this answered?" row under a reply: a yes and a no button; a tap tells the listener which.
 */
public class MessageAskHolder extends RecyclerView.ViewHolder {

    public interface AskClickListener {
        void onClick(boolean yes);
    }

    private AskClickListener listener;

    public MessageAskHolder(@NonNull LinearLayout itemView) {
        super(itemView);
        Context context = itemView.getContext();
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtils.dpToPx(12f);
        itemView.setPadding(pad, pad / 2, pad, pad / 2);
        TextView question = new TextView(context);
        question.setText(R.string.askQuestion);
        question.setTextColor(Color.parseColor("#666666"));
        itemView.addView(question, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        itemView.addView(button(context, R.string.askYes, true));
        itemView.addView(button(context, R.string.askNo, false));
    }

    public static MessageAskHolder create(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MessageAskHolder(layout);
    }

    public void bind(AskClickListener listener) {
        this.listener = listener;
    }

    private TextView button(Context context, int text, final boolean yes) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor("#2F80ED"));
        int pad = ScreenUtils.dpToPx(10f);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(yes);
                }
            }
        });
        return button;
    }
}
