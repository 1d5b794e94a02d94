/*
 * Reads and sets the color type of the page frame's LandaLio model, where 0 means black and 1
 * means white. Each select method returns early if the type already matches. Otherwise it wraps
 * setType between startOp and endOp with a color-select tip, then calls notifyModelChanged.
 */
package landalio;

import app.pageedit.secondlevel.FrameEditPage;

import menu.BaseMenuPresenter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.LandaLioModel;

public class LandaLioPresenter extends BaseMenuPresenter {

    public LandaLioPresenter(FrameEditPage page) {
        super(page);
    }

    public boolean isBlackSelected() {
        return page.getFrameModel2().getLandaLioModel().getType() == 0;
    }

    public boolean isWhiteSelected() {
        return page.getFrameModel2().getLandaLioModel().getType() == 1;
    }

    public void selectBlack() {
        LandaLioModel landaLioModel = page.getFrameModel2().getLandaLioModel();
        if (landaLioModel.getType() == 0) {
            return;
        }
        startOp(R.string.op_tip_frame_item_color_select);
        try {
            landaLioModel.setType(0);
        } finally {
            endOp();
        }
        // Runs only after endOp, and only when the type actually changed.
        notifyModelChanged();
    }

    public void selectWhite() {
        LandaLioModel landaLioModel = page.getFrameModel2().getLandaLioModel();
        if (landaLioModel.getType() == 1) {
            return;
        }
        startOp(R.string.op_tip_frame_item_color_select);
        try {
            landaLioModel.setType(1);
        } finally {
            endOp();
        }
        notifyModelChanged();
    }
}
