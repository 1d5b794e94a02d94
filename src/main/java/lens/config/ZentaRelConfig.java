/*
 * Loads lens introduction entries from a JSON config as a shared singleton. Each load is followed
 * by filterAndSortLenses, which drops entries above the current version code and puts the rest in
 * LensListConfig order. getLensById looks entries up through a lazily built map. fetchLenses
 * returns copies limited to pro lenses, building them once and caching them in lensList.
 */
package lens.config;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import util.check.CollectionUtils;
import lens.LensListConfig;
import app.model.copy.ModelCopier;

public class ZentaRelConfig extends ConfigLoader2<ZentaRelBean> {

    public static final ZentaRelConfig INSTANCE = new ZentaRelConfig();

    public static ZentaRelConfig getInstance() {
        return INSTANCE;
    }


    public final List<ZentaRelBean> lensList = new ArrayList<>();

    public Map<String, ZentaRelBean> lensById;

    public ZentaRelConfig() {
        super(ZentaRelBean.class, "edit/lens/lens_introduce_info_config.json");
    }

    // Drops lenses newer than this app version and keeps the rest in the lens list's order.
    private void filterAndSortLenses() {
        List<ZentaRelBean> cached = getDataList();
        if (cached == null || cached.isEmpty()) {
            return;
        }
        List<ZentaRelBean> filteredLensList = new ArrayList<>();
        for (ZentaRelBean lens : cached) {
            // Only a version code strictly greater than the current one is dropped; an equal code
            // is kept.
            if (lens.getVersionControlCode() > FeatureFlags.getVersionCode()) {
                filteredLensList.add(lens);
            }
        }
        cached.removeAll(filteredLensList);
        // The rebuilt list follows the order of the lens list. An entry whose lensId matches none
        // of those ids is dropped, and for each id only the first matching entry is kept.
        LensListConfig.getInstance().fetchDataList(lenses -> {
            List<ZentaRelBean> list = new ArrayList<>();
            for (int i = 0; i < lenses.size(); i++) {
                for (int j = 0; j < cached.size(); j++) {
                    if (TextUtils.equals(lenses.get(i).id, cached.get(j).lensId)) {
                        list.add(cached.get(j));
                        break;
                    }
                }
            }
            // If nothing matched, the cached list is left empty.
            cached.clear();
            if (list.size() > 0) {
                cached.addAll(list);
            }
        });
    }

    public ZentaRelBean getLensById(String id) {
        ArrayList<ZentaRelBean> cacheList = getDataList();
        // The map is built again whenever it is empty. If the data is not yet loaded, loading is
        // started and null is returned for this call.
        if (lensById == null || lensById.isEmpty()) {
            if (cacheList != null) {
                if (lensById == null) {
                    lensById = new HashMap<>();
                }
                CollectionUtils.forEachItem(cacheList, this::putLens);
            } else {
                loadLenses();
            }
        }
        return lensById == null ? null : lensById.get(id);
    }

    public void fetchLenses(ResultCallback<List<ZentaRelBean>> callback) {
        // With no cached data the list is loaded first and then filtered the same way as later
        // calls.
        if (getDataList() == null || getDataList().isEmpty()) {
            // Once the loaded data is not empty, the method calls itself again, now with the data
            // in place.
            loadDataList(data -> {
                if (data == null || data.isEmpty()) {
                    callback.onResult(data);
                    return;
                }
                fetchLenses(callback);
            }, this::filterAndSortLenses);
            return;
        }
        // lensList is filled only once, and the same list instance is handed to every later
        // caller.
        if (!lensList.isEmpty()) {
            callback.onResult(lensList);
            return;
        }
        for (ZentaRelBean bean : getDataList()) {
            // The entries are ModelCopier copies, so the pro filter below removes items from
            // lensList only, not from the loaded data.
            lensList.add(ModelCopier.copyZentaRelBean(bean));
        }
        Iterator<ZentaRelBean> it = lensList.iterator();
        while (it.hasNext()) {
            ZentaRelBean bean = it.next();
            // Only entries that LensListConfig marks as pro lenses are kept.
            if (!LensListConfig.getInstance().isProLens(bean.lensId)) {
                it.remove();
            }
        }
        callback.onResult(lensList);
    }

    public final void putLens(ZentaRelBean bean) {
        lensById.put(bean.lensId, bean);
    }

    public void loadLenses() {
        // Loads with no result callback; only the filter-and-sort step runs afterwards.
        loadDataList(null, this::filterAndSortLenses);
    }
}
