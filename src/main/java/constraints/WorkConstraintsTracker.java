/*
 * Combines seven device-condition controllers (charging, battery, network state, storage) into one
 * verdict per work spec id. The controllers call back into this tracker. When they report ids as
 * met, each id is rechecked against every controller and only fully unconstrained ids go on to the
 * callback. Unmet reports are passed through unchanged. Every public operation runs under one
 * lock, so controller callbacks, checks, spec replacement and reset do not interleave.
 */
package constraints;

import android.content.Context;

import androidx.work.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import app.threading.TaskExecutor;

import workmodel.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintsCallback callback;
    public final ConstraintController<?>[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor workTaskExecutor,
            ConstraintsCallback callback) {
        // Only the application context is handed to the controllers, so they do not hold on to a
        // shorter-lived context.
        context = context.getApplicationContext();
        this.callback = callback;
        // The order here sets the order in which areConstraintsMet checks them and which
        // controller name is logged first.
        constraintControllers = new ConstraintController[]{
                new BatteryChargingController(context, workTaskExecutor),
                new BatteryNotLowController(context, workTaskExecutor),
                new NetworkConnectedController(context, workTaskExecutor),
                new NetworkMeteredController(context, workTaskExecutor),
                new NetworkNotRoamingController(context, workTaskExecutor),
                new NetworkUnmeteredController(context, workTaskExecutor),
                new StorageNotLowController(context, workTaskExecutor)
        };
        lock = new Object();
    }

    @Override
    public void onAllConstraintsMet(List<String> list) {
        // A controller's "met" report covers only its own condition, so the list is filtered again
        // before the callback sees it.
        synchronized (lock) {
            List<String> arrayList = new ArrayList();
            for (String workSpecId : list) {
                // For example, with ids [a, b] where b is still constrained by the storage
                // controller, the callback receives just [a].
                if (areConstraintsMet(workSpecId)) {
                    Logger.get().a(TAG, String.format("Constraints met for %s", new Object[]{workSpecId}));
                    arrayList.add(workSpecId);
                }
            }
            // The callback may be null; in that case the filtering still runs and is logged, but
            // nothing is delivered.
            if (callback != null) {
                callback.onAllConstraintsMet(arrayList);
            }
        }
    }

    @Override
    public void onConstraintsUnmet(List<String> list) {
        synchronized (lock) {
            if (callback != null) {
                callback.onConstraintsUnmet(list);
            }
        }
    }

    public boolean areConstraintsMet(String workSpecId) {
        synchronized (lock) {
            // Stops at the first controller that still constrains the id and logs its class name;
            // true only if none does.
            for (ConstraintController<?> constraintController : constraintControllers) {
                if (constraintController.isConstrained(workSpecId)) {
                    Logger.get().a(TAG, String.format("Work %s constrained by %s", new Object[]{
                            workSpecId, constraintController.getClass().getSimpleName()}));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(Iterable<WorkSpec> iterable) {
        synchronized (lock) {
            // Callbacks are detached first so no controller reports into this tracker while the
            // set of specs is only partly replaced.
            for (ConstraintController<?> controller : constraintControllers) {
                controller.setCallback(null);
            }
            for (ConstraintController<?> controller : constraintControllers) {
                controller.replaceWorkSpecs(iterable);
            }
            // Callbacks are reattached only after every controller holds the new specs.
            for (ConstraintController<?> controller : constraintControllers) {
                controller.setCallback(this);
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            for (ConstraintController<?> reset : constraintControllers) {
                reset.reset();
            }
        }
    }
}
