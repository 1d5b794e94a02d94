/*
 * Builds the frame menu panel: a horizontal group strip and a horizontal frame list, both fed from
 * FrameMenuPresenter. Each data event resubmits both lists, consumes the presenter's one-shot
 * scroll flags to schedule a delayed scroll, and updates the None button, VIP icon and store mask.
 * User drags on the frame list report back to the presenter as group selection, while smooth
 * scrolls started by code do not. binding is null between onPanelRemoved and createView, and most
 * callbacks return early in that state.
 */
package app.page.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuFrameBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.promo.ChristmasPromotionDialog;

import app.panel.tool.GestureToolPanel;

public class FrameMenuView extends GestureToolPanel<FrameMenuPresenter> {

    public PageEditFirstLevelMenuFrameBinding binding;
    public FrameGroupAdapter groupAdapter;
    public CenterLayoutManager frameLayoutManager;
    public FrameListAdapter frameAdapter;
    /**
     * True while the current scroll gesture began with a user drag; only then do scroll events
     * change the selected group.
     */
    public boolean scrollPending = false;

    @Override
    public void onDataEvent(Event event, FrameMenuPresenter model) {
        if (binding == null) {
            return;
        }
        if (groupAdapter != null) {
            groupAdapter.setListener(model);
            groupAdapter.submitList(model.getGroupItems());
            if (model.consumeScrollRequest()) {
                // Posted with a 50 ms delay instead of run inline, and the best position is worked
                // out when the runnable runs, from the layout at that moment.
                binding.rvFrameParam.postDelayed(() -> scrollToBestPosition(model), 50);
            }
        }
        if (frameAdapter != null) {
            frameAdapter.setListener(model);
            // An event carrying the promotion update key forces a flag refresh before submitting,
            // so VIP icons reflect the promotion.
            if (event.getExtraInfoAs(Object.class, ChristmasPromotionDialog.Companion.getPromotionUpdateKey()) != null) {
                model.refreshFrameList();
            }
            frameAdapter.submitList(model.getFrameItems());
            int index = model.indexOfCurrentFrame();
            // index is tested first, so a refresh request is not consumed while the current frame
            // is missing from the list; it stays pending for a later event.
            if (index >= 0 && model.consumeRefreshRequest()) {
                binding.rvFrameParam.postDelayed(() -> scrollToPosition(index), 50);
            }
        }
        binding.btnNone.setSelected(model.isOriginalFrame());
        // The icon is hidden when isFrameLocked returns true and shown otherwise.
        binding.ivVipIcon.setVisibility(model.isFrameLocked() ? View.GONE : View.VISIBLE);
        updateStoreMask();
    }

