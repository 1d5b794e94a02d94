/*
 * Computes where the magnifier window sits on the canvas, and moves it to the other top corner
 * when it covers the point being observed. The window is a square of showEdgeSize at a fixed top
 * margin, so only its left edge depends on showPosType.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

import app.render4.SimpleErrors;

public class RalriLioMagnifierModelUtil {

    // 计算放大镜显示区域的左侧位置
    public static float calcMagnifierShowLeft(RalriLioMagnifierModel model, float canvasWidth) {
        int showPosType = model.getShowPosType();
        if (showPosType == RalriLioMagnifierModel.SHOW_POS_TYPE_LEFT_TOP) {
            return RalriLioMagnifierModel.SHOW_POS_MARGIN_HOR;
        } else if (showPosType == RalriLioMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP) {
            // Right-top places the window one margin in from the canvas's right edge: with
            // canvasWidth 1080, edge size 360 and margin 45, left is 1080 - 360 - 45 = 675.
            return canvasWidth - model.getShowEdgeSize() - RalriLioMagnifierModel.SHOW_POS_MARGIN_HOR;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            // The return keeps the method compiling, since to the compiler
            // SimpleErrors.throwMessage is an ordinary call.
            return 0;
        }
    }

    // 计算放大镜显示区域的顶部位置
    public static float calcMagnifierShowTop(RalriLioMagnifierModel model) {
        return RalriLioMagnifierModel.SHOW_POS_MARGIN_TOP;
    }

    // 观察点是否被放大镜遮挡
    public static boolean isObservePosObscuredByMagnifier(RalriLioMagnifierModel model, float canvasWidth, float canvasHeight) {
        float observePixX = model.getObserveXRatioInCanvas() * canvasWidth;
        float observePixY = model.getObserveYRatioInCanvas() * canvasHeight;

        float magShowL = calcMagnifierShowLeft(model, canvasWidth);
        float magShowT = calcMagnifierShowTop(model);
        float edgeSize = model.getShowEdgeSize();

        // Bounds are inclusive, so a point exactly on the window border counts as covered.
        return observePixX >= magShowL && observePixX <= magShowL + edgeSize && observePixY >= magShowT && observePixY <= magShowT + edgeSize;
    }

    // 若观察点被放大镜遮挡，则换个区域显示放大镜
    public static void switchShowPosTypeIfObservePosObscuredByMagnifier(RalriLioMagnifierModel model, float canvasWidth, float canvasHeight) {
        // Flips at most once and does not re-test the new corner, so the point may still be
        // covered there.
        if (isObservePosObscuredByMagnifier(model, canvasWidth, canvasHeight)) {
            int showPosType = model.getShowPosType();
            if (showPosType == RalriLioMagnifierModel.SHOW_POS_TYPE_LEFT_TOP) {
                model.setShowPosType(RalriLioMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP);
            } else if (showPosType == RalriLioMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP) {
                model.setShowPosType(RalriLioMagnifierModel.SHOW_POS_TYPE_LEFT_TOP);
            } else {
                SimpleErrors.throwMessage("should not reach here.");
            }
        }
    }
}
