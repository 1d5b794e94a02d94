package com.prilaren.feedback.message;

/**
 * One message of the feedback chat. The server numbers messages in order (msgId); an ask message
 * ("did this answer help?") exists only on the phone and has no id.
 */
public class Message {
    public static final int TYPE_USER = 0;
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_AUTO_REPLY = 2;
    public static final int TYPE_TALK_BOUT_END = 3;
    public static final int TYPE_ASK = 4;

    public long msgId;
    public int type;
    public String content;
    public long time;

    public static Message createAskMessage() {
        Message message = new Message();
        message.type = TYPE_ASK;
        message.time = System.currentTimeMillis();
        return message;
    }

    public long getMsgId() {
        return msgId;
    }

    public boolean isUserMessage() {
        return type == TYPE_USER;
    }

    public boolean isAutoReply() {
        return type == TYPE_AUTO_REPLY;
    }

    public boolean isTalkBoutEnd() {
        return type == TYPE_TALK_BOUT_END;
    }

    public boolean isAskType() {
        return type == TYPE_ASK;
    }
}
