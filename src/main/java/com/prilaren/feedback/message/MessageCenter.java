package com.prilaren.feedback.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.http.response.MessageListResponse;
import com.weltetec.depthEditor.app.serviceManager.config.ServerHost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.context2.AppContextHolder;
import app.network.HttpClient;
import app.util.JsonUtil;
import callback.SendCallback;
import feedback.refund.FeedbackRefundClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The feedback chat's link to the feedback server. Messages are read page by page (older ones on
 * pull) and, while connected and started, new ones are fetched every few seconds; sent messages
 * come back as stored by the server. The user is the device's feedback id (the refund client's
 * token). Results reach the one listener, on a background thread.
 */
public class MessageCenter {

    public interface Listener {
        void onAskShow();

        void onAskHide();

        void onSendFailed();

        void onMessageAdded(Message message);

        void onLoadFailed();

        void onNetworkError();

        void onMessagesAppended(List<Message> messages);

        void onMessagesInitialized(List<Message> messages);

        void onMessagesRefreshed(long lastMessageId, List<Message> messages);
    }

    private static final String HOST = "https://support.vendor.example";
    private static final long POLL_SECONDS = 5L;

    private static volatile MessageCenter instance;

    private Listener listener;
    private ScheduledExecutorService poller;
    private ScheduledFuture<?> pollTask;
    private boolean connected;
    private volatile boolean syncing;
    /** The newest message id the chat has; new messages are those after it. */
    private long newestId;
    private final Set<Long> answered = new HashSet<>();

