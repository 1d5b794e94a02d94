/*
 * Keeps each burst option (timer, speed, shot number) as an applied value, a display text and an
 * index into a DalnoTorOperationModel whose showValues and applyValues lists line up by index. UI
 * picks go through selectOption, which updates one option and reports all three applied values to
 * the listener. DalnoTorManager is written by commitSettings or pushSettings and read back by
 * syncFromEngine, which rematches values to indexes. startDalnoTor reads from the engine and
 * stopDalnoTor writes to it.
 */
package app.camera.continuous;

import android.text.TextUtils;

import camera.selftimer.SelfTimerDefaults;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.DalnoTorOperationModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.model.ContinuousOperationModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import dalnotor.DalnoTorManager;
import vip.VipManager;

public class DalnoTorSettings {
    /**
     * These defaults are overwritten by the constructor with model entries, so the model lists
     * decide the starting values.
     */
    public float speed = 0.5f;
    public float timer;
    public float number = 3f;

    public final DalnoTorOperationModel timerModel = SelfTimerDefaults.getInstance().getTimerModel();
    public final DalnoTorOperationModel speedModel = SelfTimerDefaults.getInstance().getSpeedModel();
    public final DalnoTorOperationModel numberModel = SelfTimerDefaults.getInstance().getNumberModel();

    public int timerIndex;
    public int speedIndex;
    public int numberIndex;

    public String timerText;
    public String speedText;
    public String numberText;
    public boolean running;
    /**
     * The continuous shoot's first-time tips are up: the old camera's top float panel shows its burst
     * tutorial icon while they are, and a tap on it dismisses them.
     */
    public boolean tipsShown;
    public BurstParamsListener listener;

    /**
     * Starts at index 1 for timer and speed and index 3 for number, so those models need at least
     * two and four entries respectively.
     */
    public DalnoTorSettings() {
        {
            timerText = timerModel.showValues.get(1);
            timer = timerModel.applyValues.get(1);
            timerIndex = 1;
        }
        {
            speedText = speedModel.showValues.get(1);
            speed = speedModel.applyValues.get(1);
            speedIndex = 1;
        }
        {
            numberText = numberModel.showValues.get(3);
            number = numberModel.applyValues.get(3);
            numberIndex = 3;
        }
    }

    /**
     * Reading the engine back right after setting it leaves the fields matching what the engine
     * holds rather than the raw arguments.
     */
    public void pushSettings(float timer, float speed, int number) {
        DalnoTorManager.getInstance().setParams(timer, speed, number);
        syncFromEngine();
    }

    /**
     * Matches on the model's id, so a model whose id is not timer, speed or number is never
     * selected.
     */
    public boolean isSelected(DalnoTorOperationModel dalnoTorOperationModel, int i) {
        boolean selected = false;
        if (TextUtils.equals(dalnoTorOperationModel.id, "timer")) {
            selected = timerIndex == i;
        } else if (TextUtils.equals(dalnoTorOperationModel.id, "speed")) {
            selected = speedIndex == i;
        } else if (TextUtils.equals(dalnoTorOperationModel.id, "number")) {
            selected = numberIndex == i;
        }
        return selected;
    }

    public float getNumber() {
        return number;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Returns the constant 4, independent of the number option.
     */
    public int getShotCount() {
        return 4;
    }

    public DalnoTorOperationModel getNumberModel() {
        return numberModel;
    }

    public DalnoTorOperationModel getSpeedModel() {
        return speedModel;
    }

    public DalnoTorOperationModel getTimerModel() {
        return timerModel;
    }

    /**
     * Writes the current fields to the engine on the way out; stopping when not running does
     * nothing.
     */
    public void stopDalnoTor() {
        if (!this.running) return;

        this.running = false;

        commitSettings();
    }

    // Without a subscription some values are locked.
    public boolean isTimerAllowed(float value) {
        // Subscribers may use every timer value. Otherwise VIP users lose 50 and 100 and everyone
        // else loses 30 and 50, so 30 is allowed for a VIP but locked for a non-VIP.
        if (BillingManager.getInstance().isSubscribed()) return true;
        boolean vip = VipManager.getInstance().isVip();
        if (vip) {
            return value != 50 && value != 100;
        } else {
            return value != 30 && value != 50;
        }
    }

    public boolean isSpeedAllowed(float value) {
        // Only the 0.5 speed needs a subscription.
        if (BillingManager.getInstance().isSubscribed()) return true;
        return value != 0.5f;
    }

    public void selectOption(DalnoTorOperationModel model, int index) {
        if (TextUtils.equals(model.id, "timer")) {
            this.timerIndex = index;
            this.timerText = model.showValues.get(index);
            timer = model.applyValues.get(index);
        } else if (TextUtils.equals(model.id, "speed")) {
            this.speedIndex = index;
            this.speedText = model.showValues.get(index);
            speed = model.applyValues.get(index);
        } else if (TextUtils.equals(model.id, "number")) {
            this.numberIndex = index;
            this.numberText = model.showValues.get(index);
            number = model.applyValues.get(index);
        }

        // The listener gets all three applied values, read from this object's own models at the
        // current indexes, even when the model id matched nothing.
        if (listener != null) {
            listener.onBurstParamsChanged(timerModel.applyValues.get(this.timerIndex), speedModel.applyValues.get(this.speedIndex), numberModel.applyValues.get(this.numberIndex));
        }
    }

    public void commitSettings() {
        // Parameters are set first so that apply acts on the current fields.
        DalnoTorManager.getInstance().setParams(timer, speed, number);
        DalnoTorManager.getInstance().apply();
    }

    public void setListener(BurstParamsListener listener) {
        this.listener = listener;
    }

    public void startDalnoTor() {
        // A repeated start is ignored; a fresh start pulls the engine's current parameters into
        // the fields.
        if (this.running) return;

        this.running = true;
        syncFromEngine();
    }

    public void syncFromEngine() {
        ContinuousOperationModel model = DalnoTorManager.getInstance().getModel();
        number = model.number;
        speed = model.speed;
        timer = model.timer;

        // Each loop takes the first entry equal to the engine value. If none matches, the text and
        // index keep their previous values while the value field already holds the engine's.
        for (int i = 0; i < timerModel.applyValues.size(); i++) {
            if (timerModel.applyValues.get(i) == timer) {
                timerText = timerModel.showValues.get(i);
                timerIndex = i;
                break;
            }
        }
        for (int i = 0; i < speedModel.applyValues.size(); i++) {
            if (speedModel.applyValues.get(i) == speed) {
                speedText = speedModel.showValues.get(i);
                speedIndex = i;
                break;
            }
        }
        for (int i = 0; i < numberModel.applyValues.size(); i++) {
            if (numberModel.applyValues.get(i) == number) {
                numberText = numberModel.showValues.get(i);
                numberIndex = i;
                break;
            }
        }
    }

    /**
     * showTips and dismiss only flip tipsShown.
     */
    public void showTips() {
        tipsShown = true;
    }

    public void dismiss() {
        tipsShown = false;
    }
}
