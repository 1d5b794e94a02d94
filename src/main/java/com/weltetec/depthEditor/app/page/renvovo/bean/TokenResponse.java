package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Token handed out by the token service.
 */
public class TokenResponse {
    public String token;
}
