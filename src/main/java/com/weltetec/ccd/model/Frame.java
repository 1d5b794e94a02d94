/*
 * Describes one frame resource as read from JSON with Jackson: identifiers and names, sort order,
 * pixel width and height, the render layer list, and a location model marking where the photo sits
 * inside the frame. The @JsonIgnore getters derive edge ratios and the visible area from
 * locationModel and the size, so they stay out of serialization, and isDownloading is likewise
 * runtime-only state that JSON never fills.
 */
package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.ccd.model.frame.FrameLayerRenderModel;

import java.util.List;

public class Frame {

    // id纯粹用于区分边框资源 与具体的边框款式无关, 相同资源之间的id不一定相同, 在使用边框对应的资源时, 必须使用resName
    @JsonProperty("id")
    private String frameId;

    // 渲染时，真正使用的资源名
    @JsonProperty("resName")
    private String resName;

    // 边框列表界面使用的缩略图资源名
    @JsonProperty("thumbName")
    private String thumbName;

    // 边框默认名字，这里也不一定真正使用，
    @JsonProperty("name")
    private String frameName;

    // 控制边框的排序
    @JsonProperty("orderNum")
    private int orderNum;

    /**
     * Pro marker read from the "isPro" key; exposed through isPro and setPro.
     */
    @JsonProperty("isPro")
    private boolean isPro;

    /**
     * The left and right ratio getters divide by this width, and the top and bottom ones by
     * height, so both must be set together with locationModel.
     */
    @JsonProperty("width")
    private int width;

    @JsonProperty("height")
    private int height;

    @JsonProperty("isFitDirectionClockWise")
    private boolean isFitDirectionClockWise;

    @JsonProperty("layerRenderModelList")
    private List<FrameLayerRenderModel> layerRenderModelList;

    /**
     * Edges (left, top, right, bottom) of the photo area inside the frame; every ratio and
     * show-area getter dereferences it, so it must be non-null before they are called.
     */
    @JsonProperty("locationModel")
    private FrameLocationModel locationModel;

    @JsonProperty("specialBottomColor")
    private float[] specialBottomColor;

    // 是否需要旋转再适配，照片充满屏幕状态下
    @JsonProperty("needFitRotate")
    private boolean needFitRotate;

    /**
     * Runtime flag changed only through setDownloading; Jackson neither reads nor writes it.
     */
    @JsonIgnore
    private boolean isDownloading;

    // 如果非0，表示最低可用版本，如果当前版本低于此版本，不能使用
    @JsonProperty("minUseVersion")
    private int minUseVersion;

    @JsonProperty("needShowTimeStamp")
    private boolean needShowTimeStamp;

    /**
     * Bottom edge of the photo area relative to the frame height; the top, left and right ratio
     * getters follow the same pattern against their own dimension.
     */
    @JsonIgnore
    public float getBottomRatio() {
        return locationModel.getBottom() / height;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getFrameName() {
        return frameName;
    }

    public int getHeight() {
        return height;
    }

    public List<FrameLayerRenderModel> getLayerRenderModelList() {
        return layerRenderModelList;
    }

    @JsonIgnore
    public float getLeftRatio() {
        return locationModel.getLeft() / width;
    }

    public FrameLocationModel getLocationModel() {
        return locationModel;
    }

    public int getMinUseVersion() {
        return minUseVersion;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getResName() {
        return resName;
    }

    @JsonIgnore
    public float getRightRatio() {
        return locationModel.getRight() / width;
    }

    // 边框渲染的有效区域高度
    @JsonIgnore
    public float getShowAreaH() {
        // For example, top 120 and bottom 920 give a height of 800.
        return locationModel.getBottom() - locationModel.getTop();
    }

    // 边框渲染的有效区域宽度
    @JsonIgnore
    public float getShowAreaW() {
        // For example, left 40 and right 1040 give a width of 1000.
        return locationModel.getRight() - locationModel.getLeft();
    }

    public float[] getSpecialBottomColor() {
        return specialBottomColor;
    }

    public String getThumbName() {
        return thumbName;
    }

    @JsonIgnore
    public float getTopRatio() {
        return locationModel.getTop() / height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isFitDirectionClockWise() {
        return isFitDirectionClockWise;
    }

    public boolean isNeedFitRotate() {
        return needFitRotate;
    }

    public boolean isNeedShowTimeStamp() {
        return needShowTimeStamp;
    }

    /**
     * Compares frameId with the literal "ORIGINAL"; frameId must be non-null or this throws
     * NullPointerException.
     */
    @JsonIgnore
    public boolean isOriginFrame() {
        return frameId.equals("ORIGINAL");
    }

    public boolean isPro() {
        return isPro;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setFitDirectionClockWise(boolean fitDirectionClockWise) {
        isFitDirectionClockWise = fitDirectionClockWise;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLayerRenderModelList(List<FrameLayerRenderModel> layerRenderModelList) {
        this.layerRenderModelList = layerRenderModelList;
    }

    public void setLocationModel(FrameLocationModel locationModel) {
        this.locationModel = locationModel;
    }

    public void setMinUseVersion(int minUseVersion) {
        this.minUseVersion = minUseVersion;
    }

    public void setNeedFitRotate(boolean needFitRotate) {
        this.needFitRotate = needFitRotate;
    }

    public void setNeedShowTimeStamp(boolean needShowTimeStamp) {
        this.needShowTimeStamp = needShowTimeStamp;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setSpecialBottomColor(float[] specialBottomColor) {
        this.specialBottomColor = specialBottomColor;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
