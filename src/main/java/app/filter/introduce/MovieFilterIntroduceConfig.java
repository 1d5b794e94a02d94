/*
 * Serves movie filter-introduce entries that ConfigLoader2 loads from a JSON config, cached as a
 * list of pro filters only. loadFilters first loads the data if there is none, then builds beans
 * from ModelCopier copies of the entries isProFilter accepts and gives that list to the callback.
 * refreshFilters passes retainServerFilters to loadDataList, which narrows the data list to ids
 * found in the requested models and empties beans for a rebuild.
 */
package app.filter.introduce;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.copy.ModelCopier;
import app.beauty.tune.VelvoZoTabConfig;

public class MovieFilterIntroduceConfig extends ConfigLoader2<FilterIntroduceBean> {

    public static final MovieFilterIntroduceConfig INSTANCE = new MovieFilterIntroduceConfig();
    /**
     * Handed to callers as it is and refilled in place, so it is shared state, not a snapshot.
     */
    public final List<FilterIntroduceBean> beans = new ArrayList<>();

    public MovieFilterIntroduceConfig() {
        super(FilterIntroduceBean.class, "edit/filter/introduce_movie_filter_info_config.json");
    }

    public static MovieFilterIntroduceConfig getInstance() {
        return INSTANCE;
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
                    // A bean's string id is parsed for the int comparison, and a non-numeric id
                    // throws NumberFormatException. Example: models [5, 1] and data ["1","5","8"]
                    // result in ["5","1"].
                    if (modelFile.get(i).filterId == Integer.parseInt(list.get(j).filterId)) {
                        retainList.add(list.get(j));
                        break;
                    }
                }
            }
            // When no id matches, the data list is kept whole.
            if (retainList.size() > 0) {
                list.clear();
                list.addAll(retainList);
            }
            // beans is emptied even if the list did not change.
            beans.clear();
        });
    }

    public void loadFilters(ResultCallback<List<FilterIntroduceBean>> resultCallback) {
        // With no data yet, the list is loaded first and then filtered the same way as later calls.
        if (this.getDataList() == null || this.getDataList().isEmpty()) {
            this.loadDataList(list -> {
                // No data after loading sends the loaded list to the callback. With data, the
                // nested call goes straight to building beans and ends there.
                if (this.getDataList() == null || this.getDataList().isEmpty()) {
                    resultCallback.onResult(list);
                } else {
                    loadFilters(resultCallback);
                }
            });
            return;
        }
        // beans is built once and reused until refreshFilters narrows the data list.
        if (!beans.isEmpty()) {
            resultCallback.onResult(beans);
            return;
        }
        for (FilterIntroduceBean bean : this.getDataList()) {
            beans.add(ModelCopier.copyFilterIntroduceBean(bean));
        }
        for (Iterator<FilterIntroduceBean> it = beans.iterator(); it.hasNext(); ) {
            FilterIntroduceBean bean = it.next();
            // Example: ids "30" and "31" with only 31 pro leave just the copy of "31".
            if (!VelvoZoTabConfig.getInstance().isProFilter(Integer.parseInt(bean.filterId))) {
                it.remove();
            }
        }
        resultCallback.onResult(beans);
    }

    public void refreshFilters() {
        this.loadDataList(null, this::retainServerFilters);
    }
}
