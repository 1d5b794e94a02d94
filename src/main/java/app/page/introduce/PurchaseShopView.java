/*
 * Builds and tears down a product-list panel inside a parent ViewGroup, driven by an
 * IntroducePresenter. updateVisibility is the entry point. While the presenter reports expanded,
 * it inflates the layout once and wires the RecyclerView and the clicks. It then refreshes the VIP
 * text, the adapter's presenter, the list padding and the tab highlight. When collapsed, it
 * removes the root view and drops the binding, so the next expansion inflates afresh. Every click
 * is forwarded to a presenter method, and the UI methods assume binding, and for the state updates
 * listener, is already set.
 */
package app.page.introduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageEditPurchaseShopViewBinding;

import app.core2.PageNavigator;
import app.lowlevel.FeatureConfig;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import text.TextFormatter;
import sale.SaleConfig;

/**
 * 商品列表 view
 */
public class PurchaseShopView<T extends IntroduceViewBean> {

    /**
     * Presenter queried for expansion, layout mode and spacing; while it is null, updateVisibility
     * and every click handler do nothing.
     */
    public IntroducePresenter<T> listener;
    public BeanListAdapter<T> adapter;
    /**
     * Non-null exactly while the panel is attached; it also serves as the guard that keeps
     * inflateView from inflating twice.
     */
    public PageEditPurchaseShopViewBinding binding;

    /**
     * Must run before the other UI methods, since they all dereference binding; the early return
     * makes repeated calls from updateVisibility harmless.
     */
    public final void inflateView(ViewGroup parent) {
        if (binding != null) return;

        binding = PageEditPurchaseShopViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        setupRecyclerView(parent.getContext());
        bindClickListeners();
        updateDiscountImage();
        // The resource tab row is shown or removed from the FeatureConfig flag only at inflate
        // time, so a flag change takes effect on the next inflate.
        binding.llResourceSwitch.setVisibility(FeatureConfig.getInstance().isResourceSwitchHidden() ? View.GONE : View.VISIBLE);

    }

    /** ================================================ UI ================================================ */

    /**
     * 初始化 RecyclerView 及其适配器（LayoutManager + Adapter + Padding）
     */
    public final void setupRecyclerView(Context context) {
        // A new adapter is created on each inflate, which is why updateVisibility re-attaches the
        // presenter to it on every expanded update.
        adapter = new BeanListAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
        // Disabling clip-to-padding lets items scroll through the bottom padding set in
        // updateVisibility instead of stopping above it.
        binding.rv.setClipToPadding(false);
    }

    /**
     * 绑定按钮点击事件（所有交互入口集中管理）
     */
    public final void bindClickListeners() {
        // Each handler only forwards to the presenter: back goes to collapseAll, the unlock bar to
        // notifyDataChanged, the All tab to getPage and the Pro tab to refreshState.
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.clEnjoyAll.setOnClickListener(this::onEnjoyAllClick);
        binding.tvResourceAll.setOnClickListener(this::onResourceAllClick);
        binding.tvResourcePro.setOnClickListener(this::onResourceProClick);
    }

    /** ================================================ Click Handlers ================================================ */

    /**
     * 点击返回按钮
     */
    public final void onBackClick(View v) {
        if (listener != null) {
            listener.collapseAll();
        }
    }

    /**
     * 点击“全部解锁”按钮
     */
    public final void onEnjoyAllClick(View v) {
        if (listener != null) {
            listener.notifyDataChanged();
        }
    }

    /**
     * 点击“全部”标签
     */
    public final void onResourceAllClick(View v) {
        if (listener != null) {
            listener.getPage();
        }
    }

    /**
     * 点击 Pro 资源标签
     */
    public final void onResourceProClick(View v) {
        if (listener != null) {
            listener.refreshState();
        }
    }

    /** ================================================ Visibility / State ================================================ */

    public void updateVisibility(Event event, ViewGroup parent) {
        if (listener == null) return;

        // Expanded: inflate if needed, then refresh all state on every call, since the presenter
        // may have changed between events.
        if (listener.isExpanded()) {
            //  显示商品列表（页面级面板）
            inflateView(parent);

            //  如果是免费展示期间，屏蔽部分按钮
            if (NewUserDemoManager.instance.isFreeDemoActive()) {
                // INVISIBLE rather than GONE keeps their layout space; nothing here makes them
                // visible again, so they return only with a freshly inflated layout.
                binding.llUnlock.setVisibility(View.INVISIBLE);
                binding.tvDiscount.setVisibility(View.INVISIBLE);
            }
            //  更新 VIP 提示文字
            updateVipText();
            //  更新列表
            adapter.setPresenter(listener);
            //  更新RecyclerView底部内间距
            binding.rv.setPadding(0, 0, 0, listener.getSpacingDp());

            //  根据当前选择，高亮对应的 Tab
            updateTabSelection();
        } else {
            //  隐藏视图
            if (binding != null) {
                // Removing the root and nulling binding lets the next expansion rebuild the view,
                // adapter and click listeners from scratch.
                parent.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    /**
     * 设置商品列表展示的监听器
     */
    public void setListener(IntroducePresenter<T> listener) {
        this.listener = listener;
    }

    /**
     * 根据当前模式（全部 / Pro）切换 Tab 高亮状态和下划线显示
     */
    public final void updateTabSelection() {
        // List mode is checked first; if the presenter reports neither mode, the previous
        // selection and underlines stay as they are.
        if (listener.isListMode()) {
            binding.tvResourceAll.setSelected(true);
            binding.tvResourcePro.setSelected(false);
            binding.vAllUnderline.setVisibility(View.VISIBLE);
            binding.vProUnderline.setVisibility(View.GONE);
        } else if (listener.isGridMode()) {
            binding.tvResourceAll.setSelected(false);
            binding.tvResourcePro.setSelected(true);
            binding.vAllUnderline.setVisibility(View.GONE);
            binding.vProUnderline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果满足打折条件，显示打折图
     */
    public final void updateDiscountImage() {
        // In the CN region the image is chosen by precedence: the CN image by default, the HK
        // image for HK, and the May-sale image overriding both while that sale is active.
        if (FeatureFlags.isCnRegion()) {
            int imageId = R.drawable.popup_tab_sale_cn;
            if (TextFormatter.isHkRegion()) {
                imageId = R.drawable.popup_tab_sale_hk;
            }
            if (SaleConfig.getInstance().isMaySaleActive()) {
                imageId = R.drawable.popup_tab_may_sale;
            }
            binding.tvDiscount.setImageResource(imageId);
        } else {
            String language = PageNavigator.getInstance().getApplication().getString(R.string.language);
            // Outside the CN region only a "zh" language resource switches the image; otherwise
            // the drawable from the layout is kept.
            if (language.equals("zh")) {
                binding.tvDiscount.setImageResource(R.drawable.popup_tab_sale_cn);
            }
        }
    }

    /**
     * 更新 VIP 文本（“全部解锁” / “已解锁终身VIP”）
     */
    public final void updateVipText() {
        // Requires a non-null listener; it is called only from updateVisibility after that check.
        // The unlock bar shows only in wide layout.
        binding.clEnjoyAll.setVisibility(listener.isWideLayout() ? View.VISIBLE : View.GONE);
        boolean subscribed = BillingManager.getInstance().isSubscribed();
        if (subscribed) {
            binding.tvVipText.setText(R.string.shop_resource_unlock_lifetime_vip);
        } else {
            binding.tvVipText.setText(R.string.page_edit_lens_shop_enjoy_all);
        }
    }

}
