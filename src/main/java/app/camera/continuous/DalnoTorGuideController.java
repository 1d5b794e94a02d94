/*
 * Builds and runs a swipeable guide overlay for burst shooting: an intro page, then timer, speed
 * and number option pages, with a row of indicator dots. updateState is the entry point. A shown
 * state inflates everything once and then reselects the dot on each update; a hidden state
 * detaches the overlay and commits the settings. All pages share the settings in shootState. When
 * those settings change, its listener redraws the pages and sends the new values to presenter.
 * updateState assigns uiState before showGuide reads it.
 */
package app.camera.continuous;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousGuideViewState;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinousShootGuideViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.shader.DensityUtil;

public class DalnoTorGuideController {

    /**
     * Non-null only while the overlay is attached; showGuide returns early when it is set, and a
     * hide nulls it so the next show rebuilds every view.
     */
    public PageCameraOverlayFeatureContinousShootGuideViewBinding binding;
    public CameraContinuousGuideViewState uiState;
    /**
     * One dot per pager item, indexed like pager positions.
     */
    public List<ImageView> indicators;
    public GuidePagerAdapter pagerAdapter;
    /**
     * Holds speed at one thousandth of the uiState value.
     */
    public DalnoTorSettings shootState = new DalnoTorSettings();
    public List<View> pages;

    public BaseCameraViewModel presenter;

