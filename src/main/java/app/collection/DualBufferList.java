/*
 * Keeps two parallel item lists plus an id map for each, and bufferIndex decides which list is the
 * front. setItems fills both lists from one input and records the position of each id. beginEdit
 * copies back values into the front items. applyToRange and applyToItem pass each front item and
 * its back twin to a callback, and endEdit closes the edit. A later getItems swaps the lists if a
 * callback reported a change, then rebuilds the mapped result list from the new back list. The
 * apply methods expect beginEdit to have run first.
 */
package app.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.render4.SimpleErrors;

import common.ErrorReporter;
import logging.Logger;


import util.check.CollectionUtils;
import util.check.Mapper;

/**
 * Holds two copies of the item list: edits go to the front copy, reads come from the back copy,
 * and the two are swapped when the edited items are read.
 */
public class DualBufferList<ID_TYPE, ITEM_TYPE extends DualBufferItem<ID_TYPE, ITEM_TYPE>> {
    public final List<ITEM_TYPE> itemsA = new ArrayList<>();
    public final List<ITEM_TYPE> itemsB = new ArrayList<>();
    public final List<List<ITEM_TYPE>> itemBuffers = Arrays.asList(itemsA, itemsB);

    public final Map<ID_TYPE, ITEM_TYPE> idMapA = new HashMap<>();
    public final Map<ID_TYPE, ITEM_TYPE> idMapB = new HashMap<>();
    public final List<Map<ID_TYPE, ITEM_TYPE>> idMaps = Arrays.asList(idMapA, idMapB);

    /**
     * Index of each id in itemsA as set by setItems; edits never update it, so it reflects the
     * order from the last setItems.
     */
    public final Map<ID_TYPE, Integer> positionById = new HashMap<>();

    public Mapper<ITEM_TYPE, ITEM_TYPE> mapper;
    /**
     * Replaced by a new list on each rebuildItems; reset leaves it alone, so it keeps the old
     * results until setItems rebuilds it.
     */
    public List<ITEM_TYPE> resultItems;
    /**
     * Set to false once a callback reports a change, which makes the next getItems swap the lists
     * before rebuilding.
     */
    public boolean valid;
    public boolean editing;
    /**
     * Index of the front list in itemBuffers and idMaps, 0 or 1; the back list is the other one.
     */
    public int bufferIndex;

    /**
     * The position is the list index in applyToRange and the positionById entry in applyToItem.
     */
    public static interface ItemChangeCallback<ITEM_TYPE> {
        boolean onItemChanged(int itemPosition, ITEM_TYPE front, ITEM_TYPE back);
    }

    public final void assertEditing() {
        if (!editing) {
            ErrorReporter.report("???");
        }
    }

    public final void assertNotEditing() {
        if (editing) {
            ErrorReporter.report("???");
        }
    }

    /**
     * Example: after setItems bufferIndex is 0, so reads use itemsB and edits change itemsA. Here
     * bufferIndex becomes 1, itemsA turns into the back list and resultItems is rebuilt from it.
     * While valid is true the cached list comes back unchanged.
     */
    public List<ITEM_TYPE> getItems() {
        if (!valid) {
            swapBuffers();
            valid = true;
            rebuildItems();
        }
        return resultItems;
    }

    /**
     * Maps every back item through mapper into a fresh list, so mapper must have been set by
     * setItems.
     */
    public final void rebuildItems() {
        List<ITEM_TYPE> items = getBackItems();
        resultItems = new ArrayList<>();
        for (ITEM_TYPE item : items) {
            resultItems.add(mapper.apply(item));
        }
    }

    /**
     * Only clears the flag; the swap waits for the next getItems.
     */
    public DualBufferList<ID_TYPE, ITEM_TYPE> endEdit() {
        assertEditing();
        editing = false;
        return this;
    }

    /**
     * Copying back into front first makes every edit start from the values readers currently see.
     */
    public DualBufferList<ID_TYPE, ITEM_TYPE> beginEdit() {
        assertNotEditing();
        editing = true;
        copyBackToFront();
        return this;
    }

    /**
     * Reads the back list, so during an edit it returns the values from before the edit; an
     * out-of-range index goes to ErrorReporter.fail and yields null.
     */
    public ITEM_TYPE getItem(int index) {
        List<ITEM_TYPE> frontItems = getBackItems();
        if (index < 0 || index >= frontItems.size()) {
            ErrorReporter.fail();
            return null;
        }
        return frontItems.get(index);
    }

    public int getSize() {
        return getBackItems().size();
    }

    public final List<ITEM_TYPE> getBackItems() {
        return itemBuffers.get(getBackIndex());
    }

    public final Map<ID_TYPE, ITEM_TYPE> getBackIdMap() {
        return idMaps.get(getBackIndex());
    }

    /**
     * Flips 0 to 1 and 1 to 0.
     */
    public final int getBackIndex() {
        return (bufferIndex + 1) % 2;
    }

    public final List<ITEM_TYPE> getFrontItems() {
        return itemBuffers.get(getFrontIndex());
    }

