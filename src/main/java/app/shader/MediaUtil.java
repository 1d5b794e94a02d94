/*
 * Copies app-owned images and videos into the shared DCIM/BridaVia album, with one path per
 * Android level. From API 30, MediaUris inserts the row and FileUtils2 copies into it. On API 29,
 * a MediaStore row is built here and the bytes are streamed in. Below that, a plain file is
 * written and the media scanner is told. Each save returns a MediaSaveResult holding a path or
 * name plus a success flag. The static fields are computed when the class loads, so
 * AppContextHolder.context must be set before any member of MediaUtil is touched.
 */
package app.shader;

import app.util2.FileUtils2;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.MediaSaveResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util2.LogUtils;
import app.context2.AppContextHolder;
import app.media2.MediaUris;
import toast.ToastUtil;

/**
 * 媒体工具类，保存媒体到相册
 */
public class MediaUtil {
    public static final File externalFilesDir = AppContextHolder.context.getExternalFilesDir(null);
    public static final File filesDir = AppContextHolder.context.getFilesDir();
    public static final String albumSubDir = Environment.DIRECTORY_DCIM + File.separator + "BridaVia";
    /**
     * Ends with a separator, so callers append a bare file name, as saveImageToAlbum does.
     */
    public static final String albumDir = Environment.getExternalStorageDirectory() + File.separator + albumSubDir + File.separator;//相册目录
    public static final String projectsDir = filesDir + File.separator + "projects";
    public static final String externalProjectsDir = externalFilesDir + File.separator + "projects";
    public static final String videoThumbsDir = filesDir + File.separator + "videoThumbs";//封面目录
    public static final String customSettingsDir = externalFilesDir + File.separator + "custom_settings";


    public static MediaSaveResult copyToAlbum(Context context, CameraMediaBean media, File appFile) {
        // Logs a new Exception at error level so that each call records the caller's stack trace;
        // nothing is thrown.
        Log.e("MediaUtil", "copyAppMediaToAlbum: ", new Exception("???"));
        String type;
        // Type 0 is saved as an image with the "jpeg" type. Every other type goes to the video
        // path, named with the current milliseconds plus ".mp4".
        if (media.getType() == 0) {
            type = "jpeg";
            return saveImageToAlbum(context, appFile, type);
        } else {
            type = System.currentTimeMillis() + ".mp4";
            return saveVideoToAlbum(context, appFile.getPath(), media.getVideoDuration(), type);
        }
    }

