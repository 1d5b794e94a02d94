package resultoverlay;

import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;

/**
 * The result page's sixth overlay tip (OverlayTipUiLayerView.tipHelperSix): no file says what it
 * shows, so it keeps the state it is given and adds no view.
 */
public class TipHelperSix {

    /** TipState.getTipSix(): nothing sets anything on it. */
    public static class State {
    }

    public State state;

    public void setState(State state) {
        this.state = state;
    }

    public void refresh(Event e, ViewGroup parent) {
    }
}
