/*
 * Plain holder of two public strings: authKey and appid.
 */
package com.weltetec.depthEditor.app.page.renvovo.bean;

public class TokenRequest {
    public String authKey;
    public String appid;
}
