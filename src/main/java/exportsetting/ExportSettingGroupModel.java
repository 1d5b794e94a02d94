/*
 * A group record with an id, a string resource for the group title, and the item list that the
 * group adapter passes to its nested item adapter.
 */
package exportsetting;

import androidx.annotation.StringRes;

import java.util.List;

public class ExportSettingGroupModel {

    public final List<ExportSettingItemModel> items;

    @StringRes
    public final int nameResId;

    public List<ExportSettingItemModel> getItems() {
        return items;
    }

    public int getNameResId() {
        return nameResId;
    }

    public final int id;

    public ExportSettingGroupModel(int id, int nameResId, List<ExportSettingItemModel> items) {
        this.id = id;
        this.nameResId = nameResId;
        this.items = items;
    }
}
