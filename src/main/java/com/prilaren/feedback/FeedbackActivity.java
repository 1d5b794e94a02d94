/*
 * Hosts a chat-style feedback screen. onCreate binds the views, builds the message list and its
 * adapter callbacks, and then connects the MessageCenter singleton through a MessageListener that
 * feeds results back into this activity. That listener reads and writes the public fields here
 * (adapter, askLayout, loading, pendingReload), and it moves work onto the UI thread with
 * runOnUiThread. The connection is closed once: in onPause when the activity is finishing,
 * otherwise in onDestroy.
 */
package com.prilaren.feedback;

import com.accordion.pro.camera.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.MessageCenter;
import com.prilaren.feedback.message.holder.MessageAskHolder;

import java.util.Iterator;
import java.util.List;

import ui.page.BaseActivity;
import callback.CompleteCallback;
import callback.SendCallback;
import chat.MessageAdapter;
import chat.QuestionHolder;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import guide.GuideHelper;
import keyboard.KeyboardWatcher;
import feedback.refund.FeedbackRefundClient;
import app.activitydialog.LayoutIds;

public class FeedbackActivity extends BaseActivity {
    public ViewGroup container;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EditText inputEdit;
    public View sendButton;
    public LinearLayout askLayout;
    public RelativeLayout clearLayout;
    public RelativeLayout refundEntry;
    public TextView badgeView;
    public MessageAdapter adapter;
    /**
     * Set when a pull-to-refresh request goes out and cleared in
     * MessageListener.onMessagesRefreshed; while it is true, further pulls send nothing.
     */
    public boolean loading;
    /**
     * Starts true so that isDestroyedOrFinishing rejects any callback that arrives before onCreate
     * clears it, and it becomes true again in onDestroy.
     */
    public boolean destroyed = true;
    /**
     * Set in onPause when the activity is finishing, so onDestroy knows the connection is already
     * closed.
     */
    public boolean finishing = false;
    // 正在重新拉取消息时为true，此时忽略刷新结果
    public boolean pendingReload = false;
    public Toast toast;

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(inputEdit);
                // Returning false lets the RecyclerView still handle the touch for scrolling; the
                // listener only dismisses the keyboard.
                return false;
            }
        });
        refreshLayout.setColorSchemeColors(Color.BLACK, Color.GRAY);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) return;
                loading = true;
                // Passes the adapter's last message id, and the result arrives in
                // onMessagesRefreshed, which prepends it unless the id is 0.
                MessageCenter.getInstance().refreshMessages(adapter.getLastMessageId());
            }
        });
        adapter.setOnRefundClick(new CompleteCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(FeedbackActivity.this, RefundFormActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnAskSelected(new QuestionHolder.AskSelectListener() {
            @Override
            public void onAskSelected(final AppQuestion question) {
                // The adapter is marked as sending before the request goes out. On success the
                // chosen question is stored and the ask bar is shown again, and on failure nothing
                // here changes.
                adapter.markAskSending();
                MessageCenter.getInstance().sendQuestion(question, new SendCallback() {
                    @Override
                    public void onResult(boolean failed) {
                        // The callback is checked against the activity state and its view work is
                        // moved to the UI thread before any view is touched.
                        if (isDestroyedOrFinishing()) return;
                        if (!failed) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setAskQuestion(question);
                                    askLayout.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        });
        adapter.setOnAskClick(new MessageAskHolder.AskClickListener() {
            @Override
            public void onClick(boolean yes) {
                // The answer is recorded against the ask the adapter currently holds. A fixed yes
                // or no reply string is then sent, and the ask entry is redrawn.
                long msgId = adapter.getCurrentAskId();
                if (yes) {
                    MessageCenter.getInstance().markAskYes(msgId);
                    MessageCenter.getInstance().sendReply(getString(R.string.askYesReply));
                } else {
                    MessageCenter.getInstance().markAskNo(msgId);
                    MessageCenter.getInstance().sendReply(getString(R.string.askNoReply));
                }
                adapter.refreshAsk();
            }
        });
    }

    /**
     * Views are looked up before the init helpers run, because each helper attaches a listener to
     * one of these fields.
     */
    private void initViews() {
        container = findViewById(R.id.container);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        inputEdit = findViewById(R.id.inputEdit);
        sendButton = findViewById(R.id.sendButton);
        askLayout = findViewById(R.id.askLayout);
        clearLayout = findViewById(R.id.clearLayout);
        refundEntry = findViewById(R.id.refundEntry);
        badgeView = findViewById(R.id.badgeView);
        initRefundEntry();
        initClearButton();
        initSendButton();
        initBackButton();
        initKeyboardListener();
    }

    public boolean isDestroyedOrFinishing() {
        // Checks the destroyed field as well as isFinishing, so callbacks are dropped both before
        // onCreate and after onDestroy.
        return destroyed || isFinishing();
    }

    public final void hideKeyboard(View editView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
    }

    // 在恰当位置插入ask类型的消息
    public final void insertAskMessage(List<Message> messages) {
        if (messages != null) {
            int lastIndex = -1;
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                if (message.isAutoReply() || message.isUserMessage() || message.isTalkBoutEnd())
                    continue;
                boolean answered = MessageCenter.getInstance().isAnswered(message.getMsgId());
                if (!answered) lastIndex = i;
            }
            if (lastIndex != -1) {
                Message askMessage = Message.createAskMessage();
                messages.add(lastIndex + 1, askMessage);
            }
        }
    }

    /**
     * Runs on every onResume. The refund entry appears only when SHOW_REFUND_ENTRY is true, and
     * the guide flag is cleared before the guide is posted, so the guide shows once even though
     * this method runs again.
     */
    public final void refreshRefundEntry() {
        final SharedPreferences sp = getSharedPreferences("SP_NAME", MODE_PRIVATE);
        boolean show = sp.getBoolean("SHOW_REFUND_ENTRY", false);
        if (show) {
            refundEntry.setVisibility(View.VISIBLE);
            final boolean showGuide = sp.getBoolean("SHOW_ENTRY_GUIDE", true);
            if (showGuide) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("SHOW_ENTRY_GUIDE", false);
                editor.apply();
                // Posting runs the guide in a later UI-thread step, after the visibility change
                // above.
                refundEntry.post(new Runnable() {
                    @Override
                    public void run() {
                        GuideHelper.showGuide(container, refundEntry);
                    }
                });
            }
            FeedbackRefundClient.getInstance().fetchUnreadCount(new ResultCallback<Integer>() {
                @Override
                public void onResult(final Integer data) {
                    if (isDestroyedOrFinishing()) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An unread count of 3 shows the badge reading "3", and 0 hides it.
                            badgeView.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
                            badgeView.setText("" + data);
                        }
                    });
                }
            });
        }
    }

    public final void initMessageCenter() {
        // The listener is set before connect and the first refresh so that their results reach
        // this activity.
        MessageCenter.getInstance().setListener(new MessageListener(this));
        MessageCenter.getInstance().connect();
        // 0L asks for the first batch, and onMessagesRefreshed treats id 0 as replace-all rather
        // than prepend.
        MessageCenter.getInstance().refreshMessages(0L);
        MessageCenter.getInstance().start();
    }

    public void initBackButton() {
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(inputEdit);
                onBackPressed();
            }
        });
    }

    public final void initRefundEntry() {
        refundEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, RefundProcessActivity.class);
                startActivity(intent);
            }
        });
    }

    public void initSendButton() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is cleared on every click, even when nothing is sent, and text that
                // trims to empty (for example "   ") is dropped.
                String text = inputEdit.getText().toString().trim();
                inputEdit.setText("");
                if (text.length() <= 0) return;
                MessageCenter.getInstance().sendText(text);
                hideKeyboard(inputEdit);
            }
        });
    }

    public final void initClearButton() {
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selected question is dropped along with the message history.
                adapter.setAskQuestion(null);
                MessageCenter.getInstance().clearHistory();
            }
        });
    }

    public final void initKeyboardListener() {
        new KeyboardWatcher(getWindow().getDecorView(), new KeyboardWatcher.Listener() {
            @Override
            public void onKeyboardShown(int height) {
                // When the keyboard opens the list scrolls to the newest message, and an empty
                // list is skipped.
                if (adapter.getMessageCount() > 0) {
                    recyclerView.scrollToPosition(adapter.getLastPosition());
                }
            }

            @Override
            public void onKeyboardHidden() {
            }
        });
    }

    public final void removeAskMessages(List<Message> data) {
        if (data != null) {
            // Iterator.remove deletes in place during the loop, where removing through the list
            // itself would throw ConcurrentModificationException; the caller's list is modified.
            for (Iterator<Message> it = data.iterator(); it.hasNext(); ) {
                Message message = it.next();
                if (message.isAskType()) {
                    it.remove();
                }
            }
        }
    }

    public final void showToast() {
        // The toast is created lazily on the UI thread and then reused, so repeated failures show
        // the same toast again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) toast = Toast.makeText(FeedbackActivity.this, getString(R.string.requestFailed), Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    // Takes no page events: it is opened with an Intent, not through a page context.
    @Override
    public void onReceiveEvent(com.weltetec.depthEditor.app.page.Event event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFeedback);
        // Cleared before views and MessageCenter are set up, so callbacks started by
        // initMessageCenter are accepted.
        destroyed = false;
        initViews();
        initRecycler();
        initMessageCenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // 离开这个页面的时候只有在onPause中还没断开连接的情况才关闭连接
        if (!finishing) {
            MessageCenter.getInstance().disconnect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFinishing is true here when the activity is leaving for good, so the connection closes
        // early and finishing stops onDestroy from disconnecting a second time.
        if (isFinishing()) {
            finishing = true;
            MessageCenter.getInstance().disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the entry, the guide and the unread badge reflect changes
        // made while another screen, such as the refund pages started here, was in front.
        refreshRefundEntry();
    }
}
