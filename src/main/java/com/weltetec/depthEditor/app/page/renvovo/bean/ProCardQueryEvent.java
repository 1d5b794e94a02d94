package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Posted when the pro card count has been queried again, so pages showing it refresh.
 */
public class ProCardQueryEvent {
    public final int count;

    public ProCardQueryEvent(int count) {
        this.count = count;
    }
}
