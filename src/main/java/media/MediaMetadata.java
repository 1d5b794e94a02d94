package media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.InputStream;

import app.context2.AppContextHolder;

/**
 * Size, rotation and timing of an image, video or audio file, read from the file when made.
 * sourceType (also storageType, fileFrom) is 0 for a file path or content URI, 1 for an asset.
 */
public class MediaMetadata {
    private static final String TAG = "MediaMetadata";

    public final MediaType2 type;
    public final String path;
    /** Path on disk; the same as path unless the constructor is given another. */
    public final String filePath;
    public final int sourceType;
    public final int storageType;
    public final int fileFrom;

    /** Stored size, before rotation. */
    public int width;
    public int height;
    /** Clockwise rotation in degrees: 0, 90, 180 or 270. */
    public int rotation;
    public float degree;
    /** Width over height as displayed, after rotation; 0 when the size is unknown. */
    public float aspect;
    public float aspectRatio;
    public long durationUs;
    /** Same length as durationUs. */
    public long duration;
    public long durationMillis;
    public double frameRate;
    public boolean hasAudio;

    public MediaMetadata(MediaType2 type, String path, String filePath, int sourceType) {
        this.type = type;
        this.path = path;
        this.filePath = filePath != null ? filePath : path;
        this.sourceType = sourceType;
        this.storageType = sourceType;
        this.fileFrom = sourceType;
        try {
            if (type == MediaType2.STATIC_IMAGE) {
                readImage();
            } else {
                readMedia();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + path, e);
        }
        this.degree = rotation;
        float w = getFixedWidth();
        float h = getFixedHeight();
        this.aspect = h > 0 ? w / h : 0f;
        this.aspectRatio = aspect;
        this.duration = durationUs;
        this.durationMillis = durationUs / 1000;
    }

    public MediaMetadata(MediaType2 type, FileLocation location) {
        this(type, location.path, null, location.fileFrom);
    }

    public static MediaMetadata create(MediaType2 type, String path, String filePath) {
        return new MediaMetadata(type, path, filePath, 0);
    }

    private static Context context() {
        return AppContextHolder.context;
    }

    private InputStream open() throws Exception {
        if (sourceType == 1) {
            return context().getAssets().open(path);
        }
        if (path.startsWith("content:")) {
            return context().getContentResolver().openInputStream(Uri.parse(path));
        }
        return new java.io.FileInputStream(path);
    }

    private void readImage() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        this.width = Math.max(0, options.outWidth);
        this.height = Math.max(0, options.outHeight);
        try (InputStream in = open()) {
            this.rotation = new ExifInterface(in).getRotationDegrees();
        }
    }

    private void readMedia() throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (sourceType == 1) {
                try (AssetFileDescriptor fd = context().getAssets().openFd(path)) {
                    retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else if (path.startsWith("content:")) {
                retriever.setDataSource(context(), Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            this.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            this.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            this.rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            this.durationUs = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            this.hasAudio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
        } finally {
            retriever.release();
        }
        if (type == MediaType2.VIDEO) {
            this.frameRate = readFrameRate();
        }
    }

    private double readFrameRate() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (sourceType == 1) {
                try (AssetFileDescriptor fd = context().getAssets().openFd(path)) {
                    extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else if (path.startsWith("content:")) {
                extractor.setDataSource(context(), Uri.parse(path), null);
            } else {
                extractor.setDataSource(path);
            }
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the frame rate of " + path, e);
        } finally {
            extractor.release();
        }
        return 0;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isValid() {
        return width > 0 && height > 0;
    }

    public FileLocation getFileInfo() {
        return new FileLocation(path, sourceType);
    }

    public FileLocation cacheKey() {
        return getFileInfo();
    }

    public String getPath() {
        return path;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** Width as displayed: width and height swap for 90 and 270 degrees. */
    public int getFixedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getFixedHeight() {
        return rotation % 180 == 0 ? height : width;
    }

    public int displayWidth() {
        return getFixedWidth();
    }

    public int displayHeight() {
        return getFixedHeight();
    }

    public int outputWidth() {
        return getFixedWidth();
    }

    public int outputHeight() {
        return getFixedHeight();
    }

    public float getAspectRatio() {
        return aspect;
    }

    public float aspectRatio() {
        return aspect;
    }

    public float getRatio() {
        return aspect;
    }

    @Override
    public String toString() {
        return "MediaMetadata{" + type + " " + path + " " + width + "x" + height + " rot=" + rotation
                + " durationUs=" + durationUs + " fps=" + frameRate + " audio=" + hasAudio + "}";
    }
}
