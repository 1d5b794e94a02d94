package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The kinds of enhance task, as the tasks' enhanceType holds them: HD enhance and magic (portrait)
 * enhance.
 */
public class EnhanceTaskType {
    public static final int HD_ENHANCE = 1;
    public static final int MAGIC_ENHANCE = 2;
}
