/*
 * Describes one overlay layer as a Filter, so code written against Filter can handle overlays.
 * layerId serves as the filter id, packId as the category, and filterPic as the filter value.
 * Whether the overlay needs VIP access is decided by its owning package, looked up in
 * FilterPackageRegistry, with the inherited isVip flag as a fallback.
 */
package com.prilaren.kolorofilter.entity;

import app.filtercache.FilterPackageRegistry;

public class Overlay extends Filter{
    private String thumbPic;
    private String mode;
    private int opacity;
    private String filterPic;
    private String filterName;
    private String prePic;
    /**
     * This default scale type applies until setScaleType is called.
     */
    private String scaleType = "fill_center";
    private long layerId;
    private boolean isGhost = false;
    private int overlayItemType;
    private boolean rotateToAdaptImage = false;
    private long packId;
    private int show;
    private int sort;
    private boolean isNew = false;

    /**
     * Returns layerId, so an overlay's filter id and layer id are the same value.
     */
    @Override
    public long getFilterId() {
        return layerId;
    }

    public boolean isRotateToAdaptImage() {
        return rotateToAdaptImage;
    }

    public void setRotateToAdaptImage(boolean rotateToAdaptImage) {
        this.rotateToAdaptImage = rotateToAdaptImage;
    }

    /**
     * Returns overlayItemType unchanged, including 0. getOverlayItemType reads the same field but
     * reports 0 as 1.
     */
    @Override
    public int getFilterItemType() {
        return overlayItemType;
    }

    @Override
    public void setFilterItemType(int overlayItemType) {
        this.overlayItemType = overlayItemType;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    @Override
    public String getFilterPic() {
        return filterPic;
    }

    @Override
    public void setFilterPic(String filterPic) {
        this.filterPic = filterPic;
    }

    @Override
    public String getFilterName() {
        return filterName;
    }

    @Override
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public String getPrePic() {
        return prePic;
    }

    @Override
    public void setPrePic(String prePic) {
        this.prePic = prePic;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * The filter value of an overlay is its filterPic.
     */
    @Override
    public String getFilter() {
        return getFilterPic();
    }

    /**
     * The category is the id of the owning package.
     */
    @Override
    public long getCategory() {
        return getPackId();
    }

    @Override
    public int getSort() {
        return sort;
    }

    @Override
    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the same value as getFilterId, but boxed as a Long instead of a primitive.
     */
    public Long getLayerId() {
        return layerId;
    }

    public void setLayerId(long layerId) {
        this.layerId = layerId;
    }

    public boolean isGhost() {
        return isGhost;
    }

    public void setGhost(boolean isGhost) {
        this.isGhost = isGhost;
    }

    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

    @Override
    public String getThumbImageName() {
        return this.thumbPic;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Because && binds before ||, this is true when the registry holds a package for packId and
     * that package is VIP, or when the inherited isVip flag is set. A null lookup falls through to
     * the flag.
     */
    @Override
    public boolean isVip() {
        FilterPackage pack = FilterPackageRegistry.getPackage(getPackId());
        return pack != null && pack.getVip() || isVip;
    }

    /**
     * Maps an unset type of 0 to 1; for example, a stored 0 returns 1 and a stored 3 returns 3.
     * setFilterItemType writes the same field.
     */
    public int getOverlayItemType() {
        return overlayItemType == 0 ? 1 : overlayItemType;
    }

    public void setOverlayItemType(int overlayItemType) {
        this.overlayItemType = overlayItemType;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
