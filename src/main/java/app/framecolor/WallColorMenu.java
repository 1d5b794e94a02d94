package app.framecolor;

import di.Provider;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Hex input of the frame's wall colour, the frame model's "wall" value; otherwise as FrameColorMenu.
 */
public class WallColorMenu extends FrameColorMenu {

    public WallColorMenu(Provider<PrjFileModel> modelProvider) {
        super(modelProvider, "wall");
    }
}
