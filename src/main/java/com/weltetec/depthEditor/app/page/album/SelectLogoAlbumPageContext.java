/*
 * Album page for picking a logo image. A tapped item is first checked for loadability; then, on
 * the main thread, a static-image media record is built and a LogoCropPageContext is pushed with a
 * fresh CropModel. When that crop page later binds back to this page, bindTo passes the image and
 * the crop page's temporary crop model to LogoDataManager. Its callback stores the resulting file
 * location and dismisses this page. cropImage is the state shared by the two steps, so
 * openLogoCrop must set it before bindTo runs.
 */
package com.weltetec.depthEditor.app.page.album;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.cropLogo.LogoCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;
import app.core2.PageNavigator;
import toast.ToastUtil;
import common.ErrorReporter;
import app.util.ThreadUtils;
import watermark.LogoDataManager;

public class SelectLogoAlbumPageContext extends BaseAlbumPageContext<SelectLogoAlbumActivity> {
    /**
     * Location of the saved logo, set only by the LogoDataManager callback through setFileLocation
     * and null until then.
     */
    public FileLocation fileLocation;
    public MediaMetadata cropImage;

    public SelectLogoAlbumPageContext(PageNavigator pageManager) {
        super(pageManager);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return SelectLogoAlbumActivity.class;
    }

    @Override
    public boolean isCameraEntryAllowed() {
        return false;
    }

    @Override
    public void onFileItemSelected(FileItem fileItem) {
        // The loadability result arrives through a callback, and scheduleOpenCrop moves the toast
        // or page push that follows onto the main thread.
        checkBitmapLoadable(fileItem.fileLocation, success -> scheduleOpenCrop(fileItem, success));
    }

    private void scheduleOpenCrop(FileItem fileItem, Boolean success) {
        ThreadUtils.runOnMainThread(() -> openLogoCrop(success, fileItem));
    }

    /**
     * A failed load only shows a toast. An already open crop page blocks a second push, so
     * repeated taps open a single cropper.
     */
    private void openLogoCrop(Boolean success, FileItem fileItem) {
        if (!success) {
            ToastUtil.show(com.accordion.pro.camera.R.string.page_edit_import_failed_toast);
            return;
        }
        if (getManager().hasPageOfType(LogoCropPageContext.class)) {
            return;
        }

        cropImage = MediaManager.getInstance().createMediaMetadata(
                MediaType2.STATIC_IMAGE,
                fileItem.getFileLocation(),
                50L);
        // Without metadata there is nothing to crop and no page is pushed.
        if (cropImage == null) {
            return;
        }
        CropModel defaultCropModel = new CropModel();
        new LogoCropPageContext(getManager(), cropImage, defaultCropModel).push();
    }

    public final void setFileLocation(FileLocation fileLocation) {
        this.fileLocation = fileLocation;
        dismiss();
    }

    @Override
    public void onFileItemUnselected(FileItem fileItem) {
        // Tapping an already selected item takes the same path as selecting it, so it also opens
        // the cropper.
        onFileItemSelected(fileItem);
    }

    @Override
    public void bindTo(BasePageContext<?> destPage) {
        super.bindTo(destPage);

        if (destPage instanceof LogoCropPageContext) {
            if (null == cropImage) {
                ErrorReporter.report();
                return;
            }
            SelectLogoAlbumActivity view = getView();
            // The logo is saved only when the crop page reports no bottom-menu change. The wait
            // screen is turned on before addLogo, and its callback setFileLocation dismisses this
            // page once the location arrives.
            if (view != null && !((LogoCropPageContext) destPage).isBottomMenuChanged()) {
                view.setWaitScreen(true);
                CropModel tempCropModel = ((LogoCropPageContext) destPage).getTempCropModel();
                LogoDataManager.getInstance().addLogo(
                        cropImage.getFileInfo(),
                        tempCropModel,
                        this::setFileLocation
                );
            }
        }
    }

    public FileLocation getFileLocation() {
        return fileLocation;
    }
}
