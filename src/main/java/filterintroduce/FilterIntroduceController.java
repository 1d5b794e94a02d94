package filterintroduce;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;

import introducepage.EmptyIntroducePresenter;

/**
 * State of the filter introduce popup that the edit page's overlay layer holds in an ItemHolder
 * (EditEventView.filterIntroduceHolder).
 * Nothing in this version fills or starts it: it holds no items and is never initialized, so the
 * holder shows no popup for it.
 */
public class FilterIntroduceController extends EmptyIntroducePresenter<FilterIntroduceBean> {

    public FilterIntroduceController(BasePageContext<?> pageContext) {
        super(pageContext);
    }
}
