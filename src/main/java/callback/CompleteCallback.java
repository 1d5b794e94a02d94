package callback;

/**
 * Called once when an action has finished (a row was tapped, a step was done).
 */
public interface CompleteCallback {
    void onComplete();
}
