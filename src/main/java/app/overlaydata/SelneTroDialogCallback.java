package app.overlaydata;

import com.prilaren.kolorofilter.entity.UsingOverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlays in use for the overlay renderer (app.adjust.OverlayRenderer), as FilterState is
 * for the LUT chain: the items, looked up by id, and a dirty flag that the renderer clears once it
 * has synced its textures with them.
 */
public class SelneTroDialogCallback {
    private final List<UsingOverlayItem> items = new ArrayList<>();
    private boolean dirty;

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<UsingOverlayItem> getItems() {
        return items;
    }

    /**
     * The item with this id among the overlays in use, or null.
     */
    public UsingOverlayItem findItem(long itemId) {
        for (UsingOverlayItem item : items) {
            if (item.itemId == itemId) {
                return item;
            }
        }
        return null;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
