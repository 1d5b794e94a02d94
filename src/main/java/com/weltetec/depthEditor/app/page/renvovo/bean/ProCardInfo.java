package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Pro card balance returned when a task is cancelled: the source of the cards and how many are
 * left.
 */
public class ProCardInfo {
    public String cardSource;
    public int count;
}
