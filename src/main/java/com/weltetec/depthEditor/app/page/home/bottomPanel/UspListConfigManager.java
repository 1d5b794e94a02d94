package com.weltetec.depthEditor.app.page.home.bottomPanel;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The home function panel's entries, read once from the asset home/usp_list.json: the groups of
 * the expanded panel, and the entries of the panel's second and third tier (by id).
 */
public class UspListConfigManager {
    public static final String CONFIG_ASSET = "home/usp_list.json";

    public static List<USPBean> primaryUspBeans = new ArrayList<>();
    public static List<USPBean> secondaryUspBeans = new ArrayList<>();

    private static final UspListConfigManager instance = new UspListConfigManager();

    static {
        // The panel tiers read the static lists directly, so they are filled when the class loads.
        instance.load();
    }

    public List<USPGroup> groups;

    /** Layout of the config file. */
    public static class Config {
        public List<USPGroup> groups = new ArrayList<>();
        public List<String> primary = new ArrayList<>();
        public List<String> secondary = new ArrayList<>();
    }

    public static UspListConfigManager getInstance() {
        return instance;
    }

    public synchronized void getData(Consumer<List<USPGroup>> callback) {
        callback.accept(groups);
    }

    public final void load() {
        groups = new ArrayList<>();
        try (InputStream in = App.instance.getAssets().open(CONFIG_ASSET)) {
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            Config config = mapper.readValue(in, Config.class);
            groups.addAll(config.groups);
            primaryUspBeans = findAll(config.primary);
            secondaryUspBeans = findAll(config.secondary);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final List<USPBean> findAll(List<String> ids) {
        List<USPBean> beans = new ArrayList<>(ids.size());
        for (String id : ids) {
            for (USPGroup group : groups) {
                for (USPBean bean : group.getUspList()) {
                    if (id.equals(bean.getId()) && !beans.contains(bean)) {
                        beans.add(bean);
                    }
                }
            }
        }
        return beans;
    }
}
