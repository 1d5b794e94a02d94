package dalnotor;

import app.camera.prefs.CameraPrefs;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.model.ContinuousOperationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The continuous-shoot settings (timer, speed, shot count) in one model: the burst panels write
 * them and read them back, listeners hear of each change, and save keeps them in the camera data
 * store so they outlive the page.
 */
public class DalnoTorManager {

    private static final DalnoTorManager INSTANCE = new DalnoTorManager();

    private static final String KEY_TIMER = "continuous_shoot_timer";
    private static final String KEY_SPEED = "continuous_shoot_speed";
    private static final String KEY_NUMBER = "continuous_shoot_number";

    private final List<Runnable> listeners = new ArrayList<>();

    private ContinuousOperationModel model;

    public static DalnoTorManager getInstance() {
        return INSTANCE;
    }

    public ContinuousOperationModel getModel() {
        if (model == null) {
            ContinuousOperationModel loaded = new ContinuousOperationModel();
            MMKV store = CameraPrefs.getCameraDataStore();
            loaded.timer = store.decodeFloat(KEY_TIMER, loaded.timer);
            loaded.speed = store.decodeFloat(KEY_SPEED, loaded.speed);
            loaded.number = store.decodeFloat(KEY_NUMBER, loaded.number);
            model = loaded;
        }
        return model;
    }

    public void setParams(float timer, float speed, float number) {
        ContinuousOperationModel current = getModel();
        current.timer = timer;
        current.speed = speed;
        current.number = number;
        notifyListeners();
    }

    public void setOperationModel(ContinuousOperationModel operationModel) {
        model = operationModel;
        notifyListeners();
    }

    public void save() {
        ContinuousOperationModel current = getModel();
        MMKV store = CameraPrefs.getCameraDataStore();
        store.encode(KEY_TIMER, current.timer);
        store.encode(KEY_SPEED, current.speed);
        store.encode(KEY_NUMBER, current.number);
    }

    public void saveOperationModel() {
        save();
    }

    public void apply() {
        save();
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    private void notifyListeners() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
