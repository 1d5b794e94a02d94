package filterintroduce;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;

import java.util.Collections;
import java.util.List;

import introducepage.IntroducePresenterBase;

/**
 * State of the filter introduce popup that the edit page's overlay layer holds in an ItemHolder
 * (EditEventView.filterIntroduceHolder).
 * Nothing in this version fills or starts it: it holds no items and is never initialized, so the
 * holder shows no popup for it.
 */
public class FilterIntroduceController extends IntroducePresenterBase<FilterIntroduceBean> {

    public FilterIntroduceController(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public List<FilterIntroduceBean> getList() {
        return Collections.emptyList();
    }

    @Override
    public FilterIntroduceBean getCurrent() {
        return null;
    }

    @Override
    public FilterIntroduceBean getItem(int i) {
        return null;
    }

    @Override
    public int getItemSize() {
        return 0;
    }

    @Override
    public void setCurrentItem(List<FilterIntroduceBean> modelList, int nextIndex) {
    }

    @Override
    public boolean canSwitch() {
        return false;
    }

    @Override
    public int indexOfLens(String lensId) {
        return -1;
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public boolean isOwned(String lensId) {
        return false;
    }
}
