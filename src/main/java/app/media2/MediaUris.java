/*
 * Creates MediaStore rows for new photos and videos under a fixed DCIM subfolder and returns their
 * content URIs, naming each file from the current time down to the millisecond. Image and video
 * entries differ only in extension, MIME type, content table and the video's duration column. The
 * static path fields are computed when the class is initialized, so filesDirPath and mediaCacheDir
 * need AppContextHolder.context to be set before this class is first used.
 */
package app.media2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.context2.AppContextHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.shader.MediaUtil;

/**
 * 媒体管理
 * <p/>
 * DCIM的相册目录，产生一个uri => insertImage() / insertVideo()
 */
public class MediaUris {

    /**
     * 外部路径
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();

    /**
     * 相册的子路径
     */
    public static final String packageTag = MediaUtil.albumSubDir;

    /**
     * app的私有文件目录
     */
    public static final String filesDirPath = AppContextHolder.context.getFilesDir().getPath();

    /**
     * 媒体缓存路径
     */
    public static final String mediaCacheDir = filesDirPath + File.separator + "media_cache";


    /**
     * Returns the new row's URI, or null if the resolver rejects the insert; two calls within the
     * same millisecond propose the same display name.
     */
    public static Uri insertImage(Context context) {

        ContentValues value = new ContentValues();

        // 相册公共子路径
        value.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/BridaVia");
        // 名字
        value.put(MediaStore.Images.Media.DISPLAY_NAME, createTimestamp() + ".jpg");
        // 拍摄时间
        value.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // 类型
        value.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");


        // 插入到公共目录DCIM的Media库，产生一个图片的uri
        return context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , value);
    }


    /**
     * Same steps as insertImage, plus the duration the caller passes, stored as given.
     */
    public static Uri insertVideo(Context context, long duration) {
        ContentValues v = new ContentValues();

        // 相册公共子路径
        v.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/BridaVia");
        // 名字
        v.put(MediaStore.Video.Media.DISPLAY_NAME, createTimestamp() + ".mp4");
        // 拍摄时间
        v.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        // 类型
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        // 持续时间
        v.put(MediaStore.Video.Media.DURATION, duration);

        return context.getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                , v);
    }


    @SuppressLint("SimpleDateFormat")
    public static String createTimestamp() {

        // Year through milliseconds with no separators, giving 17 digits in the default time zone.
        String format = "yyyyMMddHHmmssSSS";
        // date
        Date dateNow = Calendar.getInstance().getTime();
        // date --> str
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(dateNow);
    }
}
