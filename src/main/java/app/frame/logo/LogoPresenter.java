/*
 * Keeps the logo menu's item list in step with the frame's logo model. rebuildItems lays out the
 * entries in a fixed order: an optional none entry, two built-in logos, one entry per stored
 * custom logo, then the add entry. refreshItems then recomputes each entry's selected, deletable
 * and VIP flags from FrameLogoModel and the unlock state. Taps arrive through selectItem and
 * requestDelete: choosing a logo changes the model inside an undoable operation, while the add
 * entry opens the logo album or the purchase page. Results from those pages come back through
 * onPageContextResult, and onShow rebuilds the list and raises a one-shot flag the menu uses to
 * scroll to the selection.
 */
package app.frame.logo;

import android.util.Pair;

import analytics.PurchaseTracker;

import app.collection.DualBufferList;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.lowlevel.FeatureConfig;
import app.watermark.ConfirmController;
import app.pageedit.secondlevel.FrameEditPage;
import customframe.CustomFrameStore;
import di.Provider;
import watermark.LogoDataManager;
import menu.BaseMenuPresenter;
import app.core2.PageNavigator;
import app.undo.FrameUndoOp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * logo设置
 */
public class LogoPresenter extends BaseMenuPresenter {

    /**
     * Supplies the confirm dialog shown before a custom logo is deleted; it is fetched again on
     * each request.
     */
    public final Provider<ConfirmController> sessionHolder;

    public final FrameLogoModel frameLogoModel;
    /**
     * Read only by rebuildItems, so a change appears after the next rebuild.
     */
    public boolean showNoneOption = false;

    public final DualBufferList<Pair<Integer, FileLocation>, LogoMenu.LogoItem> logoItems = new DualBufferList<>();

    /**
     * Set by onShow and cleared by consumePendingRefresh.
     */
    public boolean pendingRefresh;

    public LogoPresenter(FrameEditPage page, Provider<ConfirmController> sessionHolder) {
        super(page);
        this.frameLogoModel = page.getFrameModel2().getFrameLogoModel();
        this.sessionHolder = sessionHolder;
    }

    //------------------item util------------------
    public final void refreshItems() {
        // Updates flags in place without changing order or membership; rebuildItems is the call to
        // use when the stored logos change.
        logoItems.beginEdit().applyToAll((i, item, anoItem) -> updateItemState(i, item, anoItem)).endEdit();
    }
    //------------------item util------------------

    @Override
    public void beginOperation(int tipResId) {
        // the same callback restores the menu state on both undo and redo
        Runnable runnable = () -> onAlbumClosed();
        // pendingOperation is finished by endOperation in selectItem's finally block, after the
        // model change it records.
        pendingOperation = new FrameUndoOp.Builder(getEditContext(), tipResId).setOnUndo(runnable).setOnRedo(runnable).build();
    }

    public final void onAlbumClosed() {
        page.refreshView();
        refreshItems();
    }

    /**
     * The stored logo is removed first so that rebuildItems, which reads LogoDataManager, no
     * longer lists it. The menu is notified before CustomFrameStore is told about the deleted
     * location.
     */
    public final void deleteLogoFile(LogoMenu.LogoItem item) {
        LogoDataManager.getInstance().removeLogo(item.location);
        rebuildItems();
        notifyChanged();
        CustomFrameStore.instance.onLogoDeleted(item.location);
    }

    /**
     * Example: with model type 2 and file A, the entry for A gets selected and deletable set to
     * true, an entry for file B gets both false, and entries 0 and 1 are unselected. The add entry
     * is never selected, and its VIP mark is the inverse of canUseCustomLogo. Entries of other
     * types keep their flags.
     */
    public final boolean updateItemState(int i, LogoMenu.LogoItem item, LogoMenu.LogoItem anoItem) {
        if (item.type == 0) {
            item.selected = frameLogoModel.getType() == 0;
            item.deletable = false;
            item.vipLocked = false;
        } else if (item.type == 1) {
            item.selected = frameLogoModel.getType() == 1;
            item.deletable = false;
            item.vipLocked = false;
        } else if (item.type == 2) {
            item.selected = frameLogoModel.getType() == 2 && Objects.equals(item.location, frameLogoModel.getCustomFileLoc());
            item.deletable = item.selected;
            item.vipLocked = false;
        } else if (item.type == 3) {
            item.selected = false;
            item.deletable = false;
            item.vipLocked = !canUseCustomLogo();
        } else if (item.type == -1) {
            item.selected = frameLogoModel.getType() == -1;
            item.deletable = false;
            item.vipLocked = false;
        }
        return true;
    }

    public final void rebuildItems() {
        List<FileLocation> logoLocations = LogoDataManager.getInstance().getLogos();

        List<LogoMenu.LogoItem> items = new ArrayList<>();
        // When enabled, the none entry sits at index 0 and shifts every other position by one.
        if (showNoneOption) {
            items.add(new LogoMenu.LogoItem(-1, null));
        }
        items.add(new LogoMenu.LogoItem(0, null));
        items.add(new LogoMenu.LogoItem(1, null));
        for (FileLocation location : logoLocations) {
            items.add(new LogoMenu.LogoItem(2, location));
        }
        // The add entry stays last, which onPageContextResult relies on to find the newest custom
        // logo at size minus 2.
        items.add(new LogoMenu.LogoItem(3, null));

        logoItems.setItems(items, LogoMenu.LogoItem::new);

        refreshItems();
    }