    public final void clearIndicators() {
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setSelected(false);
            }
        }
    }

    /**
     * Rebuilds the dot row from scratch, one 20 by 6 dp dot per shot with 1 dp side margins, then
     * highlights the first, so the shot count must be at least one.
     */
    public final void createIndicators(ViewGroup root) {
        indicators = new ArrayList<>();
        binding.llIndicator.removeAllViews();
        indicators.clear();
        int shotCount = shootState.getShotCount();
        for (int i = 0; i < shotCount; i++) {
            ImageView imageView = new ImageView(root.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            params.leftMargin = DensityUtil.dpToPx(1);
            params.rightMargin = DensityUtil.dpToPx(1);
            params.height = DensityUtil.dpToPx(6);
            params.width = DensityUtil.dpToPx(20);

            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.selector_page_purchase_banner_indicator);
            indicators.add(imageView);
            binding.llIndicator.addView(imageView);
        }

        indicators.get(0).setSelected(true);
    }

    /**
     * Inflation has to come before createIndicators, which fills binding.llIndicator. Settings
     * have to be pushed before the pages are built, because each page reads shootState while
     * binding.
     */
    public final void showGuide(ViewGroup root) {
        if (binding != null) return;
        binding = PageCameraOverlayFeatureContinousShootGuideViewBinding.inflate(LayoutInflater.from(root.getContext()), root, true);
        createIndicators(root);
        // A uiState speed of 500 is stored as 0.5, and the listener multiplies 0.5 back to 500
        // before dispatching.
        shootState.pushSettings(uiState.getTimer(), uiState.getSpeed() / 1000f, uiState.getNumber());
        shootState.setListener(new BurstParamsListener() {
            @Override
            public void onBurstParamsChanged(float timer, float speed, float number) {
                // Redraws the dot and every option page before the presenter hears of the change.
                selectCurrentIndicator();
                presenter.dispatchAction(new CameraAction.ClickContinuousItemAction(timer, speed * 1000f, number));
            }
        });
        pagerAdapter = new GuidePagerAdapter();
        if (pages == null) {
            pages = new ArrayList<>();
        }
        pages.clear();
        GuideFirstPageView firstPageView = new GuideFirstPageView(root.getContext());
        firstPageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        firstPageView.setStartTask(this::moveToFirstPage);
        pages.add(firstPageView);

        // Option pages in pager order: timer, speed, then number, whose next button reads as done.
        for (int i = 0; i < 3; i++) {
            DalnoTorGuideView view = new DalnoTorGuideView(root.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setState(shootState);
            if (i == 0) {
                view.setDalnoTorOperationModel(shootState.getTimerModel());
            } else if (i == 1) {
                view.setDalnoTorOperationModel(shootState.getSpeedModel());
            } else {
                view.setDalnoTorOperationModel(shootState.getNumberModel());
                view.setNextToDone();
            }
            view.setBackAndNextCallback(new DalnoTorGuideView.NavigationCallback() {
                @Override
                public void onNext() {
                    int currentItem = binding.vpDalnoTorGuide.getCurrentItem();
                    // Index 3 is the number page, the last one, so next there dismisses the guide
                    // instead of paging past the end.
                    if (currentItem == 3) {
                        // end
                        if (presenter != null) {
                            presenter.dispatchAction(CameraAction.DismissContinuousGuideAction.INSTANCE);
                        }
                    } else {
                        binding.vpDalnoTorGuide.setCurrentItem(currentItem + 1);
                    }
                }

                @Override
                public void onBack() {
                    // On the timer page this goes back to the intro page at index 0.
                    binding.vpDalnoTorGuide.setCurrentItem(binding.vpDalnoTorGuide.getCurrentItem() - 1);
                }
            });
            view.bindModel();
            view.refreshParams();
            pages.add(view);
        }
        pagerAdapter.setViews(pages);
        binding.vpDalnoTorGuide.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page in range of whichever one is current.
        binding.vpDalnoTorGuide.setOffscreenPageLimit(3);
        clearIndicators();
        // Clears all dots and selects the one for the visible page; the position must be below the
        // dot count.
        binding.vpDalnoTorGuide.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                clearIndicators();
                indicators.get(position).setSelected(true);
            }
        });


        // A tap on the overlay root sends the same dismiss action as finishing the last page.
        binding.getRoot().setOnClickListener(this::onRootClicked);
    }

    public final void moveToFirstPage() {
        // Index 1 is the timer page, right after the intro page.
        binding.vpDalnoTorGuide.setCurrentItem(1);
    }


    public final void onRootClicked(View view) {
        if (presenter != null) {
            presenter.dispatchAction(CameraAction.DismissContinuousGuideAction.INSTANCE);
        }
    }

    public final void refreshGuidePages() {
        // Runs only when all four pages exist, so the casts of indices 1 to 3 only touch option
        // pages.
        if (pages != null && pages.size() == 4) {
            ((DalnoTorGuideView) pages.get(1)).refreshParams();
            ((DalnoTorGuideView) pages.get(2)).refreshParams();
            ((DalnoTorGuideView) pages.get(3)).refreshParams();
        }
    }

    public final void selectCurrentIndicator() {
        clearIndicators();
        // The dot follows uiState's position, not the pager's current item.
        int position = uiState.getPosition();
        indicators.get(position).setSelected(true);
        refreshGuidePages();
    }

    public void updateState(ViewGroup root, CameraContinuousGuideViewState state) {
        uiState = state;
        if (state.getShow()) {
            showGuide(root);
            // Runs on every shown update, not just the first, so the dot tracks position changes.
            selectCurrentIndicator();
        } else {
            if (binding != null) {
                root.removeView(binding.getRoot());
                // Settings are committed only when a shown overlay closes; a hide with nothing
                // shown does nothing.
                shootState.commitSettings();
                binding = null;
            }
        }
    }

    /**
     * Item count comes from shootState's shot count and must not exceed the prebuilt pages.
     */
    public class GuidePagerAdapter extends RecyclerView.Adapter<GuidePagerAdapter.GuidePageViewHolder> {
        public List<View> views;
        /**
         * Never reset within one adapter; showGuide creates a fresh adapter on each show.
         */
        public int index;

        @Override
        public int getItemCount() {
            return shootState.getShotCount();
        }

        @NonNull
        @Override
        public GuidePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // pages are pre-built and handed out in creation order
            View view = views.get(index);
            index++;
            return new GuidePageViewHolder(view);
        }

        public void setViews(List<View> views) {
            this.views = views;
        }

        @Override
        public void onBindViewHolder(@NonNull GuidePageViewHolder holder, int position) {
            holder.bind(position);
        }

        public class GuidePageViewHolder extends RecyclerView.ViewHolder {
            public View view;

            public GuidePageViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;
            }

            public void bind(int pos) {}

        }
    }
}
