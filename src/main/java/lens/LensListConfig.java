/*
 * Loads the lens list from a bundled JSON config, strips entries that should not be offered, and
 * answers lookups by id: the info record, its list position and whether it is a pro lens. Both
 * lookup maps are built lazily from the filtered list on first use. When the list is not loaded
 * yet, a lookup starts loadConfig and returns a fallback result for that call.
 */
package lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import util.check.CollectionUtils;

public class LensListConfig extends ConfigLoader2<LensListItemInfo> {

    public final static LensListConfig INSTANCE = new LensListConfig();

    public LensListConfig() {
        super(LensListItemInfo.class, "edit/lens/lens_list_info_config.json");
    }

    public static LensListConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Any id in this set is dropped from the list by removeHidden.
     */
    public static final Set<String> kolorIdSet = new HashSet<>(Arrays.asList("KoloroSN01", "KoloroSN02", "KoloroRD05", "KoloroRD07", "KoloroCF01", "KoloroCF02", "KoloroFI01", "KoloroFI04"));
    public static final Set<String> starburstIdSet = new HashSet<>(Arrays.asList("Starburst1", "Starburst2"));
    public Map<String, LensListItemInfo> idToInfo;
    public Map<String, Integer> idToIndex;

    @Override
    public void loadConfig() {
        // removeHidden is handed to the loader as the callback that filters the loaded list.
        super.loadDataList(null, this::removeHidden);
    }

    // Drops entries newer than this app version and the hidden lens ids.
    private void removeHidden() {
        final List<LensListItemInfo> infoList = super.getDataList();
        final List<LensListItemInfo> shouldRemove = new ArrayList<>();
        if (infoList == null) {
            return;
        }
        for (LensListItemInfo info : infoList) {
            // Example: an entry whose versionControlCode exceeds FeatureFlags.getVersion() is
            // dropped even if its id is not hidden.
            if (info.getVersionControlCode() > FeatureFlags.getVersion()
                    || LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(info.id)
                    || kolorIdSet.contains(info.id)
                    || TextUtils.equals(info.id, "None")
            ) {
                shouldRemove.add(info);
            }
        }
        // Removal runs after the loop, because removing inside the for-each would break the
        // iteration.
        infoList.removeAll(shouldRemove);
    }

    public LensListItemInfo getInfoById(String id) {
        final ArrayList<LensListItemInfo> infoList = super.getDataList();
        // The map is rebuilt whenever it is null or empty. If the list is missing, loading starts
        // and this call returns null. With duplicate ids, the later entry wins.
        if (idToInfo == null || idToInfo.isEmpty()) {
            if (infoList == null) {
                loadConfig();
            } else {
                if (idToInfo == null) {
                    idToInfo = new HashMap<>();
                }
                CollectionUtils.forEachItem(infoList, this::cacheInfo);
            }
        }
        return idToInfo == null ? null : idToInfo.get(id);
    }

    public final void cacheInfo(LensListItemInfo info) {
        idToInfo.put(info.id, info);
    }

    public int getIndexById(String id) {
        final List<LensListItemInfo> infoList = super.getDataList();
        if (idToIndex == null || idToIndex.isEmpty()) {
            if (infoList == null) {
                loadConfig();
                return -1;
            } else {
                if (idToIndex == null) {
                    idToIndex = new HashMap<>();
                }
                // Positions are those in the filtered list, and null entries are skipped without
                // shifting later indexes.
                final int size = infoList.size();
                for (int i = 0; i < size; i++) {
                    LensListItemInfo info = infoList.get(i);
                    if (info != null) {
                        idToIndex.put(info.id, i);
                    }
                }
            }
        }
        // -1 marks an id that is not in the list.
        final Integer integer = idToIndex.get(id);
        return integer == null ? -1 : integer;
    }

    public boolean isProLens(String id) {
        final ArrayList<LensListItemInfo> dataList = super.getDataList();
        if (id == null || id.length() == 0) {
            return false;
        }
        // While the list is not loaded, this call starts loading and reports any non-empty id as
        // pro. Once the list is loaded, an id with no entry is not pro.
        if (dataList == null) {
            loadConfig();
            return true;
        }
        final LensListItemInfo info = getInstance().getInfoById(id);
        return info != null && info.isPro;
    }
}
