package app.face;

/**
 * 脸部相关信息
 */
public class FaceInfo {
    /**
     * Pixel coordinates, x then y for each point, with y measured from the top as set in
     * processLandmarks.
     */
    public float[] points;// 人脸关键点
    public int width;   // 图片宽度
    public int height;  // 图片高度
    /**
     * Radians, as stored by processLandmarks.
     */
    public float angle;// 人脸角度
}
