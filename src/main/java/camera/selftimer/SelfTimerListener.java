/*
 * Callback contract for SelfTimerState: the full parameter triple after a tap, and the newly shown
 * page position.
 */
package camera.selftimer;

public interface SelfTimerListener {
    void onParamsChanged(float timer, float speed, float number);

    void onOptionSelected(int pos);
}
