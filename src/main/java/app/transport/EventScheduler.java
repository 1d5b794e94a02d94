/*
 * Hands events to a registered transport backend away from the caller's thread. send queues work
 * on serialExecutor and returns at once. The task looks up the backend by the event's name, lets
 * it decorate the internal payload, then inside writer.run persists the event and schedules it on
 * the sink. The outcome goes to the callback.
 */
package app.transport;

import app.factory.ErrorState;

import app.graph.Callback2;

import app.event.AppConfigManager;
import app.event.CameraPageState;
import app.event.EventInternal;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.backend.BackendRegistry;
import app.backend.CameraConfigState;

import app.store.EventStore;

import app.sync.CriticalSection;

public class EventScheduler implements EventDispatcher {

    public static final Logger LOGGER = Logger.getLogger(AppConfigManager.class.getName());

    public final Executor serialExecutor;
    public final BackendRegistry backends;
    public final ErrorState sink;
    public final EventStore store;
    public final CriticalSection writer;

    public EventScheduler(
            Executor serialExecutor,
            BackendRegistry backends,
            ErrorState sink,
            EventStore store,
            CriticalSection writer) {
        this.serialExecutor = serialExecutor;
        this.backends = backends;
        this.sink = sink;
        this.store = store;
        this.writer = writer;
    }

    @Override
    public void send(CameraPageState event, EventInternal eventInternal, Callback2 callback) {
        // The callback runs on the executor's thread, not on the caller's.
        serialExecutor.execute(
                () -> {
                    try {
                        // Get backend by name from event
                        CameraConfigState backend = backends.get(event.getBackendName());
                        // An unknown backend name ends the task with an IllegalArgumentException
                        // passed to the callback; nothing is persisted or scheduled.
                        if (backend == null) {
                            String errorMessage =
                                    String.format("Transport backend '%s' is not registered", event.getBackendName());
                            LOGGER.warning(errorMessage);
                            callback.onComplete(
                                    new IllegalArgumentException(errorMessage));
                            return;
                        }

                        // Schedule for storage
                        EventInternal eventInternalCopy = backend.decorate(eventInternal);
                        // Persist comes before schedule within one writer.run call; the lambda
                        // must return a value, hence the null.
                        writer.run(
                                () -> {
                                    // Save
                                    store.persist(event, eventInternalCopy);

                                    // Schedule the event
                                    sink.schedule(event, 1);
                                    return null;
                                });
                        // Reached only after writer.run returns without throwing; exceptions from
                        // decorate, persist or schedule land in the catch and go to the callback
                        // instead.
                        callback.onComplete(null);
                    }
                    catch (Exception e) {
                        LOGGER.warning("Error scheduling event " + e.getMessage());
                        callback.onComplete(e);
                    }
                });
    }
}
