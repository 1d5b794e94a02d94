/*
 * Holds one public integer version field and no behaviour.
 */
package com.weltetec.depthEditor.app.serviceManager.config.bean;

public class AppConfigVersion {
    public int version;
}
