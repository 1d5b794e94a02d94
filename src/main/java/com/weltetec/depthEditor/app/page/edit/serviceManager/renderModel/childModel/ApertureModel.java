/*
 * Holds one aperture setting: a shape id, a size on 0..186, and focus, highlight and vivid on
 * 0..100, with MAX, MIN and DEF constants for each. A new instance starts from the DEF values. The
 * copy constructor and copyValueFrom take all five fields from another model.
 * copyValueFromLensDefaultParam applies a lens's defaults to shape, highlight and vivid only.
 * isTheSameAsAno checks the five fields pair by pair through d_2.c_2.c. Setters store values as
 * given, so callers must keep them inside the ranges.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel;

import c.i.u.l.d_2;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarel.bean.LensAndApertureDefaultParamBean;

public class ApertureModel {

    /**
     * SIZE_DEF and SIZE_MID are both 160. Size is the one setting here whose upper bound is 186
     * rather than 100.
     */
    public static final float SIZE_MAX = 186;
    public static final float SIZE_DEF = 160;
    public static final float SIZE_MIN = 0;
    public static final float SIZE_MID = 160;

    public static final float FOCUS_MAX = 100;
    public static final float FOCUS_DEF = 50;
    public static final float FOCUS_MIN = 0;

    public static final float HIGHLIGHT_MAX = 100;
    public static final float HIGHLIGHT_DEF = 44;
    public static final float HIGHLIGHT_MIN = 0;

    public static final float VIVID_MAX = 100;
    public static final float VIVID_DEF = 30;
    public static final float VIVID_MIN = 0;
    /**
     * VIVID_MID (20) differs from VIVID_DEF (30); the constructor starts vivid at VIVID_DEF.
     */
    public static final float VIVID_MID = 20;

    // 取值范围  1:晕圈  2：四边形  3：五边形  4：六边形  5：七边形  6： 五角星  7：六角星  8：花 9：叶 10：花瓣 11：爱心 12：水滴 13：月亮 14：音乐
    //          15：空心圆  16：钻石 17：rmb  18:美元 19：猫
    private int shapeId;
    // 0 - 186
    private float size;
    // 0 - 100
    private float focus;
    // 高光 0 - 100
    private float highLight;
    // 鲜艳度 0 - 100
    private float vivid;

    /**
     * shapeId is left at int's default 0, which equals LensShapeModel.SHAPE_ID_DEF rather than any
     * of the shapes 1..19.
     */
    public ApertureModel() {
        this.size = SIZE_DEF;
        this.focus = FOCUS_DEF;
        this.highLight = HIGHLIGHT_DEF;
        this.vivid = VIVID_DEF;
    }

    public ApertureModel(ApertureModel ano) {
        this.shapeId = ano.shapeId;
        this.focus = ano.focus;
        this.size = ano.size;
        this.highLight = ano.highLight;
        this.vivid = ano.vivid;
    }

    public void copyValueFrom(ApertureModel ano) {
        this.shapeId = ano.shapeId;
        this.focus = ano.focus;
        this.size = ano.size;
        this.highLight = ano.highLight;
        this.vivid = ano.vivid;
    }

    /**
     * Takes only shape, highlight and vivid from the bean, so size and focus keep their current
     * values; a default-constructed model, for example, keeps size 160 and focus 50. The bean's
     * values are not checked against the ranges.
     */
    public void copyValueFromLensDefaultParam(LensAndApertureDefaultParamBean bean) {
        this.shapeId = bean.shapeId;
        this.highLight = bean.highlight;
        this.vivid = bean.vivid;
    }

    public float getFocus() {
        return focus;
    }

    public float getHighLight() {
        return highLight;
    }

    public int getShapeId() {
        return shapeId;
    }

    public float getSize() {
        return size;
    }

    public float getVivid() {
        return vivid;
    }

    /**
     * Tests focus, size, highLight, vivid and shapeId in that order and returns false at the first
     * pair for which d_2.c_2.c returns false. It returns true only when all five pass.
     */
    public boolean isTheSameAsAno(ApertureModel ano) {
        if (!d_2.c_2.c(this.focus, ano.focus)) {
            return false;
        }
        if (!d_2.c_2.c(this.size, ano.size)) {
            return false;
        }
        if (!d_2.c_2.c(this.highLight, ano.highLight)) {
            return false;
        }
        if (!d_2.c_2.c(this.vivid, ano.vivid)) {
            return false;
        }
        if (!d_2.c_2.c(this.shapeId, ano.shapeId)) {
            return false;
        }

        return true;
    }

    public void setHighLight(float highLight) {
        this.highLight = highLight;
    }

    public void setVivid(float vivid) {
        this.vivid = vivid;
    }

    public void setFocus(float focus) {
        this.focus = focus;
    }

    public void setShapeId(int shapeId) {
        this.shapeId = shapeId;
    }

    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "ApertureModel{" +
                "shapeId=" + shapeId +
                ", size=" + size +
                ", focus=" + focus +
                ", highLight=" + highLight +
                ", vivid=" + vivid +
                '}';
    }

}
