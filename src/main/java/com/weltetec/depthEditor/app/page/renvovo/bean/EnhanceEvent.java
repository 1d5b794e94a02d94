package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Event posted on the enhance task bus: type 1 when a task finishes, type 2 when its result is
 * to be applied to the result page.
 */
public class EnhanceEvent {
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_APPLY_RESULT = 2;

    public final int type;
    public final EnhanceTask enhanceTask;

    public EnhanceEvent(int type, EnhanceTask enhanceTask) {
        this.type = type;
        this.enhanceTask = enhanceTask;
    }

    public boolean isFinishEvent() {
        return type == TYPE_FINISH;
    }

    public boolean isApplyResult() {
        return type == TYPE_APPLY_RESULT;
    }
}
