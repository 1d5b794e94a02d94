package app.undo;

/**
 * Marker type selecting the two-argument {@link DepthCommand} constructor.
 */
public final class DepthCommandTag {
}
