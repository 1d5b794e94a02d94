package exif;

import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;

import java.io.IOException;

import app.exif.ExifCopier;

/**
 * The EXIF of the image being edited: read when the editor opens it, shown by the watermark's
 * photo-info and date tabs, and copied onto every image exported from it.
 */
public class ExifInfoReader {

    private static final String TAG = "ExifInfoReader";

    private static final ExifInfoReader instance = new ExifInfoReader();

    private ExifInterface source;
    private final ExifInfoBean exifInfo = new ExifInfoBean();

    public static ExifInfoReader getInstance() {
        return instance;
    }

    /** Reads the image's EXIF; an unreadable file leaves no EXIF info. */
    public void readExif(String path) {
        source = null;
        exifInfo.reset();
        if (path == null) {
            return;
        }
        try {
            source = new ExifInterface(path);
        } catch (IOException e) {
            Log.e(TAG, "readExif " + path, e);
            return;
        }
        exifInfo.setMm(source.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM));
        exifInfo.setExposureTime(source.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
        exifInfo.setfNumber(source.getAttribute(ExifInterface.TAG_F_NUMBER));
        exifInfo.setISO(source.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY));
        String datetime = source.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
        exifInfo.setDatetime(datetime != null ? datetime : source.getAttribute(ExifInterface.TAG_DATETIME));
    }

    /** Whether the last image read carried any of the values the watermark shows. */
    public boolean hasExifInfo() {
        return !exifInfo.isTheSameAsAno(new ExifInfoBean());
    }

    /**
     * A copy of the values read from the image. apertureModel is not read: the callers take only
     * focal length, ISO, exposure time and date from the result.
     */
    public ExifInfoBean getExifInfo(ApertureModel apertureModel) {
        return new ExifInfoBean(exifInfo);
    }

    /** Copies the edited image's EXIF onto the exported file. */
    public void onImageExported(String outputPath) {
        if (source != null) {
            ExifCopier.copyExif(source, outputPath);
        }
    }

    private ApertureModel apertureModel;

    /** The aperture of the project the result page shows, handed over when that page opens. */
    public void setApertureModel(ApertureModel apertureModel) {
        this.apertureModel = apertureModel;
    }
}
