package app.editor.velvozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.databinding.RecycleItemEditImportedLutBinding;

import java.util.List;

/**
 * The imported LUT row of the edit page's filter menu (VelvoZoMenu), one recycle_item_edit_imported_lut
 * per LUT. A tap selects the LUT (a second tap on the applied one renames it), a long press applies
 * it from the LUT tab (its menu: rename, delete mode), the delete icon (shown in delete mode) deletes it. Partial refreshes take the payloads VelvoZoMenu
 * sends: 1 delete icon, 2 selection, 4 collected, 5 name, 6 VIP badge.
 */
public class ImportedLutAdapter extends ListAdapter<_2ndLMenuTuneImportedLutModel, ImportedLutAdapter.LutViewHolder> {

    public static final int PAYLOAD_DELETE_MODE = 1;
    public static final int PAYLOAD_SELECTED = 2;
    public static final int PAYLOAD_COLLECTED = 4;
    public static final int PAYLOAD_NAME = 5;
    public static final int PAYLOAD_VIP = 6;

    /** What the rows ask of the menu. */
    public interface LutActionListener {
        void onImportClick();

        void onItemClick(int position, _2ndLMenuTuneImportedLutModel item);

        void onItemApply(int position, _2ndLMenuTuneImportedLutModel item);

        void onItemDelete(int position, _2ndLMenuTuneImportedLutModel item);

        int getLutCount();

        int getSelectedFilterId();

        boolean isVipUnlocked();
    }

    public LutActionListener listener;
    /** Delete mode (VelvoZoPage.isElreVanMode): every row shows its delete icon. */
    public boolean showDelete;

    public ImportedLutAdapter(@NonNull DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel> itemCallback) {
        super(itemCallback);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setListener(LutActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public LutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LutViewHolder(RecycleItemEditImportedLutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LutViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LutViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            holder.bind(position);
            return;
        }
        for (Object payload : payloads) {
            if (!(payload instanceof Integer)) {
                holder.bind(position);
                return;
            }
            switch ((Integer) payload) {
                case PAYLOAD_DELETE_MODE:
                    holder.bindDelete(position);
                    break;
                case PAYLOAD_SELECTED:
                    holder.bindSelection(position);
                    break;
                case PAYLOAD_COLLECTED:
                    holder.bindCollect(position);
                    break;
                case PAYLOAD_NAME:
                    holder.bindName(position);
                    break;
                case PAYLOAD_VIP:
                    holder.bindVip(position);
                    break;
                default:
                    break;
            }
        }
    }

    public class LutViewHolder extends RecyclerView.ViewHolder {
        public final RecycleItemEditImportedLutBinding binding;

        public LutViewHolder(RecycleItemEditImportedLutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.ivThumb.setOnClickListener(this::onItemClick);
            binding.tvName.setOnClickListener(this::onItemClick);
            binding.ivThumb.setOnLongClickListener(this::onItemLongClick);
            binding.tvName.setOnLongClickListener(this::onItemLongClick);
            binding.ivDelete.setOnClickListener(this::onDeleteClick);
        }

        private boolean hasItem() {
            int position = getLayoutPosition();
            return listener != null && position >= 0 && position < getItemCount();
        }

        private void onItemClick(View view) {
            if (hasItem()) {
                listener.onItemClick(getLayoutPosition(), getItem(getLayoutPosition()));
            }
        }

        private boolean onItemLongClick(View view) {
            if (hasItem()) {
                listener.onItemApply(getLayoutPosition(), getItem(getLayoutPosition()));
            }
            return true;
        }

        private void onDeleteClick(View view) {
            if (hasItem()) {
                listener.onItemDelete(getLayoutPosition(), getItem(getLayoutPosition()));
            }
        }

        public void bind(int position) {
            Glide.with(binding.ivThumb).load(getItem(position).getThumbnailPath()).into(binding.ivThumb);
            bindSelection(position);
            bindDelete(position);
            bindCollect(position);
            bindName(position);
            bindVip(position);
        }

        public void bindSelection(int position) {
            _2ndLMenuTuneImportedLutModel item = getItem(position);
            boolean selected = item.getSelected() || (listener != null && listener.getSelectedFilterId() == item.getId());
            binding.tvName.setSelected(selected);
            binding.vSelectedIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        public void bindDelete(int position) {
            binding.ivDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }

        public void bindCollect(int position) {
            binding.ivCollect.setVisibility(getItem(position).getHasCollected() ? View.VISIBLE : View.GONE);
        }

        public void bindName(int position) {
            binding.tvName.setText(getItem(position).getName());
        }

        /** The badge shows on a LUT the user can't use: a pro LUT without the VIP unlock. */
        public void bindVip(int position) {
            boolean usable = getItem(position).getCanUse() || (listener != null && listener.isVipUnlocked());
            binding.ivVip.setVisibility(usable ? View.GONE : View.VISIBLE);
        }
    }
}
