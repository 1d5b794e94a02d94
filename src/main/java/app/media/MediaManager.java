/*
 * Process-wide singleton, created lazily, that runs its media work on one named worker thread.
 * Saving copies an image file byte for byte into the app's DCIM subfolder: by direct path before
 * Android 10, and through a pending MediaStore row from Android 10 on. Album loading runs on the
 * worker: it queries MediaStore images newest first into photoList, groups them by parent folder,
 * sorts the folders by photo count and posts both lists to the main thread. Metadata objects are
 * cached per location with their creation time and reused while younger than the caller's age
 * limit.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.FileUtils2;
import media.MediaMetadata;
import media.MediaType2;
import app.context2.AppContextHolder;
import app.bitmaputil.BitmapUtil;
import app.core2.PageNavigator;

import app.mimetype.MimeTypeUtils;

import app.util.ThreadUtils;

/**
 * Process-wide gateway to the device's image store. It saves exported images into DCIM/BridaVia and
 * scans photos for the album picker.
 */
public class MediaManager {
    private static final String TAG = "MediaManager";

    public static MediaManager instance;

    /**
     * Read once in the constructor, so whatever PageNavigator returns at the first getInstance
     * call is kept for the life of the process.
     */
    public final Context context;

    /**
     * Replaced with a new list by each queryPhotos call and filled by scanPhotos, which adds rows
     * only while this field is non-null.
     */
    public List<FileItem> photoList;

    /**
     * Double-checked locking under the class lock, so concurrent first calls still construct a
     * single instance.
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }

        return instance;
    }

    public final static Uri filesUri = MediaStore.Files.getContentUri("external");
    public final static String[] FILE_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.ORIENTATION,
            MediaStore.Files.FileColumns.DATE_ADDED
    };

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is. An example output is
     * 2020-01-02_03_04_05.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US);

    /**
     * Gives names such as BridaVia_Image_2020-01-02_03_04_05_1080x1920, without an extension. Two
     * saves within the same second at the same size produce the same name.
     */
    public static String generateFileName(final int imgWd, final int imgHt) {
        Date date = new Date(System.currentTimeMillis());
        return "BridaVia_Image" + "_" +
                dateFormat.format(date) + "_" +
                imgWd + "x" + imgHt;
    }

    /**
     * A single thread runs tasks one at a time in submission order. Album scans and metadata loads
     * share it, so each waits for the tasks queued before it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("MediaManager");
        return thread;
    });

    public MediaManager() {
        context = PageNavigator.getInstance().getApplication();
    }

    /**
     * Used as the DCIM subfolder name on both save paths.
     */
    public static String getAppFolderName() {
        return "BridaVia";
    }

    /**
     * Copies the image into DCIM/BridaVia and returns a content Uri, or null on any failure. Every
     * exception is caught. A path without a dot makes substring throw, which also yields null.
     */
    public static @Nullable Uri saveImageToGallery(Context context, String imagePath) {
        try {
            // The extension keeps its dot, for example ".PNG", and is compared case-insensitively.
            // An unknown extension such as ".webp" becomes PNG if the file has transparency, and
            // JPEG otherwise.
            String ext = imagePath.substring(imagePath.lastIndexOf("."));
            Bitmap.CompressFormat fmt;
            if (ext.equalsIgnoreCase(".png")) {
                fmt = Bitmap.CompressFormat.PNG;
            } else if (ext.equalsIgnoreCase(".jpg") || ext.equalsIgnoreCase(".jpeg")) {
                fmt = Bitmap.CompressFormat.JPEG;
            } else if (app.image.BitmapUtil.isTransparentFile(imagePath)) {
                fmt = Bitmap.CompressFormat.PNG;
            } else {
                fmt = Bitmap.CompressFormat.JPEG;
            }

            String appName = getAppFolderName();
            // Width and height read from the file go into the name, so a 1080x1920 image ends in
            // _1080x1920.
            int[] wh = BitmapUtil.readFileSize(imagePath);
            String fileName = generateFileName(wh[0], wh[1]);
            // Before Android 10 the file is written straight into the public DCIM path. From
            // Android 10 on, MediaStore places it through RELATIVE_PATH.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + Environment.DIRECTORY_DCIM
                        + File.separator + appName;
                if (!new File(dirPath).exists()) {
                    boolean success = new File(dirPath).mkdirs();
                    if (!success) {
                        return null;
                    }
                }

                String targetPath = dirPath + File.separator + fileName;
                // The chosen format only picks the extension and MIME type. The bytes are copied
                // unchanged, not re-encoded.
                targetPath += fmt == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
                FileUtils2.copyFileByPath(imagePath, targetPath);
                // The scan broadcast makes the media store index the new file so gallery apps can
                // see it.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(targetPath));
                scanIntent.setData(contentUri);
                context.sendBroadcast(scanIntent);
                // Returns a FileProvider Uri, which needs a provider with authority
                // "<package>.fileprovider" declared for the app.
                return FileProvider.getUriForFile(AppContextHolder.context, AppContextHolder.context.getPackageName() + ".fileprovider", new File(targetPath));
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, fmt == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + appName);
                // IS_PENDING set to 1 keeps the row hidden from other apps until the copy has
                // finished.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                ContentResolver resolver = context.getContentResolver();
                // If insert returns null, opening the stream throws, the delete below is skipped,
                // and the outer catch returns null.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                try (OutputStream os = resolver.openOutputStream(uri);
                     InputStream is = new BufferedInputStream(new FileInputStream(imagePath))) {

                    // Raw copy in 1024-byte chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    int bytes;
                    while ((bytes = is.read(buffer)) != -1) {
                        os.write(buffer, 0, bytes);
                    }
                    os.flush();
                } catch (Throwable t) {
                    // On any copy failure the half-written row is deleted before rethrowing, so no
                    // broken entry stays in the gallery and the outer catch returns null.
                    if (uri != null) {
                        resolver.delete(uri, null, null);
                    }
                    throw t;
                }

