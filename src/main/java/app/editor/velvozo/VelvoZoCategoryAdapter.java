/*
 * Feeds a RecyclerView row of filter categories, putting two synthetic entries ahead of the
 * supplied categories the first time items are set. Each row shows either a bare icon (categoryId
 * -1) or a name label with a point marker, and a divider for the -4 entry. The selected row is the
 * position equal to selectedIndex: callers set it, then request a payload rebind, which refreshes
 * only selection state. Taps go to the inherited itemCallback with the row's position and model.
 */
package app.editor.velvozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomVelvoZoCategoryBinding;
import app.context2.AppContextHolder;
import app.ui.adapter.GenericListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VelvoZoCategoryAdapter extends GenericListAdapter<_2ndLMenuVelvoZoCategoryConfigModel> {

    public List<_2ndLMenuVelvoZoCategoryConfigModel> categoryList;
    /**
     * -1 means no row is selected, because no adapter position can equal it.
     */
    public int selectedIndex = -1;

    public VelvoZoCategoryAdapter() {
        super(new ArrayList<>());
    }
    public class CategoryViewHolder extends GenericListAdapter<_2ndLMenuVelvoZoCategoryConfigModel>.GenericViewHolder {
        public RecycleItemEditBottomVelvoZoCategoryBinding binding;

        public CategoryViewHolder(RecycleItemEditBottomVelvoZoCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int realPosition, _2ndLMenuVelvoZoCategoryConfigModel viewData) {
            // The -1 entry has no name. It shows only the icon, and the icon's selected state
            // marks it as current.
            if (viewData.categoryId == -1) {
                binding.clCategoryName.setVisibility(View.GONE);
                binding.ivCollect.setVisibility(View.VISIBLE);
                binding.ivCollect.setSelected(selectedIndex == realPosition);
            } else {
                binding.ivCollect.setVisibility(View.GONE);
                binding.clCategoryName.setVisibility(View.VISIBLE);
                binding.tvName.setText(viewData.getCategoryName());
                if (selectedIndex == realPosition) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                    binding.clCategoryName.setSelected(true);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                    binding.clCategoryName.setSelected(false);
                }
            }

            // LUT选项分隔线：categoryId == -4 时显示
            binding.vLutLine.setVisibility(viewData.categoryId == -4 ? View.VISIBLE : View.GONE);

            // The listener is replaced on every bind, so the captured position and model follow
            // the row's latest data after recycling.
            itemView.setOnClickListener(v -> onItemClick(realPosition, viewData, v));
        }

        private void onItemClick(int realPosition, _2ndLMenuVelvoZoCategoryConfigModel viewData, View v) {
            itemCallback.onItemBound(realPosition, viewData);
        }

        /**
         * Runs for payload rebinds. The name label and the icon both get the same selected state,
         * whichever one is visible, so either kind of row updates without a full bind.
         */
        public void updateSelection(int realPosition) {
            if (selectedIndex == realPosition) {
                binding.vPoint.setVisibility(View.VISIBLE);
                binding.clCategoryName.setSelected(true);
                binding.ivCollect.setSelected(true);
            } else {
                binding.vPoint.setVisibility(View.INVISIBLE);
                binding.clCategoryName.setSelected(false);
                binding.ivCollect.setSelected(false);
            }
        }
    }

    @Override
    public void setItems(List<_2ndLMenuVelvoZoCategoryConfigModel> items) {
        // The synthetic entries are built only on the first call, while categoryList is still
        // null. An empty items list gives an empty categoryList and nothing is prepended.
        if (categoryList == null) {
            categoryList = new ArrayList<>(items);
            _2ndLMenuVelvoZoCategoryConfigModel filterCollect = null;
            // One test guards both synthetic entries: the first supplied item exists and is not
            // already the -4 entry. So the two are always added together or not at all.
            if (!categoryList.isEmpty() && categoryList.get(0) != null && categoryList.get(0).categoryId != -4) {
                filterCollect = new _2ndLMenuVelvoZoCategoryConfigModel();
                filterCollect.categoryId = -4;
                filterCollect.defaultIntensity = 100;
                filterCollect.categoryName = new HashMap<>();
                // The same localized string is stored under both the "en" and "zh" keys. It is
                // resolved once, from the app context, when this call runs.
                filterCollect.categoryName.put("en", AppContextHolder.getContext().getString(R.string.page_edit_colorlab_filter_lut));
                filterCollect.categoryName.put("zh", AppContextHolder.getContext().getString(R.string.page_edit_colorlab_filter_lut));
            }
            _2ndLMenuVelvoZoCategoryConfigModel collectModel = null;
            if (!categoryList.isEmpty() && categoryList.get(0) != null && categoryList.get(0).categoryId != -4) {
                collectModel = new _2ndLMenuVelvoZoCategoryConfigModel();
                collectModel.categoryId = -1;
            }
            // The insert order matters. The -4 entry goes to index 0 first, then the -1 entry is
            // inserted in front of it, so [A, B] becomes [-1, -4, A, B].
            if (filterCollect != null) {
                categoryList.add(0, filterCollect);
            }
            if (collectModel != null) {
                categoryList.add(0, collectModel);
            }
        }
        // After categoryList is set, later calls skip the block above and pass the stored list
        // again, so their items argument is not read.
        super.setItems(categoryList);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * A linear scan that returns the first match. An id that is not present returns 0, which looks
     * the same as a match in the first row.
     */
    public int indexOfCategory(int categoryId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).categoryId == categoryId) return i;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        _2ndLMenuVelvoZoCategoryConfigModel viewData = items.get(position);
        holder.bind(position, viewData);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Any non-empty payload, whatever it contains,
        // only refreshes selection.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // The cast holds because onCreateViewHolder creates only CategoryViewHolder.
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        vh.updateSelection(position);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemEditBottomVelvoZoCategoryBinding binding =
                RecycleItemEditBottomVelvoZoCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding);
    }
}
