package result;

import com.weltetec.depthEditor.app.page.result.bean.UserWorkInfo;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

/**
 * Loads the users' works that the result and model-download pages show, from
 * config/user_works.json (the hot-update copy first, else the bundled asset).
 */
public class ResultDataManager extends ConfigLoader<UserWorkInfo> {
    public static final ResultDataManager INSTANCE = new ResultDataManager();

    public static ResultDataManager getInstance() {
        return INSTANCE;
    }

    public ResultDataManager() {
        super(UserWorkInfo.class, "config/user_works.json");
    }

    public void init() {
        loadData();
    }

    public void loadUserWorks(ResultCallback<List<UserWorkInfo>> callback) {
        getData(callback);
    }
}
