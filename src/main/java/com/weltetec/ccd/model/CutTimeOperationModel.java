/*
 * Holds a trim range as start and end times plus an isCut flag, all starting at 0 and false; copy
 * overwrites all three from another instance, and no method checks that start precedes end.
 */
package com.weltetec.ccd.model;

public class CutTimeOperationModel {

    private long startTime;
    private long endTime;
    private boolean isCut;

    public CutTimeOperationModel() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void copy(CutTimeOperationModel s) {
        this.startTime = s.startTime;
        this.endTime = s.endTime;
        this.isCut = s.isCut;
    }
}