    public final void openLogoAlbum() {
        PageNavigator navigator = PageNavigator.getInstance();
        // Returns if an album page is already on the stack, so a double tap pushes only one.
        if (navigator.hasPageOfType(SelectLogoAlbumPageContext.class)) {
            return;
        }
        new SelectLogoAlbumPageContext(navigator).push();
    }

    /**
     * True when everything is unlocked by config or the user is subscribed; this gates the add
     * entry.
     */
    public final boolean canUseCustomLogo() {
        if (FeatureConfig.getInstance().isAllUnlocked()) {
            return true;
        }
        if (BillingManager.getInstance().isSubscribed()) {
            return true;
        }
        return false;
    }

    public boolean isLocked() {
        return FeatureConfig.getInstance().isAllUnlocked() ||
                BillingManager.getInstance().isSubscribed() || frameLogoModel.getType() != 2;
    }

    public void requestDelete(LogoMenu.LogoItem item) {
        // Deletion happens only in the dialog's callback, and the item captured here is the one
        // that gets removed.
        sessionHolder.get().show(() -> deleteLogoFile(item));
    }

    public void selectItem(LogoMenu.LogoItem item) {
        // The add entry is an action, not a choice: it changes no model state and records no undo
        // step.
        if (item.type == 3) {
            // 选中 +

            if (canUseCustomLogo()) {
                // 打开相册选择Logo
                openLogoAlbum();
            } else {
                PageNavigator navigator = PageNavigator.getInstance();
                // Same guard as openLogoAlbum, so a second purchase page is not pushed.
                if (navigator.hasPageOfType(PurchasePageContext.class)) {
                    return;
                }
                PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("编辑页_相框_自定义logo");
                new PurchasePageContext(navigator, pageInfo).push();
            }
            return;
        }

        beginOperation(R.string.op_tip_frame_item_logo_select);
        // endOperation runs even if a setter throws, so the operation begun above is closed.
        try {
            if (item.type == 0) {
                frameLogoModel.setType(0);
            } else if (item.type == 1) {
                // 选中 Apple
                frameLogoModel.setType(1);
            } else if (item.type == 2) {
                // 选中  自定义Logo
                frameLogoModel.setType(2);
                frameLogoModel.setCustomFileLoc(item.location);
            } else if (item.type == -1) {
                // 选中 None
                frameLogoModel.setType(-1);
            }
        } finally {
            endOperation();
        }
        // After the model change, the page is redrawn first, then the item flags are recomputed,
        // then listeners are notified.
        page.refreshView();
        refreshItems();
        notifyChanged();
    }

    public void onPageContextResult(BasePageContext<?> context) {
        if (context instanceof SelectLogoAlbumPageContext) {
            // A null file means the album closed without a pick, and nothing changes.
            if (((SelectLogoAlbumPageContext) context).getFileLocation() != null) {
                rebuildItems();

                // With the add entry last, size minus 2 is the last custom logo. Example: with
                // none hidden and three stored logos the entries are 0, 1, A, B, C, add, so the
                // size is 6 and index 4 is C. It is selected as if tapped, so the choice can be
                // undone.
                LogoMenu.LogoItem resultItem = logoItems.getItem(logoItems.getSize() - 2);
                selectItem(resultItem);
                notifyChanged();
            }
        } else if (context instanceof PurchasePageContext) {
            // A purchase can change the add entry's VIP mark, so only the flags are refreshed.
            refreshItems();
            notifyChanged();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        rebuildItems();
        pendingRefresh = true;
    }

    public boolean consumePendingRefresh() {
        boolean result = pendingRefresh;
        pendingRefresh = false;
        return result;
    }

    public List<LogoMenu.LogoItem> getItems() {
        return logoItems.getItems();
    }

    /**
     * Maps the model to the (type, location) id that LogoItem.getUtilItemId produces. Types 0 and
     * 1 pair with a null location, as rebuildItems builds them, and an unknown type returns -1
     * without a lookup.
     */
    public int getSelectedIndex() {
        FrameLogoModel logoModel = page.getFrameModel2().getFrameLogoModel();
        int type = logoModel.getType();
        int typIndex;
        FileLocation location = null;
        if (type == 0) {
            typIndex = 0;
        } else if (type == 1) {
            typIndex = 1;
        } else if (type == 2) {
            typIndex = 2;
            location = logoModel.getCustomFileLoc();
        } else if (type == -1) {
            typIndex = -1;
            location = logoModel.getCustomFileLoc();
        } else {
            return -1;
        }
        return logoItems.getPosition(Pair.create(typIndex, location));
    }

    public void setShowNoneOption(boolean showNoneOption) {
        this.showNoneOption = showNoneOption;
    }
}
