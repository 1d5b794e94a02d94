/*
 * Declares refresh and destroy hooks for views that have a lifecycle.
 */
package camera;

public interface ViewLifecycle {

    void refresh();

    void onDestroy();

}
