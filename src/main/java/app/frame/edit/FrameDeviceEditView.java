/*
 * Shows the frame's device-name row and routes its clicks to a FrameDeviceEditor. refresh inflates
 * the row into the parent and fills in the device name while the presenter is showing, and removes
 * the row when it is not. The presenter must be set through setPresenter before refresh or clicks
 * have any effect.
 */
package app.frame.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import menu.BaseMenuPresenter;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameDeviceEditViewBinding;

public class FrameDeviceEditView {

    public PageEditSecondLevelMenuFrameDeviceEditViewBinding binding;

    public FrameDeviceEditor presenter;

    /**
     * The row is inflated only once per attachment. Inflating with attachToRoot true adds it
     * straight to parent, and both clickable views share onClick.
     */
    public final void attach(ViewGroup parent) {
        if (binding != null) {
            return;
        }

        binding = PageEditSecondLevelMenuFrameDeviceEditViewBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                true
        );
        binding.tvContent.setOnClickListener(this::onClick);
        binding.btnRestore.setOnClickListener(this::onClick);

    }

    public void refresh(Event e, ViewGroup parent) {
        BaseMenuPresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        if (!presenter.isShowing()) {
            detach(parent);
        } else {
            attach(parent);
            binding.tvContent.setText(this.presenter.getDeviceName());
        }
    }

    public final void onClick(View v) {
        FrameDeviceEditor presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // Clicks are told apart by comparing the view with the binding's views by identity.
        if (v == binding.tvContent) {
            presenter.openEditor();
        } else if (v == binding.btnRestore) {
            presenter.restoreDefault();
        }
    }

    public void detach(ViewGroup parent) {
        if (binding != null) {
            parent.removeView(binding.getRoot());
            // Clearing binding lets the next attach inflate a fresh row.
            binding = null;
        }
    }

    public void setPresenter(FrameDeviceEditor frameDeviceEditor) {
        this.presenter = frameDeviceEditor;
    }
}
