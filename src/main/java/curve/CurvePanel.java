package curve;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEditDepthReapairTutorialDialogViewBinding;

import layer.BaseLoadingView;
import smartrepair.SmartRepairController;

/** The depth fix page's repair tutorial dialog, drawn while its SmartRepairController shows. */
public class CurvePanel extends BaseLoadingView<PageEditDepthReapairTutorialDialogViewBinding, SmartRepairController> {

    @Override
    public PageEditDepthReapairTutorialDialogViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEditDepthReapairTutorialDialogViewBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindViews() {
        binding.ivCancel.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onCancel();
            }
        });
        binding.tvUse.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onUse();
            }
        });
    }
}
