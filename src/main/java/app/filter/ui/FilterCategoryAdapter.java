/*
 * Shows the camera filter categories as a list and adds fixed entries with negative category ids
 * in front of the real categories. Which fixed entries are added depends on the presenter's beauty
 * and dual-camera state. Binding picks a row layout from the category id. Rebinds that carry any
 * payload only refresh the selection marker. Rows with ids -2 and -3, and the setItems call, call
 * into host, so setHost must run before them. A click on a row is passed to
 * itemCallback.onItemBound.
 */
package app.filter.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterCategoryBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.GenericListAdapter;
import filter2.CameraFilterPresenter;

public class FilterCategoryAdapter extends GenericListAdapter<_2ndLMenuVelvoZoCategoryConfigModel> {
    /**
     * The list is built once. While it is non-empty, later setItems calls ignore their data and
     * show this list again.
     */
    public List<_2ndLMenuVelvoZoCategoryConfigModel> filteredList;

    /**
     * -1 means no row is selected. The value is compared with adapter positions in bind and
     * updateSelection.
     */
    public int selectedPosition = -1;

    public CameraFilterPresenter host;

    public FilterCategoryAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public void setItems(List<_2ndLMenuVelvoZoCategoryConfigModel> data) {
        // For example, with three categories and beauty enabled the list becomes [-1, -2, -4, c1,
        // c2, c3]. In dual-camera mode with no beauty it becomes [-1, -4, c1, c2, c3].
        if (filteredList == null || filteredList.isEmpty()) {
            filteredList = new ArrayList<>(data);
            _2ndLMenuVelvoZoCategoryConfigModel add = new _2ndLMenuVelvoZoCategoryConfigModel();
            add.categoryId = -1;
            filteredList.add(0, add);
            // The -2 entry is added when beauty is on or the camera is not in dual mode. In the
            // other case only -4 follows the -1 entry.
            if (host.isAnyBeautyEnabled() || !host.isDualCameraMode()) {
                _2ndLMenuVelvoZoCategoryConfigModel add2 = new _2ndLMenuVelvoZoCategoryConfigModel();
                add2.categoryId = -2;
                _2ndLMenuVelvoZoCategoryConfigModel add3 = new _2ndLMenuVelvoZoCategoryConfigModel();
                add3.categoryId = -4;
                filteredList.add(1, add2);
                filteredList.add(2, add3);
            } else {
                _2ndLMenuVelvoZoCategoryConfigModel add2 = new _2ndLMenuVelvoZoCategoryConfigModel();
                add2.categoryId = -4;
                filteredList.add(1, add2);
            }
        }
        // Passes the list with the fixed entries, not the raw data, so adapter positions include
        // them.
        super.setItems(filteredList);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns 0 when no id matches. After setItems, 0 is the position of the -1 entry, so a
     * missing id selects that entry instead of signalling a miss.
     */
    public int findPositionByCategoryId(int categoryId) {
        for (int i = 0; i < items.size(); i++) {
            _2ndLMenuVelvoZoCategoryConfigModel _2ndLMenuVelvoZoCategoryConfigModel = items.get(i);
            if (_2ndLMenuVelvoZoCategoryConfigModel.categoryId == categoryId) {
                return i;
            }
        }
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        _2ndLMenuVelvoZoCategoryConfigModel itemData = items.get(position);
        holder.bind(position, itemData);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload only updates the selection state.
        // The cast holds because onCreateViewHolder only creates FilterCategoryViewHolder.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            FilterCategoryViewHolder viewHolder = (FilterCategoryViewHolder) holder;
            viewHolder.updateSelection(position);
        }
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemCameraBottomFilterCategoryBinding binding = RecycleItemCameraBottomFilterCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);

        return new FilterCategoryViewHolder(binding);
    }

    public void setHost(CameraFilterPresenter host) {
        this.host = host;
    }

    public class FilterCategoryViewHolder extends GenericViewHolder {
        public RecycleItemCameraBottomFilterCategoryBinding binding;

        public FilterCategoryViewHolder(RecycleItemCameraBottomFilterCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, _2ndLMenuVelvoZoCategoryConfigModel itemData) {
            // The -1 entry shows only the ivCollect icon and hides the name block.
            if (itemData.categoryId == -1) {
                binding.clCategoryName.setVisibility(View.GONE);
                binding.ivCollect.setVisibility(View.VISIBLE);
                binding.ivCollect.setSelected(selectedPosition == position);
            } else if (itemData.categoryId == -2) {
                binding.ivCollect.setVisibility(View.GONE);
                binding.clCategoryName.setVisibility(View.VISIBLE);
                binding.tvName.setText(R.string.camera_color_custom);
                if (selectedPosition == position) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                    binding.clCategoryName.setSelected(true);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                    binding.clCategoryName.setSelected(false);
                }
                // This overrides the dot set just above. For -2 the dot follows
                // host.hasModifiedParams, and selection only sets the name block's selected state.
                if (host.hasModifiedParams()) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                }
            } else if (itemData.categoryId == -3) {
                binding.ivCollect.setVisibility(View.GONE);
                binding.clCategoryName.setVisibility(View.VISIBLE);
                binding.tvName.setText(R.string.camera_color_preset);
                if (selectedPosition == position) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                    binding.clCategoryName.setSelected(true);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                    binding.clCategoryName.setSelected(false);
                }
                if (host.hasPresetSelected()) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                }
            } else if (itemData.categoryId == -4) {
                binding.ivCollect.setVisibility(View.GONE);
                binding.clCategoryName.setVisibility(View.VISIBLE);
                binding.tvName.setText(R.string.page_camera_color_lut);
                if (selectedPosition == position) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                    binding.clCategoryName.setSelected(true);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                    binding.clCategoryName.setSelected(false);
                }
            } else {
                binding.ivCollect.setVisibility(View.GONE);
                binding.clCategoryName.setVisibility(View.VISIBLE);
                binding.tvName.setText(itemData.getCategoryName());
                if (selectedPosition == position) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                    binding.clCategoryName.setSelected(true);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                    binding.clCategoryName.setSelected(false);
                }
            }
            // The listener captures the position at bind time, so rows must be rebound when
            // positions shift.
            itemView.setOnClickListener(v -> onItemClick(position, itemData, v));
        }

        public final void onItemClick(int position, _2ndLMenuVelvoZoCategoryConfigModel itemData, View v) {
            // Selection is not changed here. The callback receives the row's position and model.
            itemCallback.onItemBound(position, itemData);
        }

        /**
         * Called for payload rebinds. The selected row gets the dot and both views marked
         * selected. The row at CameraFilterPresenter.startTab keeps its dot while host reports
         * modified params. Every other row loses its dot.
         */
        public void updateSelection(int position) {
            if (selectedPosition == position) {
                binding.vPoint.setVisibility(View.VISIBLE);
                binding.clCategoryName.setSelected(true);
                binding.ivCollect.setSelected(true);
            } else {
                if (position == CameraFilterPresenter.startTab) {
                    if (host.hasModifiedParams()) {
                        binding.vPoint.setVisibility(View.VISIBLE);
                    } else {
                        binding.vPoint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                }
                binding.clCategoryName.setSelected(false);
                binding.ivCollect.setSelected(false);
            }
        }
    }
}
