package app.slider;

/**
 * Receives the offset by which ScaleSlider's row of labels is to scroll.
 */
public interface AudioSourceFactory {
    void onScrollBy(int offset);
}
