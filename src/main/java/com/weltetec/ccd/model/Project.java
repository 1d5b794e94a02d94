/*
 * Wraps the CameraMediaBean list of a project; the constructor and setPhotoList store the given
 * list itself, and the no-arg constructor starts with an empty list.
 */
package com.weltetec.ccd.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机脚本  工程总概述
 */
public class Project {

    private List<CameraMediaBean> cameraMediaBeanList = new ArrayList<>();

    public Project() {
    }

    public Project(List<CameraMediaBean> cameraMediaBeanList) {
        this.cameraMediaBeanList = cameraMediaBeanList;
    }

    public List<CameraMediaBean> getCameraMediaBeanList() {
        return cameraMediaBeanList;
    }

    public void setPhotoList(List<CameraMediaBean> cameraMediaBeanList) {
        this.cameraMediaBeanList = cameraMediaBeanList;
    }
}
