package com.prilaren.feedback.http.response;

/**
 * Answer to a picture upload: the address the picture is kept at on the feedback server.
 */
public class UploadResponse {
    public String imgUrl;
}
