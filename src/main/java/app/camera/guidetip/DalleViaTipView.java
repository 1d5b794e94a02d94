/*
 * Shows a tip panel in a parent layout while its DalleViaTipController reports enabled, and
 * removes it otherwise. The confirm button calls the controller's onConfirm, which calls
 * disable(), so a later updateVisibility removes the panel.
 */
package app.camera.guidetip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDalleViaView3Binding;

import app.camera.modules.DirtyFlag;

public class DalleViaTipView {
    public DalleViaTipController presenter;
    public PageCameraOverlayTipDalleViaView3Binding binding;

    public final void inflateView(ViewGroup parent) {
        // Inflating only when no binding exists keeps a single panel attached across repeated
        // updates.
        if (this.binding != null) return;
        this.binding = PageCameraOverlayTipDalleViaView3Binding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        this.binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public final void onConfirmClick(View v) {
        this.presenter.onConfirm();
    }

    public void updateVisibility(Event event, ViewGroup parentLayout) {
        DirtyFlag dirtyFlag = this.presenter;
        if (dirtyFlag == null) return;
        if (dirtyFlag.isEnabled()) {
            inflateView(parentLayout);
        } else {
            if (this.binding == null) return;
            parentLayout.removeView(this.binding.getRoot());
            // Clearing the binding lets the next enabled update inflate a fresh panel.
            this.binding = null;
        }
    }

    public void setPresenter(DalleViaTipController presenter) {
        this.presenter = presenter;
    }
}
