/*
 * Tracing hooks whose methods all do nothing; beginAsyncSection always returns -1.
 */
package pool;

/**
 * 空实现的跟踪日志工具。
 */
public final class TraceLog {
    public static int beginAsyncSection(String sectionName) { return -1; }
    public static void beginSection(String sectionName) { }
    public static void endSection() { }
    public static void logPair(String key, Object item, Object result) { }
    public static void logTriple(String key, Object item, Object result, Object pool) { }
    public static void setCounter(String counterName, int value) { }
}
