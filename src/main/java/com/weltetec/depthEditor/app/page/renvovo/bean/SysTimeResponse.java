package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Server time in milliseconds, sent as a string.
 */
public class SysTimeResponse {
    public String timestamp;
}
