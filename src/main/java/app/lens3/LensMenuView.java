/*
 * Builds and drives the horizontal lens strip of the edit page's bottom menu. createView inflates
 * the binding once and wires the list, adjust, store and None controls, each forwarding to the
 * LensMenuPresenter model. onDataEvent redraws from the presenter: it submits the lens list to a
 * diffing adapter and shows or hides the adjust button and store mask. After a selection, the
 * presenter's one-shot refresh flag makes the view scroll the selected lens into sight when it is
 * off screen.
 */
package app.lens3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.panel.tool.GestureToolPanel;
import app.promo.ChristmasPromotionDialog;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.databinding.ActivityEditBottomMenuLensViewBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.shader.DensityUtil;

public class LensMenuView extends GestureToolPanel<LensMenuPresenter> {

    public LensListAdapter adapter;
    public CenterLayoutManager layoutManager;
    public ActivityEditBottomMenuLensViewBinding binding;

    // =========================================================
    // Lifecycle
    // =========================================================

    @Override
    public View createView(ViewGroup parent) {
        // Reuses the existing binding, so a second call does not inflate again; onPanelRemoved
        // clears it.
        if (binding != null) {
            return binding.getRoot();
        }

        Context ctx = parent.getContext();
        // Passing true attaches the root to the parent here; onPanelRemoved detaches it again.
        binding = ActivityEditBottomMenuLensViewBinding.inflate(
                LayoutInflater.from(ctx),
                parent,
                true
        );

        setupViews(ctx);
        return binding.getRoot();
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }

        parent.removeView(binding.getRoot());
        // Cleared so the next createView inflates a fresh binding, and so late callbacks that
        // check binding stop early.
        binding = null;
    }

    // =========================================================
    // Init
    // =========================================================

    private void setupViews(Context ctx) {
        bindTouch(binding.ivTouchBar);

        adapter = new LensListAdapter(diffCallback);

        layoutManager = new CenterLayoutManager(ctx);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // 12 dp of left padding with setClipToPadding(false) lets items scroll under the padding
        // instead of being clipped at it.
        binding.rvLens.setPadding(
                DensityUtil.dpToPx(12f),
                0,
                0,
                0
        );

        binding.rvLens.setLayoutManager(layoutManager);
        binding.rvLens.setAdapter(adapter);
        binding.rvLens.setClipToPadding(false);

        binding.btnAdjust.setOnClickListener(this::onAdjustClick);
        binding.llStore.setOnClickListener(this::onStoreClick);
        binding.ivNone.setOnClickListener(this::onNoneClick);

        // The store mask depends on the first fully visible item, so it is recomputed on every
        // scroll.
        binding.rvLens.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                updateStoreMaskVisibility();
            }
        });
    }

    // =========================================================
    // Click
    // =========================================================

    private void onAdjustClick(View v) {
        LensMenuPresenter p = getModel();
        if (p != null) {
            p.openAdjustPanel();
        }
    }

    public final void onStoreClick(View v) {
        LensMenuPresenter p = getModel();
        if (p != null) {
            p.openStore();
        }
    }

    public final void onNoneClick(View v) {
        LensMenuPresenter p = getModel();
        if (p != null) {
            p.selectNoneLens();
        }
    }

    // =========================================================
    // Data render
    // =========================================================

    @Override
    public void onDataEvent(Event e, LensMenuPresenter p) {
        // Data events can arrive before createView or after removal; without a binding nothing is
        // drawn.
        if (binding == null) {
            return;
        }

        updateAdjustVisibility();
        onStateChanged();
        updateStoreMaskVisibility();

        if (adapter == null) {
            return;
        }
        adapter.setListener(p);
        // Consumed before the list is submitted, so the flag is cleared even when no scroll
        // follows.
        boolean pendingRefresh = p.consumePendingRefresh();

        // When the event carries the promotion update key, the item flags are recomputed before
        // the list is submitted.
        if (e.getExtraInfoAs(Object.class, ChristmasPromotionDialog.Companion.getPromotionUpdateKey()) != null) {
            p.refreshLensList();
        }
        adapter.submitList(p.getLensList());

        // Example: selected position 10 with visible items 2 to 7 posts a scroll 50 ms later;
        // position 5 needs no scroll, and -1 means the lens is not in the list.
        if (pendingRefresh) {
            int pos = p.getSelectedPosition();
            if (pos >= 0) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                if (pos < first || pos > last) {
                    binding.rvLens.postDelayed(
                            () -> scrollToLens(pos),
                            50
                    );
                }
            }
        }
    }

    // =========================================================
    // Extension hooks
    // =========================================================

    public final void onStateChanged() {
    }

    /**
     * The adjust button shows only while the presenter reports the current lens as adjustable.
     */
    public final void updateAdjustVisibility() {
        LensMenuPresenter p = getModel();
        if (p == null) {
            return;
        }

        binding.btnAdjust.setVisibility(
                p.isCurrentLensAdjustable()
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    /**
     * The mask shows once the list is scrolled past its first item; at position 0, or -1 when no
     * item is fully visible, it is hidden.
     */
    private void updateStoreMaskVisibility() {
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        binding.vStoreMask.setVisibility(
                first > 0 ? View.VISIBLE : View.GONE
        );
    }

    /**
     * The delayed scroll from onDataEvent can run after onPanelRemoved, so a cleared binding ends
     * it here.
     */
    public final void scrollToLens(int pos) {
        if (binding == null) {
            return;
        }

        layoutManager.smoothScrollToPosition(
                binding.rvLens,
                new RecyclerView.State(),
                pos
        );
    }

    // =========================================================
    // DiffCallback
    // =========================================================

    public final DiffUtil.ItemCallback<LensListItemInfo> diffCallback =
            new DiffUtil.ItemCallback<LensListItemInfo>() {

                // Contents are compared by the item's own method, while identity goes by id, so
                // flag changes rebind a row instead of replacing it.
                @Override
                public boolean areContentsTheSame(
                        LensListItemInfo o,
                        LensListItemInfo n) {
                    return o.isItemContentsTheSameAsAno(n);
                }

                @Override
                public boolean areItemsTheSame(
                        LensListItemInfo o,
                        LensListItemInfo n) {
                    return TextUtils.equals(o.id, n.id);
                }
            };
}