    public static MessageCenter getInstance() {
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public synchronized void connect() {
        connected = true;
        loadAnswered();
    }

    /** Starts fetching new messages every few seconds while connected. */
    public synchronized void start() {
        if (!connected || pollTask != null) {
            return;
        }
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor();
        }
        pollTask = poller.scheduleWithFixedDelay(this::fetchNew, POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized void disconnect() {
        connected = false;
        if (pollTask != null) {
            pollTask.cancel(false);
            pollTask = null;
        }
    }

    /** 0 loads the newest page; any other id loads the page before that message. */
    public void refreshMessages(final long lastMessageId) {
        Map<String, String> params = userParams();
        params.put("beforeId", String.valueOf(lastMessageId));
        syncing = lastMessageId == 0L;
        HttpClient.getInstance().getWithParams(url("/guest/message/list"), params, new Reply() {
            @Override
            void onMessages(List<Message> messages) {
                syncing = false;
                noteNewest(messages);
                Listener l = listener;
                if (l != null) {
                    l.onMessagesRefreshed(lastMessageId, messages);
                }
            }

            @Override
            void onFailed(boolean network) {
                syncing = false;
                Listener l = listener;
                if (l != null) {
                    l.onLoadFailed();
                }
            }
        });
    }

    /** Reads the whole chat again. */
    public void reloadMessages() {
        syncing = true;
        HttpClient.getInstance().getWithParams(url("/guest/message/list"), userParams(), new Reply() {
            @Override
            void onMessages(List<Message> messages) {
                syncing = false;
                noteNewest(messages);
                Listener l = listener;
                if (l != null) {
                    l.onMessagesInitialized(messages);
                }
            }

            @Override
            void onFailed(boolean network) {
                syncing = false;
                Listener l = listener;
                if (l != null) {
                    l.onLoadFailed();
                }
            }
        });
    }

    private void fetchNew() {
        Map<String, String> params = userParams();
        params.put("afterId", String.valueOf(newestId));
        HttpClient.getInstance().getWithParams(url("/guest/message/list"), params, new Reply() {
            @Override
            void onMessages(List<Message> messages) {
                if (messages.isEmpty()) {
                    return;
                }
                noteNewest(messages);
                Listener l = listener;
                if (l == null) {
                    return;
                }
                l.onMessagesAppended(messages);
                for (Message message : messages) {
                    if (!message.isUserMessage() && !message.isAutoReply() && !message.isTalkBoutEnd()
                            && !isAnswered(message.getMsgId())) {
                        l.onAskShow();
                        break;
                    }
                }
            }

            @Override
            void onFailed(boolean network) {
                Listener l = listener;
                if (l != null && network) {
                    l.onNetworkError();
                }
            }
        });
    }

    public void sendText(String text) {
        send(Message.TYPE_USER, text, 0L, null);
    }

    public void sendReply(String text) {
        send(Message.TYPE_USER, text, 0L, null);
    }

    public void sendQuestion(AppQuestion question, SendCallback callback) {
        send(Message.TYPE_USER, question.question, question.id, callback);
    }

    private void send(int type, String content, long questionId, final SendCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("appId", FeedbackRefundClient.getInstance().appId);
        data.put("token", FeedbackRefundClient.getInstance().getDeviceUuid());
        data.put("type", type);
        data.put("content", content);
        data.put("questionId", questionId);
        HttpClient.getInstance().postForm(url(""), "/guest/message/send", "data", JsonUtil.toJson(data), new Reply() {
            @Override
            void onMessages(List<Message> messages) {
                noteNewest(messages);
                if (callback != null) {
                    callback.onResult(false);
                }
                Listener l = listener;
                if (l != null) {
                    for (Message message : messages) {
                        l.onMessageAdded(message);
                    }
                }
            }

            @Override
            void onFailed(boolean network) {
                if (callback != null) {
                    callback.onResult(true);
                }
                Listener l = listener;
                if (l != null) {
                    l.onSendFailed();
                }
            }
        });
    }

    /** Tells the server the user has seen every message up to the newest. */
    public void markRead() {
        Map<String, Object> data = new HashMap<>();
        data.put("appId", FeedbackRefundClient.getInstance().appId);
        data.put("token", FeedbackRefundClient.getInstance().getDeviceUuid());
        data.put("lastMsgId", newestId);
        HttpClient.getInstance().postForm(url(""), "/guest/message/read", "data", JsonUtil.toJson(data), new Ignore());
    }

    /** Removes the user's chat on the server; the answered marks go with it. */
    public void clearHistory() {
        Map<String, Object> data = new HashMap<>();
        data.put("appId", FeedbackRefundClient.getInstance().appId);
        data.put("token", FeedbackRefundClient.getInstance().getDeviceUuid());
        HttpClient.getInstance().postForm(url(""), "/guest/message/clear", "data", JsonUtil.toJson(data), new Ignore());
        synchronized (answered) {
            answered.clear();
        }
        saveAnswered();
        newestId = 0L;
    }

    public void markAskYes(long msgId) {
        markAnswered(msgId);
    }

    public void markAskNo(long msgId) {
        markAnswered(msgId);
    }

    private void markAnswered(long msgId) {
        synchronized (answered) {
            answered.add(msgId);
        }
        saveAnswered();
        Listener l = listener;
        if (l != null) {
            l.onAskHide();
        }
    }

    public boolean isAnswered(long msgId) {
        synchronized (answered) {
            return answered.contains(msgId);
        }
    }

    private synchronized void noteNewest(List<Message> messages) {
        for (Message message : messages) {
            if (message.getMsgId() > newestId) {
                newestId = message.getMsgId();
            }
        }
    }

    private SharedPreferences prefs() {
        Context context = AppContextHolder.appContext;
        return context == null ? null : context.getSharedPreferences("feedback_config", Context.MODE_PRIVATE);
    }

    private void loadAnswered() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        synchronized (answered) {
            answered.clear();
            for (String id : sp.getStringSet("answered_asks", Collections.<String>emptySet())) {
                answered.add(Long.parseLong(id));
            }
        }
    }

    private void saveAnswered() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        Set<String> ids = new HashSet<>();
        synchronized (answered) {
            for (Long id : answered) {
                ids.add(String.valueOf(id));
            }
        }
        sp.edit().putStringSet("answered_asks", ids).apply();
    }

    private static Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        String appId = FeedbackRefundClient.getInstance().appId;
        params.put("appId", appId == null ? "" : appId);
        params.put("token", FeedbackRefundClient.getInstance().getDeviceUuid());
        return params;
    }

    private static String url(String path) {
        return ServerHost.resolve(HOST + path);
    }

    /** A server answer holding messages; anything else is a failure. */
    private abstract static class Reply implements Callback {
        abstract void onMessages(List<Message> messages);

        abstract void onFailed(boolean network);

        @Override
        public void onFailure(Call call, IOException e) {
            onFailed(true);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            MessageListResponse body = null;
            try {
                if (response.isSuccessful() && response.body() != null) {
                    body = JsonUtil.fromJson(response.body().string(), MessageListResponse.class);
                }
            } finally {
                response.close();
            }
            if (body == null) {
                onFailed(false);
                return;
            }
            onMessages(body.messages == null ? new ArrayList<Message>() : body.messages);
        }
    }

    private static class Ignore implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    }
}
