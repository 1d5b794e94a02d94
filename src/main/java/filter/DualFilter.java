/*
 * Produces its output in two shader passes. A mask pass renders the input into a pooled scratch
 * texture of the same size. A blend pass then reads the input together with that mask and writes
 * the caller's output. Both sub effects are initialised and released alongside the base filter
 * through init and release.
 */
package filter;

import imagefilter.GlFilter;
import app.math.ContextHolder;
import app.math.Texture;
import app.util4.FloatArrays;
import app.gl.GlUtil;
import app.res.RawResIds;

import java.util.ArrayList;
import java.util.List;

public class DualFilter extends GlFilter{

    public final List<ParamFilter> subEffects;

    public static final float[] colorOff = new float[]{0.8f, 0.0f, 0.0f, 0.0f};
    public static final float[] colorOn = new float[]{0.8f, 0.5f, 0.6f, 0.8f};
    /**
     * This is its own four-element array, filled from colorOff in the constructor, so writing to
     * it leaves the shared static arrays unchanged.
     */
    public final float[] mixedColor;

    public DualFilter() {
        subEffects = new ArrayList<>(2);
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.dualMaskShader)));
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.dualBlendShader)));
        mixedColor = new float[4];
        FloatArrays.copy(colorOff, mixedColor);
    }

    @Override
    public boolean init() {
        super.init();
        for (int i = 0; i < subEffects.size(); i++) {
            ParamFilter subEffect = subEffects.get(i);
            subEffect.init();
        }
        return true;
    }

    @Override
    public void release() {
        super.release();
        for (int i = 0; i < subEffects.size(); i++) {
            ParamFilter subEffect = subEffects.get(i);
            subEffect.release();
        }
    }

    @Override
    public boolean render(Texture inTexture, Texture outTexture) {
        // The scratch mask goes back to the context only after the blend pass has drawn from it.
        Texture mask = ContextHolder.getCurrentContext().acquireTexture(inTexture.getWidth(), inTexture.getHeight());
        GlFilter subEffect0 = subEffects.get(0);
        subEffect0.render(inTexture, mask);
        GlFilter subEffect1 = subEffects.get(1);
        // The blend pass's result is what render reports to the caller.
        boolean done = subEffect1.renderWithSecond(inTexture, mask, outTexture);
        ContextHolder.getCurrentContext().releaseTexture(mask);
        return done;
    }
}
