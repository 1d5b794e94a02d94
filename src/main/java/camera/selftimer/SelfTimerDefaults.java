/*
 * Builds the three self-timer option models (start delay, shot interval and shot count) once,
 * through an eagerly created static instance. Each model pairs numeric apply values with display
 * labels at matching positions, and carries an id plus a title and tip read from app resources.
 * The interval and count lists are picked in the constructor from the extended-options flag, so
 * that choice stays fixed for the life of INSTANCE. SelfTimerState copies these models and the
 * page count, and the item view draws from them.
 */
package camera.selftimer;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.DalnoTorOperationModel;

import app.context2.AppContextHolder;
import vip.VipManager;

import java.util.Arrays;

public class SelfTimerDefaults {
    /**
     * Created when the class loads, so AppContextHolder.context must already be set the first time
     * any code touches this class.
     */
    public static final SelfTimerDefaults INSTANCE = new SelfTimerDefaults();
    public final DalnoTorOperationModel timerModel = new DalnoTorOperationModel();
    public final DalnoTorOperationModel speedModel = new DalnoTorOperationModel();
    public final DalnoTorOperationModel numberModel = new DalnoTorOperationModel();

    public static SelfTimerDefaults getInstance() {
        return INSTANCE;
    }

    /**
     * The constructor is public, so each extra instance reads the extended-options flag again and
     * gets its own model objects.
     */
    public SelfTimerDefaults() {
        // applyValues and showValues must keep the same length and order, because the views and
        // the state index both lists by the same position.
        timerModel.applyValues = Arrays.asList(0f, 3f, 5f, 10f, 15f, 30f);
        timerModel.showValues = Arrays.asList("0s", "3s", "5s", "10s", "15s", "30s");
        timerModel.id = "timer";
        timerModel.Title = AppContextHolder.context.getString(R.string.camera_burst_timer_title);
        timerModel.describe = AppContextHolder.context.getString(R.string.camera_tutorial_timer_intro);
        timerModel.tip = AppContextHolder.context.getString(R.string.camera_tutorial_timer_intro);
        speedModel.id = "speed";
        speedModel.Title = AppContextHolder.context.getString(R.string.camera_burst_speed_title);
        // Left empty because the item view builds its own description for the non-timer pages.
        speedModel.describe = "";
        speedModel.tip = AppContextHolder.context.getString(R.string.camera_tutorial_speed_intro);
        numberModel.id = "number";
        numberModel.Title = AppContextHolder.context.getString(R.string.camera_burst_number_title);
        numberModel.describe = "";
        numberModel.tip = AppContextHolder.context.getString(R.string.camera_tutorial_number_intro);

        // Speed and count options differ depending on the extended option set
        boolean subscribe = VipManager.getInstance().isExtendedOptionsEnabled();
        // The two sets share their first values but differ at the ends: speed adds 0.5s and 4s,
        // and count swaps 30 for 100.
        if (!subscribe) {
            speedModel.applyValues = Arrays.asList(1f, 2f, 3f, 5f);
            speedModel.showValues = Arrays.asList("1s", "2s", "3s", "5s");
            numberModel.applyValues = Arrays.asList(3f, 5f, 8f, 10f, 15f, 20f, 30f, 50f);
            numberModel.showValues = Arrays.asList("3", "5", "8", "10", "15", "20", "30", "50");
        } else {
            speedModel.applyValues = Arrays.asList(0.5f, 1f, 2f, 3f, 4f, 5f);
            speedModel.showValues = Arrays.asList("0.5s", "1s", "2s", "3s", "4s", "5s");
            numberModel.applyValues = Arrays.asList(3f, 5f, 8f, 10f, 15f, 20f, 50f, 100f);
            numberModel.showValues = Arrays.asList("3", "5", "8", "10", "15", "20", "50", "100");
        }
    }

    public DalnoTorOperationModel getTimerModel() {
        return timerModel;
    }

    public DalnoTorOperationModel getSpeedModel() {
        return speedModel;
    }

    public DalnoTorOperationModel getNumberModel() {
        return numberModel;
    }

    /**
     * Three pages match the three models, and the pager maps positions 0, 1 and 2 to timer, speed
     * and number.
     */
    public int getPageCount() {
        return 3;
    }
}
