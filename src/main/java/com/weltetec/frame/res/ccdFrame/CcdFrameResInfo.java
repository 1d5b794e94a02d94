/*
 * Describes one frame resource. It holds the resource's id, order, name, pixel size, rotation and
 * timestamp flags, an optional bottom color, the rectangle of the shown area and the layer render
 * settings. Jackson maps it through the getters and setters. The derived getters are marked
 * @JsonIgnore so that serialization leaves them out. Those getters turn the location model's edges
 * into fractions of the width or height, or into the size of the shown area.
 */
package com.weltetec.frame.res.ccdFrame;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.ccd.model.FrameLocationModel;
import com.weltetec.ccd.model.frame.FrameLayerRenderModel;

import java.util.List;

public class CcdFrameResInfo {

    private String id;

    private int orderNum;

    private String resName;

    /**
     * width and height are the divisors for the ratio getters: left and right use width, top and
     * bottom use height.
     */
    private int width;
    private int height;

    private boolean needFitRotate;

    private boolean needShowTimeStamp;

    private boolean isFitDirectionClockWise;

    /**
     * Left as null unless it is set.
     */
    private float[] specialBottomColor;
    /**
     * 显示区域
     */
    private FrameLocationModel locationModel;
    /**
     * 图层渲染配置
     */
    private List<FrameLayerRenderModel> layerRenderModelList;


    public CcdFrameResInfo() {

    }

    /**
     * Copies by assignment, so the color array, the location model and the layer list are the same
     * objects as in info; changing their contents through one copy changes the other.
     */
    public CcdFrameResInfo(CcdFrameResInfo info) {
        id = info.id;
        orderNum = info.orderNum;
        resName = info.resName;
        width = info.width;
        height = info.height;
        needFitRotate = info.needFitRotate;
        needShowTimeStamp = info.needShowTimeStamp;
        isFitDirectionClockWise = info.isFitDirectionClockWise;
        specialBottomColor = info.specialBottomColor;
        locationModel = info.locationModel;
        layerRenderModelList = info.layerRenderModelList;
    }

    /**
     * Assigns the same way as the copy constructor, so after the call this object shares the
     * array, model and list with info.
     */
    public void copyValueFrom(CcdFrameResInfo info) {
        id = info.id;
        orderNum = info.orderNum;
        resName = info.resName;
        width = info.width;
        height = info.height;
        needFitRotate = info.needFitRotate;
        needShowTimeStamp = info.needShowTimeStamp;
        isFitDirectionClockWise = info.isFitDirectionClockWise;
        specialBottomColor = info.specialBottomColor;
        locationModel = info.locationModel;
        layerRenderModelList = info.layerRenderModelList;
    }

    /**
     * Divides the bottom edge by height; with float edges, 900 over a height of 1000 gives 0.9.
     * locationModel must be set first.
     */
    @JsonIgnore
    public float getBottomRatio() {
        return locationModel.getBottom() / height;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public List<FrameLayerRenderModel> getLayerRenderModelList() {
        return layerRenderModelList;
    }

    /**
     * Divides the left edge by width; locationModel must be set.
     */
    @JsonIgnore
    public float getLeftRatio() {
        return locationModel.getLeft() / width;
    }

    public FrameLocationModel getLocationModel() {
        return locationModel;
    }

    public String getResName() {
        return resName;
    }

    /**
     * Divides the right edge by width; with float edges, 950 over a width of 1000 gives 0.95.
     */
    @JsonIgnore
    public float getRightRatio() {
        return locationModel.getRight() / width;
    }

    /**
     * Height of the shown area as bottom minus top, e.g. 900 − 100 = 800, in the location model's
     * own units.
     */
    @JsonIgnore
    public float getShowAreaH() {
        return locationModel.getBottom() - locationModel.getTop();
    }

    /**
     * Width of the shown area as right minus left, e.g. 950 − 50 = 900.
     */
    @JsonIgnore
    public float getShowAreaW() {
        return locationModel.getRight() - locationModel.getLeft();
    }

    public float[] getSpecialBottomColor() {
        return specialBottomColor;
    }

    /**
     * Divides the top edge by height; locationModel must be set.
     */
    @JsonIgnore
    public float getTopRatio() {
        return locationModel.getTop() / height;
    }

    public int getWidth() {
        return width;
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

    public void setFitDirectionClockWise(boolean fitDirectionClockWise) {
        isFitDirectionClockWise = fitDirectionClockWise;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayerRenderModelList(List<FrameLayerRenderModel> layerRenderModelList) {
        this.layerRenderModelList = layerRenderModelList;
    }

    public void setLocationModel(FrameLocationModel locationModel) {
        this.locationModel = locationModel;
    }

    public void setNeedFitRotate(boolean needFitRotate) {
        this.needFitRotate = needFitRotate;
    }

    public void setNeedShowTimeStamp(boolean needShowTimeStamp) {
        this.needShowTimeStamp = needShowTimeStamp;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setSpecialBottomColor(float[] specialBottomColor) {
        this.specialBottomColor = specialBottomColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
