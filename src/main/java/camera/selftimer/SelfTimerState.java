/*
 * Holds the current delay, interval and shot-count selection as a value, a label and an index into
 * the shared default models, and moves it between the UI and DalnoTorManager. syncFromPlayer pulls
 * the manager's model and maps each value back to an index by exact float match. applyToPlayer
 * pushes the current values and saves them. selectIndex records a tap and reports the whole triple
 * through the listener; onPageChanged reports page swipes. The lock checks decide which count and
 * interval values need a subscription.
 */
package camera.selftimer;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.DalnoTorOperationModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.model.ContinuousOperationModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import dalnotor.DalnoTorManager;
import vip.VipManager;

public class SelfTimerState {
    /**
     * Taken from the SelfTimerDefaults singleton, so every state shares the same model objects.
     */
    public final int pageCount;
    public final DalnoTorOperationModel timerModel;
    public final DalnoTorOperationModel speedModel;
    public final DalnoTorOperationModel numberModel;

    public float timerValue;
    public float speedValue;
    public float numberValue;

    public String numberLabel;
    public String speedLabel;
    public String timerLabel;

    public int timerIndex;
    public int speedIndex;
    public int numberIndex;

    public SelfTimerListener listener;


    public SelfTimerState() {
        this.pageCount = SelfTimerDefaults.getInstance().getPageCount();
        this.timerModel = SelfTimerDefaults.getInstance().getTimerModel();
        this.speedModel = SelfTimerDefaults.getInstance().getSpeedModel();
        this.numberModel = SelfTimerDefaults.getInstance().getNumberModel();
        // Starting picks by position: a 3s delay, an interval of 1s with extended options or 2s
        // without, and 10 shots in both count lists.
        timerLabel = timerModel.showValues.get(1);
        timerValue = timerModel.applyValues.get(1);
        timerIndex = 1;
        speedLabel = speedModel.showValues.get(1);
        speedValue = speedModel.applyValues.get(1);
        speedIndex = 1;
        numberLabel = numberModel.showValues.get(3);
        numberValue = numberModel.applyValues.get(3);
        numberIndex = 3;
        // The manager's callback holds only a weak reference, so it does not keep the state alive;
        // after collection the callback does nothing.
        final WeakReference<SelfTimerState> stateRef = new WeakReference<>(this);
        DalnoTorManager.getInstance().addListener(() -> {
            SelfTimerState state = stateRef.get();
            if (state != null) {
                state.syncFromPlayer();
            }
        });
    }

    /**
     * Syncs right after setting, so indexes and labels follow whatever the manager then holds.
     */
    public void applyAndRefresh(float timer, float speedSet, int number) {
        DalnoTorManager.getInstance().setParams(timer, speedSet, number);
        syncFromPlayer();
    }

    public boolean isSelected(DalnoTorOperationModel model, int index) {
        // Matches on the model id strings from the defaults; an unknown id is never selected.
        if (TextUtils.equals(model.id, "timer")) {
            return timerIndex == index;
        } else if (TextUtils.equals(model.id, "speed")) {
            return speedIndex == index;
        } else if (TextUtils.equals(model.id, "number")) {
            return numberIndex == index;
        }
        return false;
    }

    public float getNumberValue() {
        return numberValue;
    }

    public float getSpeedValue() {
        return speedValue;
    }

    public float getTimerValue() {
        return timerValue;
    }

    public int getPageCount() {
        return pageCount;
    }

    public DalnoTorOperationModel getNumberModel() {
        return numberModel;
    }

    public String getNumberLabel() {
        return numberLabel;
    }

    public String getSpeedLabel() {
        return speedLabel;
    }

    public String getTimerLabel() {
        return timerLabel;
    }

    public DalnoTorOperationModel getSpeedModel() {
        return speedModel;
    }

    public DalnoTorOperationModel getTimerModel() {
        return timerModel;
    }


    /**
     * Keeps start and stop paired: stop pushes and saves only after a matching start.
     */
    public boolean observing;

