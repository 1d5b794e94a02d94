/*
 * Builds and drives the camera filter panel, a bottom sheet of horizontal lists for filter
 * categories, filters, favourites, custom parameters, presets and imported LUTs, plus two
 * intensity seek bars. createView inflates the binding into a container and wires every list and
 * click, and show is the entry point. While the presenter reports enabled, show builds the view
 * once and then re-reads all state from the presenter. When it is disabled, show slides the sheet
 * down and drops the binding. The presenter in callback holds the selected tab, current filter and
 * intensities, and user actions go to it before the panel re-reads from it. setCallback must come
 * first, since show does nothing without a presenter and the other methods dereference it.
 */
package filter2;

import ui.camera.filterpanel.CameraCustomPanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ui.CameraCustomAdapter;
import app.filter.ui.FilterCategoryAdapter;
import app.filter.ui.FilterPanelAdapter;
import app.filter.ui.FilterTabAdapter;
import app.filter.ui.ImportedLutAdapter;
import app.filter.ui.PresetFilterAdapter;
import app.camera.prefs.CameraPrefs;
import recycler.RecyclerViewScroller;
import app.util3.MathUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFilterPanelViewBinding;
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager;

import java.util.ArrayList;

import app.util.ThreadUtils;

import toast.ToastUtil;

public class CameraFilterPanel {
    /**
     * Null before createView and again after the hide animation ends. Methods that read it without
     * a null check assume the panel is currently shown.
     */
    public PageCameraOverlayFeatureFilterPanelViewBinding binding;
    /**
     * Receives the presenter's preset controller and a visibility change on every show that finds
     * the presenter enabled.
     */
    public final CameraCustomPanel eventHelper = new CameraCustomPanel();
    public CameraFilterPresenter callback; //滤镜状态与交互回调
    public FilterCategoryAdapter categoryAdapter;
    public CenterLayoutManager paramsLayoutManager;
    public FilterTabAdapter collectAdapter;
    public CenterLayoutManager filterLayoutManager;
    public FilterPanelAdapter filterAdapter;
    public CameraCustomAdapter customAdapter;
    public PresetFilterAdapter presetAdapter;
    public ImportedLutAdapter lutAdapter;
    public CenterLayoutManager lutLayoutManager;
    /**
     * Written only by the filter list's scroll listener. It is true while the current scroll
     * sequence began as a user drag, and it gates category syncing in onScrolled.
     */
    public boolean isDragging = false;

    public CameraFilterPanel() {
    }

