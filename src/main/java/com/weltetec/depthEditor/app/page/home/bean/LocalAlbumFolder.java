/*
 * Groups the file items of one album folder with its name and path, and gives a count and the
 * first item without failing on an empty or null list.
 */
package com.weltetec.depthEditor.app.page.home.bean;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbumFolder {

    private String name;
    private String path;
    /**
     * Starts as an empty list, but setFileItems can replace it with null, which the getters below
     * allow for.
     */
    private List<FileItem> fileItems = new ArrayList<>();

    public List<FileItem> getFileItems() {
        return fileItems;
    }

    public int getFilesNum() {
        return fileItems == null ? 0 : fileItems.size();
    }

    /**
     * Returns the first item in list order, which is whatever order the setter's list had; null or
     * empty lists give null.
     */
    public FileItem getFirstFileItem() {
        if (fileItems == null || fileItems.isEmpty()) {
            return null;
        }
        return fileItems.get(0);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setFileItems(List<FileItem> fileItems) {
        this.fileItems = fileItems;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
