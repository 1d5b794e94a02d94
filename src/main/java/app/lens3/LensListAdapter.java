/*
 * Binds lens list items into RecyclerView rows, with item diffing done by the DiffUtil callback
 * passed to the constructor. A full bind sets the name, the icon or thumbnail, the download
 * badges, the selection and the VIP and new tags. It also wires a tap listener that sends choices
 * to the LensMenuPresenter. Partial rebinds triggered with PAYLOAD_SELECTION or PAYLOAD_VIP_TAG
 * refresh only the selection highlight or the tags. The holder is an inner class, so it reads the
 * adapter's listener and current items directly.
 */
package app.lens3;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import app.page.tune.TapGestureListener;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensListInfoBinding;

import java.util.List;

public class LensListAdapter extends ListAdapter<LensListItemInfo, LensListAdapter.LensViewHolder> {
    /**
     * Receives lens choices from rows. While it is null, taps do nothing and selection highlights
     * are not updated.
     */
    public LensMenuPresenter listener;

    public LensListAdapter(DiffUtil.ItemCallback<LensListItemInfo> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public LensViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        RecycleItemEditBottomLensListInfoBinding binding = RecycleItemEditBottomLensListInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LensViewHolder(binding);
    }

    /**
     * These are plain Object markers, so equals means reference identity and only these exact
     * instances match a payload.
     */
    public static final Object PAYLOAD_SELECTION = new Object();
    public static final Object PAYLOAD_VIP_TAG = new Object();

    @Override
    public void onBindViewHolder(@NonNull LensViewHolder holder, int position) {
        LensListItemInfo lensItemInfoInfo = this.getItem(position);
        holder.bind(position, lensItemInfoInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull LensViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Several payloads can arrive merged in one call. Each one found is applied, so a list
        // holding both markers refreshes both the selection and the tags.
        for (int i = 0; i < payloads.size(); i++) {
            if (PAYLOAD_SELECTION.equals(payloads.get(i)))
                holder.bindSelection(position);
            if (PAYLOAD_VIP_TAG.equals(payloads.get(i)))
                holder.bindVipTags(position);
        }
    }

    public void setListener(LensMenuPresenter listener) {
        this.listener = listener;
    }

    public class LensViewHolder extends RecyclerView.ViewHolder {

        public RecycleItemEditBottomLensListInfoBinding binding;

        public LensViewHolder(RecycleItemEditBottomLensListInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindVipTags(int position) {
            LensListItemInfo lensItemInfoInfo = LensListAdapter.this.getItemForVipTag(position);
            // INVISIBLE rather than GONE keeps the space of hidden badges, so the row layout does
            // not shift.
            binding.ivVipLens.setVisibility(lensItemInfoInfo.shouldShowVipIcon() ? View.VISIBLE : View.INVISIBLE);
            binding.vNewTag.setVisibility(lensItemInfoInfo.shouldShowItemNewTag() ? View.VISIBLE : View.INVISIBLE);
        }

        private void bindSelection(int position) {
            if(listener==null){
                return;
            }
            // The same selected flag drives the name and both lens frames, so they highlight
            // together.
            LensListItemInfo lensMenuItemInfo = LensListAdapter.this.getItemForSelection(position);
            final boolean isSelected = lensMenuItemInfo.isSelected();
            binding.tvLensName.setSelected(isSelected);
            binding.rlExternalLens.setSelected(isSelected);
            binding.rlInternalLens.setSelected(isSelected);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(final int position, final LensListItemInfo lensItemInfoInfo) {
            bindSelection(position);
            bindDownloadState(position);
            binding.tvLensName.setText(lensItemInfoInfo.getLensName());
            // A recycled row may still show the custom logo from a previous item, so it is hidden
            // here and only the custom branch shows it again.
            binding.rlCustomLogo.setVisibility(View.GONE);
            // Exactly one of the icon and the thumbnail is visible. The none and custom items use
            // a fixed icon, and any other lens loads its thumbnail.
            if (lensItemInfoInfo.isNoneItem()) {
                binding.ivLensIcon.setImageResource(R.drawable.selector_page_edit_bottom_lens_icon_none);
                binding.ivLensThumb.setVisibility(View.GONE);
                binding.ivLensIcon.setVisibility(View.VISIBLE);
            }else if(lensItemInfoInfo.isCustomItem()){
                binding.ivLensIcon.setImageResource(R.drawable.selector_page_edit_bottom_lens_icon_custom);
                binding.ivLensThumb.setVisibility(View.GONE);
                binding.ivLensIcon.setVisibility(View.VISIBLE);
                binding.rlCustomLogo.setVisibility(View.VISIBLE);
            } else {
                // Glide shows the placeholder until the thumbnail has loaded into the view.
                Glide.with(binding.ivLensThumb).load(lensItemInfoInfo.getGlideThumbPathOfNormalItem())
                        .placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivLensThumb);
                binding.ivLensThumb.setVisibility(View.VISIBLE);
                binding.ivLensIcon.setVisibility(View.GONE);
            }
            bindVipTags(position);
            // The listener is replaced on every bind, so the captured id always matches the item
            // bound last. A single tap chooses the lens; the quick second tap of a double tap only
            // reapplies the chosen lens. Both do nothing while no presenter is set.
            itemView.setOnClickListener(new TapGestureListener(new TapGestureListener.Callback() {
                @Override
                public void onSingleTap(View v) {
                    if(listener!=null){
                        listener.chooseLens(lensItemInfoInfo.id);
                    }
                }

                @Override
                public void onDoubleTap(View v) {
                    if(listener!=null){
                        listener.reapplyLens(lensItemInfoInfo.id);
                    }
                }
            }));
        }

        public void bindDownloadState(final int position) {
            LensListItemInfo lensItemInfoInfo = LensListAdapter.this.getItemForDownload(position);
            // While downloading, only the downloading icon shows and the method returns. When
            // downloaded, both icons are hidden. Otherwise only the download icon shows.
            if (lensItemInfoInfo.isDownloading()) {
                binding.ivIconDownloading.setVisibility(View.VISIBLE);
                binding.ivIconDownload.setVisibility(View.GONE);
                return;
            } else if (lensItemInfoInfo.isDownloaded()) {
                binding.ivIconDownload.setVisibility(View.GONE);
            } else {
                binding.ivIconDownload.setVisibility(View.VISIBLE);
            }
            binding.ivIconDownloading.setVisibility(View.GONE);
        }
    }

    //----------------------------------  inner call-----------------------------------

    private LensListItemInfo getItemForSelection(int position) {
        // All three lookups return the same getItem(position) result and differ only in which
        // binder calls them.
        return getItem(position);
    }

    private LensListItemInfo getItemForVipTag(int position) {
        return getItem(position);
    }

    private  LensListItemInfo getItemForDownload(int position) {
        return this.getItem(position);
    }
}
