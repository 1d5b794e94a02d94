/*
 * Supplies the lens style category list that ConfigLoader2 reads from its JSON config. After
 * loading, entries that need a newer app version than the running one are removed. Lookups by id
 * return the item, its position in the list, or whether it is marked pro. getItem and getIndex
 * build their id maps lazily from the loaded list whenever they find the map null or empty, and
 * they never refresh a map that is not empty. When the list is not loaded yet, a lookup starts an
 * async load and returns a fallback: null, -1 or true.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import util.check.CollectionUtils;

/**
 * 静态资源
 * 镜头风格类别资源配置表
 */
public class LensListConfig extends ConfigLoader2<LensListItemInfo> {
    /**
     * Shared instance that isProItem uses for its lookup. The constructor is also public, so other
     * instances with their own caches can exist.
     */
    public static final LensListConfig INSTANCE = new LensListConfig();

    public static LensListConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Id-to-item cache built lazily by getItem. A null or empty map triggers a rebuild, and for
     * duplicate ids the later item wins.
     */
    public Map<String, LensListItemInfo> itemsById;
    /**
     * Id-to-position cache built lazily by getIndex. It holds indexes into the list as it was when
     * the cache was filled.
     */
    public Map<String, Integer> indexById;

    public LensListConfig() {
        super(LensListItemInfo.class, "edit/flare/flare_list_info_config.json");
    }

    private void putItem(LensListItemInfo item) {
        itemsById.put(item.id, item);
    }

    private void removeUnsupportedItems() {
        final List<LensListItemInfo> items = getDataList();
        if (items == null) {
            return;
        }
        // Items are gathered first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException. Example: an item with version control code
        // 120 is dropped when the app's version code is 110, while equal codes are kept.
        List<LensListItemInfo> unsupported = new ArrayList<>();
        for (LensListItemInfo item : items) {
            if (item.getVersionControlCode() > FeatureFlags.getVersionCode()) {
                unsupported.add(item);
            }
        }
        items.removeAll(unsupported);
    }

    /**
     * @return 数据模型
     */
    public LensListItemInfo getItem(String id) {
        List<LensListItemInfo> items = getDataList();
        if (itemsById == null || itemsById.isEmpty()) {
            if (items != null) {
                if (itemsById == null) {
                    itemsById = new HashMap<>();
                }
                CollectionUtils.forEachItem(items, this::putItem);
            } else {
                // There is no list yet, so this starts loading and the call answers null; a later
                // call builds the map once data exists.
                loadConfigAsync();
            }
        }
        return itemsById == null ? null : itemsById.get(id);
    }

    /**
     * @return 镜头所在位置, 未找到时为 -1
     */
    public int getIndex(String id) {
        List<LensListItemInfo> items = getDataList();
        if (indexById == null || indexById.isEmpty()) {
            if (items != null) {
                if (indexById == null) {
                    indexById = new HashMap<>();
                }
                int size = items.size();
                // Null entries are skipped but still occupy a position, so for [a, null, b] the id
                // of b maps to 2.
                for (int i = 0; i < size; i++) {
                    LensListItemInfo item = items.get(i);
                    if (item == null) {
                        continue;
                    }
                    indexById.put(item.id, i);
                }
                Integer index = indexById.get(id);
                return index == null ? -1 : index;
            } else {
                loadConfigAsync();
                return -1;
            }
        }
        Integer index = indexById.get(id);
        return index == null ? -1 : index;
    }

    /**
     * @param id id
     * @return true 该特效是pro特效
     */
    public boolean isProItem(String id) {
        List<LensListItemInfo> items = this.getDataList();
        if (id == null || id.length() == 0) {
            return false;
        }
        if (items == null) {
            loadConfigAsync();
            // Until the list is loaded, every non-empty id counts as pro.
            return true;
        }
        LensListItemInfo item = getInstance().getItem(id);
        if (item != null && item.isPro) {
            return true;
        }
        return false;
    }

    public void loadConfigAsync() {
        // Hands removeUnsupportedItems to loadDataList as its second argument, so entries that
        // need a newer app version are filtered out.
        loadDataList(null, this::removeUnsupportedItems);
    }
}
