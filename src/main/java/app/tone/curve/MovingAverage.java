/*
 * Keeps a running sum over the last windowSize integers added, so each update costs constant time.
 */
package app.tone.curve;

import java.util.LinkedList;

public class MovingAverage {
    public LinkedList<Integer> window;
    public int sum;
    public int count;
    public int windowSize;

    /**
     * With windowSize 2, inputs 10, 20, 30 return 10, 15, then 25 after 10 is dropped; windowSize
     * 0 or less returns the input unchanged and records nothing.
     */
    public static float update(MovingAverage ma, int newNum) {
        if (ma.windowSize <= 0) {
            return newNum;
        }
        ma.window.add(newNum);
        ++ma.count;
        ma.sum += newNum;
        if (ma.count > ma.windowSize) {
            Integer val = ma.window.removeFirst();
            ma.sum -= val;
            ma.count--;
        }
        return (float) ma.sum / ma.count;
    }

}
