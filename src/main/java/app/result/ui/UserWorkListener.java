/*
 * Callbacks for closing the work pager and for tapping a shown picture.
 */
package app.result.ui;

public interface UserWorkListener {
    void onClose();
    void onPictureSelected(String beforePictureRes);
}
