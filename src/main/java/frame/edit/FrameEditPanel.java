/*
 * Shows the frame editor's two horizontal lists, one of colors and one of textures, for the
 * presenter set through setViewState. updateView is the single entry point: it removes the view
 * when the presenter is hidden. Otherwise it inflates once, submits both item lists to their
 * ListAdapters, and posts a delayed scroll when the presenter has a scroll flag waiting. Cell taps
 * go back to the presenter's click handlers. Texture cells use a payload marker so that selection
 * or download changes redraw only the frame and icons.
 */
package frame.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import menu.BaseMenuPresenter;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameFrameEditViewBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding;

import java.util.List;
import java.util.Objects;

import app.ui.RecyclerScroller;

import app.shader.DensityUtil;
import common.ErrorReporter;

public class FrameEditPanel {


    // Payload marker for partial rebinds of texture items
    public final Object lock = new Object();

    /**
     * binding is null whenever the panel is not inflated. inflate and removeView set or clear
     * binding and both adapters together.
     */
    public PageEditSecondLevelMenuFrameFrameEditViewBinding binding;
    public ColorListAdapter colorAdapter;
    public TextureListAdapter textureAdapter;
    /**
     * The presenter supplies both lists, the scroll flags and click handling. When it is null,
     * updateView does nothing.
     */
    public FrameEditViewState viewState;

