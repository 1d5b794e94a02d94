/*
 * Describes one local media entry: where the file is, its name, media type, date string, duration,
 * size and several display flags. Each constructor fills a different subset of fields, so fields
 * it skips keep Java defaults (0, false, null) until a setter runs. Items sort newest first by
 * parsing their date strings as longs. It is Serializable, and getParentPath is kept out of
 * Jackson output.
 */
package com.weltetec.depthEditor.app.page.home.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.Serializable;

public class FileItem implements Serializable, Comparable<FileItem> {
    /**
     * Set only by the two id constructors or setId; otherwise 0.
     */
    private int id;
    // 用于 图片 和 视频
    public FileLocation fileLocation;
    public String mFileName;
    /**
     * Only the MediaType constructor or setType sets this. Until then isVideo and getThumbPath
     * throw NullPointerException.
     */
    private MediaType mType;
    /**
     * Must hold a plain integer for compareTo; a null or non-numeric value makes Long.valueOf
     * throw NumberFormatException.
     */
    private String mDate;
    public long mDuration;

    public String thumbPath;
    public int width, height;
    /**
     * Only the six-argument id constructor computes this; all other paths leave 0.
     */
    public float aspect;

    private boolean isCamera;
    private boolean permissionItem;
    private boolean isDemo;
    private boolean isUseVipResource;
    public boolean useExtendWatermark; // 用于标记是否使用扩展水印
    public boolean isDalnoTorPhoto; //本地资源页 是否是burst连拍的代表图
    private long time;

    /**
     * Only the four-argument constructor with a long sets this.
     */
    public long dateModified;

    public FileItem() {
    }

    public FileItem(String mediaPath, String mFileName, long mDuration, String mDate) {
        this.fileLocation = new FileLocation(mediaPath, 0);
        this.mFileName = mFileName;
        this.mDuration = mDuration;
        this.mDate = mDate;
    }

    public FileItem(int id, String imagePath, long mDuration, String thumbPath, int width, int height, String mDate) {
        this.id = id;
        this.fileLocation = new FileLocation(imagePath, 0);
        this.mDuration = mDuration;
        this.thumbPath = thumbPath;
        this.width = width;
        this.height = height;
        this.mDate = mDate;
    }

    public FileItem(String mediaPath, String mFileName, String mDate) {
        this.fileLocation = new FileLocation(mediaPath, 0);
        this.mFileName = mFileName;
        this.mDate = mDate;
    }

    public FileItem(String mediaPath, String mFileName, String mDate, long dateModified) {
        this.fileLocation = new FileLocation(mediaPath, 0);
        this.mFileName = mFileName;
        this.mDate = mDate;
        this.dateModified = dateModified;
    }

    public FileItem(String mediaPath, String mFileName, String mDate, MediaType mType) {
        this.fileLocation = new FileLocation(mediaPath, 0);
        this.mFileName = mFileName;
        this.mDate = mDate;
        this.mType = mType;
    }

    public FileItem(int id, String mediaPath, long mDuration, int width, int height, String mDate) {
        this.id = id;
        this.fileLocation = new FileLocation(mediaPath, 0);
        this.mDuration = mDuration;
        this.width = width;
        this.height = height;
        // Multiplying by 1.0f makes this float division: 1920x1080 gives about 1.7777778, and a
        // height of 0 gives Infinity (NaN if width is also 0) instead of throwing.
        this.aspect = width * 1.0f / height;
        this.mDate = mDate;
    }

    public float getAspect() {
        return aspect;
    }

    public String getFileName() {
        return mFileName;
    }

    public MediaType getType() {
        return mType;
    }

    public String getDate() {
        return mDate;
    }

    public long getDateModified() { return dateModified; }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isVideo() {
        // Calls equals on mType, so a null type throws rather than returning false.
        return mType.equals(MediaType.VIDEO);
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @JsonIgnore
    public String getParentPath() {
        // File.getParent returns null when the path has no parent part. A null fileLocation throws
        // here.
        File file = new File(fileLocation.path);
        return file.getParent();
    }

    public String getThumbPath() {
        // Images show their own file. Every other type uses thumbPath, which only the thumbPath
        // constructor sets and may be null.
        return mType.equals(MediaType.IMAGE) ? fileLocation.path : thumbPath;
    }

    public FileLocation getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(FileLocation fileLocation) {
        this.fileLocation = fileLocation;
    }

    public boolean isPermissionItem() {
        return permissionItem;
    }

    public void setPermissionItem(boolean permissionItem) {
        this.permissionItem = permissionItem;
    }

    public boolean isUseVipResource() {
        return isUseVipResource;
    }

    public void setUseVipResource(boolean useVipResource) {
        isUseVipResource = useVipResource;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public void setType(MediaType mType) {
        this.mType = mType;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }

    @Override
    public int compareTo(FileItem o) {
        // 注意date的类型 避免int越界
        return Long.compare(Long.valueOf(o.getDate()), Long.valueOf(mDate));
    }

    @Override
    public String toString() {
        // Any type other than AUDIO or IMAGE, including null, COLOR or CELEBS, prints as video.
        if (mType == MediaType.AUDIO) {
            return "{" +
                    "mediaType: audio" +
                    ", mediaPath: " + fileLocation +
                    '}';
        } else if (mType == MediaType.IMAGE) {
            return "{" +
                    "mediaType: image" +
                    ", mediaPath: " + fileLocation +
                    '}';
        } else {
            return "{" +
                    "mediaType: video" +
                    ", mediaPath: " + fileLocation +
                    '}';
        }
    }

    public enum MediaType {
        VIDEO,
        AUDIO,
        IMAGE,
        COLOR,
        ICON_CAMERA,
        PICTURE_DEMO,
        CELEBS
    }
}
