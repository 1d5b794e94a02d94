/*
 * Carries one lens's default settings. ApertureModel.copyValueFromLensDefaultParam reads shapeId,
 * highlight and vivid. LensModel.copyValueFromLensDefaultParam reads the other float fields and
 * filterId, whose initial -1 is the no-filter value.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarel.bean;

public class LensAndApertureDefaultParamBean {
    public String lensId;

    public float highlight;
    public float vivid;
    public int shapeId;

    public int filterId = -1;
    public float radiation;
    public float squeeze;
    public float soft;
    public float reflex;
    public float eclipse;
    public float xDispersion;
    public float curvature;
    public float rotation;
    public float swirly;
    public float yDispersion;
    public float distortion;

}
