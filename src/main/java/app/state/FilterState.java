package app.state;

import com.prilaren.kolorofilter.entity.UsingFilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the LUT filter chain (LookupRenderer): the filters in use and whether the chain runs.
 * A new state is off until the pipeline enables it. The sequence flag and timestamp are what the
 * chain hands to the composite filters it creates.
 */
public class FilterState {
    private final List<UsingFilterItem> items = new ArrayList<>();
    private boolean active;
    private boolean sequenceEnabled;
    private long timestamp;

    public void setFilters(List<UsingFilterItem> filters) {
        items.clear();
        if (filters != null) {
            items.addAll(filters);
        }
    }

    public List<UsingFilterItem> getItems() {
        return items;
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
