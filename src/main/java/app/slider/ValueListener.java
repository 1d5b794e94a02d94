/*
 * A single-method callback that is handed a label as a string.
 */
package app.slider;

public interface ValueListener {
    void onLabelSelected(String label);
}
