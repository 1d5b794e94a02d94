package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Switch configuration of the board service; no field is read yet.
 */
public class ApiSwitchConfig {
}