    public final Map<ID_TYPE, ITEM_TYPE> getFrontIdMap() {
        return idMaps.get(getFrontIndex());
    }

    public final int getFrontIndex() {
        return bufferIndex;
    }

    /**
     * A null or unknown id gives -1.
     */
    public int getPosition(ID_TYPE id) {
        if (id == null) {
            return -1;
        }
        Integer position = positionById.get(id);
        return position == null ? -1 : position;
    }

    /**
     * Each input item is mapped twice, once per list, and both id maps and the positions are built
     * from those results. A later item with a duplicate id replaces the earlier one in the maps
     * and positions.
     */
    public DualBufferList<ID_TYPE, ITEM_TYPE> setItems(List<ITEM_TYPE> items, Mapper<ITEM_TYPE, ITEM_TYPE> mapper) {
        reset();
        this.mapper = mapper;
        for (ITEM_TYPE item : items) {
            this.itemsA.add(mapper.apply(item));
            this.itemsB.add(mapper.apply(item));
        }
        CollectionUtils.forEachItem(itemsA, this::putInFirstMap);
        CollectionUtils.forEachItem(itemsB, this::putInSecondMap);
        CollectionUtils.forRange(0, itemsA.size(), this::recordPosition);

        rebuildItems();
        return this;
    }

    public final void putInFirstMap(ITEM_TYPE item) {
        idMapA.put(item.getUtilItemId(), item);
    }

    public final void putInSecondMap(ITEM_TYPE item) {
        idMapB.put(item.getUtilItemId(), item);
    }

    public final void recordPosition(Integer i) {
        positionById.put(itemsA.get(i).getUtilItemId(), i);
    }

    /**
     * Clears both lists and all maps, and makes list A the front again.
     */
    public final void reset() {
        CollectionUtils.forEachItem(itemBuffers, List::clear);
        CollectionUtils.forEachItem(idMaps, Map::clear);
        positionById.clear();
        bufferIndex = 0;
        valid = true;
        editing = false;
        mapper = null;
    }

    public final void swapBuffers() {
        bufferIndex = (bufferIndex + 1) % 2;
    }

    /**
     * Pairs items by index, so both lists need the same length and order, which setItems sets up.
     * Values move item by item through copyValueFromAnoUtilItem; the objects themselves stay in
     * place.
     */
    public final void copyBackToFront() {
        List<ITEM_TYPE> backItems = getBackItems();
        List<ITEM_TYPE> frontItems = getFrontItems();
        int size = backItems.size();
        for (int i = 0; i < size; i++) {
            ITEM_TYPE back = backItems.get(i);
            ITEM_TYPE front = frontItems.get(i);
            front.copyValueFromAnoUtilItem(back);
        }
    }

    public DualBufferList<ID_TYPE, ITEM_TYPE> applyToAll(ItemChangeCallback<ITEM_TYPE> consumer) {
        return applyToRange(0, getFrontItems().size(), consumer);
    }

    /**
     * A range outside the front list logs and returns null without any callback. An empty range
     * calls nothing and sets valid to true.
     */
    public DualBufferList<ID_TYPE, ITEM_TYPE> applyToRange(int startIncluded, int endExcluded, ItemChangeCallback<ITEM_TYPE> consumer) {
        assertEditing();
        List<ITEM_TYPE> frontItems = getFrontItems();
        final int size = frontItems.size();
        if (startIncluded < 0 || endExcluded > size) {
            Logger.log("???");
            return null;
        } else {
            // a callback returning true keeps the list from being marked valid
            boolean callerCancel = false;
            for (int i = startIncluded; i < endExcluded; i++) {
                ITEM_TYPE frontItem = frontItems.get(i);
                // The back twin is found by id, not by index.
                ITEM_TYPE backItem = getBackIdMap().get(frontItem.getUtilItemId());
                if (backItem == null) {
                    SimpleErrors.throwMessage("??? should not reach here.");
                    return null;
                } else {
                    callerCancel |= consumer.onItemChanged(i, frontItem, backItem);
                }
            }
            // valid is assigned, not combined with its old value, so only this call's callbacks
            // decide it.
            valid = !callerCancel;
            return this;
        }
    }

    /**
     * An id missing from the front map returns at once and leaves valid untouched.
     */
    public DualBufferList<ID_TYPE, ITEM_TYPE> applyToItem(ID_TYPE id, ItemChangeCallback<ITEM_TYPE> consumer) {
        assertEditing();
        ITEM_TYPE frontItem = getFrontIdMap().get(id);
        if (frontItem == null) {
            return this;
        }
        ITEM_TYPE backItem = getBackIdMap().get(frontItem.getUtilItemId());
        if (backItem == null) {
            SimpleErrors.throwMessage("??? should not reach here.");
            return null;
        } else {
            boolean callerCancel = false;
            // Without a positionById entry for the id the callback is skipped and valid becomes
            // true.
            Integer position = positionById.get(id);
            if (position != null) {
                callerCancel = consumer.onItemChanged(position, frontItem, backItem);
            }
            valid = !callerCancel;
            return this;
        }
    }
}
