/*
 * Export node that first caches its own texture as a timestamped JPEG in the app's external files
 * directory, then runs the parent export. Its cache input, imageSource, is separate from the
 * sourceImage that the parent run exports.
 */
package app.export;

import android.graphics.Bitmap;

import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.image.BitmapUtil;
import app.util2.FileUtils2;

import com.weltetec.depthEditor.app.App;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import graphics.Texture2D;

public class ResultCropExportNode extends ExportImageNode {

    public Texture2D imageSource;
    /**
     * Null until the first run; getCacheLocation then points at the most recent run's file.
     */
    public String cachePath;


    public ResultCropExportNode(ProcessContext processContext) {
        super(processContext, "ResultExportNode");
    }

    public FileLocation getCacheLocation() {
        return new FileLocation(cachePath, 0);
    }

    public void setImageSource(Texture2D imageSource) {
        this.imageSource = imageSource;
    }

    @Override
    public TaskResult2 run(Callback2 taskCallback) {
        String timeStamp = "" + System.currentTimeMillis();
        // A millisecond timestamp gives each run a new cache file instead of overwriting the last
        // one.
        cachePath = App.instance.getExternalFilesDir(null) + "/" + "resultPageCropResultCache_" + timeStamp + ".png";
        FileLocation cacheImageLocation = getCacheLocation();
        // The copy is destroyed right after the read, so imageSource stays usable; the bitmap is
        // recycled once it is written.
        Texture2D exportImage = imageSource.copyWithSize(true);
        Bitmap exportImageBmp = exportImage.readBitmap();
        exportImage.destroy();
        boolean success = FileUtils2.saveBitmapAsJpeg(exportImageBmp, cacheImageLocation.getAbsPath());
        BitmapUtil.recycleSafely(exportImageBmp);

        // A failed cache save still runs the export.
        if (!success) {
            return super.run(taskCallback);
        }

        return super.run(taskCallback);
    }
}