    public final void inflate(ViewGroup root) {
        // A second call while already inflated keeps the existing view and adapters, so no
        // duplicate layout is added to root.
        if (binding != null) return;
        Context context = root.getContext();
        // attachToRoot is true, so the layout is added to root here; removeView takes it out
        // again.
        binding = PageEditSecondLevelMenuFrameFrameEditViewBinding.inflate(LayoutInflater.from(context), root, true);
        colorAdapter = new ColorListAdapter();
        binding.rvColorList.setAdapter(colorAdapter);
        binding.rvColorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        textureAdapter = new TextureListAdapter();
        binding.rvTextureList.setAdapter(textureAdapter);
        binding.rvTextureList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public final void scrollToColor() {
        // This runs after a delay, and the panel may have been removed in the meantime; the null
        // check then skips the scroll.
        if (binding == null) {
            return;
        }

        int targetPos = viewState.findColorPosition();
        // findColorPosition returns -1 when the selection is not a color or is not in the list,
        // and no scroll is made.
        if (targetPos >= 0) {
            RecyclerScroller.scrollToPosition(binding.rvColorList, targetPos, true);
        }
    }

    public final void scrollToTexture() {
        if (binding == null) {
            return;
        }

        int targetPos = viewState.findTexturePosition();
        // A color selection, or a texture id missing from the list, gives -1 and no scroll.
        if (targetPos >= 0) {
            RecyclerScroller.scrollToPosition(binding.rvTextureList, targetPos, true);
        }
    }

    public void updateView(Event event, ViewGroup rootView) {
        BaseMenuPresenter presenter = viewState;
        if (presenter == null) {
            return;
        }

        // A hidden presenter has its view torn down, so the next visible update inflates fresh
        // views and adapters.
        if (!presenter.isShowing()) {
            removeView(rootView);
            return;
        }

        inflate(rootView);
        // submitList diffs against the previous list off the main thread. For that reason the
        // scrolls below are posted with a delay instead of being run at once.
        colorAdapter.submitList(viewState.getColorItems());
        textureAdapter.submitList(viewState.getTextureItems());

        // The consume calls read and clear the flag. Each requested scroll therefore happens once,
        // even though updateView runs on every update.
        if (viewState.consumeColorScroll()) {
            binding.rvColorList.postDelayed(this::scrollToColor, 50L);
        }

        if (viewState.consumeTextureScroll()) {
            binding.rvTextureList.postDelayed(this::scrollToTexture, 50L);
        }
    }

    public void removeView(ViewGroup rootView) {
        if (binding == null) {
            return;
        }
        rootView.removeView(binding.getRoot());
        // Clearing the adapters along with binding lets the next inflate build new ones for the
        // new views.
        binding = null;
        colorAdapter = null;
        textureAdapter = null;
    }

    public void setViewState(FrameEditViewState viewState) {
        this.viewState = viewState;
    }


    /**
     * A color cell is identified by utilItemId. It is redrawn when its color, type or selected
     * flag differs.
     */
    public final class ColorListAdapter extends ListAdapter<ColorListItemUIModel, ColorListAdapter.ColorViewHolder> {

        public ColorListAdapter() {
            super(new DiffUtil.ItemCallback<ColorListItemUIModel>() {
                @Override
                public boolean areContentsTheSame(@NonNull ColorListItemUIModel oldItem, @NonNull ColorListItemUIModel newItem) {
                    if (oldItem.getColorInt() != newItem.getColorInt()) {
                        return false;
                    }

                    if (oldItem.getType() != newItem.getType()) {
                        return false;
                    }

                    return oldItem.isSelected() == newItem.isSelected();
                }

                @Override
                public boolean areItemsTheSame(@NonNull ColorListItemUIModel oldItem, @NonNull ColorListItemUIModel newItem) {
                    return Objects.equals(oldItem.getUtilItemId(), newItem.getUtilItemId());
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
            holder.bindItem(position);
        }

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding binding = RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ColorViewHolder(binding);
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {

            public final RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding binding;

            public ColorViewHolder(RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bindItem(int position) {
                ColorListItemUIModel item = getItem(position);
                if (item == null) {
                    ErrorReporter.report();
                    return;
                }

                // Type 0 is the palette entry with a fixed palette background. Type 1 draws its
                // own color and passes state 2 when selected or 1 otherwise. Any other type is
                // reported, keeps its old look, and still gets a click listener below.
                if (item.getType() == 0) {
                    binding.getRoot().setTypeAndColor(0, 0);
                    binding.getRoot().setBackgroundResource(R.drawable.edit_w_icon_palette);
                } else if (item.getType() == 1) {
                    binding.getRoot().setBackgroundResource(R.drawable.transparent);
                    binding.getRoot().setTypeAndColor(item.isSelected() ? 2 : 1, item.getColorInt());
                } else {
                    ErrorReporter.report();
                }
                // The listener captures the item from this bind; a later rebind replaces it with
                // the current item.
                binding.getRoot().setOnClickListener(v -> onItemClick(item,v));
            }

            public final void onItemClick(ColorListItemUIModel item,View v) {
                if (viewState != null) {
                    // The presenter does the saving and re-marking; the cell only forwards the
                    // tapped item.
                    viewState.onColorItemClicked(item);
                }
            }
        }
    }

    public class TextureListAdapter extends ListAdapter<TextureListItemUIModel, TextureListAdapter.TextureViewHolder> {

        public TextureListAdapter() {
            super(new DiffUtil.ItemCallback<TextureListItemUIModel>() {
                @Override
                public boolean areContentsTheSame(@NonNull TextureListItemUIModel oldItem, @NonNull TextureListItemUIModel newItem) {
                    // The selected and download flags drive the frame and icons, and the thumbnail
                    // path drives the image. A change in any of them counts as new content.
                    if (oldItem.isSelected() != newItem.isSelected()) {
                        return false;
                    }

                    if (!TextUtils.equals(oldItem.getThumbGlidePath(), newItem.getThumbGlidePath())) {
                        return false;
                    }

                    if (oldItem.isDownloaded() != newItem.isDownloaded()) {
                        return false;
                    }

                    return oldItem.isDownloading() == newItem.isDownloading();
                }

                @Override
                public boolean areItemsTheSame(@NonNull TextureListItemUIModel oldItem, @NonNull TextureListItemUIModel newItem) {
                    return TextUtils.equals(oldItem.getUtilItemId(), newItem.getUtilItemId());
                }

                @Nullable
                @Override
                public Object getChangePayload(@NonNull TextureListItemUIModel oldItem, @NonNull TextureListItemUIModel newItem) {
                    // A changed thumbnail gets no payload so the cell fully rebinds. Other content
                    // changes return this marker and only redo the frame and icons.
                    if (!TextUtils.equals(oldItem.getThumbGlidePath(), newItem.getThumbGlidePath())) {
                        // A null payload makes RecyclerView call the plain onBindViewHolder, which
                        // reloads the image.
                        return null;
                    }
                    return lock;
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull TextureViewHolder holder, int position) {
            holder.bindItem(position);
        }

        @Override
        public void onBindViewHolder(@NonNull TextureViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Only the first payload is checked. An empty list means a full bind, which includes a
            // new Glide load.
            if (!payloads.isEmpty()) {
                Object payload = payloads.get(0);
                if (payload == lock) {
                    // This redraws the frame and icons without starting a new Glide load for the
                    // unchanged thumbnail.
                    holder.updatePreview(position);
                } else {
                    ErrorReporter.report();
                }
            } else {
                onBindViewHolder(holder, position);
            }
        }

        @NonNull
        @Override
        public TextureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding binding = RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextureViewHolder(binding);
        }

        public class TextureViewHolder extends RecyclerView.ViewHolder {

            public final RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding binding;

            public TextureViewHolder(RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bindItem(int position) {
                TextureListItemUIModel item = getItem(position);
                if (item == null) {
                    ErrorReporter.report();
                    return;
                }

                // updatePreview reads the item at the same position again and sets the frame and
                // icons. The Glide load after it is the step that partial rebinds skip.
                updatePreview(position);
                // Glide.with(view) ties the request to this view, so when a recycled cell loads
                // again the new request replaces the old one.
                Glide.with(binding.roundRectIv).load(item.getThumbGlidePath()).into(binding.roundRectIv);
                binding.getRoot().setOnClickListener(v -> onItemClick(item,v));
            }

            public final void onItemClick(TextureListItemUIModel item,View v) {
                if (viewState != null) {
                    viewState.onTextureItemClicked(item);
                }
            }

            public void updatePreview(int position) {
                TextureListItemUIModel item = getItem(position);
                if (item == null) {
                    ErrorReporter.report();
                    return;
                }

                boolean selected = item.isSelected();

                // A selected cell drops its 6dp inset, gains 3dp rounded corners and a raised
                // elevation, so the image reaches the cell edge. An unselected cell stays inset
                // with square corners.
                int space = selected ? 0 : DensityUtil.dp2px(6.0F);
                binding.getRoot().setPadding(space, space, space, space);
                binding.roundRectIv.setRadius(selected ? DensityUtil.dp2px(3.0F) : 0);
                binding.getRoot().setElevation(selected ? 1f : 0f);

                // There are three icon states. Downloading shows only the progress icon, not
                // downloaded shows only the download icon, and downloaded hides both. Downloading
                // takes priority even if downloaded is also true.
                if (item.isDownloading()) {
                    binding.ivIconDownloading.setVisibility(View.VISIBLE);
                    binding.ivIconDownload.setVisibility(View.GONE);
                } else {

                    if (item.isDownloaded()) {
                        binding.ivIconDownload.setVisibility(View.GONE);
                    } else {
                        binding.ivIconDownload.setVisibility(View.VISIBLE);
                    }
                    binding.ivIconDownloading.setVisibility(View.GONE);
                }
            }
        }
    }
}
