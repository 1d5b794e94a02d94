package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Request body that asks for the results of tasks; the server ids are joined with commas.
 */
public class ImageTaskResultRequest {
    public String taskIds;
}
