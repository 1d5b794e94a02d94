/*
 * Loads the lens introduction entries from edit/flare/flare_introduce_info_config.json and filters
 * them in two stages. pruneInvalidBeans runs after each load. It drops entries that need a newer
 * version code, then keeps only entries whose lensId matches a lens config, in lens list order.
 * loadBeans then gives callers a cached copy holding only entries for pro lenses.
 */
package app.zentarel;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import app.beauty.tune.LensListConfig;
import app.model.copy.ModelCopier;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZentaRelConfig extends ConfigLoader2<ZentaRelBean> {

    public static final ZentaRelConfig INSTANCE = new ZentaRelConfig();

    public static ZentaRelConfig getInstance() {
        return INSTANCE;
    }

    public ZentaRelConfig() {
        super(ZentaRelBean.class, "edit/flare/flare_introduce_info_config.json");
    }

    public void refreshAsync() {
        loadDataList(null, this::pruneInvalidBeans);
    }

    private void pruneInvalidBeans() {
        List<ZentaRelBean> dataList = getDataList();
        if (dataList == null) {
            return;
        }

        // Removals are collected and applied with removeAll after the loop, so the list is not
        // changed while it is being iterated.
        List<ZentaRelBean> tempList = new ArrayList<>();
        for (ZentaRelBean bean : dataList) {
            // 去掉需要更高版本才能使用的配置
            if (bean.getVersionControlCode() > FeatureFlags.getVersionCode()) {
                tempList.add(bean);
            }
        }
        dataList.removeAll(tempList);

        // The list from getDataList is edited in place inside the lens list callback. The outer
        // loop walks the lens configs, so the output follows their order and each lens keeps at
        // most its first matching entry.
        LensListConfig.getInstance().fetchDataList(configBeans -> {
            List<ZentaRelBean> filterList = new ArrayList<>();
            for (int i = 0; i < configBeans.size(); i++) {
                for (int j = 0; j < dataList.size(); j++) {
                    if (TextUtils.equals(configBeans.get(i).id, dataList.get(j).lensId)) {
                        filterList.add(dataList.get(j));
                        break;
                    }
                }
            }
            dataList.clear();
            if (filterList.size() > 0) {
                dataList.addAll(filterList);
            }
        });
    }

    public final List<ZentaRelBean> cache = new ArrayList<>();

    public void loadBeans(ResultCallback<List<ZentaRelBean>> callback) {
        // With no data yet, the list is loaded first and then filtered the same way as later
        // calls.
        if (getDataList() == null || getDataList().isEmpty()) {
            // Without data the list is loaded and pruned, and then this method runs again; a null
            // or empty load goes straight to the callback.
            loadDataList(data -> {
                if (data == null || data.isEmpty()) {
                    callback.onResult(data);
                    return;
                }
                loadBeans(callback);
            }, this::pruneInvalidBeans);
            return;
        }

        // Once filled, the cache is returned as it is, so later changes to the data list do not
        // show here.
        if (!cache.isEmpty()) {
            callback.onResult(cache);
            return;
        }

        // Beans are copied before filtering, so removals from the cache leave the loader's own
        // list untouched.
        for (ZentaRelBean bean : getDataList()) {
            cache.add(ModelCopier.copyZentaRelBean(bean));
        }

        Iterator<ZentaRelBean> iterator = cache.iterator();
        while (iterator.hasNext()) {
            ZentaRelBean bean = iterator.next();
            if (!LensListConfig.getInstance().isProItem(bean.lensId)) {
                iterator.remove();
            }
        }

        callback.onResult(cache);
    }

}
