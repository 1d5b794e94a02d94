package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Request body that cancels a submitted enhance task.
 */
public class CancelTaskRequest {
    public String uid;
    public int pf;
    public String taskId;
}
