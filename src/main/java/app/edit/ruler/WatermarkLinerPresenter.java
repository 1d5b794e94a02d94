/*
 * Reads and writes the watermark liner value of the page's frame model for the ruler panel. A live
 * change stores the value and notifies listeners, while setWatermarkLiner stores it and commits
 * it. For frames w13 and w10, both a live liner change and each refresh also ask the frame
 * controller to update its fit mode.
 */
package app.edit.ruler;

import app.pageedit.secondlevel.FrameEditPage;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;

import di.Provider;

import frame.BaseFrameController;

import menu.BaseMenuPresenter;

public class WatermarkLinerPresenter extends BaseMenuPresenter {

    public Provider<BaseFrameController> frameRef;

    public final FrameModel frameModel;

    public WatermarkLinerPresenter(FrameEditPage pageContext, Provider<BaseFrameController> frameRef) {
        super(pageContext);
        this.frameModel = pageContext.getFrameModel2();
        this.frameRef = frameRef;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Other frames stop here after the base refresh, so the frame controller is fetched from
        // the provider only for these two ids.
        if(!"w13".equals(frameModel.getFrameId()) && !"w10".equals(frameModel.getFrameId())) {
            return;
        }
        frameRef.get().updateFitMode();
    }

    public int getWatermarkLiner() {
        // The stored value is cast to int, which drops any fraction.
        return (int) frameModel.getValue("watermark_liner");
    }

    public int getDefaultWatermarkLiner() {
        // The default comes from the frame's own defaults, so it can differ per frame id.
        return (int) FrameModelHelper.getDefValue(frameModel.getFrameId(), "watermark_liner");
    }

    public void setWatermarkLiner(int watermarkLiner) {
        frameModel.setValue("watermark_liner", watermarkLiner);
        commitValue();
    }

    public void changeWatermarkLiner(int watermarkLiner) {
        frameModel.setValue("watermark_liner", watermarkLiner);
        if("w13".equals(frameModel.getFrameId()) || "w10".equals(frameModel.getFrameId())) {
            frameRef.get().updateFitMode();
        }
        notifyValueChanged();
    }

    public void showLinerTip() {
        showTip(R.string.op_tip_frame_item_liner_adjust);
    }

}
