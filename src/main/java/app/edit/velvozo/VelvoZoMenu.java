/*
 * Builds and drives a bottom menu panel made of a category strip, three alternative horizontal
 * lists (regular filters, favorites and imported LUTs), an intensity ruler and a row of buttons.
 * createView inflates the binding once and wires every list, the ruler and the buttons.
 * onPanelRemoved detaches the view and nulls the binding. User actions go to the page returned by
 * getPage(). The page's data events come back through onDataEvent, which refills the adapters and
 * picks the visible list. The highlighted category is shared state: categoryAdapter's selected
 * index and the page's selected index are kept in step by highlightCategory, scrollToCategory and
 * the delayed selectCategoryDelayed.
 */
package app.edit.velvozo;

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.QuickEditTracker;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuVelvoZoBinding;
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager;

import recycler.RecyclerViewScroller;

import java.util.ArrayList;

import app.shader.DensityUtil;
import app.util.ThreadUtils;

import app.editor.velvozo.ImportedLutAdapter;
import app.editor.velvozo.VelvoZoCategoryAdapter;
import app.editor.velvozo.VelvoZoParamsAdapter;
import app.editor.velvozo.VelvoZoSimpleParamsAdapter;

import util.ViewUtils;

import projectfile.ProjectFileServiceList;

/**
 * Most methods below dereference binding and the adapters directly, so they may only run between
 * createView and onPanelRemoved; onDataEvent is the one entry point that checks for a missing view
 * itself.
 */
public class VelvoZoMenu extends ProjectFileServiceList<VelvoZoPage> {
    /**
     * Null until createView inflates the layout and again after onPanelRemoved; a non-null value
     * is how createView knows to reuse the existing view.
     */
    @Nullable
    public PageEditSecondLevelMenuVelvoZoBinding binding;
    public CenterLayoutManager categoryLayoutManager;
    public VelvoZoCategoryAdapter categoryAdapter;
    public VelvoZoSimpleParamsAdapter filterAdapter;
    public CenterLayoutManager filterLayoutManager;
    public VelvoZoParamsAdapter collectAdapter;
    public CenterLayoutManager collectLayoutManager;
    public ImportedLutAdapter lutAdapter;
    public CenterLayoutManager lutLayoutManager;
    /**
     * True only while a filter-list scroll that began with a finger drag is in progress, including
     * any fling that follows; onScrolled reads it so that programmatic scrolls do not move the
     * category strip.
     */
    public boolean draggingSlide = false;

    /**
     * Sets up the favorites list; item clicks only scroll, while the adapter's listener callback
     * refreshes the empty-favorites tip.
     */
    public final void initFilterCollect(Context context) {
        collectAdapter = new VelvoZoParamsAdapter();
        collectLayoutManager = new CenterLayoutManager(context);
        collectLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        collectAdapter.setItemCallback(this::onCollectItemClick);
        collectAdapter.setListener(this::updateCollectTip);
        binding.rvFilterCollect.setAdapter(collectAdapter);
        binding.rvFilterCollect.setLayoutManager(collectLayoutManager);
    }

