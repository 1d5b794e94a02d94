/*
 * Runs Android animators one after another in first-in, first-out order, with one shared queue
 * reached through the static holder. enqueue appends to pending and calls startNext, which starts
 * the head of the list only when nothing is current. When that animator ends, its listener clears
 * current and calls finishCurrent, which starts the next one. For example, enqueuing A then B
 * starts A at once, and B starts when A ends.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.LinkedList;
import java.util.List;

import common.ErrorReporter;

public class AnimatorQueue {

    public final List<Animator> pending = new LinkedList<>();

    public Animator current;

    public AnimatorQueue() {
    }

    public static void setCurrent(AnimatorQueue aq, Animator animator) {
        aq.current = animator;
    }

    public static void finishCurrent(AnimatorQueue aq) {
        aq.startNext();

    }

    public static AnimatorQueue getInstance() {
        return QueueHolder.get();
    }

    public final void startNext() {
        if (current != null) {
            return;
        }
        if (pending.isEmpty()) {
            return;
        }

        current = pending.remove(0);
        // The listener is added before start so the end callback is seen. It removes itself so
        // that a reused animator does not run this callback a second time.
        current.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                setCurrent(AnimatorQueue.this, null);
                finishCurrent(AnimatorQueue.this);
            }
        });
        current.start();
    }

    public void enqueue(Animator a) {
        // An animator that is already started or running is reported and dropped, so it never
        // enters the queue.
        if (a.isStarted() || a.isRunning()) {
            ErrorReporter.report("???");
            return;
        }
        pending.add(a);
        startNext();
    }

    public static class QueueHolder {
        public static final AnimatorQueue instance = new AnimatorQueue();

        public static AnimatorQueue get() {
            return instance;
        }
    }
}
