/*
 * Plain holder of two public string lists, cn and other.
 */
package com.weltetec.depthEditor.app.page.renvovo.bean;

import java.util.List;

public class UploadDomainResponse {
    public List<String> cn;
    public List<String> other;
}
