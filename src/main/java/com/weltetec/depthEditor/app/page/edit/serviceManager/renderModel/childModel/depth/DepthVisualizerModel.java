/*
 * Stores the single color scheme choice for the depth visualization, copied and compared by
 * ElveRex with its other sub-models; a new instance starts at COLOR_TYPE_DEF.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

// 深度可视化模型
public class DepthVisualizerModel {
    @DepthVisualColorType
    private int colorType;

    public DepthVisualizerModel() {
        this.colorType = DepthVisualColorType.COLOR_TYPE_DEF  ;
    }

    public DepthVisualizerModel(DepthVisualizerModel another) {
        this.colorType = another.colorType;
    }

    public void copyValueFrom(DepthVisualizerModel another) {
        this.colorType = another.colorType;
    }

    @DepthVisualColorType
    public int getColorType() {
        return colorType;
    }

    public boolean isTheSameAsAno(DepthVisualizerModel another) {
        return this.colorType == another.colorType;
    }

    public void setColorType(@DepthVisualColorType int colorType) {
        this.colorType = colorType;
    }

    /**
     * Annotation type used as a marker and constant holder; its int fields are implicitly public
     * static final, and setColorType does not check that it receives one of them.
     */
    public @interface DepthVisualColorType {
        int COLOR_TYPE_DEF = 0;
        int COLOR_TYPE_1 = 1;
        int COLOR_TYPE_2 = 2;
        int COLOR_TYPE_3 = 3;
    }
}
