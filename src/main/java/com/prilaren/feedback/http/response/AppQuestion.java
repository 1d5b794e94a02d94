package com.prilaren.feedback.http.response;

/**
 * A ready-made question the feedback chat offers; choosing one sends it as the user's message.
 */
public class AppQuestion {
    public long id;
    public String question;
}
