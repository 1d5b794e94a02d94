/*
 * An animated panel base whose states must be project file services.
 */
package projectfile;

import app.page.panel.BaseAnimatedPanel;

public abstract class ProjectFileServiceList<S extends ProjectFileService> extends BaseAnimatedPanel<S> {

}
