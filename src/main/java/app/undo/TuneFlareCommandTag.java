package app.undo;

/**
 * Marker type selecting the two-argument {@link TuneFlareCommand} constructor.
 */
public final class TuneFlareCommandTag {
}
