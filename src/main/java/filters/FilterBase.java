package filters;

/**
 * A filter pass of the face makeup engine (the effects that FaceEffectPipeline runs over a face);
 * a pass that is switched off takes no part in the masked draw (MaskedDrawer).
 */
public abstract class FilterBase {

    public abstract boolean isEnabled();
}
