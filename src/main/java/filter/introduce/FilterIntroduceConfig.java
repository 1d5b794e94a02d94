/*
 * A singleton loader for filter-introduction beans, built on ConfigLoader2 with a JSON path. The
 * lookup methods fill the beans map from getDataList the first time they find it null or empty.
 * When the data list is null, they instead request the remote tab config. The callback for that
 * request reloads the data list and reorders it to follow the camera filter list. Lookups match
 * either the exact filterId or a key with its last two characters removed.
 */
package filter.introduce;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.beauty.tune.VelvoZoTabConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import util.check.CollectionUtils;

public class FilterIntroduceConfig extends ConfigLoader2<FilterIntroduceBean> {

    public static final FilterIntroduceConfig INSTANCE = new FilterIntroduceConfig();
    /**
     * Null until the first lookup. Once the map is non-empty it is never refilled, so later
     * changes to the data list do not reach it.
     */
    public Map<String, FilterIntroduceBean> beans;

    public FilterIntroduceConfig() {
        super(FilterIntroduceBean.class, "camera/introduce/filter_introduce_info_config.json");
    }

    public static FilterIntroduceConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Keys by filterId, so a later bean with the same id replaces an earlier one.
     */
    public final void cacheBean(FilterIntroduceBean bean) {
        beans.put(bean.filterId, bean);
    }

    /**
     * Keys by filterId exactly as cacheBean does.
     */
    public final void cacheBeanKeyed(FilterIntroduceBean bean) {
        beans.put(bean.filterId, bean);
    }

    /**
     * The list argument is not read. The method reloads the data list and runs sortByServerOrder
     * as the callback.
     */
    public final void onRemoteLoaded(List list) {
        loadDataList(null, this::sortByServerOrder);
    }

    /**
     * Rebuilds the list in camera-filter order. For each camera filter it takes the first bean
     * whose filterId, parsed as an int, matches. For example, camera ids [7, 3] with beans "3",
     * "5", "7" give "7", "3", and "5" is dropped. If nothing matches, the list is left as it was.
     * Integer.parseInt throws when a bean id is not numeric.
     */
    private void sortByServerOrder() {
        List<FilterIntroduceBean> filterIntroduceBeans = getDataList();
        if (filterIntroduceBeans == null) {
            return;
        }
        CameraFilterConfigLoader.getInstance().getFilters(
                list -> {
                    List<FilterIntroduceBean> newList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < filterIntroduceBeans.size(); j++) {
                            if (list.get(i).filterId == Integer.parseInt(filterIntroduceBeans.get(j).filterId)) {
                                newList.add(filterIntroduceBeans.get(j));
                                break;
                            }
                        }
                    }
                    if (newList.size() > 0) {
                        // The list is replaced in place, so every holder of the same list sees the
                        // new order.
                        filterIntroduceBeans.clear();
                        filterIntroduceBeans.addAll(newList);
                    }
                }
        );
    }

    public void requestRemoteConfig() {
        VelvoZoTabConfig.getInstance().requestLoad(
                list -> onRemoteLoaded(list)
        );
    }

    /**
     * Returns the bean whose key, minus its last two characters, equals filterId. For example, the
     * key "10201" matches "102". Keys shorter than two characters are skipped. HashMap iteration
     * order is unspecified, so when several keys share a prefix, any one of them may be returned.
     * filterId must be non-null.
     */
    public FilterIntroduceBean findBeanByPrefix(String filterId) {
        ArrayList<FilterIntroduceBean> filterIntroduceBeans = getDataList();

        if (beans == null || beans.isEmpty()) {
            if (filterIntroduceBeans != null) {
                if (beans == null) {
                    beans = new HashMap<>();
                }
                CollectionUtils.forEachItem(filterIntroduceBeans, this::cacheBean);

            } else {
                // 没拉取到本地配置, 尝试重新加载配置
                requestRemoteConfig();
            }
        }
        if (beans != null) {
            for (Map.Entry<String, FilterIntroduceBean> entry : beans.entrySet()) {
                if (entry.getKey().length() < 2) {
                    continue;
                }
                if (filterId.equals(entry.getKey().substring(0, entry.getKey().length() - 2))) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Exact-key lookup. It returns null while neither the map nor the data list has been loaded.
     */
    public FilterIntroduceBean getBean(String filterId) {
        ArrayList<FilterIntroduceBean> filterIntroduceBeans = getDataList();

        if (beans == null || beans.isEmpty()) {
            if (filterIntroduceBeans != null) {
                if (beans == null) {
                    beans = new HashMap<>();
                }
                CollectionUtils.forEachItem(filterIntroduceBeans, this::cacheBeanKeyed);

            } else {
                // 没拉取到本地配置, 尝试重新加载配置
                requestRemoteConfig();
            }
        }
        return beans == null ? null : beans.get(filterId);
    }

    /**
     * Returns 0 both when the list or bean is missing and when the bean is first. It returns -1
     * when the map still holds a bean that sortByServerOrder removed from the list.
     */
    public int indexOfBean(String filterName) {
        List<FilterIntroduceBean> filterIntroduceBeans = getDataList();
        if (filterIntroduceBeans == null) {
            return 0;
        }
        FilterIntroduceBean filterIntroduceBean = getBean(filterName);
        if (filterIntroduceBean == null) {
            return 0;
        }
        return filterIntroduceBeans.indexOf(filterIntroduceBean);
    }
}
