/*
 * Groups a single GlowEffect and passes each parameter set first to the group's own handling, then
 * straight to that glow.
 */
package app.effect;

import fx.params.ParamSet;
import app.gl.effect.GroupFilter;

public class CompositeEffect2 extends GroupFilter {

    public final GlowEffect haloEffect;

    public CompositeEffect2() {
        this.haloEffect = new GlowEffect();
        addFilter(haloEffect);
    }

    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);
        haloEffect.applyParams(params);
    }
}
