package app.factory;

import app.event.CameraPageState;

/**
 * The event transport's work scheduler: asks for the events stored for a transport context to be uploaded,
 * attemptNumber counting the tries (1 for the first). EventScheduler hands it each persisted event's
 * context; SyncTask hands it every context the store holds when the runtime starts.
 */
public interface ErrorState {
    void schedule(CameraPageState context, int attemptNumber);
}
