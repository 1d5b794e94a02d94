package com.prilaren.feedback.http.response;

/**
 * The number of refund progress updates the user has not seen yet.
 */
public class UnreadResponse {
    public int unreadCount;
}
