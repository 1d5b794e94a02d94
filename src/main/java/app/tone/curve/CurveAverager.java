/*
 * A MovingAverage that starts empty with window size 0, plus 54 per-channel averagers set up the
 * same way; with window size 0, update returns each input unchanged.
 */
package app.tone.curve;

import java.util.ArrayList;
import java.util.LinkedList;

public class CurveAverager extends MovingAverage {
    public ArrayList<MovingAverage> channels;
    public int channelCount;

    public CurveAverager() {
        count = 0;
        windowSize = 0;
        window = new LinkedList<>();
        channelCount = 54;
        channels = new ArrayList<>();
        for (int i = 0; i < channelCount; i++) {
            MovingAverage ma = new MovingAverage();
            ma.count = 0;
            ma.windowSize = 0;
            ma.window = new LinkedList<>();
            channels.add(ma);
        }
    }
}
