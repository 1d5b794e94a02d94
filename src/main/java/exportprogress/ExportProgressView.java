/*
 * Shows the export progress overlay while the presenter reports an active export, and tears it
 * down otherwise. Each page event re-reads display progress, stage text, stage icon and the time
 * estimate.
 */
package exportprogress;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shader.DensityUtil;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageResultExportProgressViewBinding;

public class ExportProgressView {

    public PageResultExportProgressViewBinding binding;

    public ExportProgressPresenter presenter;

    public final void inflateView(ViewGroup rootView) {
        // Inflation happens once per display. Later events reuse the existing binding until it is
        // removed.
        if (binding != null) {
            return;
        }
        binding = PageResultExportProgressViewBinding
                .inflate(LayoutInflater.from(rootView.getContext()), rootView, true);
        // Sets the progress ring's stroke to 4 dp, converted to pixels.
        binding.vProgress.setPaintStrokeWidth(DensityUtil.dpToPx(4.0f));
    }

    @SuppressLint("SetTextI18n")
    public void onPageEvent(Event event, ViewGroup rootView) {
        if (presenter == null) {
            return;
        }
        if (presenter.isActive()) {
            inflateView(rootView);
            // The event argument is ignored. Every event refreshes the whole overlay from
            // presenter state.
            binding.vProgress.setSweepAngelRatio(presenter.getDisplayProgress());
            binding.tvLoadingText.setText(presenter.getLoadingText());
            binding.ivIcon.setImageResource(presenter.getStageIcon());
            // The fraction is truncated to a whole percent. Example: 0.567 shows "56%".
            binding.tvProgress.setText((int) (presenter.getDisplayProgress()*100)+"%");
            binding.tvEstimateTime.setText(presenter.estimateSeconds()+"s");

            binding.tvDebugExporterProgress.setVisibility(View.GONE);
            binding.tvDebugExportTime.setVisibility(View.GONE);
        } else if (binding != null) {
            // Clearing the binding lets the next active export inflate a fresh overlay.
            rootView.removeView(binding.getRoot());
            binding = null;
        }
    }

    public void setPresenter(ExportProgressPresenter presenter) {
        this.presenter = presenter;
    }
}
