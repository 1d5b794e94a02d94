/*
 * Overlay layer of the edit page that hosts three tip or dialog helpers. On each dispatched event,
 * it gives each helper its current controller from the inherited state and lets the helper update
 * itself against this view.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetec.depthEditor.app.page.Event;

import app.debug.EditEventView;

import cynolio.CynoLioDialogView;

import edit.tuneregion.TuneRegionDialogView;

import app.enhance.dialog.GpLoginDialog;

public class OverlayTipUILayerView extends EditEventView {

    public final CynoLioDialogView firstTipHelper = new CynoLioDialogView();
    public final TuneRegionDialogView secondTipHelper = new TuneRegionDialogView();
    public final GpLoginDialog thirdTipHelper = new GpLoginDialog();

    public OverlayTipUILayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchEvent(final Event event) {
        // The superclass handles the event first. state is read afterwards and must be non-null;
        // controllers are reassigned on every event, so each helper always works with the current
        // one.
        super.dispatchEvent(event);
        firstTipHelper.setController(state.getCynoLioController());
        firstTipHelper.updateVisibility(event, this);
        secondTipHelper.setController(state.getTuneRegionController());
        secondTipHelper.refresh(event, this);
        thirdTipHelper.setController(state.getGpLoginController());
        thirdTipHelper.refresh(event, this);

    }
}
