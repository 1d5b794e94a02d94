package ui.brushlosttip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageRalriLioBrushOperationWillLostTipDialogBinding;

import layer.BaseLoadingView;

/** The ralriLio page's "brush operations will be lost" tip, drawn while its BrushLostTipState shows. */
public class BrushLostTipDialog extends BaseLoadingView<PageRalriLioBrushOperationWillLostTipDialogBinding, BrushLostTipState> {

    @Override
    public PageRalriLioBrushOperationWillLostTipDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageRalriLioBrushOperationWillLostTipDialogBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindViews() {
        binding.btnCancel.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onCancel();
            }
        });
        binding.btnContinue.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onContinue();
            }
        });
    }
}
