/*
 * Panel state built on a project file provider that marks the shared BitmapHistory dirty when
 * activated and calls undo on it when deactivated, each after the superclass hook runs.
 */
package base;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.bitmap.history.BitmapHistory;
import app.page.panel.BasePanelState;
import di.Provider;

public abstract class ProjectFilePage extends BasePanelState {

    public ProjectFilePage(Provider<PrjFileModel> prjFileProvider) {
        super(prjFileProvider);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        BitmapHistory.INSTANCE.undo();
    }

    @Override
    public void onActivate() {
        super.onActivate();
        BitmapHistory.INSTANCE.markDirty();
    }
}
