package app.undo;

/**
 * Marker type selecting the two-argument {@link BokehCommand} constructor.
 */
public final class BokehCommandTag {
}
