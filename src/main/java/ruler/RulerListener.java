package ruler;

/**
 * Callback of the semicircle rulers (BaseSemicircleView and its subclasses, DalnoTorZoomSemiCircleView).
 * The rulers and their users name the same three events in several ways, so each name hands on to the
 * next one of its group: a user overrides the one it needs and receives the event whichever name the
 * ruler calls.
 * <ul>
 * <li>touch start: onStart, onScrollStart, onDragStart, onTouchStart</li>
 * <li>value change (0..1): onChange, onScroll, onValueChanged, onDragChanged, onIntensityChanged</li>
 * <li>touch end: onStop, onScrollEnd, onDragEnd, onTouchEnd</li>
 * <li>tap: onTap, onClose</li>
 * </ul>
 */
public interface RulerListener {

    default void onStart() {
        onScrollStart();
    }

    default void onScrollStart() {
        onDragStart();
    }

    default void onDragStart() {
        onTouchStart();
    }

    default void onTouchStart() {
    }

    default void onChange(float value) {
        onScroll(value);
    }

    default void onScroll(float value) {
        onValueChanged(value);
    }

    default void onValueChanged(float value) {
        onDragChanged(value);
    }

    default void onDragChanged(float value) {
        onIntensityChanged(value);
    }

    default void onIntensityChanged(float value) {
    }

    default void onStop() {
        onScrollEnd();
    }

    default void onScrollEnd() {
        onDragEnd();
    }

    default void onDragEnd() {
        onTouchEnd();
    }

    default void onTouchEnd() {
    }

    default void onTap() {
        onClose();
    }

    default void onClose() {
    }
}
