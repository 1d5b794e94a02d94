package com.prilaren.crash.bean;

/**
 * A recorded crash (type 0, with exception) or ANR (type 1, with anr), merged over repeats:
 * how often, when last, and whether it was marked resolved.
 */
public class CrashLog {
    public int type;
    public ExceptionLog exception;
    public AnrLog anr;
    public long lastCrashTime;
    public int crashCount;
    public boolean resolved;
}
