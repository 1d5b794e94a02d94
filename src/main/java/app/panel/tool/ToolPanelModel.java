/*
 * Panel state for tool panels that also holds a provider of the bottom menu state, so refreshPanel
 * can close that menu's current item.
 */
package app.panel.tool;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.page.panel.BasePanelState;

import di.Provider;

import ui.editbottommenu.BottomMenuState;

public abstract class ToolPanelModel extends BasePanelState {

    public final Provider<BottomMenuState> panelRef;

    public ToolPanelModel(Provider<PrjFileModel> fileProvider, Provider<BottomMenuState> panelRef) {
        super(fileProvider);
        this.panelRef = panelRef;
    }

    public void onShow() {
    }

    public void refreshPanel() {
        BottomMenuState bottomMenu = panelRef.get();
        // The provider may yield null, and then nothing is closed.
        if (bottomMenu != null) {
            bottomMenu.closeCurrent();
        }
    }
}
