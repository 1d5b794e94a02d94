package app.state2;

import java.util.HashMap;
import java.util.Map;

/**
 * A frame's render state: status is the frame id, extras its named parameters (size, liner,
 * shadow, reflection, colour, wall). LABEL_NONE is the label a photo-info value shows when it is
 * not set.
 */
public class StateHolder {

    public static final String LABEL_NONE = "none";

    public String status;
    public final Map<String, Object> extras = new HashMap<>();

    /** Copies status and replaces extras with the other holder's entries. */
    public void copyFrom(StateHolder other) {
        status = other.status;
        extras.clear();
        extras.putAll(other.extras);
    }
}
