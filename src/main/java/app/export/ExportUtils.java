/*
 * Builds names and paths for exported images. A path is the app's files directory plus
 * "editPageExportTempFolder" and a file name made from a fixed prefix, a local timestamp to the
 * second and a suffix chosen by format. Only "JPEG" and "PNG" are accepted.
 */
package app.export;

import android.text.TextUtils;

import app.render4.SimpleErrors;

import com.weltetec.depthEditor.app.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExportUtils {

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US);

    public static String buildExportPath(String exportFormat) {
        return App.instance.getFilesDir() + "/editPageExportTempFolder/" + buildFileName(exportFormat);
    }

    public static String buildFileName(String exportFormat) {
        // The name has one-second resolution, so two exports in the same second get the same name.
        long timestamp = System.currentTimeMillis();
        String suffix = getFileSuffix(exportFormat);
        Date date = new Date(timestamp);
        // Example: a 2024-05-01 13:05:09 save as JPEG gives
        // "BridaVia_Image__2024-05-01_13_05_09_.jpg", with an underscore before the suffix.
        return "BridaVia_Image__" + TIMESTAMP_FORMAT.format(date) + "_" + getFileSuffix(exportFormat);
    }

    public static String getFileSuffix(String exportFormat) {
        if (TextUtils.equals(exportFormat, "JPEG")) {
            return ".jpg";
        } else if (TextUtils.equals(exportFormat, "PNG")) {
            return ".png";
        } else {
            // Any other format raises an error; the null return is reached only if that call
            // returns.
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
    }
}
