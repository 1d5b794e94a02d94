/*
 * Runs six parameterised shader passes and then a noise pass, all as one filter. updateParams
 * gives the same parameter array to every pass; when the array holds 16 values, its last two slots
 * also set noise strength and density. render first copies the input through the base shader. It
 * then alternates between two pooled textures: each pass reads the untouched input plus the
 * previous result, and writes into the other texture. The noise pass turns the final result into
 * the caller's output, and both pooled textures then go back to the context.
 */
package filter;

import imagefilter.GlFilter;
import app.math.ContextHolder;
import app.math.Texture;
import app.gl.GlUtil;
import app.res.RawResIds;

import java.util.ArrayList;
import java.util.List;

public class CompositeFilter extends GlFilter {

    /**
     * List order is render order, because each pass receives the previous pass's output as its
     * second texture.
     */
    public List<ParamFilter> subEffects;
    public NoiseFilter noiseEffect;


    public CompositeFilter() {
        subEffects = new ArrayList<>(6);
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.compositePass1)));
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.compositePass2)));
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.compositePass3)));
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.compositePass4)));
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.compositePass5)));
        subEffects.add(new ParamFilter(GlUtil.loadRawShader(RawResIds.compositePass6)));
        noiseEffect = new NoiseFilter();
    }

    @Override
    public void updateParams(float[] params) {
        for (int i = 0; i < subEffects.size(); i++) {
            ParamFilter subEffect = subEffects.get(i);
            subEffect.setParams(params);
        }
        // Only a 16-value array carries noise settings. For example, params[14]=0.3 and
        // params[15]=0.7 give strength 0.3 and density 0.7. Any other length leaves the noise pass
        // as it was.
        if (params.length == 16) {
            float strength = params[14];
            float density = params[15];
            noiseEffect.setStrength(strength);
            noiseEffect.setDensity(density);
        }
    }

    @Override
    public boolean onInit() {
        // The sub effects and the noise pass are initialised here and freed in release, so both
        // must run around any use of render.
        super.onInit();
        if (subEffects != null) {
            for (int i = 0; i < subEffects.size(); i++) {
                ParamFilter subEffect = subEffects.get(i);
                subEffect.init();
            }
        }
        if (noiseEffect != null) {
            noiseEffect.init();
        }
        return true;
    }

    @Override
    public void release() {
        super.release();
        if (subEffects != null) {
            for (int i = 0; i < subEffects.size(); i++) {
                ParamFilter subEffect = subEffects.get(i);
                subEffect.release();
            }
        }
        if (noiseEffect != null) {
            noiseEffect.release();
        }
    }

    @Override
    public boolean render(Texture inTexture, Texture outTexture) {
        // This scratch copy is the second texture for the first pass and, after that, one of the
        // two buffers the passes alternate between.
        Texture inTextureCopy = ContextHolder.getCurrentContext().acquireTexture(inTexture.getWidth(), inTexture.getHeight());
        super.render(inTexture, inTextureCopy);

        Texture in = inTextureCopy;
        Texture out = ContextHolder.getCurrentContext().acquireTexture(inTexture.getWidth(), inTexture.getHeight());
        Texture co = null;
        for (int i = 0; i < subEffects.size(); i++) {
            ParamFilter subEffect = subEffects.get(i);
            subEffect.setSecondTexture(in);
            // The first argument is always the original input; in holds the previous pass's
            // result, or the base-shader copy on the first pass.
            subEffect.renderWithSecond(inTexture, in, out);
            // the noise pass reads the output of the last sub effect
            if (i == subEffects.size() - 1) {
                // With six passes this is the result of the sixth pass, and it
                // stays a pooled texture until released below.
                co = out;
            }
            // swap the two textures for the next pass
            in = out;
            out = inTextureCopy;
            inTextureCopy = in;
        }

        boolean done = noiseEffect.render(co, outTexture);

        // After the final swap, in and out are the two pooled textures acquired above, so both are
        // handed back here.
        ContextHolder.getCurrentContext().releaseTexture(in);
        ContextHolder.getCurrentContext().releaseTexture(out);
        return done;
    }

}
