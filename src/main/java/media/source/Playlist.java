/*
 * Keyed source whose values arrive as a Task<String>, with a settable change listener.
 */
package media.source;

import com.google.android.gms.tasks.Task;

public interface Playlist {
    String getKey();

    Task<String> getValuesAsync();

    void setChangeListener(ChangeListener listener);

    interface ChangeListener {
    }
}
