/*
 * Base panel state tied to the project file model that also drives the shared bitmap history.
 * Activating calls markDirty on it and deactivating calls undo, each after the base class handler
 * has run.
 */
package app.render.base;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.page.panel.BasePanelState;

import di.Provider;

import app.bitmap.history.BitmapHistory;

/**
 * 会和ProjectModel绑定的一种面板抽象实现
 */
public abstract class ProjectRenderNode extends BasePanelState {
    public ProjectRenderNode(Provider<PrjFileModel> projectFileModel) {
        super(projectFileModel);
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
