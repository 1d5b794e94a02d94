package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel;

import download.FlareDownloadManager;

/**
 * One flare of the low-level bokeh tool's flare list: its id (the "None" entry applies no flare)
 * and its display name, read from the flare config; its picture comes through
 * FlareDownloadManager.
 */
public class EvlaVelFlareConfig {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    /** The name, or the id when the config gives none. */
    public String getDisplayName() {
        return name != null ? name : id;
    }

    public boolean isNone() {
        return "None".equals(id);
    }

    /** The local picture once downloaded, else its remote URL (for the list's preview). */
    public String getGlidePath() {
        return isDownloaded() ? FlareDownloadManager.localFile(id).getPath() : FlareDownloadManager.remoteUrl(id);
    }

    public boolean isDownloading() {
        return FlareDownloadManager.getInstance().isDownloading(id);
    }

    public boolean isDownloaded() {
        return FlareDownloadManager.getInstance().isDownloaded(id);
    }
}
