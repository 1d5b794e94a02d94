package holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.databinding.PageEditIntroduceViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.introduce.IntroduceView;
import introducepage.IntroducePresenterBase;

/**
 * The introduce popup of an IntroducePresenterBase (the lens introduce popup of ZentaRelController):
 * up while its state is initialized, one page an item with the current one shown. Use confirms the
 * current item, the store button leaves for the store, a tap outside the card closes it.
 */
public class ItemHolder<T extends IntroduceViewBean, C extends IntroducePresenterBase<T>> {

    public PageEditIntroduceViewBinding binding;
    public C state;
    public final List<T> items = new ArrayList<>();

    public void setState(C state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup parent) {
        if (state == null) {
            return;
        }
        if (state.initialized) {
            boolean created = binding == null;
            if (created) {
                binding = PageEditIntroduceViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
                // A clickable root takes the touches, so they never reach the page underneath.
                binding.getRoot().setClickable(true);
                setupViews(parent.getContext());
            }
            syncItems(created);
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }

    /** The state's list, or its current item alone when the list does not hold it. */
    public final void syncItems(boolean created) {
        T current = state.getCurrent();
        items.clear();
        items.addAll(state.getList());
        if (current != null && !items.contains(current)) {
            items.clear();
            items.add(current);
        }
        binding.vpZentaRel.getAdapter().notifyDataSetChanged();
        int position = Math.max(0, items.indexOf(current));
        if (created || binding.vpZentaRel.getCurrentItem() != position) {
            binding.vpZentaRel.setCurrentItem(position, false);
        }
        updateButtons(position);
    }

    public final void setupViews(Context context) {
        binding.vpZentaRel.setAdapter(new ItemAdapter());
        binding.vpZentaRel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (binding == null || state == null || position >= items.size()) {
                    return;
                }
                if (items.get(position) != state.getCurrent() && state.canSwitch()) {
                    state.setCurrentItem(items, position);
                }
                updateButtons(position);
            }
        });
        binding.llUseBtn.setOnClickListener(v -> state.onConfirm());
        binding.ivLensStore.setOnClickListener(v -> state.onExit());
        binding.ivLensBack.setOnClickListener(v -> binding.vpZentaRel.setCurrentItem(binding.vpZentaRel.getCurrentItem() - 1));
        binding.ivLensNext.setOnClickListener(v -> binding.vpZentaRel.setCurrentItem(binding.vpZentaRel.getCurrentItem() + 1));
        binding.getRoot().setOnClickListener(v -> state.onDetach());
    }

    /** Arrows hide at the ends; an item the user does not own is tried (VIP mark), an owned one used. */
    public final void updateButtons(int position) {
        Context context = binding.getRoot().getContext();
        binding.ivLensBack.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.ivLensNext.setVisibility(position < items.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        T item = position < items.size() ? items.get(position) : null;
        if (item != null && state.isOwned(item.getId())) {
            binding.ivVipIcon.setVisibility(View.GONE);
            binding.tvUse.setText(context.getString(R.string.page_edit_bottom_lens_introduce_dialog_use));
        } else {
            binding.ivVipIcon.setVisibility(View.VISIBLE);
            binding.tvUse.setText(context.getString(R.string.page_edit_bottom_lens_introduce_dialog_try));
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new IntroduceView<T>(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            T item = items.get(position);
            // The page shows an item's first two tips; an item without them (an unknown id's
            // empty bean) has no page to show.
            if (item.getTips() != null && item.getTips().size() >= 2) {
                holder.introduceView.setIntroduceModel(item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public final IntroduceView<T> introduceView;

            public ItemViewHolder(IntroduceView<T> itemView) {
                super(itemView);
                this.introduceView = itemView;
                // ViewPager2 requires its pages to fill the pager.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
