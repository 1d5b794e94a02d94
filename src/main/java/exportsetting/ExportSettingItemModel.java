/*
 * Holds the state of one export option. Its id, group id and name resource are fixed. The selected
 * and usableForThisDevice flags are set by ExportSettingManager and read by the item adapter when
 * it draws a row.
 */
package exportsetting;

import androidx.annotation.StringRes;

public class ExportSettingItemModel {

    public final String id;

    public final int groupId;

    @StringRes
    public final int nameResId;

    /**
     * Starts true, so an item stays usable until one of the manager's availability updates turns
     * it off.
     */
    public boolean usableForThisDevice = true;

    public ExportSettingItemModel(String id, int groupId, int nameResId) {
        this.id = id;
        this.groupId = groupId;
        this.nameResId = nameResId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public int getNameResId() {
        return nameResId;
    }

    /**
     * Returns the selected flag, which the item adapter shows as the icon's selected state.
     */
    public boolean getSelected() {
        return selected;
    }

    public boolean getUsableForThisDevice() {
        return usableForThisDevice;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUsableForThisDevice(boolean usableForThisDevice) {
        this.usableForThisDevice = usableForThisDevice;
    }

    /**
     * Defaults to false. The manager's setSelectedFormat and setSelectedResolution leave at most
     * one item per group true, because ids within a group differ.
     */
    public boolean selected;

    @Override
    public String toString() {
        return "ExportSettingGroupItemModel{" +
                "id='" + id + '\'' +
                ", groupId=" + groupId +
                ", nameResId=" + nameResId +
                ", usableForThisDevice=" + usableForThisDevice +
                ", selected=" + selected +
                '}';
    }
}
