package com.weltetec.depthEditor.app.page.renvovo.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import enhance.EnhanceTaskManager;

/**
 * One enhance task as the task list stores it (serialized with Jackson into the task cache).
 * processState walks the pipeline: 0 idle, 1 preprocess, 2 upload, 3 submit, 4 queuing,
 * 5 processing, 6 processed, 7 downloading, 8 downloaded, 9 reprocess, 10 complete.
 * errorCode is 0 while nothing failed and negative after a failure.
 */
public class EnhanceTask {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPROCESS = 1;
    public static final int STATE_UPLOAD = 2;
    public static final int STATE_SUBMIT = 3;
    public static final int STATE_QUEUING = 4;
    public static final int STATE_PROCESSING = 5;
    public static final int STATE_PROCESSED = 6;
    public static final int STATE_DOWNLOADING = 7;
    public static final int STATE_DOWNLOADED = 8;
    public static final int STATE_REPROCESS = 9;
    public static final int STATE_COMPLETE = 10;

    public static final int ERROR_NONE = 0;
    // The server reported that it failed to process the task.
    public static final int ERROR_SERVER = -1;
    // The source file is gone.
    public static final int ERROR_FILE_LOST = -3;
    // The service refused the task; its notice tells why.
    public static final int ERROR_NOTICE = -5;
    // The result could not be written to storage.
    public static final int ERROR_NO_STORAGE = -7;
    // A request got no answer; the task is retried.
    public static final int ERROR_NETWORK = -10;

    public int id;
    // Id of the task this one is bound to (the ultra HD / portrait twin), -1 when none.
    public int bindTaskId = -1;
    public int type;
    public int enhanceType = EnhanceTaskType.HD_ENHANCE;
    public long timestamp;

    public String userImagePath;
    public TaskMedia editMedia;
    public boolean usePortraitMode;
    public boolean trail;

    public float preprocessProgress;
    public String preprocessFile;
    public float uploadProgress;
    public String uploadFileUrl;
    public String serverId;
    public int queuePosition;
    public String downloadUrl;
    public String downloadFile;
    public float reprocessProgress;
    public String reprocessFile;

    public int processState = STATE_IDLE;
    public int errorCode = ERROR_NONE;
    public boolean cancel;
    public boolean errorViewed;
    public boolean downloadedViewed;

    public void copyValueFrom(EnhanceTask other) {
        id = other.id;
        bindTaskId = other.bindTaskId;
        type = other.type;
        enhanceType = other.enhanceType;
        timestamp = other.timestamp;
        userImagePath = other.userImagePath;
        if (other.editMedia != null) {
            editMedia = new TaskMedia();
            editMedia.file = other.editMedia.file;
            editMedia.width = other.editMedia.width;
            editMedia.height = other.editMedia.height;
            editMedia.degree = other.editMedia.degree;
            editMedia.video = other.editMedia.video;
        } else {
            editMedia = null;
        }
        usePortraitMode = other.usePortraitMode;
        trail = other.trail;
        preprocessProgress = other.preprocessProgress;
        preprocessFile = other.preprocessFile;
        uploadProgress = other.uploadProgress;
        uploadFileUrl = other.uploadFileUrl;
        serverId = other.serverId;
        queuePosition = other.queuePosition;
        downloadUrl = other.downloadUrl;
        downloadFile = other.downloadFile;
        reprocessProgress = other.reprocessProgress;
        reprocessFile = other.reprocessFile;
        processState = other.processState;
        errorCode = other.errorCode;
        cancel = other.cancel;
        errorViewed = other.errorViewed;
        downloadedViewed = other.downloadedViewed;
    }

    @JsonIgnore
    public boolean isComplete() {
        return processState == STATE_COMPLETE;
    }

    /**
     * The files this task wrote; the edited source is not among them.
     */
    @JsonIgnore
    public List<String> getTaskFiles() {
        List<String> files = new ArrayList<>(3);
        if (preprocessFile != null) {
            files.add(preprocessFile);
        }
        if (downloadFile != null) {
            files.add(downloadFile);
        }
        if (reprocessFile != null) {
            files.add(reprocessFile);
        }
        return files;
    }

    public boolean hasNetWorkError() {
        return errorCode == ERROR_NETWORK;
    }

    public boolean hasErrorNotDueToNetwork() {
        return errorCode != ERROR_NONE && errorCode != ERROR_NETWORK;
    }

    /**
     * A failure of the transport or of the server's processing; refusals such as a notice or a
     * full storage are not counted here.
     */
    public boolean hasError() {
        return hasNetWorkError() || isServerError();
    }

    @JsonIgnore
    public boolean isServerError() {
        return errorCode == ERROR_SERVER;
    }

    /**
     * Before the server took the task: preparing, uploading or submitting.
     */
    @JsonIgnore
    public boolean isUploading() {
        return processState < STATE_QUEUING;
    }

    @JsonIgnore
    public boolean isServerProcessing() {
        return processState == STATE_QUEUING || processState == STATE_PROCESSING;
    }

    /**
     * Submitted and not yet finished, and neither cancelled nor refused, so the work can go on
     * after a restart.
     */
    @JsonIgnore
    public boolean isServerStage() {
        return processState >= STATE_QUEUING && processState < STATE_COMPLETE && !cancel && !hasErrorNotDueToNetwork();
    }

    public boolean stateAtLeastDownloaded() {
        return processState >= STATE_DOWNLOADED;
    }

    public boolean hasPreprocessFinish() {
        return preprocessProgress >= 1f;
    }

    public boolean canBeDelete() {
        return isComplete() || cancel || hasError() || hasErrorNotDueToNetwork() || !isServerProcessing();
    }

    /**
     * Progress in percent over the whole pipeline: preparing 0-10, uploading 10-30, the server
     * 30-90, download and reprocess 90-100.
     */
    @JsonIgnore
    public int getProcessProgress() {
        float p;
        if (processState >= STATE_COMPLETE) {
            p = 1f;
        } else if (processState >= STATE_DOWNLOADING) {
            p = 0.9f + 0.1f * Math.min(1f, reprocessProgress);
        } else if (processState >= STATE_QUEUING) {
            p = processState == STATE_QUEUING ? 0.3f : processState == STATE_PROCESSING ? 0.6f : 0.9f;
        } else if (processState >= STATE_UPLOAD) {
            p = 0.1f + 0.2f * Math.min(1f, uploadProgress);
        } else {
            p = 0.1f * Math.min(1f, preprocessProgress);
        }
        return (int) (p * 100);
    }

    /**
     * True when the ultra HD result is at hand: on this task when it is not a portrait task,
     * else on its bound twin.
     */
    public boolean hasUltraHdResult() {
        if (!usePortraitMode) {
            return isComplete();
        }
        EnhanceTask bound = EnhanceTaskManager.getInstance().findTaskById(bindTaskId);
        return bound != null && bound.isComplete();
    }

    /**
     * True when the portrait result is at hand: on this task when it is a portrait task, else on
     * its bound twin.
     */
    public boolean hasPortraitResult() {
        if (usePortraitMode) {
            return isComplete();
        }
        EnhanceTask bound = EnhanceTaskManager.getInstance().findTaskById(bindTaskId);
        return bound != null && bound.isComplete();
    }
}
