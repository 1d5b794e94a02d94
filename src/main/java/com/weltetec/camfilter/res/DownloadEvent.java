package com.weltetec.camfilter.res;

/**
 * Filter resource download notification posted on FilterResManager's EventBus: a start event, or
 * an end event with its result.
 */
public class DownloadEvent {

    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;

    public static final int END_RESULT_NULL = 0;
    public static final int END_RESULT_OK = 1;
    public static final int END_RESULT_FAILED = 2;

    private final int type;
    private final int endResult;

    private DownloadEvent(int type, int endResult) {
        this.type = type;
        this.endResult = endResult;
    }

    public static DownloadEvent createStart() {
        return new DownloadEvent(TYPE_START, END_RESULT_NULL);
    }

    public static DownloadEvent createEndOk() {
        return new DownloadEvent(TYPE_END, END_RESULT_OK);
    }

    public static DownloadEvent createEndFailed() {
        return new DownloadEvent(TYPE_END, END_RESULT_FAILED);
    }

    public int getType() {
        return type;
    }

    public int getEndResult() {
        return endResult;
    }
}
