/*
 * Shows frame groups as RecyclerView rows, each with a name, a selected state and an indicator
 * dot. ListAdapter diffs each submitted list with the given callback. onCreateViewHolder inflates
 * one row binding per holder, and onBindViewHolder passes the item at that position to the holder.
 * A tap sends the group's id to the presenter set by setListener; with no presenter set, taps do
 * nothing.
 */
package app.page.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;
import com.weltetec.depthEditor.databinding.RvItemPageEditFirstLevelMenuFrameGroupBinding;

import common.ErrorReporter;

public class FrameGroupAdapter extends ListAdapter<FrameGroupListItemBean, FrameGroupAdapter.GroupViewHolder> {

    /**
     * Read when a row is tapped, not when it is bound, so a presenter set after binding still gets
     * the clicks.
     */
    public FrameMenuPresenter listener;

    public FrameGroupAdapter(@NonNull DiffUtil.ItemCallback<FrameGroupListItemBean> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.bind(position, getItem(position));
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RvItemPageEditFirstLevelMenuFrameGroupBinding binding = RvItemPageEditFirstLevelMenuFrameGroupBinding.
                inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupViewHolder(binding);
    }

    public void setListener(FrameMenuPresenter listener) {
        this.listener = listener;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public final RvItemPageEditFirstLevelMenuFrameGroupBinding binding;

        public GroupViewHolder(RvItemPageEditFirstLevelMenuFrameGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position, FrameGroupListItemBean item) {
            // A null item is reported and the bind stops there, so this reused holder keeps
            // showing whatever it was last bound to.
            if (item == null) {
                ErrorReporter.reportError();
                return;
            }
            boolean isSelected = item.isSelected();
            binding.getRoot().setSelected(isSelected);
            // INVISIBLE rather than GONE keeps the dot's space, so the name does not shift when
            // the selection changes.
            binding.selectedIndicatorPoint.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

            binding.tvName.setText(item.getDisplayName());
            // The listener is replaced on every bind so that it captures the item this reused
            // holder shows now.
            binding.getRoot().setOnClickListener(view -> onItemClick(item, view));
        }
        
        // 单击事件处理方法
        public final void onItemClick(FrameGroupListItemBean item, View view) {
            if (listener != null) {
                // Only the id is passed on; the row's selected look is not changed here and only
                // follows item.isSelected() on a later bind.
                listener.onGroupSelected(item.id);
            }
        }
    }
}
