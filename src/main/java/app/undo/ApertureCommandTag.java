package app.undo;

/**
 * Marker type selecting the two-argument {@link ApertureCommand} constructor.
 */
public final class ApertureCommandTag {
}
