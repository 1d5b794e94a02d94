/*
 * Holds the state of a full-screen album preview: whether it is open, its page context, whether it
 * shows the folder or the camera list, and the current position. getItems rebuilds the list from
 * the page context on every call, and the index, current item and confirmation all refer to that
 * filtered list. activate and deactivate flip active only on a change, and each dispatches the
 * pause event type to the page context.
 */
package ui.albumpreview;

import app.lowlevel.FeatureConfig;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseOption;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import permission.StoragePermissions;
import app.flags2.VersionConfig;

import java.util.LinkedList;
import java.util.List;

public class AlbumPreviewController {

    /**
     * DEFAULT or CAMERA; set only by activate, and read by getItems and confirmSelection to choose
     * the source and the action.
     */
    public int mode = DEFAULT;
    /**
     * Indexes the list getItems returns, after leading placeholder items are removed, not the page
     * context's raw list.
     */
    public int currentIndex;
    public boolean active;

    public static final int DEFAULT = 0;
    public static final int CAMERA = 1;

    public final BasePageContext<?> pageContext;

    public AlbumPreviewController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Ads show for non-subscribers, and also for subscribers on low-end devices.
     */
    public boolean shouldShowAd() {
        return !BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isLowEnd();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Rebuilds the list on each call and throws IndexOutOfBoundsException when currentIndex is
     * outside it; it returns null only if the list holds a null.
     */
    public FileItem getCurrentItem() {
        return getItems().get(currentIndex);
    }

    /**
     * Album pages supply the current folder in DEFAULT mode or camera items in CAMERA mode, and
     * portfolio pages supply the selected folder if there is one. The result is always a new list,
     * empty when there is no source.
     */
    public List<FileItem> getItems() {
        List<FileItem> fileItems = null;
        if (pageContext instanceof BaseAlbumPageContext) {
            if (mode == DEFAULT) {
                fileItems = ((BaseAlbumPageContext) pageContext).getCurrentFolder().getFileItems();
            } else if (mode == CAMERA) {
                List<FileItem> list = ((BaseAlbumPageContext) pageContext).buildCameraFileItems();
                fileItems = list;
            }
        } else if (pageContext instanceof PortfolioPageContext && ((PortfolioPageContext) pageContext).getSelectedFolder() != null) {
            fileItems = ((PortfolioPageContext) pageContext).getSelectedFolder().getFileItems();
        }

        // 移除权限拒绝引导按钮
        List<FileItem> result = new LinkedList<>();
        // Both checks run on the original list before any removal. With [permission, camera, a, b]
        // the first removal drops the permission item, and the second drops the camera item that
        // has moved to index 0, leaving [a, b].
        if (StoragePermissions.INSTANCE.needsPermissionItem()) {
            // 检查第二项（索引为1）是否为CameraFileItem
            boolean hasCameraAtSecond = fileItems != null && !fileItems.isEmpty() &&
                    fileItems.size() > 1 && fileItems.get(1) != null && fileItems.get(1).isCamera();
            // 检查第一项（索引为0）是否为permission项
            boolean hasPermissionAtFirst = fileItems != null && !fileItems.isEmpty() &&
                    fileItems.get(0) != null && fileItems.get(0).isPermissionItem();
            if (fileItems != null) {
                result.addAll(fileItems);
                if (hasPermissionAtFirst) {
                    result.remove(0);
                }
                if (hasCameraAtSecond) {
                    result.remove(0);
                }
            }
        } else {
            // 检查第一项（索引为0）是否为CameraFileItem
            boolean hasCameraAtFirst = fileItems != null && !fileItems.isEmpty() &&
                    fileItems.get(0) != null && fileItems.get(0).isCamera();
            // Without the permission item, only a leading camera item is dropped: [camera, a]
            // becomes [a].
            if (fileItems != null) {
                result.addAll(fileItems);
                if (hasCameraAtFirst) {
                    result.remove(0);
                }
            }
        }
        return result;
    }

    /**
     * False when there is no current item, otherwise the item's isDalnoTorPhoto flag.
     */
    public boolean isDalnoTor() {
        FileItem fileItem = getCurrentItem();
        if (fileItem == null) {
            return false;
        }
        return fileItem.isDalnoTorPhoto;
    }

    /**
     * Does nothing if the preview is already closed, so the event goes out once per close.
     */
    public void deactivate() {
        if (!active) {
            return;
        }
        active = false;
        postCloseEvent();
    }

    public void postCloseEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCameraMode() {
        return mode == CAMERA;
    }

    public void cancel() {
        deactivate();
    }

    /**
     * Reads the item at currentIndex from a fresh list and calls the page's handler: selected in
     * DEFAULT mode, unselected in CAMERA mode, or open on a portfolio page. It then closes the
     * preview.
     */
    public void confirmSelection() {
        List<FileItem> items = getItems();
        FileItem fileItem = items.get(currentIndex);

        if (this.pageContext instanceof BaseAlbumPageContext) {
            BaseAlbumPageContext page = (BaseAlbumPageContext) this.pageContext;
            if (mode == DEFAULT) {
                page.onFileItemSelected(fileItem);
            } else if (mode == CAMERA) {
                page.onFileItemUnselected(fileItem);
            }
        } else if (this.pageContext instanceof PortfolioPageContext) {
            PortfolioPageContext page = (PortfolioPageContext) this.pageContext;
            page.openFileItem(fileItem);
        }
        deactivate();
    }

    /**
     * Only album pages react: they show the tutorial when VersionConfig is enabled, otherwise the
     * purchase view with OptionA.
     */
    public void showPurchase() {
        if (pageContext instanceof BaseAlbumPageContext) {
            if (VersionConfig.INSTANCE.isEnabled()) {
                ((BaseAlbumPageContext) pageContext).getTutorialHandler().show();
            } else {
                ((BaseAlbumPageContext) pageContext).getPurchaseViewHandler().show(PurchaseOption.OptionA.INSTANCE);
            }
        }
    }

    /**
     * No bounds check; callers must pass a position valid in getItems.
     */
    public void setCurrentIndex(int position) {
        this.currentIndex = position;
    }

    /**
     * Ignored while already active, so the mode cannot change until deactivate runs.
     */
    public void activate(int mode) {
        if (active) {
            return;
        }
        this.mode = mode;
        active = true;
        postCloseEvent();
    }
}
