/*
 * Shows a horizontal row of logo choices for the frame editor and passes taps on to a
 * LogoPresenter. show inflates the row once into the given parent and gives it the presenter's
 * current item list. Once after each presenter onShow, it also scrolls to the selected entry, and
 * hide removes the row again. LogoAdapter diffs LogoItem lists and binds each item's icon by its
 * integer type, along with its selection, VIP and delete marks. LogoItem holds one choice, and its
 * (type, location) pair is its identity in the presenter's DualBufferList.
 */
package app.frame.logo;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.DualBufferItem;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameLogoEditViewBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

import common.ErrorReporter;
import app.ui.RecyclerScroller;

public class LogoMenu {

    /**
     * Null before initView and again after hide. scrollToSelected checks it because its delayed
     * call can run after the row was removed.
     */
    public PageEditSecondLevelMenuFrameLogoEditViewBinding binding;
    public LogoPresenter presenter;

    public final LogoAdapter adapter;

    public void setPresenter(LogoPresenter presenter) {
        this.presenter = presenter;
    }

    public LogoMenu() {
        // Two entries are the same row only when both type and location match, so the entries of
        // type -1, 0, 1 and 3 (location null) are told apart by type alone. Contents compare
        // selected, location and vipLocked. deletable is left out because updateItemState either
        // derives it from selected or fixes it at false.
        this.adapter = new LogoAdapter(new DiffUtil.ItemCallback<LogoItem>() {
            @Override
            public boolean areContentsTheSame(LogoItem oldItem, LogoItem newItem) {
                if (oldItem.selected != newItem.selected) {
                    return false;
                }
                if (!Objects.equals(oldItem.location, newItem.location)) {
                    return false;
                }
                if (oldItem.vipLocked != newItem.vipLocked) {
                    return false;
                }
                return true;
            }
            @Override
            public boolean areItemsTheSame(LogoItem oldItem, LogoItem newItem) {
                return Objects.equals(oldItem.location, newItem.location)
                        && oldItem.type == newItem.type;
            }
        });
    }

    /**
     * A second call returns early, so repeated show calls reuse the same views until hide clears
     * binding. The layout is attached straight into parent.
     */
    public final void initView(ViewGroup parent) {
        if (binding != null) return;
        Context context = parent.getContext();
        binding = PageEditSecondLevelMenuFrameLogoEditViewBinding.inflate(LayoutInflater.from(context), parent, true);
        binding.rv.setAdapter(adapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With no item animator, a selection change redraws the affected rows at once instead of
        // animating them.
        binding.rv.setItemAnimator(null);
    }

    public final void scrollToSelected() {
        if (binding == null) {
            return;
        }
        // getSelectedIndex is negative when the model's logo type has none of the known values,
        // and then no scroll happens.
        if (presenter.getSelectedIndex() >= 0) {
            RecyclerScroller.scrollToPosition(binding.rv, presenter.getSelectedIndex(), false);
        }
    }

    /**
     * Visibility is decided by the presenter alone: with no presenter nothing happens, and a
     * presenter that is not showing makes this call remove the row.
     */
    public void show(Event event, ViewGroup parent) {
        if (presenter == null) {
            return;
        }
        if (!presenter.isShowing()) {
            hide(parent);
            return;
        }
        initView(parent);
        adapter.submitList(presenter.getItems());
        // The flag is read and cleared, so the scroll runs once after each presenter onShow, not
        // on every refresh. The 50 ms delay gives the list time to apply the submitted items and
        // lay out, since submitList diffs off the main thread.
        if (presenter.consumePendingRefresh()) {
            binding.rv.postDelayed(this::scrollToSelected, 50);
        }
    }

    public void hide(ViewGroup parent) {
        if (binding != null) {
            parent.removeView(binding.getRoot());
            // Clearing binding makes the next show inflate a fresh layout.
            binding = null;
        }
    }

    public class LogoAdapter extends ListAdapter<LogoItem, LogoAdapter.LogoViewHolder> {

        public LogoAdapter(DiffUtil.ItemCallback<LogoItem> diffCb) {
            super(diffCb);
        }

        @Override
        public LogoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding binding = RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            LogoViewHolder holder = new LogoViewHolder(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(LogoViewHolder holder, int position) {
            holder.bind(position);
        }

        public class LogoViewHolder extends RecyclerView.ViewHolder {
            public final RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding binding;
            public LogoViewHolder(RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(int position) {
                // getItem reads the adapter's current list at the position given by
                // onBindViewHolder.
                LogoItem item = getItem(position);
                if (item == null) {
                    ErrorReporter.report();
                    return;
                }

                // Types follow the presenter's list: -1 is none, 0 and 1 are the two built-in
                // logos, 2 is a custom logo file and 3 is the add entry. Any other value is
                // reported and leaves the icon as it was.
                if (item.type == 0) {
                    binding.ivIcon.setImageResource(R.drawable.edit_w_logo_bridavia);
                } else if (item.type == 1) {
                    binding.ivIcon.setImageResource(R.drawable.edit_w_logo_apple);
                } else if (item.type == 2) {
                    // Only custom logos are loaded from disk, using the file's absolute path.
                    Glide.with(binding.ivIcon).load(item.location.getAbsPath()).into(binding.ivIcon);
                } else if (item.type == 3) {
                    binding.ivIcon.setImageResource(R.drawable.edit_w_logo_add);
                } else if (item.type == -1) {
                    binding.ivIcon.setImageResource(R.drawable.edit_w_logo_none);
                } else {
                    ErrorReporter.report();
                }

                binding.vSelectedIndicator.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
                binding.ivIcon.setSelected(item.selected);

                binding.ivVipTag.setVisibility(item.vipLocked ? View.VISIBLE : View.INVISIBLE);

                // The presenter sets deletable only on a custom logo that is currently chosen, so
                // the delete button appears only there.
                binding.btnDelete.setVisibility(item.deletable ? View.VISIBLE : View.INVISIBLE);

                // The listeners capture the item bound here, so the presenter receives that object
                // rather than a position.
                binding.ivIcon.setOnClickListener(v -> onIconClick(item, v));
                binding.btnDelete.setOnClickListener(v -> onDeleteClick(item, v));
            }

            public final void onIconClick(LogoItem item, View itemView) {
                if (presenter != null) {
                    presenter.selectItem(item);
                }
            }

            public final void onDeleteClick(LogoItem item, View itemView) {
                if (presenter != null) {
                    presenter.requestDelete(item);
                }
            }
        }
    }

    /**
     * getUtilItemId returns (type, location), the same key getSelectedIndex looks up, so two items
     * with equal type and location share an id.
     */
    public static final class LogoItem implements DualBufferItem<Pair<Integer, FileLocation>, LogoItem> {
        public int type;
        public boolean selected;
        public boolean deletable;
        public boolean vipLocked;

        public FileLocation location;

        public LogoItem() {
        }

        public LogoItem(int type, FileLocation location) {
            this.type = type;
            this.location = location;
        }

        /**
         * Copy constructor, passed as LogoItem::new to DualBufferList.setItems by the presenter.
         */
        public LogoItem(LogoItem other) {
            type = other.type;
            selected = other.selected;
            deletable = other.deletable;
            vipLocked = other.vipLocked;
            location = other.location;
        }

        @Override
        public void copyValueFromAnoUtilItem(LogoItem another) {
            this.type = another.type;
            this.selected = another.selected;
            this.vipLocked = another.vipLocked;
            this.location = another.location;
        }

        @Override
        public Pair<Integer, FileLocation> getUtilItemId() {
            return Pair.create(type, location);
        }
    }

}
