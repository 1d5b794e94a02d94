package com.prilaren.kolorofilter.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;

/**
 * Filter resource entry read through Jackson. Fields marked JsonIgnore are runtime-only state that
 * is never read from the config.
 */
public class Filter extends ResConfigModel implements Cloneable {
    @JsonProperty("category")
    private long category;

    @JsonProperty("filter")
    private String filter;

    @JsonProperty("filterName")
    private String filterName;

    @JsonProperty("filterPic")
    private String filterPic;

    /**
     * No JsonProperty annotation here, so Jackson maps it by its default naming through the getter
     * and setter.
     */
    private long filterId;

    @JsonIgnore
    private int filterItemType;

    @JsonIgnore
    private int filterNumber;

    @JsonProperty("packName")
    private String packName;

    @JsonProperty("prePic")
    private String prePic;

    @JsonProperty("status")
    private int status;

    private int sort;

    @JsonProperty("isVip")
    protected boolean isVip;

    @JsonIgnore
    private int whereDownload;

    /**
     * Defaults to true, so an entry without this field stays visible.
     */
    private boolean show = true;

    @JsonIgnore
    private boolean followUnlockFlag;

    private boolean collected;

    /**
     * Shallow copy from Object.clone; the String fields are shared, which is harmless because
     * strings are immutable.
     */
    @Override
    public Filter clone() {
        try {
            Filter filter = (Filter) super.clone();
            return filter;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Only reached if cloning were unsupported; the class implements Cloneable, so this
            // path returns a blank filter instead of throwing.
            return new Filter();
        }
    }

    public long getCategory() {
        return category;
    }

    public String getFilter() {
        return filter;
    }

    public long getFilterId() {
        return filterId;
    }

    public int getFilterItemType() {
        // An unset value (0) is reported as type 1.
        return filterItemType == 0 ? 1 : filterItemType;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getFilterNumber() {
        return filterNumber;
    }

    public String getFilterPic() {
        return filterPic;
    }

    public String getPackName() {
        return packName;
    }

    public String getPrePic() {
        // Falls back to the thumbnail picture when no preview picture is set.
        return prePic == null ? filterPic : prePic;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getThumbImageName() {
        return filterPic;
    }

    public int getWhereDownload() {
        return whereDownload;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isFollowUnlockFlag() {
        return followUnlockFlag;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isVip() {
        return true;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setFilterId(long filterId) {
        this.filterId = filterId;
    }

    public void setFilterItemType(int filterItemType) {
        this.filterItemType = filterItemType;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterNumber(int filterNumber) {
        this.filterNumber = filterNumber;
    }

    public void setFilterPic(String filterPic) {
        this.filterPic = filterPic;
    }

    public void setFollowUnlockFlag(boolean followUnlockFlag) {
        this.followUnlockFlag = followUnlockFlag;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPrePic(String prePic) {
        this.prePic = prePic;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setWhereDownload(int whereDownload) {
        this.whereDownload = whereDownload;
    }

    /**
     * Ascending by sort. Equal values compare as 0, so a stable sort keeps their existing order.
     */
    public static Comparator<Filter> comparator = (o1, o2) -> {
        if (o1.getSort() > o2.getSort()) {
            return 1;
        } else if (o1.getSort() < o2.getSort()) {
            return -1;
        }
        return 0;
    };
}
