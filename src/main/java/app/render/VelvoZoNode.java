/*
 * Applies one selected filter to the input texture and writes the result into a pooled output
 * texture. submitData pairs a test for a differing VelvoZoModel with a step that copies it in. run
 * syncs the model's id and clamped intensity into filterParams and looks up the filter's config.
 * It then dispatches to one of three lazily built renderers: the LUT renderer for camera or LUT
 * configs, the analog camera renderer for old-roll configs, or the filter pipeline for ND and
 * every other type. A filter id of -1, or an id with no config, copies the input through
 * unchanged.
 */
package app.render;

import android.opengl.GLES20;

import com.weltetec.camfilter.bean.CamFilterParam;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.prilaren.zentanix.AnalogCamera;
import com.prilaren.kolorofilter.entity.UsingFilterItem;

import zentanix.render.CameraRenderer;
import app.beauty.tune.VelvoZoTabConfig;
import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.node.FilterPipeline;
import app.util3.MathUtils;
import gl.filter.PassThroughFilter;
import graphics.RenderTarget;
import graphics.Texture2D;
import lutfilter.CameraFilterRenderer;
import lutfilter.CameraFilterRendererFactory;

import java.util.ArrayList;
import java.util.List;

public class VelvoZoNode extends BaseDepthNode<VelvoZoNode.VelvoZoHolder> {
    public final VelvoZoHolder resultHolder = new VelvoZoHolder();

    public Texture2D input;

    /**
     * Refilled from filterModel at the start of every run; only the camera/LUT branch reads it.
     */
    public final CamFilterParam filterParams = new CamFilterParam();
    public final VelvoZoModel filterModel = new VelvoZoModel();
    public CameraRenderer analogRenderer;
    public FilterPipeline filterRenderer;
    public CameraFilterRenderer lutFilter;
    public PassThroughFilter effectRenderer;

    public VelvoZoNode(ProcessContext context) {
        super(context, "VelvoZoNode");
    }

    /**
     * Each renderer is created on first use, and the LUT renderer comes from the factory singleton
     * and is initialised once. releaseResources nulls all four, so the next run recreates them.
     */
    private void ensureRenderers() {
        if (this.analogRenderer == null) {
            this.analogRenderer = new CameraRenderer();
        }

        if (this.filterRenderer == null) {
            this.filterRenderer = new FilterPipeline();
        }

        if (this.lutFilter == null) {
            this.lutFilter = CameraFilterRendererFactory.getInstance()
                    .create();
            this.lutFilter.init();
        }

        if (this.effectRenderer == null) {
            this.effectRenderer = new PassThroughFilter();
        }
    }

    private void applyFilterParams() {
        this.filterParams.setId(filterModel.getFilterId());

        //lut强度，范围 [0,100]
        float lutIntensity = MathUtils.clamp(filterModel.getIntensity(), 0, 100);
        // Clamping means an intensity of 130 is passed as 100, and -5 as 0.
        this.filterParams.setLutIntensity(lutIntensity);
    }

    @Override
    public void releaseResources() {
        if (this.analogRenderer != null) {
            this.analogRenderer.releaseRenders();
            this.analogRenderer = null;
        }

        if (this.lutFilter != null) {
            this.lutFilter.release();
            this.lutFilter = null;
        }

        if (this.filterRenderer != null) {
            this.filterRenderer.release();
            this.filterRenderer = null;
        }

        if (this.effectRenderer != null) {
            this.effectRenderer.release();
            this.effectRenderer = null;
        }
    }

    //region using by proxy methods[start]
    public final Boolean isFilterChanged(VelvoZoModel model) {
        return !this.filterModel.isTheSameAsAno(model);
    }

    public final void copyFilterModel(VelvoZoModel model) {
        this.filterModel.copyValueFrom(model);
    }
    //endregion using by proxy methods[end]

    @Override
    public VelvoZoHolder createOutput() {
        return resultHolder;
    }

    public void setInput(Texture2D texture2D) {
        this.input = texture2D;
    }

    public void submitData(VelvoZoModel model) {
        submitIfChanged("submitData",
                () -> isFilterChanged(model),
                () -> copyFilterModel(model)
        );
    }

    @Override
    public TaskResult2 run(Callback2 args) {
        ensureRenderers();
        applyFilterParams();

        int width = this.input.getWidth();
        int height = this.input.getHeight();

        // Obtained before any branch, so every path, the early returns included, draws into it at
        // the input's size.
        RenderTarget output1 = resultHolder.obtainTexture("VelvoZoNode_out1", width, height);

        // Filter id -1 copies the input through and returns before glFinish.
        if (this.filterModel.getFilterId() == -1) {
            output1.bind();
            GLES20.glViewport(0, 0, output1.getWidth(), output1.getHeight());
            GLES20.glClear(0);
            effectRenderer.render(this.input.id());
            output1.unbind();
            return TaskResult2.Results.pending();
        }

        _2ndLMenuVelvoZoParamsConfigModel configModel = VelvoZoTabConfig.getInstance().getModelById(this.filterModel.getFilterId());
        // An imported LUT without a tab entry gets a synthetic config with filter type 2 and its
        // own id, so it reaches the dispatch below rather than the plain copy.
        if (VelvoZoModel.isImportedLut(this.filterModel.getFilterId()) && configModel == null) {
            //导入的LUT
            configModel = new _2ndLMenuVelvoZoParamsConfigModel();
            configModel.filterType = 2;
            configModel.filterId = this.filterModel.getFilterId();
        }

        // Still no config: the input is copied without first clearing the target, and run returns
        // early.
        if (configModel == null) {
            output1.bind();
            GLES20.glViewport(0, 0, output1.getWidth(), output1.getHeight());
            effectRenderer.render(this.input.id());
            output1.unbind();
            return TaskResult2.Results.pending();
        }

        // Branch order matters: a config matching several predicates takes the first one that
        // holds.
        if (configModel.isCamera() || configModel.isLut()) {
            this.lutFilter.setParam(filterParams);
            this.lutFilter.render(
                    output1, this.input, false
            );
        } else if (configModel.isND()) {
            // This branch and the last one, like the old-roll branch, pass filterModel's raw
            // intensity, not the clamped value in filterParams.
            this.filterRenderer.render(
                    output1,
                    this.input,
                    null,
                    configModel.filterType,
                    configModel.filterId,
                    this.filterModel.getIntensity()
            );
        } else if (configModel.isOldroll()) {
            AnalogCamera oldRollCamera = configModel.analogCamera;
            this.analogRenderer.setCameraAndStrength(
                    oldRollCamera,
                    this.filterModel.getIntensity()
            );
            this.analogRenderer.render(output1, this.input);
        } else {
            // Any other type goes through filterRenderer with a one-item list holding the filter
            // id and that raw intensity.
            List<UsingFilterItem> filterList = new ArrayList<>();
            filterList.add(new UsingFilterItem(
                    this.filterModel.getFilterId(),
                    this.filterModel.getIntensity()
            ));
            this.filterRenderer.setFilters(filterList);
            this.filterRenderer.setEnabled(false);
            this.filterRenderer.render(
                    output1,
                    this.input,
                    null,
                    configModel.filterType,
                    configModel.filterId,
                    this.filterModel.getIntensity()
            );
        }

        // Waits for the GPU, so the output is complete when run returns.
        GLES20.glFinish();

        return TaskResult2.Results.pending();
    }

    /**
     * An inner class, so the pool supplier can reach the enclosing node's getProcessContext().
     */
    public class VelvoZoHolder extends ReusableTextureSlot {
        public VelvoZoHolder() {
            super(() -> getProcessContext().getTexturePool());
        }
    }

}
