/*
 * Holds the selected id and the expanded flag for an introduce list, and reports each real change
 * to the page as a pause event through the page context. Subclasses supply the beans, the purchase
 * state and the reactions to use and item clicks, while an adapter reads this state as it binds
 * rows.
 */
package app.page.introduce;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;

import java.util.List;

import app.shader.DensityUtil;

public abstract class IntroducePresenter<T extends IntroduceViewBean> {
    //=======================分隔线===============================//
    //======================入参区域===============================//
    public final BasePageContext<?> pageContext;

    //=======================分隔线===============================//
    //======================临时变量区域==========================//
    // 当前选中的项
    public String selectedId;
    // 是否已经展开
    public boolean expanded = false;

    public IntroducePresenter(@NonNull BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    //=======================分隔线===============================//
    //======================功能逻辑区域=========================//
    /* ************************************************************ */
    /* ***************************行为控制*************************** */
    /* ************************************************************ */

    public void toggleSelected(String id) {
        // Tapping the selected id again clears the selection, and any other id becomes selected.
        // Both paths dispatch pause. Example: with "a" selected, toggling "a" gives null and
        // toggling "b" gives "b".
        if (TextUtils.equals(id, selectedId)) {
            selectedId = null;
            dispatchEvent(Event.EventTypes.pause);
        } else {
            setSelectedId(id);
        }
    }

    public final void setSelectedId(String id) {
        // TextUtils.equals treats two nulls as equal, so re-selecting the same id, or null when
        // nothing is selected, dispatches nothing.
        if (TextUtils.equals(selectedId, id)) {
            return;
        }
        selectedId = id;
        dispatchEvent(Event.EventTypes.pause);
    }

    /* ************************************************************ */
    /* ******************************外观及状态******************************* */
    /* ************************************************************ */
    public abstract boolean isWideLayout();

    public abstract boolean isPurchased(String id);

    public abstract List<T> getBeans();

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        // expand and collapse act only on a real state change, so repeated calls dispatch no extra
        // pause events. onExpand runs after the flag is set and the event is sent.
        if (expanded) {
            return;
        }
        expanded = true;
        dispatchEvent(Event.EventTypes.pause);

        onExpand();
    }

    public abstract void onExpand();

    public abstract void refreshState();

    public void collapseAll() {
        collapse();
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public final int getSpacingDp() {
        // Returns pixels, converted from 100 dp in the wide layout or 15 dp otherwise.
        return DensityUtil.dp2px(isWideLayout() ? 100.0f : 15.0f);
    }

    public boolean isListMode() {
        // mode starts in list mode. Any value other than the two constants makes both checks
        // false.
        return mode == MODE_LIST;
    }

    public boolean isGridMode() {
        return mode == MODE_GRID;
    }

    public abstract void getPage();

    public boolean isSelected(T bean) {
        return bean != null && TextUtils.equals(bean.getId(), selectedId);
    }

    public final boolean needsVip(T bean) {
        // Every unpurchased bean needs VIP; a null bean does not.
        return bean != null && !isPurchased(bean.getId());
    }

    public void previewPictures(T bean, int index) {
        // The preview target depends on the page type: edit pages use the layer manager's picture
        // preview, the home page uses its tip popup, and any other context does nothing.
        if (pageContext instanceof BaseEditPageContext) {
            ((BaseEditPageContext) pageContext).getLayerManager().getPicturePreview().showPictures(bean.getPictureRelPathList(), index);
        } else if (pageContext instanceof NewHomePageContext) {
            ((NewHomePageContext) pageContext).getEnhanceTipPopup().showPictures(bean.getPictureRelPathList(), index);
        }
    }

    public final void dispatchEvent(@NonNull Event event) {
        pageContext.dispatchEvent(event);
    }

    public abstract void notifyDataChanged();

    public abstract void onUse(String id);

    public abstract void onItemClick(String id);

    public int mode = MODE_LIST;
    private static final int MODE_LIST = 0;
    private static final int MODE_GRID = 1;
}
