package evlavel.menu;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

/**
 * The low-level bokeh tool's flare list, read like the other edit configs.
 */
public class FlareConfigLoader extends ConfigLoader2<EvlaVelFlareConfig> {

    private static final FlareConfigLoader INSTANCE = new FlareConfigLoader();

    public static FlareConfigLoader getInstance() {
        return INSTANCE;
    }

    public FlareConfigLoader() {
        super(EvlaVelFlareConfig.class, "edit/evlavel/evlavel_flare_config.json");
    }

    public void loadFlareConfigs(ResultCallback<List<EvlaVelFlareConfig>> callback) {
        fetchDataList(callback::onResult);
    }

    /** The flare's position in the list, or -1 when it is not (yet) there. */
    public int indexOfFlare(String flareId) {
        List<EvlaVelFlareConfig> list = getDataList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id != null && list.get(i).id.equals(flareId)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
