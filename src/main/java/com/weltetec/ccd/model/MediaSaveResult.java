/*
 * Immutable result of a save: where the media was written and whether it succeeded.
 */
package com.weltetec.ccd.model;

public class MediaSaveResult {

    private static final String TAG = "MediaSaveResult";

    private String savePath;

    private boolean saveSuccess;

    public MediaSaveResult(String savePath, boolean saveSuccess) {
        this.savePath = savePath;
        this.saveSuccess = saveSuccess;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isSaveSuccess() {
        return saveSuccess;
    }
}
