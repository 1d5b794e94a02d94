/*
 * Shows export settings as a vertical list of groups, where each row holds a group title and its
 * own nested list of setting items. setData stores the page context and group list that the inner
 * holder class reads. Each bind hands that group's items and the same page context on to the row's
 * ExportSettingItemAdapter.
 */
package exportsetting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.exportSetting.ExportSettingPageContext;
import com.weltetec.depthEditor.databinding.RvItemPageExportSettingGroupBinding;

import java.util.List;

public class ExportSettingGroupAdapter extends RecyclerView.Adapter<ExportSettingGroupAdapter.GroupViewHolder> {

    public ExportSettingPageContext pageContext;
    public List<ExportSettingGroupModel> groups;

    /**
     * Both references are replaced as given, not copied, and every row is redrawn. Later edits to
     * the same list appear only after another setData or notify call.
     */
    public void setData(ExportSettingPageContext pageContext, List<ExportSettingGroupModel> groups) {
        this.pageContext = pageContext;
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RvItemPageExportSettingGroupBinding binding = RvItemPageExportSettingGroupBinding.inflate(inflater, parent, false);
        final GroupViewHolder holder = new GroupViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, shows no rows.
        return groups == null ? 0 : groups.size();
    }

    /**
     * Non-static so that bind can read the adapter's current groups and pageContext fields.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public final RvItemPageExportSettingGroupBinding binding;
        public final ExportSettingItemAdapter itemAdapter;

        public GroupViewHolder(RvItemPageExportSettingGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each holder builds its nested adapter and layout manager once. When a holder is
            // recycled for another group, only the data is swapped, through setData in bind.
            this.itemAdapter = new ExportSettingItemAdapter();
            this.binding.rvGroupItem.setAdapter(itemAdapter);
            this.binding.rvGroupItem.setLayoutManager(new LinearLayoutManager(binding.rvGroupItem.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        public void bind(int position) {
            // The position must index into groups, which getItemCount guarantees for positions the
            // RecyclerView hands over.
            ExportSettingGroupModel groupModel = groups.get(position);
            binding.tvGroupName.setText(groupModel.getNameResId());
            itemAdapter.setData(pageContext, groupModel.getItems());
        }

    }


}
