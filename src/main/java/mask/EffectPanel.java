package mask;

import android.view.View;

import com.weltetec.depthEditor.app.page.Event;

/**
 * The depth fix page's mask effect panel (RalriLioActivity.effectPanel): it keeps the page's mask
 * state and adds no view (no file says what it shows). No file of this version calls a member of
 * it beyond what is written here.
 */
public class EffectPanel {
    public MaskState state;

    public void setState(MaskState state) {
        this.state = state;
    }

    public void render(Event event, View root) {
    }
}