    public final void updateStoreMask() {
        int start = frameLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Example: a first fully visible position of 0 hides the mask and 3 shows it; -1, when no
        // item is fully visible, also hides it.
        binding.vStoreMask.setVisibility(start > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPanelRemoved(ViewGroup container) {
        if (binding == null) {
            return;
        }
        container.removeView(binding.getRoot());
        // The null checks elsewhere test this field, and the next createView inflates a fresh
        // binding.
        binding = null;
    }

    @Override
    public View createView(ViewGroup container) {
        // Returns the existing views, so repeated calls never inflate twice.
        if (binding != null) {
            return binding.getRoot();
        }
        Context context = container.getContext();
        // attachToRoot is true, so the inflated root is already added to container when this
        // returns.
        binding =
                PageEditFirstLevelMenuFrameBinding.inflate(LayoutInflater.from(context), container,
                        true);
        setupViews(context, binding.getRoot());
        return binding.getRoot();
    }

    public void setupViews(Context context, View root) {
        groupAdapter = new FrameGroupAdapter(groupDiffCallback);
        LinearLayoutManager lm = new CenterLayoutManager(context);
        lm.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvGroup.setLayoutManager(lm);
        binding.rvGroup.setAdapter(groupAdapter);
        frameAdapter = new FrameListAdapter(frameDiffCallback);
        frameLayoutManager = new CenterLayoutManager(context);
        frameLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvFrameParam.setLayoutManager(frameLayoutManager);
        binding.rvFrameParam.setAdapter(frameAdapter);
        binding.rvFrameParam.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastState = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastState holds the first state of a gesture until the list goes idle. Example:
                // a drag runs DRAGGING, SETTLING, IDLE, so scrollPending is true through the fling
                // and false at idle; smoothScrollToPosition runs SETTLING, IDLE, so scrollPending
                // stays false.
                if (lastState < 0) {
                    lastState = newState;
                }
                scrollPending = lastState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    lastState = -1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                FrameMenuPresenter model = getModel();
                if (model == null) {
                    return;
                }
                updateStoreMask();
                // The store mask follows every scroll, but group sync follows only user drags.
                if (!scrollPending) {
                    return;
                }
                model.onScrollChanged(frameLayoutManager);
            }
        });
        binding.btnNone.setOnClickListener(this::onClick);
        binding.llStore.setOnClickListener(this::onClick);
        // Posted so it runs after the first layout, when visible positions are known.
        binding.rvFrameParam.post(this::scrollToSelected);
        // Dereferences getModel() without a check, so the model must already be set when the view
        // is created.
        binding.ivVipIcon.setVisibility(getModel().isFrameLocked() ? View.GONE : View.VISIBLE);
    }

    private void onClick(View v) {
        FrameMenuPresenter model = getModel();
        if (model == null) {
            return;
        }
        if (v == binding.btnNone) {
            model.selectOriginalFrame();
        } else if (v == binding.llStore) {
            model.openStore();
        }
    }

    public final void scrollToSelected() {
        if (binding == null) {
            return;
        }
        FrameMenuPresenter model = getModel();
        if (model == null) {
            return;
        }
        model.onScrollIdle(frameLayoutManager);
    }

    /**
     * Items are matched by id, and content equality is delegated to the bean.
     */
    public final DiffUtil.ItemCallback<FrameGroupListItemBean> groupDiffCallback =
            new DiffUtil.ItemCallback<FrameGroupListItemBean>() {
                @Override
                public boolean areContentsTheSame(FrameGroupListItemBean oldItem,
                        FrameGroupListItemBean newItem) {
                    return oldItem.isItemContentsTheSameAsAno(newItem);
                }

                @Override
                public boolean areItemsTheSame(FrameGroupListItemBean oldItem,
                        FrameGroupListItemBean newItem) {
                    return TextUtils.equals(oldItem.id, newItem.id);
                }
            };

    public final void scrollToBestPosition(FrameMenuPresenter model) {
        if (binding == null) {
            return;
        }
        int index = model.findBestScrollPosition(frameLayoutManager);
        // Negative positions are skipped.
        if (index >= 0) {
            frameLayoutManager.smoothScrollToPosition(binding.rvFrameParam, new RecyclerView.State(), index);
        }
    }

    public final void scrollToPosition(int index) {
        if (binding == null) {
            return;
        }
        int startPosition = frameLayoutManager.findFirstVisibleItemPosition();
        int endPosition = frameLayoutManager.findLastVisibleItemPosition();
        // Example: visible positions 3 to 9 give centre 6, so a request for 6 does nothing and any
        // other index starts a smooth scroll; partly visible items count here, unlike the fully
        // visible range used for group tracking.
        int visibleCenter = (startPosition + endPosition) / 2;
        if (index == visibleCenter) {
            return;
        }
        frameLayoutManager.smoothScrollToPosition(binding.rvFrameParam, new RecyclerView.State(), index);
    }

    public final DiffUtil.ItemCallback<FrameListItemBean> frameDiffCallback =
            new DiffUtil.ItemCallback<FrameListItemBean>() {

                @Override
                public boolean areContentsTheSame(FrameListItemBean oldItem,
                        FrameListItemBean newItem) {
                    return oldItem.isItemContentsTheSameAsAno(newItem);
                }

                @Override
                public boolean areItemsTheSame(FrameListItemBean oldItem,
                        FrameListItemBean newItem) {
                    return TextUtils.equals(oldItem.id, newItem.id);
                }
            };
}
