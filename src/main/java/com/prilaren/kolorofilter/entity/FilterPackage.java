/*
 * Holds the descriptive, pricing and display settings of a filter package as plain mutable
 * properties, along with a comparator that orders packages by their sort value. Instances are
 * filled through setters and copied with clone. The clone duplicates the object but shares its
 * reference fields, such as the colors array.
 */
package com.prilaren.kolorofilter.entity;

import java.util.Comparator;

public class FilterPackage implements Cloneable{
    private String packageCover;
    private String packageDir;
    private long packageId;
    private String packageName;
    private String coverName;
    private String shortName;
    /**
     * Orders packages by ascending sort value. Equal sort values compare as 0, and so does a null
     * on either side, leaving a null unordered relative to the other package.
     */
    public static Comparator<FilterPackage> packComparator = (o1, o2) -> {
        if(o1 != null && o2 != null){
            if(o1.getSort() > o2.getSort()){
                return 1;
            }else if(o1.getSort() < o2.getSort()){
                return -1;
            }
        }
        return 0;
    };

    /**
     * These are the values for proMode. A new package starts in the purchase mode until setProMode
     * changes it.
     */
    public static final int PRO_MODE_PURCHASE = 1;
    public static final int PRO_MODE_VIP = 2;
    private int proMode = PRO_MODE_PURCHASE;

    private String price;
    private String sku;
    private String desc;
    private boolean isVip;
    private int filterCount;
    private int sort;
    private String[] colors;
    private String pkConfig;
    /**
     * A package counts as shown unless setShow(false) is called.
     */
    private boolean isShow = true;
    private boolean limitFree;
    private boolean followUnlock;
    private boolean enableTryUse;
    private boolean useNewUi;

    public void setFollowUnlock(boolean followUnlock) {
        this.followUnlock = followUnlock;
    }

    public boolean isFollowUnlock() {
        return followUnlock;
    }

    public boolean isEnableTryUse() {
        return enableTryUse;
    }

    public void setEnableTryUse(boolean enableTryUse) {
        this.enableTryUse = enableTryUse;
    }

    public boolean isLimitFree() {
        return limitFree;
    }

    public void setLimitFree(boolean limitFree) {
        this.limitFree = limitFree;
    }

    public boolean isUseNewUi() {
        return useNewUi;
    }

    public void setUseNewUi(boolean useNewUi) {
        this.useNewUi = useNewUi;
    }

    public String getPkConfig() {
        return pkConfig;
    }

    public void setPkConfig(String pkConfig) {
        this.pkConfig = pkConfig;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    /**
     * The VIP flag is read through getVip rather than an is-prefixed getter. Overlay.isVip reads
     * it this way on the package found in the registry.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean getVip() {
        return isVip;
    }

    public String getPackageCover() {
        return packageCover;
    }

    public void setPackageCover(String packageCover) {
        this.packageCover = packageCover;
    }

    public String getPackageDir() {
        return packageDir;
    }

    public void setPackageDir(String packageDir) {
        this.packageDir = packageDir;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getProMode() {
        return proMode;
    }

    public void setProMode(int proMode) {
        this.proMode = proMode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored array itself, so changes made by the caller are seen by this package and
     * by any clone that shares it.
     */
    public String[] getColors() {
        return colors;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Performs a shallow copy through Object.clone. Primitives are copied, while colors and the
     * string fields point to the same objects as the original. Callers must still handle
     * CloneNotSupportedException because the signature declares it, but implementing Cloneable
     * means Object.clone does not throw it here.
     */
    @Override
    public FilterPackage clone() throws CloneNotSupportedException {
        return (FilterPackage) super.clone();
    }
}
