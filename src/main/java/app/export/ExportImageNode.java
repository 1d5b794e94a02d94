/*
 * Exports a texture to an image file as one node of a processing graph, and publishes the saved
 * file's media metadata as its output. Callers set the source texture and call submitExport with a
 * format ("JPEG" or "PNG") and a path; those two values also act as cache keys, so a new
 * submission is made only when either one differs. run copies the texture, reads it into a bitmap,
 * writes it at full quality and fills the shared ExportResultHolder. Thumbnail subclasses are told
 * apart only by their node id.
 */
package app.export;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.Disposable;
import app.graph.TaskResult2;
import app.process.BaseHolder;
import app.render4.DetailedErrors;
import app.util2.FileUtils2;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import exif.ExifInfoReader;

import graphics.Texture2D;

import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;

public abstract class ExportImageNode extends BaseDepthNode<ExportImageNode.ExportResultHolder> {

    /**
     * Not released by releaseResources; it stays set until replaced.
     */
    public Texture2D sourceImage;

    public String exportFormat;
    public String outputPath;

    public final ExportResultHolder resultHolder = new ExportResultHolder();

    public ExportImageNode(ProcessContext context, String id) {
        super(context, id);
    }

    @Override
    public void releaseResources() {
        // Nulling the keys makes the next submitExport count as changed, since a null key never
        // equals a non-null value.
        exportFormat = null;
        outputPath = null;
    }

    public final Bitmap.CompressFormat toCompressFormat(String exportFormat) {
        if (TextUtils.equals(exportFormat, "JPEG")) {
            return Bitmap.CompressFormat.JPEG;
        } else if (TextUtils.equals(exportFormat, "PNG")) {
            return Bitmap.CompressFormat.PNG;
        } else {
            // Only "JPEG" and "PNG" map to formats; the trailing null is reached only if the error
            // call returns without throwing.
            DetailedErrors.throwWithDetail("should not reach here. ", exportFormat);
        }
        return null;
    }

    /**
     * Example: stored ("JPEG", "/a.jpg") against ("PNG", "/a.jpg") returns true because the format
     * differs; identical pairs return false.
     */
    public final Boolean isDataChanged(String saveFormat, String outputPath) {
        return !TextUtils.equals(this.exportFormat, saveFormat)
                || !TextUtils.equals(this.outputPath, outputPath);
    }

    public final void saveCacheKeys(String saveFormat, String outputPath) {
        this.exportFormat = saveFormat;
        this.outputPath = outputPath;
    }

    @Override
    public ExportResultHolder createOutput() {
        return resultHolder;
    }

    public void setSourceImage(Texture2D sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void submitExport(String id, String outputPath) {
        // The change test and the key-saving action are handed to submitIfChanged, which decides
        // whether to save the new keys and resubmit.
        submitIfChanged("submitData", () -> isDataChanged(id, outputPath), () -> {
            saveCacheKeys(id, outputPath);
        });
    }

    @Override
    public TaskResult2 run(Callback2 taskCallback) {
        // With no format or path set there is nothing to write, so the node reports success
        // without touching the texture.
        if (TextUtils.isEmpty(exportFormat)
                || TextUtils.isEmpty(outputPath)) {
            return TaskResult2.Results.success();
        }
        // Working on a copy lets it be destroyed right after the read while the source texture
        // stays intact.
        Texture2D sourceImage = this.sourceImage.copyWithSize(true);

        Bitmap bitmap = sourceImage.readBitmap();
        sourceImage.destroy();

        try {
            Bitmap.CompressFormat compressFormat = toCompressFormat(exportFormat);
            boolean success = FileUtils2.saveBitmapWithQuality(bitmap, outputPath,
                    compressFormat, 100);
            if (success) {
                // The EXIF hook runs only for non-thumbnail exports; the three ids listed are the
                // thumbnail nodes.
                if (!TextUtils.equals(getId(), "PrjThumbExportNode")
                        && !TextUtils.equals(getId(), "SubPrjThumbExportNode")
                        && !TextUtils.equals(getId(), "ValvoVelThumbExportNode")) {
                    ExifInfoReader.getInstance().onImageExported(outputPath);
                }

                // The metadata lookup uses offset 0 and Long.MAX_VALUE as arguments; the result
                // lands in the shared holder read by getTarget.
                ExportResultHolder.setResultImage(resultHolder, MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(outputPath, 0), Long.MAX_VALUE));
                // A successful save returns pending, not success; a failed save deletes any
                // partial file and returns success with the holder unchanged.
                return TaskResult2.Results.pending();
            } else {
                FileUtils2.deleteByPath(outputPath);
            }
            return TaskResult2.Results.success();
        } finally {
            // The finally block recycles the bitmap on every path, including when the format check
            // throws.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public int getOrder() {
        return 20;
    }

    /**
     * The holder is created once per node, so each run overwrites the same resultImage.
     */
    public static final class ExportResultHolder extends BaseHolder<ExportResultHolder.ExportResult> {
        public MediaMetadata resultImage;

        public static void setResultImage(ExportResultHolder holder, MediaMetadata image) {
            holder.resultImage = image;
        }

        public static final class ExportResult implements Disposable {
            public final MediaMetadata image;

            public ExportResult(MediaMetadata image) {
                this.image = image;
            }

            @Override
            public void dispose() {
                // do nothing
            }

            public MediaMetadata getImage() {
                return image;
            }
        }

        @Override
        public ExportResult getTarget() {
            // Each call wraps the current image in a new ExportResult; after release that image is
            // null.
            return new ExportResult(resultImage);
        }

        @Override
        public void release() {
            resultImage = null;
        }
    }
}
