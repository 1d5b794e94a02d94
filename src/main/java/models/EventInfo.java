package models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * A version (group) of events in the debug event tracker, with the events seen under it.
 */
public class EventInfo {
    public String name;
    public List<EventOption> events;
    public boolean selected;

    /**
     * Adds the event under this version the first time it is seen.
     */
    public void markVersion(String eventName) {
        if (events == null) {
            events = new ArrayList<>();
        }
        for (EventOption option : events) {
            if (eventName.equals(option.content)) {
                return;
            }
        }
        events.add(new EventOption(name, eventName));
    }

    public void addEvent(EventOption option) {
        if (events == null) {
            events = new ArrayList<>();
        }
        events.add(option);
    }

    /**
     * Checks or unchecks the version with all its events.
     */
    public void setChecked(boolean checked) {
        selected = checked;
        if (events != null) {
            for (EventOption option : events) {
                option.selected = checked;
            }
        }
    }

    @JsonIgnore
    public List<EventOption> getOptions() {
        return events;
    }
}
