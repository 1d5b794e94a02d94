package com.weltetec.depthEditor.app.page.edit.serviceManager;

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

/**
 * The state of one edit function as the edit page's checks read it (the VIP banner, the reset
 * overlay): whether it is on, which item it uses and whether that item is free, and whether it
 * has edits. Unlocked needs a selected item: a free one, or one that billing says is unlocked; with no
 * item set, nothing is unlocked here and the caller's own billing check decides.
 */
public class EditService {

    private boolean enabled;
    private String itemId;
    private boolean itemFree = true;
    private boolean edited;
    private int editState;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The selected item and whether it is free. */
    public void setItem(String itemId, boolean free) {
        this.itemId = itemId;
        this.itemFree = free;
    }

    public boolean isSelectedItemFree() {
        return itemFree;
    }

    public boolean isFree() {
        return itemFree;
    }

    public boolean isPurchased() {
        return itemId != null && BillingManager.getInstance().isPurchased(itemId);
    }

    public boolean isUnlocked() {
        return itemId != null && (itemFree || BillingManager.getInstance().isUnlocked(itemId));
    }

    public boolean isUsingVipItem() {
        return enabled && !itemFree;
    }

    public boolean isActive() {
        return enabled;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean hasEdits() {
        return edited;
    }

    public boolean isDefault() {
        return !edited;
    }

    /** A function that is off keeps no edits. */
    public void refreshState() {
        if (!enabled) {
            edited = false;
        }
    }

    public int getEditState() {
        return editState;
    }

    public void setEditState(int editState) {
        this.editState = editState;
    }
}
