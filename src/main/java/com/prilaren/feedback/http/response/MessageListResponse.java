package com.prilaren.feedback.http.response;

import com.prilaren.feedback.message.Message;

import java.util.List;

/**
 * Messages of the feedback chat, oldest first.
 */
public class MessageListResponse {
    public List<Message> messages;
}
