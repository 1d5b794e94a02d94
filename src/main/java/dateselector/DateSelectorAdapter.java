/*
 * Shows DateSelectorItem values as a scrolling list of text cells, and each cell's root view is
 * the text view itself. ListAdapter diffs submitted lists with the callback below. Rows match when
 * their displayed text matches, and matched rows count as unchanged only if color, alpha and
 * horizontal scale also agree within float tolerance. When a matched row's style differs, the diff
 * supplies PAYLOAD_CHANGED, which the payload overload of onBindViewHolder answers by calling
 * bindStyle. Full binds go through bindText, which sets the text and then the style.
 */
package dateselector;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.RvItemDateSelectorViewTimeNumberBinding;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import java.util.List;

import app.util3.MathUtils;

public class DateSelectorAdapter extends ListAdapter<DateSelectorItem, DateSelectorAdapter.TimeNumberViewHolder> {

    /**
     * Compared by reference in the payload loop, so only this exact object triggers a restyle.
     */
    public static final Object PAYLOAD_CHANGED = new Object();

    public class TimeNumberViewHolder extends RecyclerView.ViewHolder {

        public final RvItemDateSelectorViewTimeNumberBinding binding;

        public TimeNumberViewHolder(RvItemDateSelectorViewTimeNumberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindText(int position) {
            DateSelectorItem item = getItem(position);
            binding.getRoot().setText(item.getText());
            bindStyle(position);
        }

        /**
         * Reads the item at the position again and copies its color, alpha and scale onto the
         * view; the text is left as it is.
         */
        public void bindStyle(int position) {
            DateSelectorItem item = getItem(position);
            AppUIRegularTextView textView = binding.getRoot();
            textView.setTextColor(item.getTextColor());
            textView.setAlpha(item.getAlpha());
            textView.setTextScaleX(item.getScaleX());
        }
    }

    public DateSelectorAdapter() {
        super(new DiffUtil.ItemCallback<DateSelectorItem>() {
            @Override
            public boolean areContentsTheSame(DateSelectorItem oldItem, DateSelectorItem newItem) {
                if (!TextUtils.equals(oldItem.getText(), newItem.getText())) {
                    return false;
                }
                if (oldItem.getTextColor() != newItem.getTextColor()) {
                    return false;
                }
                if (!MathUtils.FloatCompare.nearlyEqual(oldItem.getAlpha(), newItem.getAlpha())) {
                    return false;
                }
                if (!MathUtils.FloatCompare.nearlyEqual(oldItem.getScaleX(), newItem.getScaleX())) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean areItemsTheSame(DateSelectorItem oldItem, DateSelectorItem newItem) {
                if (!TextUtils.equals(oldItem.getText(), newItem.getText())) {
                    return false;
                }
                return true;
            }

            @Override
            public Object getChangePayload(DateSelectorItem oldItem, DateSelectorItem newItem) {
                if (oldItem.getTextColor() != newItem.getTextColor()
                        || !MathUtils.FloatCompare.nearlyEqual(oldItem.getAlpha(), newItem.getAlpha())
                        || !MathUtils.FloatCompare.nearlyEqual(oldItem.getScaleX(), newItem.getScaleX())) {
                    return PAYLOAD_CHANGED;
                }
                return null;
            }
        });
    }

    @Override
    public TimeNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        RvItemDateSelectorViewTimeNumberBinding binding = RvItemDateSelectorViewTimeNumberBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false);
        return new TimeNumberViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TimeNumberViewHolder holder, int position) {
        holder.bindText(position);
    }

    @Override
    public void onBindViewHolder(TimeNumberViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        for (Object payload : payloads) {
            if (payload == PAYLOAD_CHANGED) {
                holder.bindStyle(position);
            }
        }
    }
}
