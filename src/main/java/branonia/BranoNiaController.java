/*
 * Holds the state of the frame store and turns user actions into changes of that state. The state
 * covers the frame groups, the filter between all frames and pro frames, the selected group and a
 * preview image. Every change ends in notifyPage, which dispatches an event on the owning page so
 * the view can redraw from these fields. start and stop bracket a session: start runs the subclass
 * hook onStart before telling the page, and stop resets selection and preview, then calls the hook
 * releaseResources. Model lists arrive through callbacks from BranoNiaConfig and replace the
 * contents of the shared models list in place.
 */
package branonia;

import analytics.FrameTracker;
import analytics.PurchaseTracker;

import app.core2.PageNavigator;
import app.branonia.BranoNiaConfig;
import app.media.EditPresetStats;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.branoNiaView.model.BranoNiaModel;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BranoNiaController {

    public final List<BranoNiaModel> models = new ArrayList<>();
    public final BasePageContext<?> pageContext;
    public boolean active;
    public int selectedIndex = 0;
    public String previewUrl = null;
    public boolean previewShown = false;
    public int filterMode = 0; // 0 所有 1 PRO

    public BranoNiaController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
        // Fills the list with the default set without notifying the page. Because filterMode
        // starts at 0, this set serves as the all-frames view, and loadAllFrames will not reload
        // it until the pro filter has been chosen.
        BranoNiaConfig.getInstance().getData(this::replaceModels);
    }

    /**
     * load pro frames
     */
    public void loadProFrames() {
        // When the pro filter is already active, a repeat tap on the pro tab does not reload.
        if (isProFilter()) {
            return;
        }
        BranoNiaConfig.getInstance().loadShopModels(this::showProFrames);
    }

    public void openPurchase() {
        // Subscribers are offered the lifetime purchase page. Everyone else gets the regular
        // purchase page, tagged with page info for the purchase tracker.
        if (BillingManager.getInstance().isSubscribed()) {
            new LifetimePurchasePageContext(PageNavigator.getInstance(), 2).push();
        } else {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("相框商店页_解锁");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        }
    }

    public void start() {
        // This guard keeps onStart, the enter tracking and the redraw from running twice in one
        // session.
        if (active) {
            return;
        }
        active = true;
        onStart();
        FrameTracker.trackFrameStoreEnter();
        notifyPage();
    }

    public List<BranoNiaModel> getModels() {
        return models;
    }

    public BasePageContext<?> getPageContext() {
        return pageContext;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void stop() {
        if (!active) {
            return;
        }
        // Selection and preview are reset so the next start opens on the first group with no
        // preview. releaseResources runs after the reset, and the page is told last so the view
        // sees active as false and removes its layout.
        active = false;
        previewUrl = null;
        previewShown = false;
        selectedIndex = 0;
        releaseResources();
        notifyPage();
    }

    public abstract void onStart();

    public abstract void releaseResources();

    public void close() {
        stop();
    }

    public boolean isAllFilter() {
        return filterMode == 0;
    }

    public boolean isProFilter() {
        return filterMode == 1;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPreviewShown() {
        return previewShown;
    }

    public void onPageChanged(BasePageContext<?> pageC) {
        // Only purchase pages trigger a redraw, so the VIP state shown in the store can follow a
        // purchase made there.
        if (pageC instanceof BasePurchasePageContext) {
            notifyPage();
        }
    }

    /**
     * Swaps the contents without notifying the page and without touching filterMode. The list
     * object itself stays the same, so adapters reading getModels see the new data on their next
     * bind.
     */
    public final void replaceModels(List<BranoNiaModel> data) {
        models.clear();
        models.addAll(data);
    }

    /**
     * showAllFrames and showProFrames set the filter before replacing the list. The redraw they
     * trigger therefore shows the matching tab underline and contents together.
     */
    public final void showAllFrames(List<BranoNiaModel> data) {
        filterMode = 0;
        models.clear();
        models.addAll(data);
        notifyPage();
    }

    public void loadAllFrames() {
        if (isAllFilter()) {
            return;
        }
        BranoNiaConfig.getInstance().getData(this::showAllFrames);
    }

    public final void showProFrames(List<BranoNiaModel> data) {
        filterMode = 1;
        models.clear();
        models.addAll(data);
        notifyPage();
    }

    /**
     * The page handles every event by calling BranoNiaView.onEvent, which rebuilds the view from
     * controller state.
     */
    public void notifyPage() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void setSelectedIndex(int position) {
        // Equal positions return early. This stops a loop in which the view sets the pager to the
        // selected index and the pager callback reports the same index back.
        if (position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        notifyPage();
    }

    public void showPreview(BranoNiaModel.Frame item) {
        previewShown = true;
        previewUrl = item.thumbnailUrl;
        notifyPage();
    }

    public void applyFrame(BranoNiaModel.Frame item) {
        if (item == null) {
            return;
        }
        // The frame id goes to whichever page hosts the store, and the store then closes. On the
        // home page the id is stored as an edit preset with source FRAME_SHOP before the album
        // opens. Any other page type leaves the store open and nothing happens.
        if (pageContext instanceof EditPageContext) {
            ((EditPageContext) pageContext).getServiceManager().getTouchController().onFrameSelected(item.id);
            stop();
        } else if (pageContext instanceof ResultPageContext) {
            ((ResultPageContext) pageContext).getAdController().getFrameModule().onFrameSelected(item.id);
            stop();
        } else if (pageContext instanceof BaseNewHomePageContext) {
            EditPresetStats.INSTANCE.setFrameId(item.id);
            EditPresetStats.INSTANCE.setSource("FRAME_SHOP");
            ((BaseNewHomePageContext) pageContext).getBottomPanel().openAlbumPage();
            stop();
        }
    }

    public void setSelectedPosition(int position) {
        // Applies the same equal-position guard as setSelectedIndex; taps on the group tabs use
        // this method.
        if (position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        notifyPage();
    }

    public void clearPreview() {
        // Clears both fields so that on the next redraw the view hides the preview panel and
        // releases its image.
        previewUrl = null;
        previewShown = false;
        notifyPage();
    }
}
