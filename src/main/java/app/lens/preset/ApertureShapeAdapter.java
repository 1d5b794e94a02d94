/*
 * Shows aperture shapes as RecyclerView rows, each with a selected or normal icon loaded from the
 * app assets and a VIP badge that depends on BillingManager's lock check for the shape. An
 * ApertureDepthPage must be set through setHost before rows are bound: it answers which shape is
 * current and receives onShapeSelected. A tap goes through onItemClick, which, depending on
 * FeatureFlags and the lock check, passes the shape to the host, shows a rating prompt or opens a
 * purchase page. The adapter never notifies itself after a tap, so the highlighted icon changes
 * only when something rebinds the rows.
 */
package app.lens.preset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.RatingDialogHelper;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensCustomShapeItemBinding;

import analytics.PurchaseTracker;
import app.aperture.ApertureDepthPage;
import app.core2.PageNavigator;
import app.ui.adapter.GenericListAdapter;
import com.bumptech.glide.request.RequestOptions;
import app.shader.DensityUtil;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import java.util.ArrayList;

public class ApertureShapeAdapter extends GenericListAdapter<_1stLMenuApertureRvItemShapeConfig> {
    /**
     * Page that answers isShape and receives onShapeSelected. While it is null, bind returns at
     * once, so a recycled row keeps the image, badge and click listener from its last bind.
     */
    public ApertureDepthPage host;

    /**
     * Starts with an empty list, so no rows exist until the list is filled through
     * GenericListAdapter.
     */
    public ApertureShapeAdapter() {
        super(new ArrayList<>());
    }

    public void setHost(ApertureDepthPage host) {
        this.host = host;
    }

    @Override
    public void onBindViewHolder(@NonNull GenericViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @NonNull
    @Override
    public GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        RecycleItemEditBottomLensCustomShapeItemBinding binding = RecycleItemEditBottomLensCustomShapeItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ShapeViewHolder(binding);
    }

    public class ShapeViewHolder extends GenericViewHolder {
        public RecycleItemEditBottomLensCustomShapeItemBinding binding;

        public ShapeViewHolder(RecycleItemEditBottomLensCustomShapeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, _1stLMenuApertureRvItemShapeConfig data) {
            if (host == null) return;
            // The host's answer picks which of the two asset paths is loaded below.
            boolean isSelect = host.isShape(data.shapeId);
            if (isSelect) {
                Glide.with(binding.ivShape)
                        .load("file:///android_asset/" + data.shapeAssetUrlSel)
                        .apply(new RequestOptions().override(DensityUtil.dp(24.0F)).centerCrop())
                        .into(binding.ivShape);
            } else {
                Glide.with(binding.ivShape)
                        .load("file:///android_asset/" + data.shapeAssetUrlNor)
                        .apply(new RequestOptions().override(DensityUtil.dp(24.0F)).centerCrop())
                        .into(binding.ivShape);
            }

            boolean isLock = BillingManager.getInstance().isApertureShapeLocked(data.shapeId);
            if (!isLock) {
                binding.ivVip.setVisibility(View.VISIBLE);
            } else {
                binding.ivVip.setVisibility(View.INVISIBLE);
            }

            // position is captured when the row is bound, but onItemClick reads only data and the
            // view.
            itemView.setOnClickListener(v -> onItemClick(position, data, v));
        }

        public final void onItemClick(int position, _1stLMenuApertureRvItemShapeConfig data, View v) {
            // With everything unlocked, the lock check is skipped and the item is reported
            // straight away. On this path host is not checked for null.
            if (FeatureFlags.isAllUnlocked()) {
                host.onShapeSelected(data);
                return;
            }

            boolean isLock;
            isLock = BillingManager.getInstance().isApertureShapeLocked(data.shapeId);

            if (!isLock) {
                // A true result from showRatingIfEligible ends the tap here. Only a false result
                // builds and pushes the purchase page.
                if (!RatingDialogHelper.getInstance().showRatingIfEligible(itemView.getContext())) {
                    // The escaped string is passed as the page name to
                    // PurchaseTracker.PageInfo.create.
                    PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("\u7f16\u8f91\u9875_\u4ed8\u8d39\u5f62\u72b6");
                    PurchasePageContext purchasePageContext = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
                    // The context is built on the shared PageNavigator and pushed at once. The
                    // adapter keeps no reference to it.
                    purchasePageContext.push();
                }
                return;
            }

            // 监听
            if (host != null) {
                host.onShapeSelected(data);
            }
        }
    }
}