                // Clearing IS_PENDING publishes the finished image.
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);

                return uri;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one folder per distinct parent path, in first-seen order. Each folder holds the same
     * list object as the map, so later items appended to the map entry appear in that folder. For
     * a parent "/storage/emulated/0/DCIM/Camera" the folder name is "Camera".
     */
    public ArrayList<LocalAlbumFolder> groupByFolder(List<FileItem> fileItems) {
        ArrayList<LocalAlbumFolder> folders = new ArrayList<>();
        Map<String, List<FileItem>> folderMap = new HashMap<>();
        for (FileItem item : fileItems) {
            List<FileItem> tempFileItems = folderMap.get(item.getParentPath());
            if (tempFileItems == null) {
                tempFileItems = new ArrayList<>();
                LocalAlbumFolder folder = new LocalAlbumFolder();
                String parentPath = item.getParentPath();
                if (parentPath == null) {
                    // Items with a null parent path are dropped. The map never gets a null key, so
                    // each such item reaches this check again.
                    continue;
                }
                String name = parentPath.substring(parentPath.lastIndexOf("/") + 1);
                folder.setName(name);
                folder.setPath(item.getParentPath());
                folder.setFileItems(tempFileItems);
                folders.add(folder);
                folderMap.put(item.getParentPath(), tempFileItems);
            }
            tempFileItems.add(item);
        }
        // Folders come back ordered by photo count, largest first.
        sortFoldersBySize(folders);
        return folders;
    }


    /**
     * 只有图片
     */
    public synchronized List<FileItem> queryPhotos() {
        // Assigns a fresh list rather than clearing the old one, so a list returned earlier is not
        // emptied. It is returned even when the scan fails, in which case it may be empty or
        // partial.
        photoList = new ArrayList<>();

        scanPhotos();

        return photoList;
    }

    @SuppressLint("Range")
    public final boolean scanPhotos() {
        final String[] IMAGES = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE
        };
        try {
            // Sorting by DATE_ADDED descending puts the newest images first in photoList.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGES, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
            if (cursor == null) {
                Log.e(TAG, "getPhotos: Can't query MediaStore.");
                return false;
            }
            if (cursor.getCount() == 0) {
                cursor.close();
                return true;
            }

            while (cursor.moveToNext()) {
                String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                if (mime == null) {
                    continue;
                }
                // MIME types are normalized and lower-cased before the lookup. From Android 9 on
                // they are checked against imageMimeTypes, and before that against the legacy set.
                // Rows with a null MIME type are skipped.
                mime = MimeTypeUtils.normalize(mime).toLowerCase();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (!MimeTypeUtils.imageMimeTypes.contains(mime)) {
                        continue;
                    }
                } else {
                    if (!MimeTypeUtils.imageMimeTypesLegacy.contains(mime)) {
                        continue;
                    }
                }

                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String dateAdded = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                String dateModifiedStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                // Stays 0 when DATE_MODIFIED is missing or not a number. A parse failure is logged
                // and the row is still kept.
                long dateModified = 0;
                if (dateModifiedStr != null) {
                    try {
                        dateModified = Long.parseLong(dateModifiedStr);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "getPhotos: ", e);
                    }
                }

                FileItem item = new FileItem(path, displayName, dateAdded, dateModified);
                item.setType(FileItem.MediaType.IMAGE);
                item.setId(id);

                if (photoList != null) {
                    photoList.add(item);
                }
            }
            cursor.close();

            return true;
        } catch (SecurityException e) {
            Log.e(TAG, "getPhotos: no permission", e);
        } catch (Throwable e) {
            Log.e(TAG, "getPhotos: ", e);
        }

        return false;
    }

    /**
     * Must be called on the main thread. The scan and grouping run on the worker, and the callback
     * runs back on the main thread.
     */
    public void loadAlbums(AlbumLoadCallback callback) {
        ThreadUtils.assertMainThread();
        runAsync(() -> {
            // Copies the result so the callback's list is separate from the photoList field that a
            // later scan replaces.
            ArrayList<FileItem> allMediaList = new ArrayList<>(MediaManager.getInstance().queryPhotos());
            ArrayList<LocalAlbumFolder> albumFolders = MediaManager.getInstance().groupByFolder(allMediaList);
            ThreadUtils.runOnMainThread(() -> callback.onAlbumsLoaded(allMediaList, albumFolders));
        });
    }

    public final void runAsync(Runnable task) {
        executor.execute(task);
    }

    /**
     * 按文件数从多到少排序
     */
    public final void sortFoldersBySize(List<LocalAlbumFolder> folders) {
        if (folders == null || folders.size() < 2) {
            return;
        }
        for (int i = 0; i < folders.size() - 1; i++) {
            for (int j = i + 1; j < folders.size(); j++) {
                LocalAlbumFolder left = folders.get(i);
                LocalAlbumFolder right = folders.get(j);
                if (left.getFileItems().size() < right.getFileItems().size()) {
                    folders.remove(left);
                    folders.remove(right);
                    folders.add(i, right);
                    folders.add(j, left);
                }
            }
        }
    }

    // ---- media metadata, cached by location ----

    public interface MetadataCallback {
        void onLoaded(MediaMetadata metadata);
    }

    /**
     * Both maps share the same copied location keys and are written together inside the
     * synchronized getMetadata.
     */
    public final Map<FileLocation, MediaMetadata> metadataCache = new HashMap<>();
    public final Map<FileLocation, Long> metadataTimes = new HashMap<>();

    /**
     * The metadata of the file, read once and then taken from the cache while the cached entry is
     * younger than maxAgeMs (Long.MAX_VALUE keeps it for good).
     */
    public synchronized MediaMetadata getMetadata(MediaType2 type, FileLocation location, long maxAgeMs) {
        long now = System.currentTimeMillis();
        MediaMetadata cached = metadataCache.get(location);
        Long time = metadataTimes.get(location);
        // A cached entry is reused only if its type matches and its age is within maxAgeMs. With
        // maxAgeMs 5000 and an entry made at t=1000, a call at 6000 reuses it, while a call at
        // 6001 builds a new one.
        if (cached != null && cached.type == type && time != null && now - time <= maxAgeMs) {
            return cached;
        }
        MediaMetadata metadata = new MediaMetadata(type, location);
        // The new entry replaces any older one under a copy of the location, for both the object
        // and its timestamp.
        FileLocation key = location.copy();
        metadataCache.put(key, metadata);
        metadataTimes.put(key, now);
        return metadata;
    }

    /**
     * This method and the three below it delegate unchanged to getMetadata, so they share its
     * cache, age check and lock.
     */
    public MediaMetadata getMediaMetadata(MediaType2 type, FileLocation location, long maxAgeMs) {
        return getMetadata(type, location, maxAgeMs);
    }

    public MediaMetadata createMediaMetadata(MediaType2 type, FileLocation location, long maxAgeMs) {
        return getMetadata(type, location, maxAgeMs);
    }

    public MediaMetadata resolve(MediaType2 type, FileLocation location, long maxAgeMs) {
        return getMetadata(type, location, maxAgeMs);
    }

    public MediaMetadata acquireMetadata(MediaType2 type, FileLocation location, long maxAgeMs) {
        return getMetadata(type, location, maxAgeMs);
    }

    /**
     * Reads the metadata on the worker thread and hands it to the callback on the main thread.
     */
    public void loadMetadata(MediaType2 type, FileLocation location, MetadataCallback callback) {
        runAsync(() -> {
            // Long.MAX_VALUE accepts a cached entry of matching type at any age. The task waits
            // behind anything already queued on the worker.
            MediaMetadata metadata = getMetadata(type, location, Long.MAX_VALUE);
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(metadata));
        });
    }

}
