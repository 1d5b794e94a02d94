package introducepage;

import com.weltetec.depthEditor.app.page.BasePageContext;

import java.util.Collections;
import java.util.List;

/**
 * An introduce popup's state that holds no items and is never initialized, so its ItemHolder shows
 * nothing: the base of the edit overlay layer's filter introduce and lens detail states
 * (filterintroduce.FilterIntroduceController, lensdetail.LensDetailHelper), which nothing in this
 * version fills or starts.
 */
public class EmptyIntroducePresenter<T> extends IntroducePresenterBase<T> {

    public EmptyIntroducePresenter(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public List<T> getList() {
        return Collections.emptyList();
    }

    @Override
    public T getCurrent() {
        return null;
    }

    @Override
    public T getItem(int i) {
        return null;
    }

    @Override
    public int getItemSize() {
        return 0;
    }

    @Override
    public void setCurrentItem(List<T> modelList, int nextIndex) {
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
