/*
 * Lists one group's setting items and chooses a layout per item. An item whose id is "TIP" gets a
 * tip row with a tutorial button, and every other item gets a row with a name and an icon.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching binding, and the
 * holders read the adapter's items and pageContext fields when bound. Clicks from either kind of
 * row pass the item model to pageContext.onSettingAction.
 */
package exportsetting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.exportSetting.ExportSettingPageContext;
import com.weltetec.depthEditor.databinding.RvItemPageExportSettingGroupItemBinding;
import com.weltetec.depthEditor.databinding.RvItemPageExportSettingGroupItemTipBinding;

import java.util.List;

import app.render4.SimpleErrors;

public class ExportSettingItemAdapter extends RecyclerView.Adapter<ExportSettingItemAdapter.BaseViewHolder> {

    public ExportSettingPageContext pageContext;
    public List<ExportSettingItemModel> items;

    /**
     * Called by the enclosing group holder on each of its binds. notifyDataSetChanged redraws all
     * rows because the whole list may differ.
     */
    public void setData(ExportSettingPageContext pageContext, List<ExportSettingItemModel> items) {
        this.pageContext = pageContext;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ExportSettingItemModel groupItem = items.get(position);
        if (TextUtils.equals(groupItem.getId(), "TIP")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public ExportSettingItemAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            RvItemPageExportSettingGroupItemBinding b = RvItemPageExportSettingGroupItemBinding.inflate(inflater, parent, false);
            return new ItemViewHolder(b);
        } else if (viewType == 2) {
            RvItemPageExportSettingGroupItemTipBinding b = RvItemPageExportSettingGroupItemTipBinding.inflate(inflater, parent, false);
            return new TipViewHolder(b);
        }
        // Reached only for a view type other than 1 or 2, which getItemViewType never returns.
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a non-null list.
        return items == null ? 0 : items.size();
    }

    /**
     * Shared base type so onBindViewHolder can call bind without knowing which kind of row it
     * holds.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }

    public class ItemViewHolder extends BaseViewHolder {

        public final RvItemPageExportSettingGroupItemBinding b;

        public ItemViewHolder(RvItemPageExportSettingGroupItemBinding b) {
            super(b.getRoot());
            this.b = b;
        }

        @Override
        public void bind(int position) {
            ExportSettingItemModel itemModel = items.get(position);
            b.tvName.setText(itemModel.getNameResId());
            // The enabled state follows usableForThisDevice and the icon's selected state follows
            // selected. The click listener sits on the root view, so it still fires when only the
            // text and icon are disabled.
            b.tvName.setEnabled(itemModel.getUsableForThisDevice());
            b.ivIcon.setEnabled(itemModel.getUsableForThisDevice());
            b.ivIcon.setSelected(itemModel.getSelected());
            // The lambda captures the model bound now; rebinding the holder to another position
            // replaces the listener.
            b.getRoot().setOnClickListener(v -> onItemClick(itemModel, v));
        }

        public final void onItemClick(ExportSettingItemModel itemModel, View v) {
            // Clicks that arrive before a page context is set are ignored.
            if (pageContext != null) {
                pageContext.onSettingAction(itemModel);
            }
        }

    }

    public class TipViewHolder extends BaseViewHolder {

        public final RvItemPageExportSettingGroupItemTipBinding b;

        public TipViewHolder(RvItemPageExportSettingGroupItemTipBinding b) {
            super(b.getRoot());
            this.b = b;
        }

        @Override
        public void bind(int position) {
            ExportSettingItemModel itemModel = items.get(position);
            // Only the tutorial button is wired here; the tip row's other views are left as
            // inflated.
            b.btnTutorial.setOnClickListener(v -> onTipClick(itemModel, v));
        }

        private void onTipClick(ExportSettingItemModel itemModel, View v) {
            if (pageContext != null) {
                pageContext.onSettingAction(itemModel);
            }
        }
    }
}
