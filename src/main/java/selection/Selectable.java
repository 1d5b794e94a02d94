package selection;

/**
 * A list adapter whose items can be picked one by one, as drag selection does. The adapters spell
 * the members two ways (isSelected / isItemSelected ...); each spelling is a default that calls the
 * other, so an adapter implements one of them.
 */
public interface Selectable {

    int getItemCount();

    java.util.Set<Integer> getSelectedSet();

    default boolean isSelected(int position) {
        return isItemSelected(position);
    }

    default boolean isItemSelected(int position) {
        return isSelected(position);
    }

    default boolean isSelectable(int position) {
        return isItemSelectable(position);
    }

    default boolean isItemSelectable(int position) {
        return isSelectable(position);
    }

    default void setSelected(int position, boolean selected) {
        setItemSelected(position, selected);
    }

    default void setItemSelected(int position, boolean selected) {
        setSelected(position, selected);
    }
}
