package sellingpoint;

import com.weltetec.depthEditor.app.page.home.obdaVexDialog.bean.ObdaVexSellingPointText;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

/**
 * Loads the rows of the pro comparison (selling points) that the paywalls list, from
 * config/selling_point_config.json (the hot-update copy first, else the bundled asset).
 */
public class SellingPointLoader extends ConfigLoader<ObdaVexSellingPointText> {
    public static final SellingPointLoader INSTANCE = new SellingPointLoader();

    public static SellingPointLoader getInstance() {
        return INSTANCE;
    }

    public SellingPointLoader() {
        super(ObdaVexSellingPointText.class, "config/selling_point_config.json");
    }

    public void loadSellingPoints(ResultCallback<List<ObdaVexSellingPointText>> callback) {
        getData(callback);
    }
}
