/*
 * Renders PortraitMenuContext as a horizontally scrolling RecyclerView panel. createView inflates
 * the layout once and reuses it until onPanelRemoved detaches it and drops the binding, so the
 * next createView inflates a fresh one. Model changes arrive in onDataEvent, which re-binds the
 * visible rows and can smooth-scroll to the selected item.
 */
package app.portrait2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuPortraitBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.panel.tool.GestureToolPanel;
import app.shader.DensityUtil;

public class PortraitMenuView extends GestureToolPanel<PortraitMenuContext> {
    public PageEditFirstLevelMenuPortraitBinding binding;
    public PortraitParamsAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public void onPanelRemoved(ViewGroup group) {
        // The binding is null when the view was never created or was already removed, so a
        // repeated removal is a no-op.
        if (binding == null) {
            return;
        }
        group.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public View createView(ViewGroup group) {
        if (binding != null) {
            return binding.getRoot();
        }
        Context context = group.getContext();
        // Inflating with attachToRoot true adds the root to group right away, which is why
        // onPanelRemoved has to remove it explicitly.
        binding = PageEditFirstLevelMenuPortraitBinding.inflate(LayoutInflater.from(context), group, true);
        initViews(context);
        return binding.getRoot();
    }

    public final void initViews(Context context) {
        adapter = new PortraitParamsAdapter();
        layoutManager = new CenterLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvTuneParam.setLayoutManager(layoutManager);
        binding.rvTuneParam.setAdapter(adapter);
        // The 10dp left padding matches the side margin that PortraitMenuContext.getItemSpacing
        // subtracts from the screen width; clipToPadding false lets items scroll through that
        // padding.
        binding.rvTuneParam.setPadding(DensityUtil.dp2px(10.0F), 0, 0, 0);
        binding.rvTuneParam.setClipToPadding(false);
        // The adapter receives the model's own list, so later changes to that list need only a
        // notify, not another setItems.
        adapter.setItems(getModel().getParamsItems());
    }

    @Override
    public void onDataEvent(Event event, PortraitMenuContext menuContext) {
        if (binding != null) {
            if (adapter != null) {
                adapter.setState(menuContext);
                adapter.notifyVisibleItemsChanged(layoutManager);
            }
            // Scrolling happens only when the event carries the EVENT_REFRESH_POSITION extra and
            // an item is selected, since getSelectedPosition returns -1 otherwise.
            if (event.getExtraInfoAs(Object.class, "EVENT_REFRESH_POSITION") != null && layoutManager != null
                    && menuContext.getSelectedPosition() != -1) {
                layoutManager.smoothScrollToPosition(binding.rvTuneParam, new RecyclerView.State(),
                        menuContext.getSelectedPosition());
            }
        }
    }
}
