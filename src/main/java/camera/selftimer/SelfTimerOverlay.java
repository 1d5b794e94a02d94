/*
 * Shows and hides the self-timer panel inside a parent view, driven by a view state from the
 * camera view model. refreshOverlay is the entry point. When the view state says show, it inflates
 * once: it builds page indicators, seeds SelfTimerState from the view state, wires a listener that
 * turns state changes into view-model actions, and sets up a three-page ViewPager2. It then marks
 * the current indicator. When hidden, it removes the panel, pushes the state's values to
 * DalnoTorManager and saves them, then drops the binding so the next show inflates anew.
 */
package camera.selftimer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction;
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousOperationViewState;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSelfTimerOperationViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.shader.DensityUtil;

public class SelfTimerOverlay {
    /**
     * One state per overlay, shared by every page view the pager adapter creates.
     */
    public final SelfTimerState selfTimerState = new SelfTimerState();
    public PageCameraOverlayFeatureSelfTimerOperationViewBinding binding;
    public CameraContinuousOperationViewState viewState;
    public BaseCameraViewModel viewModel;
    public PagerAdapter pagerAdapter;
    public List<ImageView> indicators;


    /**
     * Does nothing before the indicators exist.
     */
    public final void clearIndicatorSelection() {
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setSelected(false);
            }
        }
    }

    public void refreshPager() {
        notifyPagerChanged();
    }

    public final void buildIndicators(ViewGroup parent) {
        indicators = new ArrayList<>();
        binding.llIndicator.removeAllViews();
        indicators.clear();
        // Makes one indicator per page, three from the defaults; with a count of zero, the
        // selection of index 0 below would throw.
        int count = selfTimerState.getPageCount();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(parent.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each indicator is a 20x6 dp bar with 1 dp on each side, drawn with a selector that
            // changes with its selected state.
            params.leftMargin = DensityUtil.dpToPx(1f);
            params.rightMargin = DensityUtil.dpToPx(1f);
            params.height = DensityUtil.dpToPx(6f);
            params.width = DensityUtil.dpToPx(20f);
            image.setLayoutParams(params);
            image.setImageResource(R.drawable.selector_page_purchase_banner_indicator);
            indicators.add(image);
            binding.llIndicator.addView(image);
        }
        indicators.get(0).setSelected(true);
    }

    /**
     * Runs only while binding is null, so repeated show updates do not inflate twice. viewState
     * must already be set, and viewModel must be set before any tap reaches the listener.
     */
    public final void inflateView(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageCameraOverlayFeatureSelfTimerOperationViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        buildIndicators(parent);
        // View state keeps the speed in milliseconds, the selector works in seconds
        selfTimerState.applyAndRefresh(viewState.getTimer(), viewState.getSpeed() / 1000f, viewState.getNumber());
        selfTimerState.setListener(new SelfTimerListener() {
            @Override
            public void onParamsChanged(float timer, float speed, float number) {
                // Marks the indicator from viewState's position and notifies the pager, so every
                // page redraws its selection and burst summary.
                selectCurrentIndicator();
                // Speed goes back to milliseconds for the view model; for example, 0.5 becomes
                // 500.
                viewModel.dispatchAction(new CameraAction.ClickContinuousItemAction(timer, speed * 1000, number));
            }

            @Override
            public void onOptionSelected(int pos) {
                // Reports swipes so the view state's position follows the visible page and can be
                // restored on the next inflation.
                viewModel.dispatchAction(new CameraAction.ChangeContinuousOperationPositionAction(pos));
            }
        });
        pagerAdapter = new PagerAdapter();
        binding.vpSelfTimer.setAdapter(pagerAdapter);
        binding.vpSelfTimer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                clearIndicatorSelection();
                // Indicator positions equal pager positions, since both lists are sized by the
                // state's page count.
                indicators.get(position).setSelected(true);
                selfTimerState.onPageChanged(position);
            }
        });
        // Opens on the page last stored in the view state, without animation.
        binding.vpSelfTimer.setCurrentItem(viewState.getPosition(), false);
        binding.vMask.setOnClickListener(this::onMaskClick);
    }

    public final void onMaskClick(View v) {
        if (viewModel != null) {
            viewModel.dispatchAction(CameraAction.ClickMaskAction.INSTANCE);
        }
    }

    public final void notifyPagerChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires built indicators and a view-state position from 0 to 2.
     */
    public void selectCurrentIndicator() {
        clearIndicatorSelection();
        indicators.get(viewState.getPosition()).setSelected(true);
        notifyPagerChanged();
    }

    /**
     * Called on every view-state update; the stored viewState is read by later indicator and
     * inflation steps.
     */
    public void refreshOverlay(ViewGroup parent, CameraContinuousOperationViewState viewState) {
        this.viewState = viewState;
        if (viewState.getShow()) {
            inflateView(parent);
            selectCurrentIndicator();
        } else {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                // Hiding the panel writes the current values to DalnoTorManager and saves them.
                selfTimerState.applyToPlayer();
                // Clearing the binding lets the next show rebuild the view, indicators, listener
                // and adapter from scratch.
                binding = null;
            }
        }
    }

    public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.PageViewHolder> {

        @Override
        public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Pages get the shared state here; their model is assigned only when bound.
            SelfTimerItemView view = new SelfTimerItemView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setState(selfTimerState);
            return new PageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PageViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return selfTimerState.getPageCount();
        }

        public class PageViewHolder extends RecyclerView.ViewHolder {
            public SelfTimerItemView view;

            public PageViewHolder(SelfTimerItemView view) {
                super(view);
                this.view = view;
            }

            /**
             * Position 0 maps to timer, 1 to speed, and any other position to number.
             */
            public void bind(int position) {
                if (position == 0) {
                    view.setSelfTimerOperationModel(selfTimerState.getTimerModel());
                } else if (position == 1) {
                    view.setSelfTimerOperationModel(selfTimerState.getSpeedModel());
                } else {
                    view.setSelfTimerOperationModel(selfTimerState.getNumberModel());
                }
                // refresh builds a fresh grid adapter, and refreshAdapter then rebinds it against
                // the current state.
                view.refresh();
                view.refreshAdapter();
            }
        }
    }
}
