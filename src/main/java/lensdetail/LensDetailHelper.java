package lensdetail;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;

import introducepage.EmptyIntroducePresenter;

/**
 * State of the lens detail popup that the edit page's overlay layer holds in an ItemHolder
 * (EditEventView.lensDetailHolder).
 * Nothing in this version fills or starts it: it holds no items and is never initialized, so the
 * holder shows no popup for it.
 */
public class LensDetailHelper extends EmptyIntroducePresenter<ZentaRelBean> {

    public LensDetailHelper(BasePageContext<?> pageContext) {
        super(pageContext);
    }
}
