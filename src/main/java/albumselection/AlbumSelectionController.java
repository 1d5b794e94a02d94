/*
 * Holds the edit-mode and select-all flags for an album-style page and acts on its selected media.
 * It works against two kinds of page context, the camera album and the portfolio. It reaches each
 * one's adapter for the selection and each one's own popup or permission request for delete and
 * export. Any other context counts as zero selected and fully exportable. Entering or leaving edit
 * mode dispatches a pause event to the page, and a select-all toggle posts its own event. Export
 * first checks the subscription and each item's paid features, and opens the purchase page instead
 * if any item needs them.
 */
package albumselection;

import analytics.PurchaseTracker.PageInfo;

import app.cameraalbum.AlbumAdapter;
import app.core2.PageNavigator;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.CameraMediaBeanVersionConstant;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.List;
import java.util.Optional;

import kotlin.Unit;

public class AlbumSelectionController {
    public final BasePageContext<?> pageContext;

    /**
     * Plain flags read by the selection bar; selectAll is never derived from the adapter's actual
     * selection.
     */
    public boolean editMode;
    public boolean selectAll;

    public AlbumSelectionController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only a real change of mode dispatches the event; calling it again in the same mode does
     * nothing, and exitEditMode follows the same rule.
     */
    public void enterEditMode() {
        if(editMode) return;
        editMode = true;
        notifyExit();
    }

    public void exitEditMode() {
        if(!editMode) return;
        editMode = false;
        notifyExit();
    }

