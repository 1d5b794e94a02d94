/*
 * Overlay layer for result page tips and dialogs. updateTips walks eight helpers in a fixed order,
 * binding each to its matching TipState entry and then passing it the event. The first seven
 * receive this view as their container; the eighth receives the host group the caller supplies.
 * With no TipState set, updateTips does nothing.
 */
package com.weltetec.depthEditor.app.page.result.view.overlayTipUILayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import exportprogress.ExportProgressView;
import branonia.BranoNiaView;
import tip.TipState;
import resultoverlay.TipHelperSix;
import app.watermark.ConfirmDeleteDialog;
import app.watermark.CustomNameDialog;
import app.watermark.PhotoInfoWatermarkDialog;

public class OverlayTipUiLayerView extends FrameLayout {

    public final CustomNameDialog tipHelperOne = new CustomNameDialog();
    public final CustomNameDialog tipHelperTwo = new CustomNameDialog();
    public final CustomNameDialog tipHelperThree = new CustomNameDialog();
    public final PhotoInfoWatermarkDialog tipHelperFour = new PhotoInfoWatermarkDialog();
    public final ConfirmDeleteDialog tipHelperFive = new ConfirmDeleteDialog();
    public final TipHelperSix tipHelperSix = new TipHelperSix();
    public final ExportProgressView tipHelperSeven = new ExportProgressView();
    public final BranoNiaView tipHelperEight = new BranoNiaView();

    /**
     * The shared source for all eight helpers, read afresh on each updateTips call.
     */
    public TipState tipState;


    public OverlayTipUiLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayTipUiLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void updateTips(Event e, ViewGroup host) {

        if (tipState == null) {
            return;
        }

        // Binding before each refresh means each helper acts on the TipState entry current at this
        // event.
        tipHelperOne.setItem(tipState.getTipOne());
        tipHelperOne.refresh(e, this);

        tipHelperTwo.setItem(tipState.getTipTwo());
        tipHelperTwo.refresh(e, this);

        tipHelperThree.setItem(tipState.getTipThree());
        tipHelperThree.refresh(e, this);

        tipHelperFour.bindState(tipState.getTipFour());
        tipHelperFour.handleEvent(e, this);

        tipHelperFive.setListener(tipState.getTipFive());
        tipHelperFive.refresh(e, this);

        tipHelperSix.setState(tipState.getTipSix());
        tipHelperSix.refresh(e, this);

        tipHelperSeven.setPresenter(tipState.getTipSeven());
        tipHelperSeven.onPageEvent(e, this);

        tipHelperEight.setController(tipState.getTipEight());
        // Unlike the other seven, this helper works against the caller's host rather than this
        // layer.
        tipHelperEight.onEvent(e, host);
    }

    public void setState(TipState tipState) {
        this.tipState = tipState;
    }
}
