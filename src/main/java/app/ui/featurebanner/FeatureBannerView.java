/*
 * A purchase-page banner view that inflates its layout into itself. Once a banner bean is set, it
 * fills a horizontal RecyclerView with one item per entry of the bean's first group. Setting a
 * bean stores it and rebuilds the adapter, layout manager, title and margin, then submits the item
 * list when there is one.
 */
package app.ui.featurebanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.purchase.vipFeatureBanner.FeatureBannerBeanCN86;
import com.weltetec.depthEditor.databinding.PagePurchaseFeatureBannerItemViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.shader.DensityUtil;

public class FeatureBannerView extends RelativeLayout {
    public PagePurchaseFeatureBannerItemViewBinding binding;
    public FeatureBannerAdapter adapter;
    /**
     * Null until setFeatureBannerBean runs; setupBanner and getFeatureBannerList both read it.
     */
    public FeatureBannerBeanCN86 bannerBean;

    public FeatureBannerView(Context context) {
        this(context, null);
    }

    public FeatureBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeatureBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PagePurchaseFeatureBannerItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
    /**
     * Uses only the first group: returns null for an empty group list and an empty list when that
     * group has no banners. Each item gets the bean's shared width and height plus the banner's
     * name and URL.
     */
    private List<FeatureBannerItem> getFeatureBannerList(){
        List<FeatureBannerBeanCN86.FeatureBannerGroup> list = bannerBean.bannerGroupList;
        if(list.isEmpty()){
            return null;
        }
        FeatureBannerBeanCN86.FeatureBannerGroup featureBannerGroup = list.get(0);
        List<FeatureBannerItem> bannerList = new ArrayList<>();
        for (int i=0;i<featureBannerGroup.bannerInfoList.size();i++){
            FeatureBannerBeanCN86.BannerInfo bannerInfo = featureBannerGroup.bannerInfoList.get(i);
            bannerList.add(new FeatureBannerItem(bannerBean.bannerWidth,bannerBean.bannerHeight,bannerInfo.getBannerName(),bannerInfo.getBannerUrl(),null));
        }
        return bannerList;
    }
    public final void setupBanner() {
        // A new adapter on each setup. Items match by name alone and count as unchanged only when
        // name and URL both match, so a new URL under the same name updates that item in place.
        adapter = new FeatureBannerAdapter(new DiffUtil.ItemCallback<FeatureBannerItem>() {

            @Override
            public boolean areContentsTheSame(FeatureBannerItem oldItem, FeatureBannerItem newItem) {
                return TextUtils.equals(oldItem.getFeatureName(), newItem.getFeatureName())
                        && TextUtils.equals(oldItem.getFeatureUrl(), newItem.getFeatureUrl())
                        ;
            }

            @Override
            public boolean areItemsTheSame(FeatureBannerItem oldItem, FeatureBannerItem newItem) {
                return TextUtils.equals(oldItem.getFeatureName(), newItem.getFeatureName());
            }
        });
        // A value of 1 gives a plain horizontal list. Any other value becomes the span count of a
        // horizontal grid, which is its number of rows, so 2 lays items out in two rows scrolled
        // sideways; GridLayoutManager rejects a span count below 1.
        if(bannerBean.line == 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            binding.rvBanner.setLayoutManager(layoutManager);
        } else  {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), bannerBean.line, RecyclerView.HORIZONTAL, false);
            binding.rvBanner.setLayoutManager(layoutManager);
        }
        binding.rvBanner.setAdapter(adapter);
        //set banner title
        binding.tvBannerTitle.setText(bannerBean.getFeatureTitle());
        //设置 rv 与 title 之间的 margin
        ((ViewGroup.MarginLayoutParams) binding.rvBanner.getLayoutParams()).topMargin = DensityUtil.dpToPx(10.0F);
        // Setting the margin field directly does not trigger a layout pass, hence the explicit
        // request.
        binding.rvBanner.requestLayout();

        List<FeatureBannerItem> featureBannerItemList = getFeatureBannerList();
        // With a null list nothing is submitted and the new adapter stays empty.
        if(featureBannerItemList != null) {
            adapter.submitList(featureBannerItemList);
        }
    }

    public void setFeatureBannerBean(FeatureBannerBeanCN86 featureBannerBean) {
        this.bannerBean = featureBannerBean;
        setupBanner();
    }
}
