package media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.InputStream;

import app.context2.AppContextHolder;

/**
 * What the editor knows about one media file: its kind, where it is, its size as shown (rotation
 * applied), rotation, and for video the duration, frame rate and whether it has sound. Read from
 * the file when built.
 */
public class MediaMetadata {

    private static final String TAG = "MediaMetadata";

    /** Where the file lives: {@link #FROM_FILE} (a path on storage) or {@link #FROM_ASSETS}. */
    public static final int FROM_FILE = 0;
    public static final int FROM_ASSETS = 1;

    public final MediaType2 type;
    /** A storage path, or a name under the assets folder. */
    public final String path;
    /** The same file's path as given when the metadata was made. */
    public final String filePath;
    /** The file this one was made from, when it differs; else null. */
    public final String sourcePath;
    public final int fileFrom;

    /** Size as shown, with the rotation applied. */
    public int width;
    public int height;
    /** Clockwise degrees the stored pixels are turned by when shown. */
    public float rotation;
    public long durationUs;
    public double frameRate;
    public boolean hasAudio;
    /** width / height; 0 when the file could not be read. */
    public float aspect;

    public MediaMetadata(MediaType2 type, String path, String sourcePath, int fileFrom) {
        this.type = type;
        this.path = path;
        this.filePath = path;
        this.sourcePath = sourcePath;
        this.fileFrom = fileFrom;
        try {
            if (type == MediaType2.STATIC_IMAGE) {
                readImage();
            } else {
                readVideoOrAudio();
            }
        } catch (Exception e) {
            Log.e(TAG, "can't read " + path, e);
        }
        aspect = height > 0 ? (float) width / height : 0f;
    }

    /** Metadata of a file on storage. */
    public static MediaMetadata create(MediaType2 type, String path, String sourcePath) {
        return new MediaMetadata(type, path, sourcePath, FROM_FILE);
    }

    /** True when the file was read: it has a size, and a duration if it is a video. */
    public boolean isValid() {
        if (type == MediaType2.AUDIO) {
            return durationUs > 0;
        }
        return width > 0 && height > 0 && (type != MediaType2.VIDEO || durationUs > 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAspectRatio() {
        return aspect;
    }

    public float getRotation() {
        return rotation;
    }

    public String getPath() {
        return path;
    }

    /** The file's location, which also keys the caches kept per file. */
    public FileLocation getFileInfo() {
        return new FileLocation(path, fileFrom);
    }

    @Override
    public String toString() {
        return "MediaMetadata{" + type + ", path='" + path + "', fileFrom=" + fileFrom + ", " + width + "x" + height
                + ", rotation=" + rotation + ", durationUs=" + durationUs + ", frameRate=" + frameRate
                + ", hasAudio=" + hasAudio + '}';
    }

    private void readImage() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        int orientation;
        if (fileFrom == FROM_ASSETS) {
            Context context = AppContextHolder.appContext;
            try (InputStream in = context.getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            try (InputStream in = context.getAssets().open(path)) {
                orientation = new ExifInterface(in).getRotationDegrees();
            }
        } else {
            BitmapFactory.decodeFile(path, options);
            orientation = new ExifInterface(path).getRotationDegrees();
        }
        setSize(options.outWidth, options.outHeight, orientation);
    }

    private void readVideoOrAudio() throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        MediaExtractor extractor = new MediaExtractor();
        AssetFileDescriptor afd = null;
        try {
            if (fileFrom == FROM_ASSETS) {
                afd = AppContextHolder.appContext.getAssets().openFd(path);
                retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                retriever.setDataSource(path);
                extractor.setDataSource(path);
            }
            durationUs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            hasAudio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            if (type == MediaType2.VIDEO) {
                setSize((int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                        (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
                frameRate = readFrameRate(extractor);
            }
        } finally {
            retriever.release();
            extractor.release();
            if (afd != null) {
                afd.close();
            }
        }
    }

    /** The video track's frame rate, or 30 when the file does not say. */
    private static double readFrameRate(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                return format.getInteger(MediaFormat.KEY_FRAME_RATE);
            }
        }
        return 30;
    }

    private void setSize(int storedWidth, int storedHeight, int degrees) {
        rotation = ((degrees % 360) + 360) % 360;
        boolean sideways = rotation == 90 || rotation == 270;
        width = sideways ? storedHeight : storedWidth;
        height = sideways ? storedWidth : storedHeight;
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
