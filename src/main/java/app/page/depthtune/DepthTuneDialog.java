/*
 * Shows a loading dialog while a DetectRegionState is active and removes it when the state goes
 * inactive. Each refresh updates the loading text and shows the cancel button only while detection
 * runs; tapping cancel calls onCancel on the state.
 */
package app.page.depthtune;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditTuneRegionAnalysisDialogViewBinding;

public class DepthTuneDialog {
    public DetectRegionState state;
    public PageEditTuneRegionAnalysisDialogViewBinding binding;

    public void setState(DetectRegionState state) {
        this.state = state;
    }

    public final void onCancelClick(View v) {
        // Comparing v with the bound button means the handler reacts only to that view.
        if (state != null && v == binding.btnCancel) {
            state.onCancel();
        }
    }

    public final void inflateView(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageEditTuneRegionAnalysisDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }


    public void refresh(Event e, ViewGroup parent) {
        if (state == null) {
            return;
        }

        // When inactive, detaches and clears binding, so the next active refresh inflates a new
        // dialog.
        if (!state.isActive()) {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }

        inflateView(parent);
        // Text is re-read on every refresh, so changes to progressIndex or isDetecting show on the
        // next event.
        binding.tvLoadingText.setText(state.getTextResId());
        binding.btnCancel.setVisibility(state.isDetecting() ? View.VISIBLE : View.GONE);
    }
}
