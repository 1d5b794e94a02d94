/*
 * Lets a DualBufferList key an item by id and copy another item's values into it.
 */
package app.collection;

public interface DualBufferItem<ID_TYPE, T extends DualBufferItem<ID_TYPE, T>> {
    ID_TYPE getUtilItemId();
    void copyValueFromAnoUtilItem(T ano);
}