    public static MediaSaveResult saveImageToAlbum(Context context, File file, String fileType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean isCopySuccess = false;
            String path = null;
            try {
                Uri uri = MediaUris.insertImage(context);
                String src = file.getAbsolutePath();
                // A source already written as a file or content URI is copied by URI; anything
                // else is copied by filesystem path.
                if (UriUtils.isFileOrContentUri(src)) {
                    isCopySuccess = FileUtils2.copyUri(context, Uri.parse(src), uri, true);
                } else {
                    isCopySuccess = FileUtils2.copyPath(context, src, uri, true);
                }
                // The path is resolved only after a successful copy. An exception after the copy
                // leaves the flag true with a null path.
                if (isCopySuccess) {
                    path = UriUtils.getPathFromUri(context, uri);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return new MediaSaveResult(path, isCopySuccess);
        }
        // On Android 10, the only version that reaches this branch, an image row is inserted under
        // DCIM/BridaVia and the bytes are streamed into it.
        if (AndroidVersion.isAndroid10OrLater()) {
            Uri uri = insertImageUri(context, "BridaVia", fileType);
            if (uri == null) {
                return new MediaSaveResult(null, false);
            }

            FileInputStream fileInputStream = null;
            OutputStream outputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                outputStream = context.getContentResolver().openOutputStream(uri);

                // Copies in 1 KB chunks until read returns -1 at the end of the file.
                byte[] bytes = new byte[1024];
                int readLength;
                while ((readLength = fileInputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, readLength);
                }
                return new MediaSaveResult(UriUtils.getPathFromUri(context, uri), true);
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the inserted row so that a failed copy leaves no empty entry in the
                // album.
                context.getContentResolver().delete(uri, null, null);

                return new MediaSaveResult(null, false);
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Below API 29, the target is albumDir plus the current milliseconds, with .jpg for
            // "jpeg" and .png for any other type. The scanner is told only after a successful
            // copy, but the target path is returned either way.
            if (fileType.equals("jpeg")) {
                String string = albumDir + System.currentTimeMillis() + ".jpg";
                boolean success = FileUtils2.copyFile(file, new File(string));
                if (success) {
                    MediaScannerConnection.scanFile(context, new String[]{string}, null, null);
                }
                return new MediaSaveResult(string, success);
            } else {
                String string = albumDir + System.currentTimeMillis() + ".png";
                boolean success = FileUtils2.copyFile(file, new File(string));
                if (success) {
                    MediaScannerConnection.scanFile(context, new String[]{string}, null, null);
                }
                return new MediaSaveResult(string, success);
            }

        }
    }

    public static MediaSaveResult saveVideoToAlbum(Context context, String videoPath, long videoDuration, String videoName) {
        Uri uri = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 30) {
            String path = null;
            boolean success = false;
            try {
                Uri tempUri = MediaUris.insertVideo(context, videoDuration);
                // Follows the same pattern as the image path from API 30: MediaUris.insertVideo
                // creates the row with the duration, and the source is copied by URI or by path.
                if (UriUtils.isFileOrContentUri(videoPath)) {
                    success = FileUtils2.copyUri(context, Uri.parse(videoPath), tempUri, true);
                } else {
                    success = FileUtils2.copyPath(context, videoPath, tempUri, true);
                }
                if (success) {
                    path = UriUtils.getPathFromUri(context, tempUri);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return new MediaSaveResult(path, success);
        } else if (sdkVersion < Build.VERSION_CODES.Q) {//小于Android 10
            try {
                // Without mounted external storage, the user sees a toast and the call fails with
                // the video name in the result.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtil.show("SD卡不存在");
                    return new MediaSaveResult(videoName, false);
                }
                //把文件插入到系统图库
                String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + albumSubDir;
                File file = new File(saveDir, videoName);
                FileUtils2.createFile(file);
                boolean success = FileUtils2.copyFileByPath(videoPath, file.getAbsolutePath());
                if (success && file.exists()) {
                    //通知图库更新
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                    return new MediaSaveResult(videoName, true);
                }
            } catch (Exception e) {
                LogUtils.logError("MediaUtil", "saveVideoToGallery: ", e);
            }
            return new MediaSaveResult(null, false);
        } else {
            // Only API 29 reaches this branch. A row is inserted with a relative path under the
            // album, DATE_TAKEN in milliseconds, and DATE_ADDED and DATE_MODIFIED in seconds.
            Uri videoTable = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, videoName);
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, albumSubDir);
            contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            try {
                uri = context.getContentResolver().insert(videoTable, contentValues);
            } catch (Exception e) {
                LogUtils.logError("MediaUtil", "saveVideoToGallery: ", e);
            }
            // A failed or thrown insert leaves uri null, and the call fails without touching the
            // resolver again.
            if (uri == null) {
                return new MediaSaveResult(videoName, false);
            }

            FileInputStream fis = null;
            OutputStream os = null;
            try {
                fis = new FileInputStream(videoPath);
                os = context.getContentResolver().openOutputStream(uri);
                if (FileUtils2.copyStream(fis, os)) {
                    // Success returns here after the finally block closes both streams. A false
                    // copy result or an exception falls through to delete the row.
                    return new MediaSaveResult(videoName, true);
                }
            } catch (Exception e) {
                LogUtils.logError("MediaUtil", "saveVideoToGallery: ", e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only on failure, so a partly written video row is removed.
            context.getContentResolver().delete(uri, null, null);
            return new MediaSaveResult(videoName, false);
        }
    }

    /**
     * Builds an image row under DCIM/<directory> named by the current milliseconds. DISPLAY_NAME
     * and TITLE read the clock separately, so they can differ by a millisecond. Only an
     * IllegalStateException from the insert is caught, and it is turned into null.
     */
    public static Uri insertImageUri(Context context, String directory, String format) {
        ContentValues values = new ContentValues();
        // "jpeg" selects .jpg and image/jpeg; any other format gets .png and image/png.
        if (format.equals("jpeg")) {
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".jpg");
        } else {
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".png");
        }
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + directory);

        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

}
