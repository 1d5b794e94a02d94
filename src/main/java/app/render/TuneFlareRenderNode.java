/*
 * A render-graph node that draws a lens-flare effect over an input texture into a reused output
 * texture. submitData queues a task that compares the new TuneFlareModel with the stored copy and
 * copies it in. run fills flareParams from that model. It then draws with FlareFilter when the
 * flare id is in MN_LENS_FLARE_ID_SET; otherwise it copies the input unchanged with the
 * pass-through filter. Both filters are created on first use and freed in releaseResources.
 */
package app.render;

import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;

import app.lens2.LensEffectBinder;

import gl.filter.PassThroughFilter;

import app.graph.Callback2;
import app.graph.TaskResult2;

import app.depth2.ProcessContext;
import app.depth2.BaseDepthNode;

import app.render5.FlareFilter;

import app.filter.FlareFilterParams;

import app.util2.LogUtils;

import graphics.RenderTarget;
import graphics.Texture2D;

public class TuneFlareRenderNode extends BaseDepthNode<TuneFlareRenderNode.FlareTexturePool> {
    public final FlareFilterParams flareParams = new FlareFilterParams();
    public Texture2D inputTexture;

    public PassThroughFilter fallbackFilter;

    public final FlareTexturePool texturePool = new FlareTexturePool();
    public final TuneFlareModel flareModel = new TuneFlareModel();

    public FlareFilter flareProcessor;

    public TuneFlareRenderNode(ProcessContext processContext){
        super(processContext,"TuneFlareRenderNode");
    }

    @Override
    public void releaseResources() {
        if (flareProcessor != null) {
            flareProcessor.release();
            flareProcessor = null;
        }
        if (fallbackFilter != null) {
            fallbackFilter.release();
            fallbackFilter = null;
        }
    }

    public final Boolean hasChanged(TuneFlareModel changedModel){
        // Returns true when the incoming model differs from the stored one.
        boolean flareModelSame = !flareModel.isTheSameAsAno(changedModel);
        return flareModelSame;
    }

    public final void copyModel(TuneFlareModel changedModel){
        flareModel.copyValueFrom(changedModel);
    }

    @Override
    public FlareTexturePool createOutput() {
        return texturePool;
    }

    public void setInputTexture(Texture2D inputTexture){
        this.inputTexture = inputTexture;
    }

    public void submitData(TuneFlareModel changedModel){
        submitTask("submitData",()->{
            //如果是一样的数据,就直接返回false
            return hasChanged(changedModel);
        }, ()->{
            //到了这里,就代表有数据了
            copyModel(changedModel);
        });
    }

    @Override
    public TaskResult2 run(Callback2 finish) {
        long t = System.currentTimeMillis();
        // flareParams is refilled from the stored model on every run, so only the last submitted
        // model is drawn.
        flareParams.setFilterId(flareModel.getFilterId());
        LensEffectBinder.applyLensFlare(flareParams,flareModel);
        if(fallbackFilter == null){
            fallbackFilter = new PassThroughFilter();
        }

        int width = inputTexture.getWidth();
        int height = inputTexture.getHeight();
        RenderTarget output = texturePool.obtainTexture("TuneFlareRenderNode_out",width,height);
        // The output is bound before either branch, so both draw into it. Its size follows
        // inputTexture, which must be set before run.
        output.bind();
        GLES20.glViewport(0,0,output.getWidth(),output.getHeight());
        GLES20.glClear(GLES20.GL_NONE);
        // For flare ids outside the set, the output is a plain copy of the input.
        if(LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(flareModel.getFlareId())) {
            if (flareProcessor == null) {
                flareProcessor = new FlareFilter();
            }
            flareProcessor.draw(width, height, inputTexture, flareParams.getFilterParams(), flareParams.getFlareParams());
        }else{
            fallbackFilter.render(inputTexture.id());
        }
        output.unbind();
        // glFinish waits for the GPU, so the logged time includes the draw itself.
        GLES20.glFinish();
        LogUtils.logVerbose("TAG","runProcessInProcessThread:time TuneFlareRenderNode" + (System.currentTimeMillis() - t));
        return TaskResult2.Results.pending();
    }
    public final class FlareTexturePool extends ReusableTextureSlot{

        public FlareTexturePool(){
            // The pool is looked up through the process context each time the slot needs it.
            super(()->{
                return TuneFlareRenderNode.this.getProcessContext().getThemeColors();
            });
        }
    }
}