    /**
     * Needs a live binding, and show only calls it when one exists. The sheet's height becomes the
     * slide distance, a 0 to 1 animator runs for 200 ms, and onHideAnimationUpdate turns each
     * fraction into a translation. When the animation ends, the root view leaves the container and
     * the binding is cleared, so a later createView can inflate afresh.
     */
    public final void hideWithAnimation(final ViewGroup container) {
        float translationY = binding.clBottom.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> onHideAnimationUpdate(translationY, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Makes the end handler a no-op if the binding was already cleared, so the root is
                // never removed twice.
                if (binding != null) {
                    container.removeView(binding.getRoot());
                    binding = null;
                }
            }
        });
        animator.start();
    }

    /**
     * Maps the fraction onto 0..height. For example, a height of 300 and a fraction of 0.5 give a
     * translation of 150. Frames that arrive after the binding is cleared are skipped.
     */
    public final void onHideAnimationUpdate(float translationY, ValueAnimator animation) {
        if (binding == null) {
            return;
        }
        float value = MathUtils.lerp(0, translationY, (float) animation.getAnimatedValue());
        binding.clBottom.setTranslationY(value);
    }

    /**
     * INVISIBLE keeps the sheet in layout so it gets measured but is not seen. Posting defers
     * showBottomPanel until after layout, when getHeight no longer returns 0 and the sheet can
     * start fully off-screen.
     */
    public final void prepareBottomPanel() {
        binding.clBottom.setVisibility(View.INVISIBLE);
        binding.clBottom.post(this::showBottomPanel);
    }

    /**
     * Fills the category bar from the presenter and routes taps to applyCategorySelection. It then
     * picks the starting tab from the current filter id.
     */
    public final void initCategoryList(Context context) {
        categoryAdapter = new FilterCategoryAdapter();
        categoryAdapter.setHost(callback);
        categoryAdapter.setItems(callback.getFilterCategories());
        CenterLayoutManager layoutManager = new CenterLayoutManager(context);
        categoryAdapter.setItemCallback((position, model) -> applyCategorySelection(position, model));
        binding.rvCategory.setAdapter(categoryAdapter);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvCategory.setLayoutManager(layoutManager);
        // An id of -1 means no filter. With modified parameters the start is position 1, otherwise
        // position 4. Neither of these branches scrolls the bar.
        int filterId = callback.getCameraFilterModel2().getFilterId();
        if (filterId == -1) {
            if (callback.hasModifiedParams()) {
                categoryAdapter.setSelectedPosition(1);
                categoryAdapter.notifyItemChanged(CameraFilterPresenter.startTab, new Object());
                callback.setSelectedIndex(1);
            } else {
                categoryAdapter.setSelectedPosition(4);
                categoryAdapter.notifyItemChanged(4, new Object());
                callback.setSelectedIndex(4);
            }
        } else {
            // An imported LUT id always lands on position 2, whatever findCategoryIndex returned.
            int categoryIndex = callback.findCategoryIndex(callback.getCameraFilterModel2().getFilterId());
            if (VelvoZoModel.isImportedLut(callback.getCameraFilterModel2().getFilterId())) {
                categoryIndex = 2;
            }
            callback.setSelectedIndex(categoryIndex);
            categoryAdapter.setSelectedPosition(categoryIndex);
            categoryAdapter.notifyItemChanged(categoryIndex, new Object());
            if (binding != null) {
                RecyclerViewScroller.scrollToPosition(binding.rvCategory, categoryIndex, true);
            }
        }
    }

    /**
     * Rows count as the same item when filterId matches. A row is rebound only when one of the
     * five status flags differs, so changes to any other field do not redraw it.
     */
    public final void initFilterList(Context context) {
        filterAdapter = new FilterPanelAdapter(new DiffUtil.ItemCallback<_2ndLMenuVelvoZoParamsConfigModel>() {
            @Override
            public boolean areItemsTheSame(_2ndLMenuVelvoZoParamsConfigModel oldItem, _2ndLMenuVelvoZoParamsConfigModel newItem) {
                return oldItem.filterId == newItem.filterId;
            }

            @Override
            public boolean areContentsTheSame(_2ndLMenuVelvoZoParamsConfigModel oldItem, _2ndLMenuVelvoZoParamsConfigModel newItem) {
                return oldItem.hasCollected == newItem.hasCollected && oldItem.downloadingStatus == newItem.downloadingStatus && oldItem.downloadedStatus == newItem.downloadedStatus && oldItem.shouldShowVipIcon == newItem.shouldShowVipIcon && oldItem.selected == newItem.selected;
            }
        });
        filterLayoutManager = new CenterLayoutManager(context);
        filterLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvFilter.setAdapter(filterAdapter);
        binding.rvFilter.setLayoutManager(filterLayoutManager);
        // 用户拖动滤镜列表时，按可见区域中间的滤镜同步选中分类
        binding.rvFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the first scroll state seen since the list was last idle, with -1 meaning none
            // recorded yet.
            public int dragState = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the first state of a sequence is kept. A drag that turns into a fling
                // (DRAGGING, then SETTLING) therefore counts as dragging until IDLE. A scroll that
                // begins in SETTLING, as RecyclerView's smooth scroll does, leaves isDragging
                // false and never moves the category highlight.
                if (dragState < 0) {
                    dragState = newState;
                }
                isDragging = dragState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false;
                    dragState = -1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (filterAdapter == null || filterAdapter.getItemCount() <= 0)
                    return;
                if (isDragging) {
                    // Takes the middle of the fully visible range by integer division. For
                    // example, first 3 and last 8 give 5, and that row's categoryId is
                    // highlighted. selectCategory ignores it when it is already selected.
                    int position = (filterLayoutManager.findFirstCompletelyVisibleItemPosition() + filterLayoutManager.findLastCompletelyVisibleItemPosition()) / 2;
                    final _2ndLMenuVelvoZoParamsConfigModel item = filterAdapter.getCurrentList().get(position);
                    selectCategory(item.categoryId);
                }
            }
        });
    }

    /**
     * Contents never compare equal, so every submitList rebinds every row kept across the diff. A
     * long press re-checks the empty-favourites tip, and a tap centres the row.
     */
    public final void initCollectList(Context context) {
        collectAdapter = new FilterTabAdapter(new DiffUtil.ItemCallback<_2ndLMenuVelvoZoParamsConfigModel>() {
            @Override
            public boolean areItemsTheSame(_2ndLMenuVelvoZoParamsConfigModel oldItem, _2ndLMenuVelvoZoParamsConfigModel newItem) {
                return oldItem.filterId == newItem.filterId;
            }

            @Override
            public boolean areContentsTheSame(_2ndLMenuVelvoZoParamsConfigModel oldItem, _2ndLMenuVelvoZoParamsConfigModel newItem) {
                return false;
            }
        });
        collectAdapter.setLongClickListener((index, model) -> updateCollectTip(index, model));
        collectAdapter.setClickListener((pos, model) -> scrollCollectItem(pos, model));
        paramsLayoutManager = new CenterLayoutManager(context);
        paramsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvFilterCollect.setAdapter(collectAdapter);
        binding.rvFilterCollect.setLayoutManager(paramsLayoutManager);
    }

    /**
     * Identity is the params key compared through TextUtils.equals, so two null keys also match. A
     * row redraws when its selection or progress changes. A tap goes to onCustomItemSelected.
     */
    public final void initCustomList(Context context) {
        customAdapter = new CameraCustomAdapter(new DiffUtil.ItemCallback<CameraCustomModel>() {
            @Override
            public boolean areItemsTheSame(CameraCustomModel oldItem, CameraCustomModel newItem) {
                return TextUtils.equals(oldItem.getParamsKey(), newItem.getParamsKey());
            }

            @Override
            public boolean areContentsTheSame(CameraCustomModel oldItem, CameraCustomModel newItem) {
                return oldItem.getSelected() == newItem.getSelected() && oldItem.getProgress() == newItem.getProgress();
            }
        });
        customAdapter.setListener(model -> onCustomItemSelected(model));
        // The layout manager is not stored in a field, unlike the filter, favourites and LUT ones,
        // so this list is only scrolled through its RecyclerView.
        LinearLayoutManager layoutManager = new CenterLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvFilterCustom.setAdapter(customAdapter);
        binding.rvFilterCustom.setLayoutManager(layoutManager);
    }

    /**
     * Identity is the params key, and only the selected flag triggers a rebind. The adapter gets
     * the presenter through setViewModel, and this class attaches no item listener to it.
     */
    public final void initPresetList(Context context) {
        presetAdapter = new PresetFilterAdapter(new DiffUtil.ItemCallback<BraviNorModel>() {
            @Override
            public boolean areItemsTheSame(BraviNorModel oldItem, BraviNorModel newItem) {
                return TextUtils.equals(oldItem.getParamsKey(), newItem.getParamsKey());
            }

            @Override
            public boolean areContentsTheSame(BraviNorModel oldItem, BraviNorModel newItem) {
                return oldItem.getSelected() == newItem.getSelected();
            }
        });
        presetAdapter.setViewModel(callback);
        LinearLayoutManager layoutManager = new CenterLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvFilterPreset.setAdapter(presetAdapter);
        binding.rvFilterPreset.setLayoutManager(layoutManager);
    }

    /**
     * Contents always compare equal, so a diff alone never rebinds a LUT row that stays in the
     * list. updateLutList therefore notifies the whole range with payloads before submitting.
     */
    public final void initLutList(Context context) {
        lutAdapter = new ImportedLutAdapter(new DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel>() {
            @Override
            public boolean areItemsTheSame(_2ndLMenuTuneImportedLutModel oldItem, _2ndLMenuTuneImportedLutModel newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(_2ndLMenuTuneImportedLutModel oldItem, _2ndLMenuTuneImportedLutModel newItem) {
                return true;
            }
        });

        lutLayoutManager = new CenterLayoutManager(context);
        lutLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The first submission passes the presenter's list directly, whereas updateLutList wraps
        // it in a new ArrayList on each call.
        lutAdapter.submitList(callback.getImportedLuts());
        lutAdapter.setListener(new ImportedLutAdapter.ImportedLutListener() {
            // The trailing button turns the list's delete mode (the presenter's lock) on and off.
            @Override
            public void onDeleteModeClick() {
                callback.toggleLock();
            }

            // A row's delete mark asks to delete that LUT (the presenter's delete confirmation).
            @Override
            public void onDeleteClick(int position, _2ndLMenuTuneImportedLutModel model) {
                callback.selectImportedLut(model);
            }

            // The delete-mode button shows while there is a LUT to delete.
            @Override
            public int getDeleteCount() {
                return callback.getImportedLuts().size();
            }

            // Centres the tapped row, highlights the category with id -4 and applies the LUT. The
            // index is also set here because selectCategory returns without touching the presenter
            // when that tab is already highlighted.
            @Override
            public void onItemClick(int position, _2ndLMenuTuneImportedLutModel model) {
                RecyclerViewScroller.scrollToPosition(binding.rvLut, position, true);
                selectCategory(-4);
                int catPos = categoryAdapter.findPositionByCategoryId(-4);
                callback.setSelectedIndex(catPos);
                callback.applyImportedLut(model);
            }

            // A long press adds the LUT to the favourites (the row's collected mark).
            @Override
            public void onItemLongClick(int position, _2ndLMenuTuneImportedLutModel model) {
                callback.addImportedLutAsFilter(model);
            }
        });
        binding.rvLut.setAdapter(lutAdapter);
        binding.rvLut.setLayoutManager(lutLayoutManager);
        // With no item animator, inserts, removals and the payload rebinds from updateLutList
        // happen without animation.
        binding.rvLut.setItemAnimator(null);
    }

    /**
     * Only changes made by the user reach the presenter. The setProgress calls in
     * updateIntensityProgress therefore move the bar without feeding back into setIntensity.
     */
    public final void bindIntensitySeekBar() {
        binding.seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                callback.setIntensity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The fromUser guard works the same way here, so updateCustomProgress can set the bar without
     * calling onIntensityChanged.
     */
    public final void bindCustomSeekBar() {
        binding.seekBarCustomProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                callback.onIntensityChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Returns at once when a binding exists, so repeated shows never inflate a second copy. The
     * init calls need the inflated binding and must run before show's refresh calls, which use the
     * adapters they create.
     */
    public final void createView(ViewGroup container, Event event) {
        if (binding != null) return;
        Context context = container.getContext();
        // attachToRoot is true, so the root is already a child of the container. hideWithAnimation
        // removes it from there.
        binding = PageCameraOverlayFeatureFilterPanelViewBinding.inflate(LayoutInflater.from(context), container, true);

        binding.ivBack.setOnClickListener(this::onClick);
        binding.ivRearFront.setOnClickListener(this::onClick);
        binding.ivShootCamera.setOnClickListener(this::onClick);
        binding.ivShootVideo.setOnClickListener(this::onClick);
        binding.ivFilterNone.setOnClickListener(this::onClick);
        binding.vDalnoTor.setOnClickListener(this::onClick);
        binding.ivCustomReset.setOnClickListener(this::onClick);
        binding.ivPresetIntroduce.setOnClickListener(this::onClick);
        binding.clImportLut.setOnClickListener(this::onClick);
        // While loading, both shoot buttons are hidden and vDalnoTor is shown. Otherwise
        // dual-camera mode shows the video button and any other mode shows the camera button.
        if (callback.isLoading()) {
            binding.ivShootCamera.setVisibility(View.GONE);
            binding.ivShootVideo.setVisibility(View.GONE);
            binding.vDalnoTor.setVisibility(View.VISIBLE);
        } else {
            binding.ivShootCamera.setVisibility(callback.isDualCameraMode() ? View.GONE : View.VISIBLE);
            binding.ivShootVideo.setVisibility(callback.isDualCameraMode() ? View.VISIBLE : View.GONE);
            binding.vDalnoTor.setVisibility(View.GONE);
        }

        initCategoryList(context);
        initFilterList(context);
        initCollectList(context);
        initCustomList(context);
        initPresetList(context);
        initLutList(context);
        bindIntensitySeekBar();
        bindCustomSeekBar();
        hidePresetIntroduce();
        prepareBottomPanel();
    }

    public void setCallback(CameraFilterPresenter callback) {
        this.callback = callback;
    }

    /**
     * Lists are submitted first, and then setCategoryIndex copies the presenter's tab into the
     * category adapter. updateVisibility reads that adapter's selected position, so it must come
     * after setCategoryIndex.
     */
    public void show(Event event, ViewGroup container) {
        if (callback == null)
            return;
        if (callback.isEnabled()) {
            createView(container, event);
            updateFilterList();
            updateCollectList();
            updateLutList();
            setCategoryIndex(callback.getSelectedIndex());
            updateCustomList();
            updatePresetList();
            updateVisibility();
            updateIntensityProgress();
            updateCustomProgress();
            updateShutterStyle();
            updateShootVideoSelected();
            // Only the presence of the extra is tested, so a stored false also triggers the
            // scroll. Posting runs it on a later main-thread pass instead of during this refresh.
            if (event.getExtraInfoAs(Boolean.class, "IMPORTED_LUT_SCROLL_TO_FIRST") != null) {
                binding.rvLut.post(() -> scrollLutToStart());
            }
            eventHelper.setPresenter(callback.getPresetController());
            eventHelper.onVisibilityChanged(event, binding.getRoot());
        } else if (binding != null) {
            hideWithAnimation(container);
        }
    }

    /**
     * 收藏分类下，根据收藏数量显示或隐藏无收藏提示
     */
    public final void updateCollectTip(int position, _2ndLMenuVelvoZoParamsConfigModel model) {
        // Acts only while position 0, the favourites tab, is selected. The tip shows for zero
        // favourites and hides otherwise.
        if (categoryAdapter.getSelectedPosition() == 0) {
            if (callback.getFavoriteParams().size() == 0) {
                binding.rlNoCollectTip.setVisibility(View.VISIBLE);
            } else {
                binding.rlNoCollectTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 滚动到滤镜模型
     */
    public final void scrollCollectItem(int pos, _2ndLMenuVelvoZoParamsConfigModel model) {
        //滚动到指定的公共函数
        RecyclerViewScroller.scrollToPosition(binding.rvFilterCollect, pos, true);
    }

    /**
     * 选中自定义参数
     */
    public final void onCustomItemSelected(CameraCustomModel model) {
        // When presets are unavailable, a toast is shown and the key falls back to "None".
        // updateCustomProgress then keeps the custom bar hidden.
        if (!callback.isPresetAvailable()) {
            ToastUtil.show(R.string.camera_beauty_turn_off_toast, ToastUtil.DEFAULT);
            callback.setSelectedParamKey("None");
            return;
        }
        callback.setSelectedParamKey(model.getParamsKey());
    }

    /**
     * 滚动到顶部
     */
    public final void scrollLutToStart() {
        RecyclerViewScroller.moveToPosition(binding.rvLut, 0);
    }

    /**
     * 底部面板滑入动画
     */
    public final void showBottomPanel() {
        // Returns when the binding is gone by the time this posted call runs. The sheet starts a
        // full height down, becomes visible and slides up over 200 ms.
        if (binding == null) return;
        float translationY = binding.clBottom.getHeight();
        binding.clBottom.setTranslationY(translationY);
        binding.clBottom.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> onShowAnimationUpdate(translationY, animation));
        animator.start();
    }

    public final void onShowAnimationUpdate(float translationY, ValueAnimator animation) {
        if (binding == null) return;
        // Runs from height down to 0. For example, a height of 300 at fraction 0.25 gives 225.
        float value = MathUtils.lerp(translationY, 0, (float) animation.getAnimatedValue());
        binding.clBottom.setTranslationY(value);
    }

    /**
     * Both the new and the previous rows are notified so one gains and one loses the highlight. A
     * non-null payload lets RecyclerView rebind each existing row instead of crossfading a
     * replacement.
     */
    public final void applyCategoryIndex(int position) {
        int lastSelected = categoryAdapter.getSelectedPosition();
        categoryAdapter.setSelectedPosition(position);
        categoryAdapter.notifyItemChanged(position, new Object());
        categoryAdapter.notifyItemChanged(lastSelected, new Object());
    }

    /**
     * Used by drag syncing and LUT taps. The presenter is updated immediately, while the highlight
     * waits 50 ms. The visible list is not switched, so a drag only moves the tab highlight.
     */
    public final void selectCategory(int id) {
        int position = categoryAdapter.findPositionByCategoryId(id);
        if (position == categoryAdapter.getSelectedPosition()) {
            return;
        }
        callback.setSelectedIndex(position);
        ThreadUtils.postDelayed(() -> applyCategoryIndex(position), 50);
        RecyclerViewScroller.scrollToPosition(binding.rvCategory, position, true);
    }

    /**
     * 重置滤镜选中状态
     */
    public final void resetFilterSelection() {
        // Run 50 ms after updateFilterSelection finds no filter. It clears both highlights to -1
        // and notifies the rows that held them.
        int lastSelected = categoryAdapter.getSelectedPosition();
        categoryAdapter.setSelectedPosition(-1);
        categoryAdapter.notifyItemChanged(lastSelected, new Object());
        int lastSelected1 = filterAdapter.getSelectedPosition();
        this.filterAdapter.setSelectedPosition(-1);
        this.filterAdapter.notifyItemChanged(lastSelected1);
    }

    /**
     * 设置滤镜的显示隐藏
     */
    public final void updateVisibility() {
        // Dual-camera mode without beauty knows only three layouts: favourites at 0, LUTs at
        // endTab and the filter list for everything else, including startTab. rvFilterPreset is
        // left as it is, because only applyCategorySelection changes it.
        if (callback.isDualCameraMode() && !callback.isAnyBeautyEnabled()) {
            if (categoryAdapter.getSelectedPosition() == 0) {
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.VISIBLE);
                this.binding.rvFilterCustom.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
                updateNoneSelection();
            } else if (categoryAdapter.getSelectedPosition() == CameraFilterPresenter.endTab) {
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                this.binding.rvFilterCustom.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.VISIBLE);
                this.binding.ivVipLut.setVisibility(callback.isProUser() ? View.GONE : View.VISIBLE);
                this.binding.rlNoCollectTip.setVisibility(View.GONE);
            } else {
                this.binding.rvFilter.setVisibility(View.VISIBLE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                this.binding.rlNoCollectTip.setVisibility(View.GONE);
                this.binding.rvFilterCustom.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
                updateFilterSelection();
            }
            return;
        }

        // Other modes add startTab, which shows the custom-parameter list in place of the filter
        // list.
        if (categoryAdapter.getSelectedPosition() == 0) {
            this.binding.rvFilter.setVisibility(View.GONE);
            this.binding.rvFilterCollect.setVisibility(View.VISIBLE);
            this.binding.rvFilterCustom.setVisibility(View.GONE);
            this.binding.llLut.setVisibility(View.GONE);
            updateNoneSelection();
        } else if (categoryAdapter.getSelectedPosition() == CameraFilterPresenter.startTab) {
            this.binding.rvFilter.setVisibility(View.GONE);
            this.binding.rvFilterCollect.setVisibility(View.GONE);
            this.binding.rvFilterCustom.setVisibility(View.VISIBLE);
            this.binding.llLut.setVisibility(View.GONE);
            this.binding.rlNoCollectTip.setVisibility(View.GONE);
        } else if (categoryAdapter.getSelectedPosition() == CameraFilterPresenter.endTab) {
            this.binding.rvFilter.setVisibility(View.GONE);
            this.binding.rvFilterCollect.setVisibility(View.GONE);
            this.binding.rvFilterCustom.setVisibility(View.GONE);
            this.binding.llLut.setVisibility(View.VISIBLE);
            this.binding.ivVipLut.setVisibility(callback.isProUser() ? View.GONE : View.VISIBLE);
            this.binding.rlNoCollectTip.setVisibility(View.GONE);
        } else {
            this.binding.rvFilter.setVisibility(View.VISIBLE);
            this.binding.rvFilterCollect.setVisibility(View.GONE);
            this.binding.rlNoCollectTip.setVisibility(View.GONE);
            this.binding.rvFilterCustom.setVisibility(View.GONE);
            this.binding.llLut.setVisibility(View.GONE);
            updateFilterSelection();
        }
    }

    /**
     * 滚动到对应的分类
     */
    public final void setCategoryIndex(int tabIndex) {
        // The highlight moves and the bar scrolls only when the tab differs. The startTab row is
        // re-notified in every mode except dual-camera without beauty.
        if (categoryAdapter.getSelectedPosition() != tabIndex) {
            final int lastSelectedIndex = categoryAdapter.getSelectedPosition();
            categoryAdapter.setSelectedPosition(tabIndex);
            categoryAdapter.notifyItemChanged(tabIndex, new Object());
            categoryAdapter.notifyItemChanged(lastSelectedIndex, new Object());
            if (binding != null) {
                RecyclerViewScroller.scrollToPosition(binding.rvCategory, tabIndex, true);
            }
        }
        if (!callback.isDualCameraMode() || callback.isAnyBeautyEnabled()) {
            categoryAdapter.notifyItemChanged(CameraFilterPresenter.startTab, new Object());
        }
    }

    public final void updateNoneSelection() {
        if (this.callback == null) {
            return;
        }
        // The none button is selected exactly when the current filter id is -1.
        binding.ivFilterNone.setSelected(callback.getCameraFilterModel2().getFilterId() == -1);
    }

    public final void updateCollectList() {
        collectAdapter.submitList(callback.getFavoriteModelsSnapshot());
    }

    public final void updateCustomProgress() {
        // The bar shows only on tab 1 with a real parameter key. The float value is truncated for
        // both the bar and the label, so 37.8 shows as 37.
        if (callback.getSelectedIndex() == 1 && !TextUtils.equals(callback.getSelectedParamKey(), "None")) {
            binding.clCustomProgressBar.setVisibility(View.VISIBLE);
            float intensity = callback.getIntensityByKey(callback.getSelectedParamKey()); // 获取当前选中参数的实际值
            binding.seekBarCustomProgress.setProgress((int) intensity);
            binding.tvCustomProgressValue.setText(String.valueOf((int) intensity));
        } else {
            binding.clCustomProgressBar.setVisibility(View.GONE);
        }
    }

    public final void updateCustomList() {
        customAdapter.submitList(callback.getCustomModelsSnapshot());
    }

    public final void updateFilterSelection() {
        if (callback == null) return;
        // With no filter, the none button is marked and the list highlights are cleared a little
        // later by resetFilterSelection.
        if (callback.getCameraFilterModel2().getFilterId() == -1) {
            this.binding.ivFilterNone.setSelected(true);
            ThreadUtils.postDelayed(this::resetFilterSelection, 50);
            return;
        }
        final int filterIndex = this.filterAdapter.indexOfFilterId(callback.getCameraFilterModel2().getFilterId());
        int lastSelectedIndex = this.filterAdapter.getSelectedPosition();
        setFilterIndex(filterIndex);
        // Scrolls only when the selection actually moved, so repeated refreshes of the same filter
        // leave the list where the user put it.
        if (filterIndex != lastSelectedIndex) {
            RecyclerViewScroller.scrollToPosition(binding.rvFilter, filterIndex, true);
        }
        // The none button keeps its state while isDownloadingSelected reports true.
        if (!callback.isDownloadingSelected()) {
            this.binding.ivFilterNone.setSelected(false);
        }
    }

    /**
     * Notifies the old and new positions with the selected payload from ImportedLutAdapter's
     * companion, so only that part of each row is rebound.
     */
    public final void setFilterIndex(int tabIndex) {
        if (this.filterAdapter.getSelectedPosition() != tabIndex) {
            final int lastSelectedIndex = this.filterAdapter.getSelectedPosition();
            this.filterAdapter.setSelectedPosition(tabIndex);
            this.filterAdapter.notifyItemChanged(lastSelectedIndex, ImportedLutAdapter.Companion.getPAYLOAD_SELECTED());
            this.filterAdapter.notifyItemChanged(tabIndex, ImportedLutAdapter.Companion.getPAYLOAD_SELECTED());
        }
    }

    public final void updateFilterList() {
        filterAdapter.submitList(callback.getFilterParamsSnapshot());
    }

    public final void updatePresetList() {
        presetAdapter.submitList(callback.getPresetModelsSnapshot());
    }

    /**
     * 更新luts图标
     */
    public final void updateLutList() {
        // Each of the five payloads is sent over every current row, because the LUT diff treats
        // contents as always equal and would not rebind them. The fresh copy is submitted after
        // that.
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 4);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 1);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 2);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 5);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 6);
        lutAdapter.submitList(new ArrayList<>(callback.getImportedLuts()));
    }

    public final void updateIntensityProgress() {
        int filterId = callback.getCameraFilterModel2().getFilterId();
        // The bar is hidden for no filter (-1) or a tab index of 1 or below other than 0. For
        // example, index 1 or -1 hides it, while 0 or 3 shows it.
        if (callback.getCameraFilterModel2().getFilterId() == -1 || (callback.getSelectedIndex() <= 1 && callback.getSelectedIndex() != 0)) {
            this.binding.clProgressBar.setVisibility(View.GONE);
            return;
        }

        this.binding.clProgressBar.setVisibility(View.VISIBLE);
        boolean isLut = VelvoZoModel.isImportedLut(filterId);
        // A filter id that is neither an imported LUT nor known to CameraFilterConfigLoader leaves the
        // bar shown with its last values.
        if (!isLut && CameraFilterConfigLoader.getInstance().getFilter(filterId) == null) {
            return;
        }
        int intensity;
        // With no stored value, an imported LUT starts at 100 and a built-in filter takes
        // CameraFilterModel's default for that id.
        if (callback.getFilterIntensities().get(filterId) == null) {
            intensity = isLut ? 100 : CameraFilterModel.getDefIntensity(filterId);
        } else {
            intensity = callback.getFilterIntensities().get(filterId);
        }
        this.binding.seekBarProgress.setProgress(intensity);
        this.binding.tvProgressValue.setText(String.valueOf(intensity));
    }

    public final void updateShutterStyle() {
        // While loading, the VIP tip replaces the shutter mark if any one of the five checks
        // holds. For example, loading with a paid current filter and the other four false falls to
        // the else branch.
        if (callback.isLoading() && (!callback.isCurrentFilterPaid() || callback.isFilterPurchaseRequired() || callback.isPortraitAvailable() || callback.isTeldeFenAvailable() || callback.isAutoToneAvailable())) {
            this.binding.ivShutterStyle.setVisibility(View.GONE);
            this.binding.tvVipTip.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvVipTip.setVisibility(View.GONE);
            // Outside that case the tip is hidden and the shutter mark shows only when the
            // preference is on. Dual-camera mode picks the video image.
            if (CameraPrefs.isUseBridaviaShutterStyle()) {
                this.binding.ivShutterStyle.setVisibility(View.VISIBLE);
                if (callback.isDualCameraMode()) {
                    this.binding.ivShutterStyle.setImageResource(R.drawable.shot_brand_name_video);
                } else {
                    this.binding.ivShutterStyle.setImageResource(R.drawable.shot_brand_name_default);
                }
            } else {
                this.binding.ivShutterStyle.setVisibility(View.GONE);
            }
        }
    }

    public final void hidePresetIntroduce() {
        this.binding.ivPresetIntroduce.setVisibility(View.GONE);
    }

    /**
     * Outside dual-camera mode the video button's selected state is left as it is.
     */
    public final void updateShootVideoSelected() {
        if (callback.isDualCameraMode()) {
            this.binding.ivShootVideo.setSelected(callback.isImporting());
        }
    }

    public final void applyCategorySelection(int position, _2ndLMenuVelvoZoCategoryConfigModel model) {
        // Stopping the scroll ends any fling and returns the list to idle. This resets isDragging,
        // so drag syncing cannot overwrite the tapped category.
        binding.rvFilter.stopScroll();
        callback.setSelectedIndex(position);
        // The preset list lies over the filter row, so it shows only on the preset tab (-3).
        binding.rvFilterPreset.setVisibility(View.GONE);
        // This mode handles favourites (-1) and LUTs (-4), and sends any other id to the filter
        // list.
        if (callback.isDualCameraMode() && !callback.isAnyBeautyEnabled()) {
            if (model.categoryId == -1) {
                collectAdapter.submitList(callback.getFavoriteModelsSnapshot());
                if (callback.getFavoriteParams().size() == 0) {
                    binding.rlNoCollectTip.setVisibility(View.VISIBLE);
                } else {
                    binding.rlNoCollectTip.setVisibility(View.GONE);
                }
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.VISIBLE);
                binding.rvFilterCustom.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
                updateCollectList();
            } else if (model.categoryId == -4) {
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                binding.rvFilterCustom.setVisibility(View.GONE);
                binding.rlNoCollectTip.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.VISIBLE);
                this.binding.ivVipLut.setVisibility(callback.isProUser() ? View.GONE : View.VISIBLE);
                updateLutList();
            } else {
                this.binding.rvFilter.setVisibility(View.VISIBLE);
                binding.rlNoCollectTip.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                binding.rvFilterCustom.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
                int index = filterAdapter.indexOfCategory(model.categoryId);
                // Jumps without animation so the category's first filter sits at the start edge.
                filterLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        } else {
            // In other modes, custom (-2) and preset (-3) get their own layouts. Every branch
            // except the LUT tab calls unlock first.
            if (model.categoryId == -1) {
                callback.unlock();
                collectAdapter.submitList(callback.getFavoriteModelsSnapshot());
                if (callback.getFavoriteParams().size() == 0) {
                    binding.rlNoCollectTip.setVisibility(View.VISIBLE);
                } else {
                    binding.rlNoCollectTip.setVisibility(View.GONE);
                }
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.VISIBLE);
                this.binding.rvFilterCustom.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
                updateCollectList();
            } else if (model.categoryId == -2) {
                callback.unlock();
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                binding.rvFilterCustom.setVisibility(View.VISIBLE);
                binding.rlNoCollectTip.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
            } else if (model.categoryId == -3) {
                callback.unlock();
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                binding.rvFilterCustom.setVisibility(View.GONE);
                binding.rlNoCollectTip.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
                binding.rvFilterPreset.setVisibility(View.VISIBLE);
            } else if (model.categoryId == -4) {
                this.binding.rvFilter.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                binding.rvFilterCustom.setVisibility(View.GONE);
                binding.rlNoCollectTip.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.VISIBLE);
                this.binding.ivVipLut.setVisibility(callback.isProUser() ? View.GONE : View.VISIBLE);
                updateLutList();
            } else {
                callback.unlock();
                this.binding.rvFilter.setVisibility(View.VISIBLE);
                binding.rlNoCollectTip.setVisibility(View.GONE);
                this.binding.rvFilterCollect.setVisibility(View.GONE);
                binding.rvFilterCustom.setVisibility(View.GONE);
                this.binding.llLut.setVisibility(View.GONE);
                int index = filterAdapter.indexOfCategory(model.categoryId);
                filterLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
        // After the lists are switched, the tab highlight and both progress bars are refreshed
        // from the new presenter index.
        setCategoryIndex(position);
        updateCustomProgress();
        updateIntensityProgress();
        hidePresetIntroduce();
    }

    /**
     * Dispatches on view identity against the binding. It does nothing once the presenter is null.
     */
    public final void onClick(View v) {
        if (this.callback == null) return;
        if (v == this.binding.ivBack) {
            this.callback.resetFilterState();
        } else if (v == this.binding.ivRearFront) {
            this.callback.resetOverlays();
        } else if (v == this.binding.ivShootCamera) {
            this.callback.exitLutMode();
        } else if (v == this.binding.ivShootVideo) {
            this.callback.resetAndReload();
        } else if (v == this.binding.ivFilterNone) {
            // Marks the none button before the presenter resets, so the tap shows at once.
            this.binding.ivFilterNone.setSelected(true);
            this.callback.resetFilter();
        } else if (v == this.binding.vDalnoTor) {
            this.callback.onPurchaseClicked();
        } else if (v == this.binding.ivCustomReset) {
            this.callback.resetCurrentAdjust();
        } else if (v == this.binding.ivPresetIntroduce) {
            this.callback.commitPresetChange();
        } else if (v == this.binding.clImportLut) {
            this.callback.openLutPicker();
        }
    }
}
