/*
 * Holds the title and content shown in the camera page's permission tip. It extends DirtyFlag and
 * is built with the camera page modules. The setters only store the strings; PermissionTipView
 * reads them on each page event while the tip is enabled.
 */
package permissiontip;

import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;

public class PermissionTipModel extends DirtyFlag {

    public String title;

    public String content;

    //----------------------------------------------------------------------------------------------

    public PermissionTipModel(CameraPageModules modules) {
        super(modules);
    }

    //----------------------------------------------------------------------------------------------

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    //----------------------------------------------------------------------------------------------

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
