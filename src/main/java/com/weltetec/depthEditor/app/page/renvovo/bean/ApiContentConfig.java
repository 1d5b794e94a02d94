package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Content configuration of the board service; no field is read yet.
 */
public class ApiContentConfig {
}
