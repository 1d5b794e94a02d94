/*
 * Copies the motion-blur model's distance, strength and angle, unconverted, into the x, y and z of
 * the Point3D that getMotionBlurPoint returns from the filter parameters.
 */
package app.lens2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneMotionBlurModel;

import app.filter.FlareFilterParams;
import app.style.Point3D;

/**
 * 运动模糊绑定类
 * 负责将运动模糊参数绑定到滤镜参数
 */
public class MotionBlurBinder {

    // 将运动模糊参数应用到滤镜参数
    public static void applyMotionBlurParams(FlareFilterParams filterParams, TuneMotionBlurModel model) {
        Point3D speed = filterParams.getMotionBlurPoint();
        speed.setX(model.getDistance());
        speed.setY(model.getStrength());
        speed.setZ(model.getAngle());
    }
}