    /**
     * Sets up the regular filter list and a scroll listener that keeps the store mask and the
     * category strip in step with what the user drags into view.
     */
    public final void initFilterList(Context context) {
        filterAdapter = new VelvoZoSimpleParamsAdapter();
        filterLayoutManager = new CenterLayoutManager(context);
        filterLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        filterAdapter.setItemCallback(this::onFilterItemClick);
        filterAdapter.setListener(this::updateFilterTip);
        binding.rvFilter.setAdapter(filterAdapter);
        binding.rvFilter.setLayoutManager(filterLayoutManager);
        binding.rvFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // First scroll state of the current gesture, with -1 meaning no gesture; it is
            // captured once and cleared when the list goes idle.
            public int dragStartState = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the first state counts. A drag followed by a fling gives DRAGGING then
                // SETTLING, and dragStartState stays DRAGGING, so draggingSlide remains true
                // through the fling. A smooth scroll started from code begins at SETTLING, so
                // draggingSlide stays false.
                if (dragStartState < 0) {
                    dragStartState = newState;
                }
                draggingSlide = dragStartState == RecyclerView.SCROLL_STATE_DRAGGING;

                // Idle ends the gesture, so the next scroll starts a fresh sequence.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    draggingSlide = false;
                    dragStartState = -1;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing is measured on an empty or absent list.
                if (filterAdapter == null
                    || filterAdapter.getItemCount() <= 0) {
                    return;
                }
                updateStoreMask();
                // Category index 0 is the favorites view (see onDataEvent), which does not follow
                // the filter list, and only user drags retarget the strip.
                if (getPage().getSelectedCategoryIndex() != 0
                    && draggingSlide) {
                    int firstVisiblePos = filterLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisiblePos = filterLayoutManager.findLastCompletelyVisibleItemPosition();
                    // The item halfway between the first and last completely visible positions
                    // picks the category; for example, positions 3 through 8 give (8 + 3) / 2 = 5.
                    int middlePos = (lastVisiblePos + firstVisiblePos) / 2;
                    _2ndLMenuVelvoZoParamsConfigModel middleFilter = filterAdapter.itemAt(middlePos);

                    scrollToCategory(middleFilter.categoryId);

                }
            }
        });
    }

    public final void initLutList(Context context) {
        // Items count as the same when their ids match, and contents are always reported equal. A
        // diff therefore never rebinds an item whose id survives, and refreshLutList sends
        // explicit range payloads to redraw them.
        lutAdapter = new ImportedLutAdapter(new DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel>() {
            @Override
            public boolean areContentsTheSame(@NonNull _2ndLMenuTuneImportedLutModel oldItem, @NonNull _2ndLMenuTuneImportedLutModel newItem) {
                return true;
            }

            @Override
            public boolean areItemsTheSame(@NonNull _2ndLMenuTuneImportedLutModel oldItem, @NonNull _2ndLMenuTuneImportedLutModel newItem) {
                return oldItem.getId() == newItem.getId();
            }
        });
        lutLayoutManager = new CenterLayoutManager(context);
        lutLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        lutAdapter.setListener(new ImportedLutAdapter.LutActionListener() {
            @Override
            public void onImportClick() {
                getPage().openLutImport();
            }

            @Override
            public void onItemClick(int position, _2ndLMenuTuneImportedLutModel item) {
                getPage().selectImportedLut(item);
            }

            // Applying a LUT scrolls the list to it, moves the category strip to the imported-LUT
            // category (id -4), records that strip index on the page and only then asks the page
            // to apply the LUT.
            @Override
            public void onItemApply(int position, _2ndLMenuTuneImportedLutModel item) {
                RecyclerViewScroller.scrollToPosition(binding.rvLut, position, true);
                scrollToCategory(-4);
                int categoryIndex = categoryAdapter.indexOfCategory(-4);
                VelvoZoPage page = getPage();
                if (page != null) {
                    page.setSelectedIndex(categoryIndex);
                    page.applyImportedLut(item);
                }
            }

            @Override
            public void onItemDelete(int position, _2ndLMenuTuneImportedLutModel item) {
                getPage().deleteLut(item);
            }

            @Override
            public int getLutCount() {
                return getPage().getImportedLuts().size();
            }

            // Gives the adapter the filter id currently held in the page's model.
            @Override
            public int getSelectedFilterId() {
                return getPage().getVelvoZoModel2().getFilterId();
            }

            @Override
            public boolean isVipUnlocked() {
                return BillingManager.getInstance().isVipUnlocked();
            }
        });
        binding.rvLut.setAdapter(lutAdapter);
        binding.rvLut.setLayoutManager(lutLayoutManager);
    }

    /**
     * Configures the intensity ruler over the range 0 to 100. Its callbacks show the adjust state
     * when a drag starts, stream each value to the page and save the final value when the drag
     * ends, each skipped when no page is attached.
     */
    public final void initRuleView() {
        binding.ruleView.setLineValueBase(0);
        binding.ruleView.setLongLineScaleInterval(10);
        binding.ruleView.setShortLineHeight(DensityUtil.dp2px(14.0F));
        binding.ruleView.setScaleColor(Color.parseColor("#555555"));
        binding.ruleView.setLongLineHeight(DensityUtil.dp2px(14.0F));
        binding.ruleView.setCursorLineHeight(DensityUtil.dp2px(18.0F));
        binding.ruleView.setRangeWithCallback(0, 100, 2.0F, new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                VelvoZoPage page = getPage();
                if (page == null) return;
                page.showIntensityAdjust();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int value) {
                VelvoZoPage page = getPage();
                if (page == null) return;
                page.onIntensityChanged(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
                VelvoZoPage page = getPage();
                if (page == null) return;
                page.onIntensitySaved(value);
            }
        });
    }

    /**
     * Sets up the category strip and its first highlight. With no selection on the page (-1),
     * strip index 1 is highlighted in the adapter only. Otherwise the index is derived from the
     * model's current filter id via findCategoryPosition and stored on both the page and the
     * adapter, and the strip is scrolled to it.
     */
    public final void initCategoryList(Context context) {
        categoryAdapter = new VelvoZoCategoryAdapter();
        categoryLayoutManager = new CenterLayoutManager(context);
        categoryAdapter.setItemCallback(this::onCategoryClick);
        binding.rvCategory.setAdapter(categoryAdapter);
        categoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvCategory.setLayoutManager(categoryLayoutManager);
        if (getPage().getSelectedCategoryIndex() == -1) {
            categoryAdapter.setSelectedIndex(1);
            // A non-null payload lets the adapter apply a partial update to that row instead of a
            // full rebind.
            categoryAdapter.notifyItemChanged(1, new Object());
        }
        else {
            int indexOfSelect = getPage().findCategoryPosition(getPage().getVelvoZoModel2().getFilterId());
            getPage().setSelectedIndex(indexOfSelect);
            categoryAdapter.setSelectedIndex(indexOfSelect);
            categoryAdapter.notifyItemChanged(indexOfSelect, new Object());
            if (binding != null) {
                RecyclerViewScroller.scrollToPosition(binding.rvCategory, indexOfSelect, true);
            }
        }
    }

    /**
     * Every bottom button shares one handler, which tells them apart by view identity.
     */
    private void bindClickListeners() {
        // filter none
        binding.ivFilterNone.setOnClickListener(this::onBottomButtonClick);

        // store
        binding.llStore.setOnClickListener(this::onBottomButtonClick);

        // reset
        binding.tvReset.setOnClickListener(this::onBottomButtonClick);

        // cancel/done
        binding.ivCancel.setOnClickListener(this::onBottomButtonClick);
        binding.ivDone.setOnClickListener(this::onBottomButtonClick);

        // import lut
        binding.clImportLut.setOnClickListener(this::onBottomButtonClick);
    }

    /**
     * Dispatches a bottom button tap to the matching page action by comparing the clicked view
     * with the binding's views; taps are ignored when no page is attached.
     */
    private void onBottomButtonClick(@NonNull View view) {
        VelvoZoPage page = getPage();
        if (page == null) return;
        PageEditSecondLevelMenuVelvoZoBinding binding = this.binding;
        if (view == binding.ivFilterNone) {
            // Choosing "none" clears the icon's selected state before the page resets, and the tap
            // is reported to analytics.
            binding.ivFilterNone.setSelected(false);
            page.resetToNone();
            QuickEditTracker.INSTANCE.reportColorFilterNoneClick();
        } else if (view == binding.llStore) {
            page.onStoreClick();
        } else if (view == binding.tvReset) {
            page.resetIntensity();
        } else if (view == binding.ivCancel) {
            page.onApplyClick();
        } else if (view == binding.ivDone) {
            page.renderCurrentMode();
        } else if (view == binding.clImportLut) {
            page.openLutImport();
        }
    }

    /**
     * Shows the store mask once the list has scrolled past its first item. For example, a first
     * completely visible position of 2 shows it, 0 hides it, and -1 (no fully visible item) also
     * hides it.
     */
    private void updateStoreMask() {
        int firstPos = filterLayoutManager.findFirstCompletelyVisibleItemPosition();
        binding.vStoreMask.setVisibility(firstPos > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the content area by category id: -1 shows favorites, -4 shows imported LUTs, and
     * any other id shows the regular filter list. Each branch makes exactly one of the three lists
     * visible. The strip is then highlighted at pos, and pos is stored on the page.
     */
    public final void onCategoryClick(int pos, _2ndLMenuVelvoZoCategoryConfigModel item) {
        if (item.categoryId == -1) {
            // Filter data is refreshed before the favorites list is read, so the adapter and the
            // empty tip both see the current favorites.
            getPage().refreshFilterData();
            collectAdapter.setItems(getPage().getFavoriteList());
            if (getPage().getFavoriteList().size() == 0) {
                binding.rlNoCollectTip.setVisibility(View.VISIBLE);
            }
            else {
                binding.rlNoCollectTip.setVisibility(View.GONE);
            }
            binding.rvFilter.setVisibility(View.GONE);
            binding.llLut.setVisibility(View.GONE);
            binding.rvFilterCollect.setVisibility(View.VISIBLE);
            int indexWithCategoryId = collectAdapter.indexOfCategory(item.categoryId);
            // An offset of 0 puts the target item at the left edge of the list.
            collectLayoutManager.scrollToPositionWithOffset(indexWithCategoryId, 0);
            refreshCollect();
        } else if (item.categoryId == -4) {
            lutAdapter.submitList(getPage().getImportedLuts());

            // The empty-favorites tip belongs to the favorites view only, so the LUT and filter
            // branches always hide it.
            binding.rlNoCollectTip.setVisibility(View.GONE);
            binding.rvFilter.setVisibility(View.GONE);
            binding.llLut.setVisibility(View.VISIBLE);
            binding.rvFilterCollect.setVisibility(View.GONE);
            // The VIP badge on the LUT panel is shown only while VIP is not unlocked.
            binding.ivVipLut.setVisibility(BillingManager.getInstance().isVipUnlocked() ? View.GONE : View.VISIBLE);
            refreshLutList();
        } else {
            getPage().refreshFilterData();
            filterAdapter.setItems(getPage().getFilterParams());
            binding.rlNoCollectTip.setVisibility(View.GONE);
            binding.rvFilter.setVisibility(View.VISIBLE);
            binding.llLut.setVisibility(View.GONE);
            binding.rvFilterCollect.setVisibility(View.GONE);
            // Jumps so that the first filter of the tapped category sits at the left edge of the
            // list.
            int indexWithCategoryId = filterAdapter.indexOfCategory(item.categoryId);
            filterLayoutManager.scrollToPositionWithOffset(indexWithCategoryId, 0);
            refreshFilterAdapter();
        }

        highlightCategory(pos);

        VelvoZoPage page = getPage();
        if (page != null) {
            page.setSelectedIndex(pos);
        }
    }

    /**
     * A favorite tap only centres the item; any other handling happens in the adapter and the
     * page.
     */
    public final void onCollectItemClick(int pos, _2ndLMenuVelvoZoParamsConfigModel item) {
        RecyclerViewScroller.scrollToPosition(binding.rvFilterCollect, pos, true);
    }

    /**
     * Adapter listener callback; the empty-favorites tip is toggled only while the page's selected
     * category index is 0, the favorites view.
     */
    public final void updateCollectTip(int pos, _2ndLMenuVelvoZoParamsConfigModel item) {
        if (getPage().getSelectedCategoryIndex() == 0) {
            if (getPage().getFavoriteList().size() == 0) {
                binding.rlNoCollectTip.setVisibility(View.VISIBLE);
            }
            else {
                binding.rlNoCollectTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Centres the tapped filter, moves the category strip to that filter's category and records
     * the matching strip index on the page.
     */
    public final void onFilterItemClick(int pos, @NonNull _2ndLMenuVelvoZoParamsConfigModel item) {
        RecyclerViewScroller.scrollToPosition(binding.rvFilter, pos, true);
        scrollToCategory(item.categoryId);
        int categoryIndex = categoryAdapter.indexOfCategory(item.categoryId);
        VelvoZoPage page = getPage();
        if (page != null) {
            page.setSelectedIndex(categoryIndex);
        }
    }

    public final void updateFilterTip(int pos, _2ndLMenuVelvoZoParamsConfigModel item) {
        if (getPage().getSelectedCategoryIndex() == 0) {
            if (getPage().getFavoriteList().size() == 0) {
                binding.rlNoCollectTip.setVisibility(View.VISIBLE);
            }
            else {
                binding.rlNoCollectTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both the new and the previous index are notified, so the old row loses its highlight and the
     * new row gains it. scrollToCategory runs this 50 ms after starting the strip scroll.
     */
    public final void selectCategoryDelayed(int categoryIndex) {
        int oldCategoryIndex = categoryAdapter.getSelectedIndex();
        categoryAdapter.setSelectedIndex(categoryIndex);
        categoryAdapter.notifyItemChanged(categoryIndex, new Object());
        categoryAdapter.notifyItemChanged(oldCategoryIndex, new Object());
    }

    @Override
    public void onPanelRemoved(@NonNull ViewGroup parent) {
        // Also guards against a second removal; nulling binding lets the next createView inflate
        // afresh.
        if (binding == null) return;
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public View createView(@NonNull ViewGroup parent) {
        // Repeated calls return the existing root instead of inflating the layout again.
        if (binding != null) return binding.getRoot();
        Context context = parent.getContext();
        // attachToParent is true, so the root is already added to parent here, and onPanelRemoved
        // removes it.
        binding = PageEditSecondLevelMenuVelvoZoBinding.inflate(LayoutInflater.from(context), parent, true);

        // The category adapter must exist before initLutList, whose apply callback looks up
        // category indices in it. Click listeners are bound last, once every view and adapter is
        // ready.
        initRuleView();
        initCategoryList(context);
        initFilterList(context);
        initFilterCollect(context);
        initLutList(context);

        bindClickListeners();

        return binding.getRoot();
    }

    /**
     * Acts only when the model holds no filter (id -1): the category and filter selections are
     * cleared to -1 and their old rows are notified, then the page's own category index, if any,
     * is highlighted again. refreshFilterSelection schedules this 50 ms after selecting "none".
     */
    public final void syncCategorySelection(VelvoZoPage page) {
        if (page.getVelvoZoModel2().getFilterId() == -1) {
            int oldCategoryIndex = categoryAdapter.getSelectedIndex();
            categoryAdapter.setSelectedIndex(-1);
            categoryAdapter.notifyItemChanged(oldCategoryIndex, new Object());

            int oldFilterIndex = filterAdapter.getSelectedIndex();
            filterAdapter.setSelectedIndex(-1);
            // Without a payload, this old row is fully rebound rather than partially updated.
            filterAdapter.notifyItemChanged(oldFilterIndex);


            if (page.getSelectedCategoryIndex() != -1) {
                highlightCategory(page.getSelectedCategoryIndex());
                if (page.getSelectedCategoryIndex() < page.getCategoryConfigs().size()) {
                    filterAdapter.indexOfCategory(page.getCategoryConfigs().get(page.getSelectedCategoryIndex() - 1).categoryId);
                }
            }

        }
    }

    /**
     * Does nothing when the index is unchanged; otherwise both the old and the new row get a
     * selection-only payload.
     */
    public final void setCollectSelected(int selectedIndex) {
        if (collectAdapter.getSelectedIndex() == selectedIndex) return;
        int oldSelectedIndex = collectAdapter.getSelectedIndex();
        collectAdapter.setSelectedIndex(selectedIndex);
        collectAdapter.notifyItemChanged(oldSelectedIndex, VelvoZoParamsAdapter.PAYLOAD_SELECTION);
        collectAdapter.notifyItemChanged(selectedIndex, VelvoZoParamsAdapter.PAYLOAD_SELECTION);
    }

    /**
     * Rebinds every favorite row, with no payload.
     */
    public final void refreshCollect() {
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * When a filter is applied, selects its row in the favorites list and scrolls there only if
     * the selection moved, so repeated refreshes do not keep scrolling. The "none" icon ends up
     * selected exactly when the filter id is -1.
     */
    public final void refreshCollectSelection() {
        VelvoZoPage page = getPage();
        if (page == null) return;
        if (page.getVelvoZoModel2().getFilterId() != -1) {
            int selectedIndex = collectAdapter.indexOfFilter(page.getVelvoZoModel2().getFilterId());
            int oldSelectedCategory = collectAdapter.getSelectedIndex();
            setCollectSelected(selectedIndex);
            if (selectedIndex != oldSelectedCategory) {
                RecyclerViewScroller.scrollToPosition(binding.rvFilterCollect, selectedIndex, true);
            }
        }
        binding.ivFilterNone.setSelected(page.getVelvoZoModel2().getFilterId() == -1);
    }

    /**
     * Each range notification carries one payload, so every filter row receives download,
     * selection, VIP and favorite updates without a full rebind.
     */
    public final void refreshFilterAdapter() {
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.getItemCount(), VelvoZoSimpleParamsAdapter.PAYLOAD_DOWNLOAD);
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.getItemCount(), VelvoZoSimpleParamsAdapter.PAYLOAD_SELECTION);
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.getItemCount(), VelvoZoSimpleParamsAdapter.PAYLOAD_VIP);
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.getItemCount(), VelvoZoSimpleParamsAdapter.PAYLOAD_COLLECT);
    }

    /**
     * Mirrors refreshCollectSelection for the regular filter list. It also moves the page's
     * category index to the category that contains the applied filter, unless the page reports its
     * category as locked, and then highlights that index.
     */
    public final void refreshFilterSelection() {
        VelvoZoPage page = getPage();
        if (page == null) return;

        if (page.getVelvoZoModel2().getFilterId() != -1) {
            int selectedIndex = filterAdapter.indexOfFilter(page.getVelvoZoModel2().getFilterId());
            int oldSelectedCategory = filterAdapter.getSelectedIndex();
            setFilterSelected(selectedIndex);
            if (selectedIndex != oldSelectedCategory) {
                RecyclerViewScroller.scrollToPosition(binding.rvFilter, selectedIndex, true);
            }
            if (!page.isCategoryLocked()) {
                int categoryId = page.findCategoryPosition(page.getVelvoZoModel2().getFilterId());
                if (categoryId != page.getSelectedCategoryIndex()) {
                    page.setSelectedIndex(categoryId);
                }
            }
            highlightCategory(page.getSelectedCategoryIndex());
            binding.ivFilterNone.setSelected(false);
        }
        else {
            binding.ivFilterNone.setSelected(true);
            // Clearing the category and filter highlights is deferred 50 ms and uses the page
            // captured here.
            ThreadUtils.runDelayed(() -> syncCategorySelection(page), 50L);
        }
    }

    /**
     * Same contract as setCollectSelected, applied to the regular filter list.
     */
    public final void setFilterSelected(int selectedIndex) {
        if (filterAdapter.getSelectedIndex() == selectedIndex) return;
        int oldSelectedIndex = filterAdapter.getSelectedIndex();
        filterAdapter.setSelectedIndex(selectedIndex);
        filterAdapter.notifyItemChanged(oldSelectedIndex, VelvoZoSimpleParamsAdapter.PAYLOAD_SELECTION);
        filterAdapter.notifyItemChanged(selectedIndex, VelvoZoSimpleParamsAdapter.PAYLOAD_SELECTION);
    }

    public final void onLutShown() {

    }

    /**
     * The delete buttons follow the page's isElreVanMode flag. Each integer payload is a separate
     * range notification over all current LUT rows; their meaning lies in ImportedLutAdapter.
     */
    public final void refreshLutList() {
        lutAdapter.setShowDelete(getPage().isElreVanMode());
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 4);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 1);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 2);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 5);
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.getItemCount(), 6);
        // A fresh ArrayList is submitted because ListAdapter skips diffing when it is handed the
        // same list instance it already holds.
        lutAdapter.submitList(new ArrayList<>(getPage().getImportedLuts()));
    }

    /**
     * Shows the plain title with no background while intensity is at its default; otherwise shows
     * the reset label on the reset background.
     */
    public final void updateResetButton() {
        VelvoZoPage page = getPage();
        if (page == null) return;
        Context context = binding.getRoot().getContext();
        if (page.isIntensityDefault()) {
            binding.tvReset.setBackground(null);
            binding.tvReset.setText(context.getString(R.string.page_edit_bottom_tune_filter_params_title));
        } else {
            binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
            binding.tvReset.setText(context.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
        }
    }

    /**
     * Shows the ruler only while a filter is applied. INVISIBLE keeps the bar's layout space when
     * no filter is selected.
     */
    public final void updateRuleBar() {
        VelvoZoPage page = getPage();
        if (page == null) return;
        int filterId = page.getVelvoZoModel2().getFilterId();
        if (filterId != -1) {
            binding.clRuleBar.setVisibility(View.VISIBLE);
            boolean isImported = page.isImportedLutId(filterId);
            // A stored per-filter intensity wins; without one, imported LUTs start at 100 and
            // other filters use the model's intensity. For example, filter 7 with no map entry,
            // not imported and model intensity 60 shows 60.
            int intensity = page.getIntensityMap().get(filterId) == null ? (isImported ? 100 : page.getVelvoZoModel2().getIntensity()) : page.getIntensityMap().get(filterId);
            binding.ruleView.setValue(intensity);
            binding.ruleView.setDrawStartPoint(true);
            // The start marker sits at the page's default intensity, so the user can see how far
            // the value has moved from it.
            binding.ruleView.setStartPointValue(page.getDefaultIntensity());
            binding.tvRuleValue.setText(String.valueOf(intensity));
        } else {
            binding.clRuleBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Full refresh of the panel from the page's data. Events that carry the
     * EVENT_COLLECT_FILTER_TIP extra cause no refresh at all, and nothing happens while the view
     * does not exist.
     */
    @Override
    public void onDataEvent(Event event, VelvoZoPage page) {
        if (binding == null) return;

        if (event.getExtraInfoAs(Object.class, "EVENT_COLLECT_FILTER_TIP") == null) {
            // The page becomes the presenter of both parameter adapters before their items are
            // replaced.
            filterAdapter.presenter = page;
            collectAdapter.presenter = page;
            filterAdapter.setItems(page.getFilterParams());
            collectAdapter.setItems(page.getFavoriteList());
            lutAdapter.submitList(page.getImportedLuts());
            highlightCategory(page.getSelectedCategoryIndex());
            // Here the strip index chooses the view: 0 is favorites, 1 is imported LUTs and
            // anything else is the regular filter list. Each branch then restores the selection
            // for the list it shows.
            if (page.getSelectedCategoryIndex() == 0) {
                binding.rvFilter.setVisibility(View.GONE);
                binding.llLut.setVisibility(View.GONE);
                binding.rvFilterCollect.setVisibility(View.VISIBLE);
                refreshCollectSelection();
            } else if (page.getSelectedCategoryIndex() == 1) {    // LUT
                binding.rvFilter.setVisibility(View.GONE);
                binding.llLut.setVisibility(View.VISIBLE);
                binding.rvFilterCollect.setVisibility(View.GONE);
                binding.ivVipLut.setVisibility(BillingManager.getInstance().isVipUnlocked() ? View.GONE : View.VISIBLE);
                onLutShown();
            } else {
                binding.rvFilter.setVisibility(View.VISIBLE);
                binding.llLut.setVisibility(View.GONE);
                binding.rvFilterCollect.setVisibility(View.GONE);
                binding.rlNoCollectTip.setVisibility(View.GONE);
                refreshFilterSelection();
            }
            // All three lists get their payload refreshes whichever one is visible, so switching
            // categories later shows current state.
            refreshFilterAdapter();
            refreshCollect();
            refreshLutList();
            categoryAdapter.setItems(page.getCategoryConfigs());
            updateRuleBar();
            updateResetButton();
            setVipIconVisible();

            // The jump is posted to the LUT list's message queue, so it runs after the updates
            // made during this event.
            if (event.getExtraInfoAs(Boolean.class, "SCROLL_LUT_TO_FIRST") != null) {
                binding.rvLut.post(this::scrollLutToFirst);
            }

            updateStoreMask();
        }
    }

    public final void scrollLutToFirst() {
        RecyclerViewScroller.jumpToPosition(binding.rvLut, 0);
    }

    public final void setVipIconVisible() {
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    /**
     * Takes a category id, not an index. It returns early when that category is already
     * highlighted. Otherwise the strip scrolls now while the highlight moves 50 ms later through
     * selectCategoryDelayed; the page's index is not touched here.
     */
    public final void scrollToCategory(int categoryId) {
        int posCategory = categoryAdapter.indexOfCategory(categoryId);
        int oldCategoryIndex = categoryAdapter.getSelectedIndex();
        if (posCategory == oldCategoryIndex) return;
        ThreadUtils.runDelayed(() -> selectCategoryDelayed(posCategory), 50L);
        RecyclerViewScroller.scrollToPosition(binding.rvCategory, posCategory, true);
    }

    /**
     * Takes a strip index, not a category id. It notifies the new and the old row and scrolls the
     * strip, but only when the index actually changes.
     */
    public final void highlightCategory(int categoryIndex) {
        if (categoryAdapter.getSelectedIndex() != categoryIndex) {
            int oldCategoryIndex = categoryAdapter.getSelectedIndex();
            categoryAdapter.setSelectedIndex(categoryIndex);
            categoryAdapter.notifyItemChanged(categoryIndex, new Object());
            categoryAdapter.notifyItemChanged(oldCategoryIndex, new Object());

            if (binding != null) {
            RecyclerViewScroller.scrollToPosition(binding.rvCategory, categoryIndex, true);
            }
        }
    }
}
