package tips;

import java.util.ArrayDeque;

/**
 * Tips waiting to be shown on the home page, one at a time: the head of the queue is the tip on
 * screen.
 */
public class TipQueue {
    public final ArrayDeque<String> tips = new ArrayDeque<>();

    public boolean isActive() {
        return !tips.isEmpty();
    }

    public boolean hasPendingTip() {
        return tips.size() > 1;
    }

    public String getCurrentTip() {
        return tips.peek();
    }

    public void showNextTip() {
        tips.poll();
    }

    public void dismissAll() {
        tips.clear();
    }
}
