/*
 * Shows one row per local album folder, with a thumbnail, the folder name and a photo count. A tap
 * on the row reports the folder through the adapter's item callback. The inner view holder does
 * all the binding; the adapter only inflates the holder and hands it the folder at each position.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter.GenericListAdapter;
import permission.StoragePermissions;

import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;
import com.weltetec.depthEditor.databinding.RecyclerItemAlbumFolderBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.List;

public class AlbumFolderAdapter extends GenericListAdapter<LocalAlbumFolder> {

    public AlbumFolderAdapter(List<LocalAlbumFolder> folders) {
        super(folders);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemAlbumFolderBinding binding = RecyclerItemAlbumFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AlbumFolderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    public class AlbumFolderViewHolder extends GenericViewHolder {

        public RecyclerItemAlbumFolderBinding binding;

        public AlbumFolderViewHolder(RecyclerItemAlbumFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, LocalAlbumFolder folder) {
            // The thumbnail comes from the first item that is not null, is not a camera, demo or
            // permission placeholder, and has a file location; the loop stops at that item.
            List<FileItem> fileItems = folder.getFileItems();
            int num = fileItems.size();
            boolean hasImage = false;

            for (FileItem fileItem : fileItems) {
                if (fileItem != null) {
                    if (fileItem.isCamera() || fileItem.isDemo() || fileItem.isPermissionItem()) {
                        continue;
                    }
                    FileLocation fileLocation = fileItem.getFileLocation();
                    if (fileLocation != null) {
                        com.bumptech.glide.Glide.with(binding.ivFolderThumb)
                                .load(fileLocation.getAbsPath())
                                .into(binding.ivFolderThumb);
                        hasImage = true;
                        break;
                    }
                }
            }

            // When no such item exists, including for an empty folder, a bundled asset image is
            // shown instead.
            if (!hasImage) {
                com.bumptech.glide.Glide.with(binding.ivFolderThumb)
                        .load("file:///android_asset/src/cn/assets/home/banner/demo/demo_03_cn_1.1.jpg")
                        .into(binding.ivFolderThumb);
            }

            binding.tvFolderName.setText(folder.getName());
            // Placeholder items (permission, camera) are not counted as photos
            if (StoragePermissions.INSTANCE.needsPermissionItem()) {
                // Placeholders sit in fixed slots. When the permission item is in use, slot 0 is
                // the permission item and slot 1 the camera; otherwise slot 0 is the camera. For
                // example, [permission, camera, a, b, c] gives 5 - 2 = 3.
                if (!fileItems.isEmpty() && fileItems.get(0).isPermissionItem()) {
                    num--;
                }
                if (fileItems.size() > 1 && fileItems.get(1).isCamera()) {
                    num--;
                }

            } else {
                if (!fileItems.isEmpty() && fileItems.get(0).isCamera()) {
                    num--;
                }
            }

            binding.tvFolderPhotoNumber.setText("" + num);
            // The lambda captures the position at bind time, so the reported position is the one
            // from the last bind.
            itemView.setOnClickListener((v) -> {
                onItemClick(position, folder, v);
            });

        }

        public final void onItemClick(int position, LocalAlbumFolder folder, View view) {
            // Both static getters return the same itemCallback, so this null check guards the
            // onItemBound call that follows.
            if (getClickListener(AlbumFolderAdapter.this) != null) {
                getItemListener(AlbumFolderAdapter.this).onItemBound(position, folder);
            }
        }
    }

    public static ItemCallback getClickListener(AlbumFolderAdapter adapter) {
        return adapter.itemCallback;
    }

    public static ItemCallback getItemListener(AlbumFolderAdapter adapter) {
        return adapter.itemCallback;
    }

}
