package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The media a task works on: file path, size and rotation.
 */
public class TaskMedia {
    public String file;
    public int width;
    public int height;
    public int degree;
    public boolean video;
}
