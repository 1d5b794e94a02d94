/*
 * Defines integer ids for lens shapes, from SHAPE_ID_DEF at 0 to SHAPE_ID_RABBIT at 33, with no
 * gaps. The class holds only constants: there are no methods, fields or checks, so anything that
 * accepts a shape id must validate the range itself.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

/**
 * The ids run 0 to 33 without gaps, giving 34 shapes including the default. Code that saves or
 * compares shape ids relies on each constant keeping its number. A new shape should therefore take
 * the next free value, 34, rather than renumber existing ones, and any range check against
 * SHAPE_ID_RABBIT as the upper bound would need updating when one is added.
 */
public class LensShapeModel {
    // 默认
    public static final int SHAPE_ID_DEF = 0;
    // 圆形
    public static final int SHAPE_ID_CYCLE = 1;
    // 四边形
    public static final int SHAPE_ID_QUADRILATERAL = 2;
    // 五边形
    public static final int SHAPE_ID_PENTAGON = 3;
    // 六边形
    public static final int SHAPE_ID_HEXAGON = 4;
    // 七边形
    public static final int SHAPE_ID_HEPTAGON = 5;
    // 五角星
    public static final int SHAPE_ID_PENTAGRAM = 6;
    // 六角星
    public static final int SHAPE_ID_HEXAGRAM = 7;
    // 花朵
    public static final int SHAPE_ID_FLOWER = 8;
    // 叶片形状
    public static final int SHAPE_ID_LEAF = 9;
    // 花瓣形状
    public static final int SHAPE_ID_PETALS = 10;
    // 心形
    public static final int SHAPE_ID_HEART = 11;
    // 水滴
    public static final int SHAPE_ID_WATER = 12;
    // 月牙
    public static final int SHAPE_ID_MOON = 13;
    // 音符
    public static final int SHAPE_ID_MUSIC = 14;
    // 空心圆
    public static final int SHAPE_ID_HOLLOW_CIRCLE = 15;
    // 空心菱形
    public static final int SHAPE_ID_DIAMOND = 16;
    // 人民币
    public static final int SHAPE_ID_RMB = 17;
    // 美元
    public static final int SHAPE_ID_DOLLAR = 18;
    // 小猫头像
    public static final int SHAPE_ID_CAT = 19;
    // 盖子
    public static final int SHAPE_ID_COLVER = 20;
    // 音乐符号
    public static final int SHAPE_ID_FUNCTION_MUSIC = 21;
    // 函数 -- 维西卡
    public static final int SHAPE_ID_FUNCTION_VESICA = 22;
    // 函数 -- 三角形
    public static final int SHAPE_ID_FUNCTION_TRIANGLE = 23;
    // 函数 -- 长方形
    public static final int SHAPE_ID_FUNCTION_RECTANGLE = 24;
    // 钟铃
    public static final int SHAPE_ID_BELL = 25;
    // 靴子
    public static final int SHAPE_ID_BOOTS = 26;
    // 驯鹿
    public static final int SHAPE_ID_REINDEER = 27;
    // 圣诞老人
    public static final int SHAPE_ID_SANTA = 28;
    // 雪花
    public static final int SHAPE_ID_SNOWFLAKES = 29;
    // 雪人 1
    public static final int SHAPE_ID_SNOWMAN_1 = 30;
    // 雪人 2
    public static final int SHAPE_ID_SNOWMAN_2 = 31;
    // 圣诞树
    public static final int SHAPE_ID_TREE = 32;
    // 兔子
    public static final int SHAPE_ID_RABBIT = 33;
}