    public void stopObserving() {
        if (!observing) {
            return;
        }
        observing = false;
        applyToPlayer();
    }

    public boolean isNumberEnabled() {
        return isNumberValueEnabled(numberValue);
    }

    public boolean isNumberValueEnabled(float number) {
        // Subscribers get every value.
        if (BillingManager.getInstance().isSubscribed()) {
            return true;
        }
        // The largest counts of each option set require a subscription
        boolean subscribe = VipManager.getInstance().isExtendedOptionsEnabled();
        if (subscribe) {
            // With extended options, 50 and 100 are locked; without them, 30 and 50 are. The list
            // values are whole numbers, so exact comparison works.
            return number != 50 && number != 100;
        } else {
            return number != 30 && number != 50;
        }
    }

    public boolean isSpeedEnabled() {
        return isSpeedValueEnabled(speedValue);
    }

    public boolean isSpeedValueEnabled(float speed) {
        if (BillingManager.getInstance().isSubscribed()) {
            return true;
        }
        // Only 0.5 is locked, and that value appears only in the extended speed list.
        return speed != 0.5f;
    }

    public void onPageChanged(int index) {
        if (listener != null) {
            listener.onOptionSelected(index);
        }
    }

    /**
     * The index must lie within the model's lists. An unknown id changes nothing, but the listener
     * is still called with the current triple.
     */
    public void selectIndex(DalnoTorOperationModel model, int index) {
        if (TextUtils.equals(model.id, "timer")) {
            timerIndex = index;
            timerLabel = model.showValues.get(index);
            timerValue = model.applyValues.get(index);
        } else if (TextUtils.equals(model.id, "speed")) {
            speedIndex = index;
            speedLabel = model.showValues.get(index);
            speedValue = model.applyValues.get(index);
        } else if (TextUtils.equals(model.id, "number")) {
            numberIndex = index;
            numberLabel = model.showValues.get(index);
            numberValue = model.applyValues.get(index);
        }
        if (listener != null) {
            // Sends the whole triple on every tap, even when the tapped value was already
            // selected.
            listener.onParamsChanged(timerModel.applyValues.get(timerIndex), speedModel.applyValues.get(speedIndex), numberModel.applyValues.get(numberIndex));
        }
    }

    public void applyToPlayer() {
        DalnoTorManager.getInstance().setParams(timerValue, speedValue, numberValue);
        // Saving after setParams persists the pushed values, not only the manager's current
        // settings.
        DalnoTorManager.getInstance().save();
    }

    public void setListener(SelfTimerListener listener) {
        this.listener = listener;
    }

    public void startObserving() {
        if (observing) {
            return;
        }
        observing = true;
        syncFromPlayer();
    }

    /**
     * Values are copied even when no list entry matches them. In that case, the index and label
     * keep their old entries; for example, a speed of 0.5 against the 1/2/3/5 list leaves
     * speedIndex unchanged.
     */
    public void syncFromPlayer() {
        ContinuousOperationModel model = DalnoTorManager.getInstance().getModel();
        numberValue = model.number;
        speedValue = model.speed;
        timerValue = model.timer;
        // The first exact match wins; for example, a timer of 5.0 sets index 2 and label "5s".
        for (int i = 0; i < timerModel.applyValues.size(); i++) {
            if (timerModel.applyValues.get(i) == timerValue) {
                timerLabel = timerModel.showValues.get(i);
                timerIndex = i;
                break;
            }
        }
        for (int i = 0; i < speedModel.applyValues.size(); i++) {
            if (speedModel.applyValues.get(i) == speedValue) {
                speedLabel = speedModel.showValues.get(i);
                speedIndex = i;
                break;
            }
        }
        for (int i = 0; i < numberModel.applyValues.size(); i++) {
            if (numberModel.applyValues.get(i) == numberValue) {
                numberLabel = numberModel.showValues.get(i);
                numberIndex = i;
                break;
            }
        }


    }


}
