package app.state;

import com.prilaren.kolorofilter.entity.UsingFilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the LUT filter chain (LookupRenderer): the filters in use and whether the chain runs.
 * A new state is off until the pipeline enables it; a new filter list marks it dirty until the
 * renderer has synced its textures. The sequence flag and timestamp are what the
 * chain hands to the composite filters it creates.
 */
public class FilterState {
    private final List<UsingFilterItem> items = new ArrayList<>();
    private boolean active;
    private boolean dirty;
    private boolean sequenceEnabled;
    private long timestamp;

    public void setFilters(List<UsingFilterItem> filters) {
        items.clear();
        if (filters != null) {
            items.addAll(filters);
        }
        dirty = true;
    }

    public List<UsingFilterItem> getItems() {
        return items;
    }

    /**
     * The item with this id among the filters in use, or null.
     */
    public UsingFilterItem findItem(long itemId) {
        for (UsingFilterItem item : items) {
            if (item.itemId == itemId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Set when the filter list changes; the renderer clears it once it has synced its textures.
     */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDisabled() {
        return !active;
    }

    public boolean isSequenceEnabled() {
        return sequenceEnabled;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
