package com.weltetec.depthEditor.app.page.edit;

import com.prilaren.vavcomposition.utils.file.FileLocation;

/**
 * What a caller asks of the edit page it opens: the photo, whether a new project is made for it,
 * whether it is a demo photo, the watermark options of the project, where the open came from, a
 * depth image that comes with the photo, and the camera's flags (opened from the camera, export
 * on open).
 */
public class EditPageParams {

    public final FileLocation fileLocation;
    public final boolean createProject;
    public final boolean isDemo;
    public final boolean needRenderWatermark;
    public final boolean useExtendWatermark;
    public final int pageSource;
    public final String depthPath;

    private boolean fromCamera;
    private boolean autoExport;

    public EditPageParams(FileLocation fileLocation, boolean createProject, boolean isDemo,
                          boolean needRenderWatermark, boolean useExtendWatermark) {
        this(fileLocation, createProject, isDemo, needRenderWatermark, useExtendWatermark, 0, null);
    }

    public EditPageParams(FileLocation fileLocation, boolean createProject, boolean isDemo,
                          boolean needRenderWatermark, boolean useExtendWatermark, int pageSource,
                          String depthPath) {
        this.fileLocation = fileLocation;
        this.createProject = createProject;
        this.isDemo = isDemo;
        this.needRenderWatermark = needRenderWatermark;
        this.useExtendWatermark = useExtendWatermark;
        this.pageSource = pageSource;
        this.depthPath = depthPath;
    }

    public boolean isFromCamera() {
        return fromCamera;
    }

    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    public boolean isAutoExport() {
        return autoExport;
    }

    public void setAutoExport(boolean autoExport) {
        this.autoExport = autoExport;
    }
}
