/*
 * Looks up filter-introduce entries that ConfigLoader2 loads from a JSON config, through beanMap,
 * an index from filterId string to entry. The first lookup that finds the index empty builds it
 * from the data list. If there is no data at that point, the lookup calls loadFromServer and
 * returns null. When VelvoZoTabConfig's load completes, loadDataList runs with
 * retainServerFilters, which narrows the data list to ids found in the requested models.
 * getBeanById matches ids exactly, findBeanByPrefix matches ids with their last two characters
 * dropped, and indexOfBean gives an entry's position in the data list.
 */
package app.filter.introduce;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.check.CollectionUtils;

import app.beauty.tune.VelvoZoTabConfig;

public class FilterIntroduceConfig extends ConfigLoader2<FilterIntroduceBean> {

    public static final FilterIntroduceConfig INSTANCE = new FilterIntroduceConfig();
    /**
     * Null until the first lookup. Once it is non-empty it is never rebuilt, so entries later
     * removed from the data list can still be found here.
     */
    public Map<String, FilterIntroduceBean> beanMap;

    public FilterIntroduceConfig() {
        super(FilterIntroduceBean.class, "edit/filter/introduce_filter_info_config.json");
    }

    public static FilterIntroduceConfig getInstance() {
        return INSTANCE;
    }

    /**
     * With duplicate ids, the later entry overwrites the earlier one.
     */
    private void addToMap(FilterIntroduceBean item) { beanMap.put(item.filterId, item); }

    private void addToIndex(FilterIntroduceBean item) {
        beanMap.put(item.filterId, item);
    }

    /**
     * The list passed in is ignored; its arrival only triggers loadDataList on this config.
     */
    private void onListLoaded(List<?> list) {
        this.loadDataList(null, this::retainServerFilters);
    }

    // Keeps only the entries whose id appears in the model list, in that list's order.
    private void retainServerFilters() {
        List<FilterIntroduceBean> list = this.getDataList();
        if (list == null) {
            return;
        }

        VelvoZoTabConfig.getInstance().requestModels(modelFile -> {
            List<FilterIntroduceBean> retainList = new ArrayList<>();
            for (int i = 0; i < modelFile.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (modelFile.get(i).filterId == Integer.parseInt(list.get(j).filterId)) {
                        retainList.add(list.get(j));
                        break;
                    }
                }
            }
            // If nothing matches, the list keeps all its entries rather than becoming empty.
            if (retainList.size() > 0) {
                list.clear();
                list.addAll(retainList);
            }
        });
    }

    public void loadFromServer() {
        VelvoZoTabConfig.getInstance().requestLoad(this::onListLoaded);
    }

    public FilterIntroduceBean findBeanByPrefix(String filterName) {
        ArrayList<FilterIntroduceBean> dataList = this.getDataList();
        // While the data list is null, every lookup starts another server load and this call
        // returns null.
        if (beanMap == null || beanMap.isEmpty()) {
            if (dataList != null) {
                if (beanMap == null) {
                    beanMap = new HashMap<>();
                }
                CollectionUtils.forEachItem(dataList, this::addToMap);
            } else {
                loadFromServer();
            }
        }
        if (beanMap != null) {
            // Matches the key without its last two characters.
            for (Map.Entry<String, FilterIntroduceBean> stringFilterIntroduceBeanEntry : beanMap.entrySet()) {
                // Keys shorter than two characters are skipped, because substring would get a
                // negative end index.
                if (stringFilterIntroduceBeanEntry.getKey().length() < 2) continue;
                // Example: key "abc01" matches filterName "abc". HashMap order is not fixed, so
                // when two keys share a prefix, which one is returned can vary.
                if (filterName.equals(stringFilterIntroduceBeanEntry.getKey().substring(0, stringFilterIntroduceBeanEntry.getKey().length() - 2))) {
                    return stringFilterIntroduceBeanEntry.getValue();
                }
            }
        }
        return null;
    }

    public FilterIntroduceBean getBeanById(String filterName) {
        ArrayList<FilterIntroduceBean> dataList = this.getDataList();
        if (beanMap == null || beanMap.isEmpty()) {
            if (dataList != null) {
                if (beanMap == null) {
                    beanMap = new HashMap<>();
                }
                CollectionUtils.forEachItem(dataList, this::addToIndex);
            } else {
                loadFromServer();
            }
        }
        if (beanMap == null) return null;
        return beanMap.get(filterName);
    }

    public int indexOfBean(String filterId) {
        List<FilterIntroduceBean> dataList = this.getDataList();
        // 0 is returned both when there is no data and when the id is unknown, which is the same
        // value as the first entry's index.
        if (dataList == null) return 0;
        FilterIntroduceBean beanById = getBeanById(filterId);
        if (beanById == null) {
            return 0;
        }
        // indexOf relies on equals, so it gives -1 when the mapped entry is no longer in the data
        // list.
        return dataList.indexOf(beanById);
    }
}
