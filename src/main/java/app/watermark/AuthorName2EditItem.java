/*
 * An edit item that reads and writes the second author name on the frame's name model. It shows
 * the author-name title and the custom-name op tip.
 */
package app.watermark;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public class AuthorName2EditItem extends EditItem {
    public final FrameNameModel frameNameModel;

    public AuthorName2EditItem(BasePageContext<?> pageContent, PrjFileModel model) {
        super(pageContent, model);
        // The name model is fetched once here, so later reads and writes go to the model that was
        // current when this item was built.
        frameNameModel = model.getRenderModel().getFrameModel().getFrameNameModel();
    }

    @Override
    public void writeValue(String s) {
        frameNameModel.setAuthorName2(s);
    }

    @Override
    public int getTitleResId() {
        return R.string.page_edit_frame_item_name_author_name;
    }

    @Override
    public String getValue() {
        return frameNameModel.getAuthorName2();
    }

    @Override
    public int getOpTipResId() {
        return R.string.op_tip_frame_item_name_custom;
    }
}
