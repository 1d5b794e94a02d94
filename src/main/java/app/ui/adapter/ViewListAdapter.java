package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a fixed list of ready-made views, one per position, with nothing to bind.
 */
public class ViewListAdapter extends RecyclerView.Adapter<ViewListAdapter.ViewItemHolder> {

    public List<View> items;

    public class ViewItemHolder extends RecyclerView.ViewHolder {
        public ViewItemHolder(View view) {
            super(view);
        }
    }

    public ViewListAdapter(List<View> items) {
        this.items = items;
    }

    /**
     * Left empty because each holder already wraps its finished view.
     */
    @Override
    public void onBindViewHolder(ViewItemHolder holder, int position) {
    }

    // Each position has its own view type, so the view type is the index of the view to show.
    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = this.items.get(viewType);
        // Each view fills the list.
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewItemHolder(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because every position has its own view type, a holder is never reused for another
        // position; each view is attached through one holder only.
        return position;
    }
}
