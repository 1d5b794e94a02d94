/*
 * Receives a time range as a start and an end timestamp, both in milliseconds.
 */
package callback;

public interface FrameTimeListener {

    void onRange(long startTimestampMs, long endTimestampMs);
}
