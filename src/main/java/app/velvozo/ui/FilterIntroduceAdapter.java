/*
 * Shows a list of filter introduction items, one IntroduceView per item, each filling the
 * RecyclerView. Each bind gives the view its item and a fresh IntroduceView listener that forwards
 * clicks to the adapter's FilterIntroduceStore: a click on the introduction calls dismiss, and a
 * picture click calls selectPicture with the item and image index.
 */
package app.velvozo.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;

import app.filter9.FilterIntroduceStore;
import app.introduce.IntroduceView;
import app.ui.adapter.GenericListAdapter;

import java.util.List;

public class FilterIntroduceAdapter extends GenericListAdapter<FilterIntroduceBean> {
    /**
     * Read at click time rather than at bind time, so it can be set or replaced after items are
     * bound; while it is null, clicks do nothing.
     */
    public FilterIntroduceStore listener;

    public FilterIntroduceAdapter(List<FilterIntroduceBean> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        // The holder receives both the position and the item at that position from the inherited
        // items list.
        holder.bind(position, items.get(position));
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same view, so viewType is not used.
        IntroduceView<FilterIntroduceBean> introduceView = new IntroduceView<>(parent.getContext());
        return new FilterIntroduceViewHolder(introduceView);
    }


    public void setListener(FilterIntroduceStore listener) {
        this.listener = listener;
    }

    public class FilterIntroduceViewHolder extends GenericViewHolder {
        public IntroduceView <FilterIntroduceBean> introduceView;
        public FilterIntroduceViewHolder(IntroduceView <FilterIntroduceBean> introduceView) {
            super(introduceView);
            this.introduceView = introduceView;
            // Each item fills the RecyclerView in both directions.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            introduceView.setLayoutParams(layoutParams);
        }

        @Override
        public void bind(int position, FilterIntroduceBean item) {
            introduceView.setIntroduceModel(item);
            // A new listener is attached on each bind so that clicks on a recycled view refer to
            // the item it currently shows.
            introduceView.setListener(new IntroduceView.IntroduceListener<FilterIntroduceBean>() {
                @Override
                public void onIntroduceClick(FilterIntroduceBean introduceModel) {
                    if (listener != null) {
                        listener.dismiss();
                    }
                }

                @Override
                public void onPictureClick( FilterIntroduceBean introduceModel, int imageIndex) {
                    if (listener != null) {
                        listener.selectPicture(introduceModel, imageIndex);
                    }
                }
            });
        }
    }

}
