/*
 * Immutable notice about a resource download, built only through the three factories so that the
 * type and the result always come in valid pairs. A start carries END_RESULT_NULL, and an end
 * carries OK or FAILED.
 */
package com.weltetec.frame.res;

public class DownloadEvent {

    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;

    /**
     * Marks an event that has no outcome yet; only start events use it.
     */
    public static final int END_RESULT_NULL = 0;
    public static final int END_RESULT_OK = 1;
    public static final int END_RESULT_FAILED = 2;

    private final String resId;
    private final int type;
    private final int endResult;

    private DownloadEvent(String resId, int type, int endResult) {
        this.resId = resId;
        this.type = type;
        this.endResult = endResult;
    }

    public static DownloadEvent createEndFailed(String resId) {
        return new DownloadEvent(resId, TYPE_END, END_RESULT_FAILED);
    }

    public static DownloadEvent createEndOk(String resId) {
        return new DownloadEvent(resId, TYPE_END, END_RESULT_OK);
    }

    public static DownloadEvent createStart(String resId) {
        return new DownloadEvent(resId, TYPE_START, END_RESULT_NULL);
    }

    public int getEndResult() {
        return endResult;
    }

    public String getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }
}
