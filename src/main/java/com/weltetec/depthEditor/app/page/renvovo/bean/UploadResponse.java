/*
 * Plain holder of one public string field, fileUrl.
 */
package com.weltetec.depthEditor.app.page.renvovo.bean;

public class UploadResponse {
    public String fileUrl;
}
