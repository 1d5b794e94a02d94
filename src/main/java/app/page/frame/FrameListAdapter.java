/*
 * Shows frames as RecyclerView rows with a name, a "none" icon or a thumbnail loaded by Glide, a
 * selection highlight, download icons, and VIP and new badges. A full bind sets all of these,
 * while the two payload tokens let a partial bind refresh only the selection or only the badges,
 * without reloading the thumbnail. A tap sends the frame's id to the presenter through
 * requestFrame. The holder's helpers read the item back with getItem(position), so the adapter's
 * current list must match the position they are given.
 */
package app.page.frame;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomFrameListInfoBinding;

import java.util.List;

public class FrameListAdapter extends ListAdapter<FrameListItemBean, FrameListAdapter.FrameViewHolder> {

    public FrameMenuPresenter listener;

    /**
     * Plain Object instances compare by identity, so a payload matches only when the code that
     * notifies the change (a DiffUtil payload or notifyItemChanged) passes these exact objects.
     */
    public static final Object selectionPayload = new Object();
    public static final Object downloadPayload = new Object();

    public FrameListAdapter(@NonNull DiffUtil.ItemCallback<FrameListItemBean> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        holder.bind(position, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list asks for a full rebind of the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Several payloads can be merged into one bind, and each is checked on its own. A list
            // holding both tokens updates both the selection and the badges. Any other payload
            // object is ignored, and the row stays unchanged.
            for (int i = 0; i < payloads.size(); i++) {
                if (selectionPayload.equals(payloads.get(i))) {
                    holder.applySelectedState(position);
                }
                if (downloadPayload.equals(payloads.get(i))) {
                    // downloadPayload runs bindBadges, which sets the VIP and new tags; the
                    // download icons from bindDownloadState are refreshed only by a full bind.
                    holder.bindBadges(position);
                }
            }
        }
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecycleItemEditBottomFrameListInfoBinding binding = RecycleItemEditBottomFrameListInfoBinding.
                inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FrameViewHolder(binding);
    }

    public void setListener(FrameMenuPresenter listener) {
        this.listener = listener;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public RecycleItemEditBottomFrameListInfoBinding binding;

        public FrameViewHolder(RecycleItemEditBottomFrameListInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position, FrameListItemBean item) {
            // 检查Context是否可用
            Context context = binding.getRoot().getContext();
            // Glide cannot start a load for a destroyed Activity, so the bind stops early; the
            // recycled row then keeps its old content.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return; // Context不可用，不进行绑定
                }
            }
            
            applySelectedState(position);
            bindDownloadState(position);

            binding.tvFrameName.setText(item.getName());
            // Both branches set the visibility of both image views, because the holder may last
            // have shown the other kind of item.
            if (item.isNoneItem()) {
                binding.ivFrameIcon.setImageResource(R.drawable.selector_page_edit_bottom_lens_icon_none);
                binding.ivFrameThumb.setVisibility(View.GONE);
                binding.ivFrameIcon.setVisibility(View.VISIBLE);
            } else {
                // Glide ties the request to the ImageView, so a new load on a reused holder
                // replaces the old one; the placeholder shows until the thumbnail arrives.
                Glide.with(binding.ivFrameThumb)
                        .load(item.getGlideThumbPathOfNormalItem())
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivFrameThumb);
                binding.ivFrameThumb.setVisibility(View.VISIBLE);
                binding.ivFrameIcon.setVisibility(View.GONE);
            }

            binding.ivAdjustableIcon.setVisibility(item.showEditIcon ? View.VISIBLE : View.GONE);
            bindBadges(position);
            itemView.setOnClickListener(view -> onItemClick(item, view));
        }
        
        // 单击事件处理方法
        public final void onItemClick(FrameListItemBean item, View view) {
            if (listener != null) {
                listener.requestFrame(item.id);
            }
        }

        /**
         * INVISIBLE keeps each badge's space in the layout, so the other views do not move when a
         * badge toggles.
         */
        public final void bindBadges(int position) {
            FrameListItemBean bean = getItem(position);
            binding.ivVipFrame.setVisibility(bean.shouldShowVipIcon() ? View.VISIBLE : View.INVISIBLE);
            binding.vNewTag.setVisibility(bean.shouldShowItemNewTag() ? View.VISIBLE : View.INVISIBLE);
        }

        public void bindDownloadState(int position) {
            FrameListItemBean bean = getItem(position);
            // The item with id "ORIGINAL" never shows a download icon. For other items,
            // downloading takes precedence over downloaded. For example, an item that is neither
            // downloading nor downloaded ends with the download icon visible and the downloading
            // icon hidden.
            if (TextUtils.equals(bean.id, "ORIGINAL")) {
                binding.ivIconDownload.setVisibility(View.GONE);
                binding.ivIconDownloading.setVisibility(View.GONE);
            } else {
                if (bean.isDownloading()) {
                    // show downloading
                    binding.ivIconDownloading.setVisibility(View.VISIBLE);
                    binding.ivIconDownload.setVisibility(View.GONE);
                } else {
                    if (bean.isDownloaded()) {
                        // hide download icon
                        binding.ivIconDownload.setVisibility(View.GONE);
                    } else {
                        // show download icon
                        binding.ivIconDownload.setVisibility(View.VISIBLE);
                    }
                    binding.ivIconDownloading.setVisibility(View.GONE);
                }
            }
        }

        private void applySelectedState(int position) {
            // With no presenter set, the selection highlight is never applied, in either full
            // binds or payload binds.
            if (listener == null) {
                return;
            }
            FrameListItemBean item = getItem(position);
            boolean isSelected = item.isSelected();
            // The name and both frame containers get the same selected flag, so every view that
            // reacts to the selected state switches together.
            binding.tvFrameName.setSelected(isSelected);
            binding.rlExternalFrame.setSelected(isSelected);
            binding.rlInternalFrame.setSelected(isSelected);
        }
    }
}
