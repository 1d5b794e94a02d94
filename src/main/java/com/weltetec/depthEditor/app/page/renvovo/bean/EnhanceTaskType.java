package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Kind of enhance task: ultra HD / portrait enhance through the enhance service, or the magic
 * (quick-enhance) edit.
 */
public class EnhanceTaskType {
    public static final int HD_ENHANCE = 1;
    public static final int MAGIC_ENHANCE = 2;
}
