/*
 * A render-graph node that applies color grading to an input texture and writes the result into a
 * reused output texture. submitData queues a task in two steps: the first checks whether the new
 * ColorEditBean differs from the stored copy, and the second copies it in. run then grades
 * inputTexture using that stored copy. The filters are created on first use and freed in
 * releaseResources. The output texture lives in the node's texture pool, which is also what
 * createOutput hands out.
 */
package app.render;

import android.opengl.GLES20;

import com.weltetec.adjustfilter.colorgrading.bean.ColorEditBean;

import gl.filter.PassThroughFilter;

import graphics.RenderTarget;
import graphics.Texture2D;

import app.graph.Callback2;
import app.graph.TaskResult2;

import app.depth2.ProcessContext;
import app.depth2.BaseDepthNode;

import app.colorgrading.ColorGradingFilter;

import app.math.ContextHolder;
import app.math.Texture;

public class ColorGradingRenderNode  extends BaseDepthNode<ColorGradingRenderNode.ColorGradingTexturePool> {
    public Texture2D inputTexture; //输入的图片
    public final ColorGradingTexturePool texturePool = new ColorGradingTexturePool();
    public final ColorEditBean colorEditParams = new ColorEditBean();
    public ColorGradingFilter colorGrading;
    public PassThroughFilter passthroughFilter;

    public ColorGradingRenderNode(ProcessContext processContext){
        super(processContext,"ColorGradingNode");
    }

    /**
     * The filters are created inside run, so they are made where the node renders. After
     * releaseResources nulls them, the next run builds them again.
     */
    private void ensureFilters(){
        if(colorGrading == null){
            colorGrading = new ColorGradingFilter();
            colorGrading.init();
        }
        if(passthroughFilter == null){
            passthroughFilter = new PassThroughFilter();
        }
    }

    @Override
    public void releaseResources() {
        if(colorGrading != null){
            colorGrading.release();
            colorGrading = null;
        }
        if(passthroughFilter != null){
            passthroughFilter.release();
            passthroughFilter = null;
        }
    }

    /**
     * Returns true when params differ from the stored copy, using the bean's own comparison.
     */
    public final Boolean hasChanged(ColorEditBean params){
        return !colorEditParams.isTheSameAsAno(params);
    }

    public final void copyParams(ColorEditBean params){
        colorEditParams.copyValueFrom(params);
    }

    @Override
    public ColorGradingTexturePool createOutput(){
        return this.texturePool;
    }

    public void setInputTexture(Texture2D tex){
        this.inputTexture = tex;
    }

    public void submitData(ColorEditBean params){
        submitTask("submitData",()->{
            return hasChanged(params);
        },()->{
            copyParams(params);
        });
    }

    /**
     * The Provider<TexturePool> is passed as a lambda, so the pool is looked up from the process
     * context each time a texture is acquired or released.
     */
    public class ColorGradingTexturePool extends ReusableTextureSlot{

        public ColorGradingTexturePool(){
            super(()->{
                return ColorGradingRenderNode.this.getProcessContext().getThemeColors();
            });
        }
    }

    @Override
    public TaskResult2 run(Callback2 finish) {
        ensureFilters();
        // inputTexture must be set through setInputTexture before run, and the output is sized to
        // match it.
        int width = inputTexture.getWidth();
        int height = inputTexture.getHeight();
        colorGrading.setParams(colorEditParams);
        RenderTarget output = texturePool.obtainTexture("ColorGradingNode"+"out_1",width,height);
        // When grading is disabled for these params, the input is only copied into the output with
        // the pass-through filter.
        if (!colorGrading.isEnabled()) {
            output.bind();
            GLES20.glViewport(0,0,output.getWidth(),output.getHeight());
            GLES20.glClear(GLES20.GL_NONE);
            passthroughFilter.render(inputTexture.id());
            output.unbind();
        } else {
            Texture tmpTexture = null;
            try {
                // Grading first draws into a temporary texture from the current context and then
                // copies that into output. The temporary texture is handed back to the context
                // even if a step throws.
                ContextHolder.getCurrentContext().prepare();
                tmpTexture = ContextHolder.getCurrentContext().obtainTexture(
                        width, height);
                ContextHolder.getCurrentContext().bindFramebuffer(tmpTexture);
                colorGrading.setSize(width, height);
                colorGrading.draw(inputTexture.id());
                ContextHolder.getCurrentContext().unbindFramebuffer();
                output.bind();
                GLES20.glViewport(0,0,output.getWidth(),output.getHeight());
                GLES20.glClear(GLES20.GL_NONE);
                passthroughFilter.render(tmpTexture.getTextureId());
                output.unbind();
            } finally {
                ContextHolder.getCurrentContext().recycleTexture(tmpTexture);
            }
        }
        // glFinish blocks until the GPU has finished these draws, before the task reports its
        // result.
        GLES20.glFinish();
        return TaskResult2.Results.pending();
    }

}
