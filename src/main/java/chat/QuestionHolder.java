package chat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.feedback.http.response.AppQuestion;

import app.util2.ScreenUtils;

/**
 * The row of the question the user picked: shows it (or "sending" while it goes out); a tap asks it
 * again through the listener.
 */
public class QuestionHolder extends RecyclerView.ViewHolder {

    public interface AskSelectListener {
        void onAskSelected(AppQuestion question);
    }

    private final TextView textView;

    public QuestionHolder(@NonNull TextView itemView) {
        super(itemView);
        textView = itemView;
        int pad = ScreenUtils.dpToPx(12f);
        itemView.setPadding(pad, pad / 2, pad, pad / 2);
        itemView.setTextColor(Color.parseColor("#2F80ED"));
    }

    public static QuestionHolder create(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new QuestionHolder(view);
    }

    public void bind(final AppQuestion question, boolean sending, final AskSelectListener listener) {
        if (sending || question == null) {
            textView.setText(R.string.askSending);
            textView.setOnClickListener(null);
            return;
        }
        textView.setText(question.question);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAskSelected(question);
                }
            }
        });
    }
}
