/*
 * Runs playback for the tutorial page. It decides whether the video is a bundled resource, a
 * cached file or something to download, then builds a TimelinePlayer on the activity's SurfaceView
 * once that surface exists. Control runs from prepareTutorial through downloadAndLoad or
 * runOnSurfaceReady into loadVideo, which seeks to frame 0 and dispatches event 5; a failed
 * download dispatches event 6. The player lives only as long as the surface: surfaceDestroyed
 * detaches and releases it, and the player == null guard in loadVideo lets a later surface
 * callback rebuild it.
 */
package com.weltetec.depthEditor.app.page.tutorialEditShow;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import media.download.DownloadManager;
import media.download.DownloadStatus;

import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;

import app.player.TimelinePlayer;

import app.util.ThreadUtils;

import tutorial.Tutorial;

import app.util2.FileUtils2;

import java.io.File;

public class EditTutorialShowContext extends BasePageContext<EditTutorialShowActivity> {

    protected EditTutorialShowContext() {
        super(null);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return EditTutorialShowActivity.class;
    }

    /**
     * Set by the activity; it must be non-null before prepareTutorial, runOnSurfaceReady or
     * loadVideo runs.
     */
    public SurfaceView surfaceView;
    /**
     * Null until loadVideo builds it, and null again after releasePlayer.
     */
    public TimelinePlayer player;
    public Tutorial tutorial;
    /**
     * 0 until the activity's onVideoLoaded sets it to 2.
     */
    public int state;

    public final void loadLocalVideoFile() {
        loadVideo(tutorial.getLocalTutorialVideoUrl());
    }

    public final void loadVideo(String path) {
        // Surface callbacks call this on creation and again on every size change, so an existing
        // player blocks building a second one. A load is also skipped while isSwitching() is true.
        if (!isSwitching() && player == null) {
            String absPath = FileUtils2.getFilesFilePath(path);
            MediaMetadata metadata = MediaManager.getInstance().getMetadata(MediaType2.VIDEO, new FileLocation(absPath, 0), Long.MAX_VALUE);
            player = new TimelinePlayer(metadata, 1, false);
            SurfaceHolder holder = surfaceView.getHolder();
            player.setPreviewSurface(holder.getSurface(), surfaceView.getWidth(), surfaceView.getHeight());
            //获取第一帧的图片
            if (!player.isPlaying()) {
                player.seekExact(0L, true);
                // The activity handles type 5 with this key by hiding the thumbnail and setting
                // state 2.
                Event event = new Event(5);
                event.putExtraInfo("EVENT_EXTRA_INFO_KEY_LOAD_VIDEO_FINISH", "");
                dispatchEvent(event);
            }
        }

    }

    public final void loadLocalVideoResource() {
        loadVideo(tutorial.getLocalTutorialVideoUrl());
    }

    public final void releasePlayer() {
        if (player == null) {
            return;
        }

        // Clearing the field is what lets loadVideo build a fresh player later.
        player.release2();
        player = null;
    }

    public final void downloadAndLoad(String mUrl) {
        // The cache check and the download target use the same path, so a finished download is
        // found as a cache hit next time.
        String absPath = FileUtils2.getFilesFilePath(tutorial.getLocalTutorialVideoUrl());
        File file = new File(absPath);
        if (file.exists()) {
            //本地缓存存在，等待 Surface 就绪后直接播放
            runOnSurfaceReady(this::loadLocalVideoFile);
        } else {
            //下载教程视频到本地
            DownloadManager.getInstance().download("", mUrl, absPath, new DownloadManager.DownloadListener() {
                @Override
                public void onProgress(String url, long current, long total, DownloadStatus status) {
                    if (status == DownloadStatus.SUCCESS) {
                        ThreadUtils.post(this::onSuccess);
                    } else if (status == DownloadStatus.FAIL) {
                        ThreadUtils.post(this::onFail);
                    }
                }

                public final void onSuccess() {
                    // The callback covers a surface created later, and the direct call covers one
                    // that already exists and will not report creation again. If both fire, the
                    // player guard in loadVideo keeps it to one player.
                    EditTutorialShowContext.this.runOnSurfaceReady(EditTutorialShowContext.this::loadLocalVideoFile);
                    if (EditTutorialShowContext.this.surfaceView.getHolder().getSurface().isValid()) {
                        EditTutorialShowContext.this.loadLocalVideoFile();
                    }
                }

                public final void onFail() {
                    Event event = new Event(6);
                    // The activity's case 6 checks for exactly this key before showing the network
                    // error.
                    event.putExtraInfo("EVENT_EXTRA_INFO_KEY_TUTORIAL_VIDEO_DOWNLOAD_FAIL", "");
                    dispatchEvent(event);
                }
            });
        }
    }

    public void prepareTutorial() {
        if (tutorial == null) {
            Event event = new Event(6);
            event.putExtraInfo("EVENT_EXTRA_INFO_KEY_TUTORIAL_DATA_IS_NULL", null);
            dispatchEvent(event);
        } else {
            if (tutorial.isLocalResource) {
                // Bundled videos skip the cache check and the download, and only wait for the
                // surface.
                runOnSurfaceReady(this::loadLocalVideoResource);
            } else {
                String mUrl = tutorial.getOnlineTutorialVideoUrl();
                downloadAndLoad(mUrl);
            }
        }
    }

    public final void runOnSurfaceReady(Runnable action) {
        SurfaceHolder holder = surfaceView.getHolder();
        // Each call registers another callback, and the action runs on both surfaceCreated and
        // surfaceChanged.
        holder.setKeepScreenOn(true);
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                action.run();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                action.run();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The surface is detached before release; releasing sets player to null, so the
                // next surfaceCreated can build a new player.
                if (getPlayerFrom(EditTutorialShowContext.this) != null) {
                    getPlayerFrom(EditTutorialShowContext.this).setPreviewSurface(null, 1, 1);
                }
                releasePlayerFrom(EditTutorialShowContext.this);
            }
        });
    }

    public static TimelinePlayer getPlayerFrom(EditTutorialShowContext context) {
        return context.player;
    }

    public static Tutorial getTutorialFrom(EditTutorialShowContext context) {
        return context.tutorial;
    }

    public static void loadVideoFrom(EditTutorialShowContext context, String url) {
        context.loadVideo(url);
    }

    public static void releasePlayerFrom(EditTutorialShowContext context) {
        context.releasePlayer();
    }

    public TimelinePlayer getPlayer() {
        return player;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
