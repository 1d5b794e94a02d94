/*
 * A panel state for project files that links panel activation to the shared bitmap history:
 * activating marks it dirty and deactivating calls undo, each after the base class handling.
 */
package projectfile;

import app.bitmap.history.BitmapHistory;
import app.page.panel.BasePanelState;
import di.Provider;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public abstract class ProjectFileService extends BasePanelState {
    public ProjectFileService(Provider<PrjFileModel> prjFileModelProvider) {
        super(prjFileModelProvider);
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
