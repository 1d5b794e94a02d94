/*
 * Switches a frame's cover type between 0 (cover) and 1 (joint) on the FrameModel taken from the
 * page once, at construction. Each setter returns early when that mode is already set. Otherwise
 * it shows an operation tip, writes the "cover" value, finishes the edit and refreshes the menu.
 */
package app.edit.covermode;

import app.pageedit.secondlevel.FrameEditPage;

import menu.BaseMenuPresenter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;

public class CoverEditPresenter extends BaseMenuPresenter {

    public final FrameModel frameModel;

    public CoverEditPresenter(FrameEditPage pageContext) {
        super(pageContext);
        frameModel = pageContext.getFrameModel2();
    }

    public boolean isCoverMode() {
        return frameModel.getFrameCoverType() == 0;
    }

    public boolean isJointMode() {
        return frameModel.getFrameCoverType() == 1;
    }

    public void setCoverMode() {
        if (frameModel.getFrameCoverType() == 0) {
            return;
        }
        showOperationTip(R.string.op_tip_frame_item_cover_mode_cover);
        // finally makes finishEdit run even if setValue throws. In that case the exception
        // propagates and refreshMenu is skipped.
        try {
            frameModel.setValue("cover", 0);
        } finally {
            finishEdit();
        }
        refreshMenu();
    }

    public void setJointMode() {
        if (frameModel.getFrameCoverType() == 1) {
            return;
        }
        showOperationTip(R.string.op_tip_frame_item_cover_mode_joint);
        try {
            frameModel.setValue("cover", 1);
        } finally {
            finishEdit();
        }
        refreshMenu();
    }

}
