/*
 * Base RecyclerView adapter over a list of items, leaving holder creation and binding to
 * subclasses through GenericViewHolder.bind; it also stores an optional ItemCallback for them.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public abstract class GenericListAdapter<T> extends RecyclerView.Adapter<GenericListAdapter<T>.GenericViewHolder> {

    public List<T> items;

    public ItemCallback<T> itemCallback;

    public abstract class GenericViewHolder extends RecyclerView.ViewHolder {
        public GenericViewHolder(View view) {
            super(view);
        }

        public abstract void bind(int i, T item);
    }

    public interface ItemCallback<T> {
        void onItemBound(int i, T item);
    }

    public GenericListAdapter() {
    }

    public GenericListAdapter(List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> newItems) {
        // For two lists deepEquals uses List.equals, so a new list with equal elements is ignored
        // and the old instance is kept; two nulls also return early.
        if (Objects.deepEquals(this.items, newItems)) {
            return;
        }
        this.items = newItems;
        notifyDataSetChanged();
    }

    public void setItemCallback(ItemCallback<T> cb) {
        this.itemCallback = cb;
    }

    @Override
    public int getItemCount() {
        List<T> items = this.items;
        // A null list, as left by the no-argument constructor, counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
