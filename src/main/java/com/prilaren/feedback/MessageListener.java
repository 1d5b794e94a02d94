/*
 * Forwards MessageCenter events into FeedbackActivity. Each callback first returns if the activity
 * is destroyed or finishing, and then does its view work inside runOnUiThread. Message lists flow
 * into the activity's adapter, with insertAskMessage and removeAskMessages keeping the ask entry
 * in place. pendingReload, set in onAskShow, makes onMessagesRefreshed discard refresh results.
 */
package com.prilaren.feedback;

import android.view.View;

import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.MessageCenter;

import java.util.List;

public class MessageListener implements MessageCenter.Listener {
    /**
     * The activity's public fields are read and written directly, with no copies kept here.
     */
    public final FeedbackActivity activity;

    public MessageListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAskShow() {
        if (activity.isDestroyedOrFinishing()) return;
        // While MessageCenter is syncing, the ask bar is not shown. Instead pendingReload is set
        // so refresh results are dropped, and a full reload is requested.
        if (MessageCenter.getInstance().isSyncing()) {
            activity.pendingReload = true;
            MessageCenter.getInstance().reloadMessages();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.askLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onAskHide() {
        if (activity.isDestroyedOrFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.askLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onSendFailed() {
        if (activity.isDestroyedOrFinishing()) return;
        activity.showToast();
    }

    @Override
    public void onMessageAdded(final Message message) {
        if (activity.isDestroyedOrFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.adapter.addMessage(message);
                activity.recyclerView.scrollToPosition(activity.adapter.getLastPosition());
                // Messages are marked read only after the new one is in the adapter and scrolled
                // into view.
                MessageCenter.getInstance().markRead();
            }
        });
    }

    @Override
    public void onLoadFailed() {
        if (activity.isDestroyedOrFinishing()) return;
        activity.showToast();
    }

    @Override
    public void onNetworkError() {
        if (activity.isDestroyedOrFinishing()) return;
        activity.showToast();
    }

    @Override
    public void onMessagesAppended(final List<Message> messages) {
        if (activity.isDestroyedOrFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Old ask entries are stripped before appending, and insertAskMessage then adds
                // one after the newest unanswered message in the merged list. The adapter's list
                // is edited in place and then set back.
                List<Message> data = activity.adapter.getMessages();
                activity.removeAskMessages(data);
                data.addAll(messages);
                activity.insertAskMessage(data);
                activity.adapter.setMessages(data);
                activity.recyclerView.scrollToPosition(activity.adapter.getLastPosition());
            }
        });
    }

    @Override
    public void onMessagesInitialized(final List<Message> messages) {
        if (activity.isDestroyedOrFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a first batch is applied: if the adapter is null or already holds items,
                // for example from an earlier refresh, this batch is ignored.
                if (activity.adapter != null && activity.adapter.getItemCount() <= 0) {
                    activity.adapter.initMessages(messages);
                    // With one message or none, no scroll is done.
                    if (activity.adapter.getMessageCount() > 1) {
                        activity.recyclerView.scrollToPosition(activity.adapter.getLastPosition());
                    }
                    if (!MessageCenter.getInstance().isSyncing()) {
                        activity.askLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onMessagesRefreshed(final long lastMessageId, final List<Message> messages) {
        if (activity.isDestroyedOrFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner and the loading gate are reset before the pendingReload check, so
                // pull-to-refresh works again even when this result is dropped.
                activity.refreshLayout.setRefreshing(false);
                activity.loading = false;
                if (activity.pendingReload) return;
                if (messages != null && !messages.isEmpty()) {
                    activity.insertAskMessage(messages);
                    // An id of 0 marks the first load and replaces the whole list, while any other
                    // id, for example 57 from a pull, puts the batch before the current messages.
                    // A null or empty batch changes nothing.
                    if (lastMessageId == 0L) {
                        activity.adapter.setMessages(messages);
                    } else {
                        activity.adapter.prependMessages(messages);
                    }
                    if (activity.adapter.getMessageCount() > 1) {
                        activity.recyclerView.scrollToPosition(activity.adapter.getLastPosition());
                    }
                }
            }
        });
    }
}
