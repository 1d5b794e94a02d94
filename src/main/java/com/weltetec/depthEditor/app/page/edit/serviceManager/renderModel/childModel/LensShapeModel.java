/*
 * Names the integer shape ids that ApertureModel.shapeId takes. Ids 1 to 19 run without gaps, in
 * the order given in the class comment. SHAPE_ID_DEF is 0, outside that list. That 0 is what
 * LensModel reports as the PARAM_KEY_SHAPE default and checks in isDefValue, and it is also the
 * shapeId of an ApertureModel built with its no-argument constructor.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel;

// 取值范围  1:晕圈  2：四边形  3：五边形  4：六边形  5：七边形  6： 五角星  7：六角星  8：花 9：叶 10：花瓣 11：爱心 12：水滴 13：月亮 14：音乐
//          15：空心圆  16：钻石 17：rmb  18:美元 19：猫
public class LensShapeModel {

    public static final int SHAPE_ID_DEF = 0;

    public static final int SHAPE_ID_CYCLE = 1;
    public static final int SHAPE_ID_QUADRILATERAL = 2;
    public static final int SHAPE_ID_PENTAGON = 3;
    public static final int SHAPE_ID_HEXAGON = 4;
    public static final int SHAPE_ID_HEPTAGON = 5;
    public static final int SHAPE_ID_PENTAGRAM = 6;
    public static final int SHAPE_ID_HEXAGRAM = 7;
    public static final int SHAPE_ID_FLOWER = 8;
    public static final int SHAPE_ID_LEAF = 9;
    public static final int SHAPE_ID_PETALS = 10;
    public static final int SHAPE_ID_HEART = 11;
    public static final int SHAPE_ID_WATER = 12;
    public static final int SHAPE_ID_MOON = 13;
    public static final int SHAPE_ID_MUSIC = 14;
    public static final int SHAPE_ID_HOLLOW_CIRCLE = 15;

    public static final int SHAPE_ID_DIAMOND = 16;

    public static final int SHAPE_ID_RMB = 17;
    public static final int SHAPE_ID_DOLLAR = 18;
    public static final int SHAPE_ID_CAT = 19;
}
