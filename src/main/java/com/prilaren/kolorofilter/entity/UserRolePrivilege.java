/*
 * Bundles per-role limits: whether video may be used, a filter level, maximum sizes for video and
 * image import, export and drawing, and a border size. Values are fixed at construction and
 * exposed only through getters, since the class has no setters.
 */
package com.prilaren.kolorofilter.entity;

public class UserRolePrivilege {
    private boolean canUseVideo;
    private int canUseFilterLevel;
    private int maxVideoImportSize;
    private int maxVideoExportSize;
    private int maxVideoDrawSize;
    private int maxImageImportSize;
    private int maxImageExportSize;
    private int maxImageDrawSize;

    private int maxBorderSize;

    /**
     * Sets the three image limits to -1 and passes every other argument through to the full
     * constructor.
     */
    public UserRolePrivilege(boolean canUseVideo, int canUseFilterLevel,
                             int maxVideoImportSize, int maxVideoExportSize, int maxVideoDrawSize,
                             int maxBorderSize){
        this(canUseVideo, canUseFilterLevel,
                maxVideoImportSize, maxVideoExportSize, maxVideoDrawSize,
                -1,-1,-1,maxBorderSize);
    }

    /**
     * Stores each argument as given, without range checks.
     */
    public UserRolePrivilege(boolean canUseVideo, int canUseFilterLevel,
                             int maxVideoImportSize, int maxVideoExportSize, int maxVideoDrawSize,
                             int maxImageImportSize, int maxImageExportSize, int maxImageDrawSize,
                             int maxBorderSize){
        this.canUseVideo = canUseVideo;
        this.canUseFilterLevel = canUseFilterLevel;
        this.maxVideoImportSize = maxVideoImportSize;
        this.maxVideoExportSize = maxVideoExportSize;
        this.maxVideoDrawSize = maxVideoDrawSize;

        this.maxImageImportSize = maxImageImportSize;
        this.maxImageExportSize = maxImageExportSize;
        this.maxImageDrawSize = maxImageDrawSize;

        this.maxBorderSize = maxBorderSize;
    }

    public int getCanUseFilterLevel() {
        return canUseFilterLevel;
    }

    public boolean isCanUseVideo() {
        return canUseVideo;
    }

    public int getMaxBorderSize() {
        return maxBorderSize;
    }

    public int getMaxImageDrawSize() {
        return maxImageDrawSize;
    }

    public int getMaxImageExportSize() {
        return maxImageExportSize;
    }

    public int getMaxImageImportSize() {
        return maxImageImportSize;
    }

    public int getMaxVideoDrawSize() {
        return maxVideoDrawSize;
    }

    public int getMaxVideoExportSize() {
        return maxVideoExportSize;
    }

    public int getMaxVideoImportSize() {
        return maxVideoImportSize;
    }
}
