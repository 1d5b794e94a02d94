/*
 * Chains light-positioned sub-filters into one GL pass. draw clears a final buffer, then runs each
 * sub-filter in list order, feeding it the previous output and rendering into alternating
 * ping-pong frame buffers. The last texture then goes to an output pipeline that applies opacity.
 * init, resize and the light setters fan out to every sub-filter, while release frees the
 * sub-filters, the pipeline and the buffers and sets the buffer fields to null.
 */
package app.gl.effect;

import android.opengl.GLES20;

import d90.OutputFilter;
import fx.params.ParamSet;
import graphics.FrameBuffer;
import imagefilter.GlFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class GroupFilter extends GlFilter {

    public final List<LightPosFilter<? extends Effect>> subFilters = new ArrayList<>();
    public final OutputFilter outputPipeline = new OutputFilter();

    public final FrameBuffer[] pingPongBuffers = new FrameBuffer[2];
    public FrameBuffer finalBuffer;

    /**
     * This is the ping-pong slot the next sub-filter writes to. It persists across draw calls, so
     * with an odd sub-filter count the starting buffer alternates from frame to frame.
     */
    public int pingPongIndex;

    public GroupFilter() {

        pingPongBuffers[0] = new FrameBuffer();
        pingPongBuffers[1] = new FrameBuffer();

        finalBuffer = new FrameBuffer();
    }

    public void setOpacity(float f){
        this.outputPipeline.setOpacity(f);
    }

    @Override
    public void release() {
        for(final LightPosFilter<? extends Effect> filter : subFilters){
            filter.release();
        }
        this.subFilters.clear();

        this.outputPipeline.release();


        for(int i = 0; i < pingPongBuffers.length; ++i){
            if(this.pingPongBuffers[i] != null){
                this.pingPongBuffers[i].release();
                this.pingPongBuffers[i] = null;
            }
        }

        if(this.finalBuffer != null){
            this.finalBuffer.release();
            this.finalBuffer = null;
        }
    }

    @Override
    public int draw(int inputTexture, FloatBuffer vertex, FloatBuffer texture) {

        //memset 0 the finalBuffer
        finalBuffer.setup(width, height);
        GLES20.glClearColor(0,0,0,0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        finalBuffer.unbind();

        // The chain starts from the cleared, transparent-black final buffer, not from
        // inputTexture. With no sub-filters, this empty texture is what reaches the output
        // pipeline.
        int lastOutputTexture = finalBuffer.getTexture();
        for(final GlFilter eachSub : subFilters){

            //memset 0 for each pingpong buffer
            pingPongBuffers[pingPongIndex].setup(width, height);
            GLES20.glClearColor(0,0,0,0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            //input is lastOutputTexture, output to pingPongBuffer
            eachSub.draw(lastOutputTexture, vertex, texture);
            pingPongBuffers[pingPongIndex].unbind();

            // The buffer just written becomes the next input, and the index flips so the next
            // write goes to the other buffer. For example, three sub-filters starting at index 0
            // write to buffers 0, 1, then 0.
            lastOutputTexture = pingPongBuffers[pingPongIndex].getTexture();
            pingPongIndex = (++pingPongIndex) % 2;
        }

        // The chain's result is set as the pipeline's separate input, while the original
        // inputTexture is still passed to draw and returned unchanged.
        outputPipeline.setInputTexture(lastOutputTexture);
        outputPipeline.draw(inputTexture, vertex, texture);
        return inputTexture;
    }

    @Override
    public boolean init() {
        boolean ready = super.init();
        for(final LightPosFilter<? extends Effect> filter : subFilters){
            filter.initIfNeeded();
        }
        this.outputPipeline.initIfNeeded();
        return ready;
    }

    @Override
    public void resize(int width, int height) {
        for(final LightPosFilter<? extends Effect> filter : subFilters){
            filter.setSize(width, height);
        }
        this.outputPipeline.setSize(width, height);
    }

    @Override
    public void setParams(ParamSet paramSet) {
        // Only lens.opacity is read, and when the key is absent the opacity is left as it was.
        if(paramSet.contains("lens.opacity")){
            this.setOpacity(paramSet.getFloat("lens.opacity"));
        }
    }

    /**
     * init only walks the filters present when it runs, so filters added later aren't initialized
     * by it.
     */
    public void addFilter(final LightPosFilter<? extends Effect> filter){
        this.subFilters.add(filter);
    }

    public void setLightX(float x){
        for(final LightPosFilter<? extends Effect> eachSub : subFilters){
            eachSub.setLightX(x);
        }
    }

    public void setLightY(float y){
        for(final LightPosFilter<? extends Effect> eachSub : subFilters){
            eachSub.setLightY(y);
        }
    }

}
