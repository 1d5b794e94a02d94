/*
 * Runs as the periodic task behind DebugParamView's auto-tune blink. Each tick posts to the UI
 * thread a step that flips the mask invert flag of the owner's first ValvoVelInfo, sets
 * adjust-value key 0 to 100 or 0 to match, and dispatches a pause event.
 */
package app.debug;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.ThreadUtils;

public class TuneBlinkTask extends TimerTask {

    private final DebugParamView owner;
    private final AtomicInteger toggleCount;

    public TuneBlinkTask(DebugParamView owner, AtomicInteger toggleCount) {
        this.owner = owner;
        this.toggleCount = toggleCount;
    }

    private void toggleMaskInvert(AtomicInteger toggleCount) {
        ValvoVelInfo valvoVelInfo = DebugParamView.getPageContext(owner).getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList().get(0);
        // getAndIncrement makes even counts (0, 2, …) invert the mask with value 100 and odd
        // counts restore it with value 0.
        if (toggleCount.getAndIncrement() % 2 == 0) {
            valvoVelInfo.getLanvaVoModel().setMaskInvert(true);
            DebugParamView.getPageContext(owner).getRenderModel().getTuneModel().getAllAdjustRenderArgs().getAdjustValuesMap().put(0l, 100d);
        } else {
            valvoVelInfo.getLanvaVoModel().setMaskInvert(false);
            DebugParamView.getPageContext(owner).getRenderModel().getTuneModel().getAllAdjustRenderArgs().getAdjustValuesMap().put(0l, 0d);
        }
        DebugParamView.getPageContext(owner).dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public void run() {
        // run executes on the Timer thread, so the model change is posted to the UI thread.
        ThreadUtils.runOnUiThread(() -> toggleMaskInvert(toggleCount));
    }
}
