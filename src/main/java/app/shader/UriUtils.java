/*
 * Handles strings that may be file paths or file: and content: URIs. It checks schemes, resolves a
 * content URI to a file path through MediaStore's DATA column, builds FileProvider URIs and tests
 * existence. The context comes from the caller or from AppContextHolder.
 */
package app.shader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import app.context2.AppContextHolder;

public class UriUtils {
    /**
     * 判断是否Uri
     */
    public static boolean isFileOrContentUri(String path) {
        if (TextUtils.isEmpty(path)) return false;
        boolean isUri = path.startsWith("content:") || path.startsWith("file:");
        return isUri;
    }

    /**
     * 通过uri获取文件绝对路径
     *
     */
    public static String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Queries only the DATA column and always closes the cursor. Null is returned for a
            // null or empty cursor, a missing column (getColumnIndexOrThrow throws and is caught)
            // or any other error.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 通过uri获取文件绝对路径
     *
     */
    public static String getPathFromString(Context context, String uri) {
        return getPathFromUri(context, Uri.parse(uri));
    }

    public static Uri getFileUri(String fileName) {
        Uri imageUri;
        // The authority is the package name plus .fileprovider, which must match a provider
        // declared for this app; FileProvider throws IllegalArgumentException for files outside
        // its configured paths.
        imageUri = FileProvider.getUriForFile(AppContextHolder.context,
                AppContextHolder.context.getPackageName() + ".fileprovider",
                new File(fileName));
        return imageUri;
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }

    /** True when the file or content item at path can be opened. */
    public static boolean exists(String path) {
        if (TextUtils.isEmpty(path)) return false;
        if (!isContentUri(path)) {
            return new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path).exists();
        }
        Context context = AppContextHolder.getContext();
        if (context == null) return false;
        try (android.os.ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r")) {
            return fd != null;
        } catch (Exception e) {
            return false;
        }
    }
}
