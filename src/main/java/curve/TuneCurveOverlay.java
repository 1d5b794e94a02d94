package curve;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEditOverlayTuneCurveViewBinding;

import app.page.tunecurve.TuneCurvePage;
import layer.BaseLoadingView;

/**
 * View of the tune curve overlay (a CurveController state): the curve editor over the image. Its
 * touches go to the curve tool (TuneCurvePage.curveListener), and it shows the tool's current
 * curve (channel and points).
 */
public class TuneCurveOverlay extends BaseLoadingView<PageEditOverlayTuneCurveViewBinding, CurveController> {

    @Override
    public PageEditOverlayTuneCurveViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEditOverlayTuneCurveViewBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindClicks() {
        binding.curveView.setCallback(presenter.getCurvePage().curveListener);
    }

    @Override
    public void updateViews() {
        TuneCurvePage page = presenter.getCurvePage();
        binding.curveView.setCurveValue(page.getActiveAdjustArgs().getCurvePointData());
    }
}
