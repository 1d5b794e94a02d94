/*
 * Singleton that keeps the camera's captured media in a project.json file under
 * MediaUtil.projectsDir. It holds three views of the same CameraMediaBean objects: project
 * (everything saved, including items flagged deleted), visibleProject (unflagged items, rebuilt on
 * load), and projectsByCameraId (visible items grouped by camera id). Until loadProject has run,
 * visibleProject is null, so getMediaList returns empty and addMedia and deleteMedia do nothing.
 * Deletion is in two stages: deleteMedia flags a bean, hides it and deletes its derived files
 * off-thread, and a later rebuildVisibleList drops flagged beans from project and deletes their
 * main file. The constructor also subscribes to VIP state events.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.Project;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.shader.JsonFileUtils;
import app.shader.MediaUtil;
import app.util.ThreadUtils;
import app.util2.FileUtils2;
import app.util.JsonUtil;

public class CameraProjectManager extends VipAwareManager {
    /**
     * Lazily created through double-checked locking in getInstance; the field is volatile.
     */
    public static volatile CameraProjectManager instance;
    /**
     * 当前所有数据
     */
    public Project project;

    /**
     * 对外可见的数据
     */
    public Project visibleProject;

    /**
     * Camera id to a Project holding that camera's visible media, newest first after addMedia. It
     * is a plain HashMap, changed only inside synchronized methods.
     */
    public final Map<String, Project> projectsByCameraId;

    public static String projectFileName = "project.json";

    /**
     * Gates onVipUnlocked; when false, VIP state events leave media flags untouched.
     */
    public boolean vipCleanupEnabled = true;

    public CameraProjectManager() {
        super();
        projectsByCameraId = new HashMap<>();
        // Subscribes this instance to the default EventBus, so onVipStateUpdate starts receiving
        // events as soon as the singleton exists.
        register();
    }

    public static CameraProjectManager getInstance() {
        if (instance == null) {
            synchronized (CameraProjectManager.class) {
                if (instance == null) {
                    instance = new CameraProjectManager();
                }
            }
        }
        return instance;
    }

    /**
     * A bean expires 10 minutes (600000 ms) after its time. At 11 minutes old, max(600000 −
     * 660000, 0) = 0 and it is deleted; at 9 minutes old the result is 60000 and it is kept.
     * Returns true if at least one bean was passed to deleteMedia.
     */
    public synchronized boolean deleteExpired(List<CameraMediaBean> mediaBeanList) {
        boolean rs = false;
        for (CameraMediaBean bean : mediaBeanList) {
            long costTime = System.currentTimeMillis() - bean.getTime();
            if (Math.max(10 * 60 * 1000 - costTime, 0) == 0) {
                deleteMedia(bean);
                rs = true;
            }
        }
        return rs;
    }

    /**
     * Ends with a separator, e.g. projectsDir + "/" + cameraId + "/", so callers can append a file
     * name directly.
     */
    public String getCameraMediaDir(String cameraId) {
        return MediaUtil.projectsDir + File.separator + cameraId + File.separator;
    }

    /**
     * Returns a new list, so callers can iterate it while other threads add or delete; it is empty
     * before the project has loaded.
     */
    public synchronized ArrayList<CameraMediaBean> getMediaList() {
        if (visibleProject != null && visibleProject.getCameraMediaBeanList() != null) {
            return new ArrayList<>(visibleProject.getCameraMediaBeanList());
        }
        return new ArrayList<>();
    }


    public synchronized void loadProjectAsync() {
        // The lock is held only while posting; loadProject takes the same lock itself on the
        // worker thread.
        ThreadUtils.runAsync("", () -> {
            loadProject();
        });
    }

    public final synchronized void loadProject() {
        // The internal file is preferred. Otherwise an external copy is first copied into
        // projectsDir and read from there, so later saves go to the internal location.
        if (new File(MediaUtil.projectsDir + File.separator + projectFileName).exists()) {
            project = JsonFileUtils.readJsonFile(MediaUtil.projectsDir + File.separator, projectFileName, new ProjectLoadTypeRef(this));
        } else if (new File(MediaUtil.externalProjectsDir + File.separator + projectFileName).exists()) {
            FileUtils2.copyFileByPath(MediaUtil.externalProjectsDir + File.separator + projectFileName, MediaUtil.projectsDir + File.separator + projectFileName);
            project = JsonFileUtils.readJsonFile(MediaUtil.projectsDir + File.separator, projectFileName, new ProjectFallbackTypeRef(this));
        }
        // A read that yields null keeps the unreadable file as project.json.bak before an empty
        // Project replaces it. This order matters because rebuildVisibleList then saves the empty
        // project over project.json.
        if (project == null) {
            File projectFile = new File(MediaUtil.projectsDir + File.separator + projectFileName);
            if (projectFile.exists()) {
                FileUtils2.copyFileByPath(projectFile.getPath(), projectFile.getPath() + ".bak");
            }
            project = new Project();
        }

        // Must come before the grouping loop, which walks visibleProject rather than project.
        rebuildVisibleList();
        for (CameraMediaBean mediaBean : visibleProject.getCameraMediaBeanList()) {
            if (mediaBean == null || TextUtils.isEmpty(mediaBean.getCameraId())) continue;
            Project cKProject = projectsByCameraId.get(mediaBean.getCameraId());
            if (cKProject == null) {
                cKProject = new Project();
                projectsByCameraId.put(mediaBean.getCameraId(), cKProject);
            }
            cKProject.getCameraMediaBeanList().add(mediaBean);
        }
    }

    /**
     * Saves first so the deleted flag set by deleteMedia is written before the three derived files
     * are removed. Called on a background thread; it locks only through saveProject.
     */
    public final void deleteMediaFiles(CameraMediaBean mediaBean) {
        saveProject();
        FileUtils2.deleteByPath(mediaBean.getWithCameraWatermarkPath());
        FileUtils2.deleteByPath(mediaBean.getNoEffectPath());
        FileUtils2.deleteByPath(mediaBean.getOriginalEffectPath());
    }

    /**
     * Requires project to be non-null. Beans that are null or lack a camera id or path are
     * skipped: they stay in project but are not shown. Flagged beans are removed from project and
     * their main file deleted, and the result is saved.
     */
    public final synchronized void rebuildVisibleList() {
        visibleProject = new Project();
        if (project.getCameraMediaBeanList().size() > 0) {
            long now = System.currentTimeMillis();
            for (Iterator<CameraMediaBean> iterator = project.getCameraMediaBeanList().iterator(); iterator.hasNext(); ) {
                CameraMediaBean mediaBean = iterator.next();
                if (mediaBean == null || TextUtils.isEmpty(mediaBean.getCameraId()) || TextUtils.isEmpty(mediaBean.getPath())) {
                    continue;
                }

                // This removes the main path; the watermark, no-effect and original-effect files
                // were already handled by deleteMediaFiles when the bean was flagged.
                if (mediaBean.isDelete()) {
                    iterator.remove();
                    FileUtils2.deleteByPath(mediaBean.getPath());
                } else {
                    visibleProject.getCameraMediaBeanList().add(mediaBean);
                }
            }
        }
        saveProject();
    }

    /**
     * 删除
     *
     * @param mediaBean 媒体资源
     */
    public synchronized List<CameraMediaBean> deleteMedia(CameraMediaBean mediaBean) {
        // With a null bean, a missing camera id or an unloaded project, nothing is flagged and an
        // empty list is returned.
        if (mediaBean == null || mediaBean.getCameraId() == null || visibleProject == null) {
            return new ArrayList<>();
        }
        // The bean stays in project with the flag set, so the flag is saved and rebuildVisibleList
        // purges it on the next load.
        mediaBean.setDelete(true);
        mediaBean.setDeleteTime(System.currentTimeMillis());
        Project cKProject = projectsByCameraId.get(mediaBean.getCameraId());
        if (cKProject != null) {
            cKProject.getCameraMediaBeanList().remove(mediaBean);
        }
        visibleProject.getCameraMediaBeanList().remove(mediaBean);
        // File removal and the save run on a background thread; the save waits for this lock, so
        // it runs after this method returns.
        ThreadUtils.runAsync("", () -> {
            deleteMediaFiles(mediaBean);
        });
        // When the bean's camera had no group, an empty list is returned. Otherwise the result is
        // a copy of the whole visible list, not only that camera's items.
        if (cKProject == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(visibleProject.getCameraMediaBeanList());
    }

    public void setVipCleanupEnabled(boolean vipCleanupEnabled) {
        this.vipCleanupEnabled = vipCleanupEnabled;
    }

    /**
     * Called by VipAwareManager when a VIP state event arrives while subscribed.
     */
    @Override
    public void onVipUnlocked() {
        if (vipCleanupEnabled) {
            resetVipRemain();
        }
    }

    /**
     * Writes the whole project, flagged beans included. A serialization failure is printed before
     * anything is written, so the existing file is left as it was.
     */
    public synchronized void saveProject() {
        try {
            String json = JsonUtil.toJsonOrThrow(project);
            JsonFileUtils.writeJsonFile(MediaUtil.projectsDir + File.separator, projectFileName, json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the subscription again before changing anything. The copied list holds the same bean
     * objects, so clearing vipRemain on them changes the beans held in project; the save then runs
     * off-thread.
     */
    public void resetVipRemain() {
        if (BillingManager.getInstance().isSubscribed()) {
            ArrayList<CameraMediaBean> mediaList = getMediaList();
            for (CameraMediaBean mediaBean : mediaList) {
                if (mediaBean.isUseVipResource()) {
                    mediaBean.setVipRemain(false);
                }
            }
            ThreadUtils.runAsync("", this::saveProject);
        }
    }

    /**
     * Does nothing before the project has loaded. The bean goes to index 0 of all three lists, so
     * the newest item comes first, and the project is saved at once on the calling thread.
     */
    public synchronized void addMedia(CameraMediaBean mediaBean) {
        if (mediaBean == null || project == null || visibleProject == null) return;
        visibleProject.getCameraMediaBeanList().add(0, mediaBean);
        project.getCameraMediaBeanList().add(0, mediaBean);
        String cameraId = mediaBean.getCameraId();
        Project cameraProject = projectsByCameraId.get(mediaBean.getCameraId());
        if (cameraProject == null) {
            cameraProject = new Project();
            projectsByCameraId.put(cameraId, cameraProject);
        }
        cameraProject.getCameraMediaBeanList().add(0, mediaBean);
        saveProject();
    }
}