    /**
     * Clears select-all before leaving, so a later entry into edit mode starts with it off.
     */
    public void cancelSelect() {
        setSelectAll(false);
        exitEditMode();
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    /**
     * Counts from the adapter of whichever context type this is; any other type gives 0.
     */
    public int getSelectedCount() {
        if(pageContext instanceof CameraAlbumPageContext) {
            return ((CameraAlbumPageContext) pageContext).getAdapter().getSelectedMedia().size();
        } else if(pageContext instanceof PortfolioPageContext) {
            return ((PortfolioPageContext) pageContext).getAlbumAdapter().getSelectedMedia().size();
        }
        return 0;
    }

    /**
     * Returns true for subscribers, or when no selected item uses a paid feature; the first paid
     * item found returns false. Items marked with the new-user benefit are skipped. An empty
     * selection or a null adapter yields true.
     */
    public boolean canExportAll() {
        if(BillingManager.getInstance().isSubscribed()) {
            return true;
        }
        if(pageContext instanceof CameraAlbumPageContext) {
            AlbumAdapter adapter = ((CameraAlbumPageContext) pageContext).getAdapter();
            if(adapter != null) {
                List<CameraMediaBean> mediaBeanList = adapter.getSelectedMedia();
                for(CameraMediaBean mediaBean : mediaBeanList) {
                    if(mediaBean.isUseNewUserBenefit()) {
                        continue;
                    }
                    // Photos of type 0 with a version above VERSION_0 fail only on the VIP-photo
                    // flag, and not when they were taken as VIP or use the no-effect path.
                    if(mediaBean.getType() == 0 && mediaBean.getVersionCode() > CameraMediaBeanVersionConstant.VERSION_0) {
                        if(BillingManager.getInstance().isSubscribed() || mediaBean.isVipWhenTake() || mediaBean.useNoEffectPath()) {
                        } else if(mediaBean.isVipPhoto()) {
                            return false;
                        }
                    } else {
                        // A preset counts as paid only when its id is not -1 and the group config
                        // finds it with getPro true; an id it cannot find maps to false through
                        // the Optional.
                        boolean isVipPreset = (mediaBean.getPresetId() != -1) && Optional.ofNullable(BraviNorGroupConfig.INSTANCE.findPresetById(mediaBean.getPresetId()))
                                .map(BraviNorListBean2::getPro)
                                .orElse(false);
                        // Other items fail when isUseSolvoVex is set or the preset is paid, except
                        // videos and no-effect-path items. A premium video capture fails in every
                        // case.
                        if((mediaBean.isUseSolvoVex() || isVipPreset) && !mediaBean.useNoEffectPath() && !mediaBean.isVideo()) {
                            return false;
                        }
                        if(mediaBean.isPremiumVideoCapture()) {
                            return false;
                        }
                    }
                }
            }
        } else if(pageContext instanceof PortfolioPageContext) {
            AlbumAdapter adapter = ((PortfolioPageContext) pageContext).getAlbumAdapter();
            if(adapter != null) {
                List<CameraMediaBean> mediaBeanList = adapter.getSelectedMedia();
                // Same per-item rules as the camera album branch, applied to the portfolio's
                // adapter.
                for(CameraMediaBean mediaBean : mediaBeanList) {
                    if(mediaBean.isUseNewUserBenefit()) {
                        continue;
                    }
                    if(mediaBean.getType() == 0 && mediaBean.getVersionCode() > CameraMediaBeanVersionConstant.VERSION_0) {
                        if(BillingManager.getInstance().isSubscribed() || mediaBean.isVipWhenTake() || mediaBean.useNoEffectPath()) {
                        } else if(mediaBean.isVipPhoto()) {
                            return false;
                        }
                    } else {
                        boolean isVipPreset = (mediaBean.getPresetId() != -1) && Optional.ofNullable(BraviNorGroupConfig.INSTANCE.findPresetById(mediaBean.getPresetId()))
                                .map(BraviNorListBean2::getPro)
                                .orElse(false);
                        if((mediaBean.isUseSolvoVex() || isVipPreset) && !mediaBean.useNoEffectPath() && !mediaBean.isVideo()) {
                            return false;
                        }
                        if(mediaBean.isPremiumVideoCapture()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public void postEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void notifyExit() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Flips the flag locally and posts an event of type 5 carrying the EVENT_UPDATE_SELECT_ALL
     * key; the adapter's selection is not touched here.
     */
    public void toggleSelectAll() {
        selectAll = !selectAll;
        Event event = new Event(5);
        event.putExtraInfo("EVENT_UPDATE_SELECT_ALL", new Object());
        postEvent(event);
    }

    /**
     * Used as the camera album's permission callback; it casts without a type check, so it must
     * only be used with that context.
     */
    public final Unit refreshAlbum() {
        ((CameraAlbumPageContext)pageContext).saveSelected();
        return null;
    }

    public final Unit refreshPortfolio() {
        ((PortfolioPageContext)pageContext).saveSelectedMedia();
        return null;
    }

    /**
     * With nothing selected no popup opens. Otherwise the camera album shows its option popup and
     * the portfolio shows its filter controller.
     */
    public void deleteSelected() {
        if(getSelectedCount() == 0) {
            return;
        }
        if(pageContext instanceof CameraAlbumPageContext) {
            ((CameraAlbumPageContext)pageContext).getOptionPopup().show();
        } else if(pageContext instanceof PortfolioPageContext){
            ((PortfolioPageContext) pageContext).getFilterController().show();
        }
    }

    public void exportSelected() {
        if(getSelectedCount() == 0) {
            return;
        }
        // When any selected item needs a subscription, the purchase page is pushed with a label
        // for this entry point and the export is not started.
        if(!canExportAll()) {
            new PurchasePageContext(PageNavigator.getInstance(), PageInfo.create("回访相册批量导出带有预设或者智能优化")).push();
            return;
        }
        // Export goes through the context's storage-permission request, passing the matching save
        // method as the first callback and null as the second.
        if(pageContext instanceof CameraAlbumPageContext) {
            ((CameraAlbumPageContext)pageContext).checkPermission(this::refreshAlbum, null);
        } else if(pageContext instanceof PortfolioPageContext){
            ((PortfolioPageContext) pageContext).requestStoragePermission(this::refreshPortfolio, null);
        }
    }
}
