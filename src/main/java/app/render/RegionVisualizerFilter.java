/*
 * GL filter that tints a masked region. It loads its shader from an encrypted asset and looks up
 * the regionType, visualColor and visualOpacity uniforms when locations are fetched. The current
 * field values are uploaded before every draw. drawWithMask binds the mask texture and then runs a
 * normal render pass on the input.
 */
package app.render;

import android.graphics.Color;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.RegionType;
import com.prilaren.utils.EncryptShaderUtil;

import imagefilter.GlFilter;

import app.math.Texture;

import app.gl.GlUtil;

public class RegionVisualizerFilter extends GlFilter {

    @RegionType
    public int regionType = 0;

    public int regionTypeLocation;

    public int visualColor = Color.parseColor("#eea135");

    public int visualColorLocation;

    public float[] visualColorRgba = new float[4];

    public float visualOpacity = 0;

    public int visualOpacityLocation;

    public RegionVisualizerFilter() {
        super(
                EncryptShaderUtil.instance.getShaderStringFromAsset(
                        "shader/tune/regionVisualizer.glsl"
                )
        );
    }

    public Texture drawWithMask(Texture input, Texture mask) {
        bindMask(mask);
        return super.renderPass(input);
    }

    /**
     * The setters only change fields. The new values reach the shader at the next draw, through
     * onBeforeDraw.
     */
    public void setRegionType(@RegionType int regionType) {
        this.regionType = regionType;
    }

    public void setVisualColor(int visualColor) {
        this.visualColor = visualColor;
    }

    public void setVisualOpacity(float visualOpacity) {
        this.visualOpacity = visualOpacity;
    }

    @Override
    public boolean fetchLocations() {
        super.fetchLocations();
        regionTypeLocation = getUniformLocation("regionType");
        visualColorLocation = getUniformLocation("visualColor");
        visualOpacityLocation = getUniformLocation("visualOpacity");
        return true;
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        setUniformInt(regionTypeLocation, regionType);
        // The packed int color is unpacked into the reused four-float array before it is sent as a
        // vec4.
        GlUtil.fillColor(visualColorRgba, visualColor);
        setUniformVec4(visualColorLocation, visualColorRgba);
        setUniformFloat(visualOpacityLocation, visualOpacity);
    }
}
