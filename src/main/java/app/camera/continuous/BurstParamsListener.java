/*
 * Callback receiving new burst timer, speed and number values together.
 */
package app.camera.continuous;

public interface BurstParamsListener {
    void onBurstParamsChanged(float timer, float speed, float number);
}
