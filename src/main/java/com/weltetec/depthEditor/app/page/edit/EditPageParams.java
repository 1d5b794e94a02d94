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

    /**
     * The bottom menu's tab that the edit page opens on for the page source of a home tile's (or
     * banner's) album, or 0 for the usual entry: the colour lab (3) and the tune tiles open the tune
     * tab (4, which ExportController reports as the home colour grade's; the tiles of one tune tool
     * name it in EditPresetStats, as do Mask (6) and Smart Retouch (8)), the frame tile (5) the
     * frame tab (8, the home frame's), the portrait tiles (7, 16 to 19) the portrait tab (3).
     */
    public int launchMode() {
        switch (pageSource) {
            case 3: case 4: case 6: case 8: case 10: case 13: case 14: case 15:
                return 4;
            case 5:
                return 8;
            case 7: case 16: case 17: case 18: case 19:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The tool that BaseEditPageContext.applyOperationType opens for the page source: 3 the portrait
     * edit (7), 7 AI remove (13, the home AI erase ExportController reports), 10 to 13 the portrait
     * tiles' "oc beauty", "body", "Makeup" and "thick" (16 to 19); 0 for the others.
     */
    public int operationType() {
        if (pageSource == 7) {
            return 3;
        }
        return pageSource == 13 || pageSource >= 16 && pageSource <= 19 ? pageSource - 6 : 0;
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
