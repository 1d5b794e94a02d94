/*
 * Holds the visibility flag and selected page index of the lens-parameter introduction overlay and
 * announces each change by dispatching a pause event through the edit page context. applyLensParam
 * turns a chosen bean into a lens parameter model and selects it in both the LUT controller and
 * the lens adjust controller.
 */
package app.zenrovel;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.lensParamIntroduce.bean.LensParamIntroduceBean;

import app.beauty.tune.LensCustomParamsConfig;

public class LensParamIntroducePresenter {

    public final BaseEditPageContext pageContext;

    public boolean visible = false;
    public int index;

    public LensParamIntroducePresenter(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public int getIndex() {
        return index;
    }

    public BaseEditPageContext getPageContext() {
        return pageContext;
    }

    public void hide() {
        // Repeated hides dispatch nothing.
        if (!visible) {
            return;
        }

        visible = false;

        notifyPageEvent(Event.EventTypes.pause);
    }

    public boolean isVisible() {
        return visible;
    }

    public final void notifyPageEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * 用户点击使用，应用对应镜头参数
     */
    public void applyLensParam(LensParamIntroduceBean bean) {
        _2ndLMenuBelvaLinParamTabConfigModel lensParamModel =
                LensCustomParamsConfig.getInstance().getModelByKey(bean.lensParamId);
        // An unknown lensParamId leaves both controllers unchanged.
        if (lensParamModel != null) {
            pageContext.getServiceManager().getLutController().selectParamTab(lensParamModel);
            pageContext.getServiceManager().getLensAdjustController().setSelectedModel(lensParamModel);
        }
    }

    public void setIndex(int position) {
        // An unchanged index sends no event, which ends the echo from the pager's own
        // page-selected callback.
        if (this.index == position) {
            return;
        }

        this.index = position;

        notifyPageEvent(Event.EventTypes.pause);
    }

}
