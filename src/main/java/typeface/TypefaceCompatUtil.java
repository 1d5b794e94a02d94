/*
 * Static file helpers behind font loading. They create a unique temp file in the app cache
 * directory and copy streams and raw resources into it with StrictMode disk writes allowed. They
 * also memory-map files and content URIs read-only and map each usable font URI once. An
 * IOException is reported as null or false rather than thrown.
 */
package typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import android.provider.FontsContract;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypefaceCompatUtil {

    /**
     * Accepts null and swallows any IOException from close, so it can run in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore exception
            }
        }
    }

    /**
     * The mapping stays valid after try-with-resources closes the stream and its channel. An
     * IOException returns null.
     */
    public static ByteBuffer mmap(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            final FileChannel channel = fis.getChannel();
            final long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    public static File createTempFontFile(Context context) {
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // Process and thread ids in the prefix keep concurrent callers on separate names. Suffixes
        // 0 to 99 are tried, and null is returned if none can be created, for example when all
        // exist.
        final String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            final File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Continue trying names.
            }
        }
        return null;
    }

    public static ByteBuffer loadResourceBuffer(Context context, Resources resources,
                                                int id) {
        // The temp file is deleted in finally on every path, including after a successful map. A
        // missing resource's NotFoundException propagates to the caller.
        final File tmpFile = createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            if (!writeResourceToFile(tmpFile, resources, id)) {
                return null;
            }

            return mmap(tmpFile);
        } finally {
            tmpFile.delete();
        }
    }

    public static boolean copyStreamToFile(File file, InputStream is) {
        // Disk writes are allowed for this thread only during the copy; the previous policy is
        // restored in finally.
        final StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // Passing false truncates any existing content. The input is read in 1 KB chunks and
            // left open for the caller.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen = 0;
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
            // Any IOException is logged and reported as false, and a partially written file may
            // remain.
            return false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(old);
        }
    }

    // Copies the raw resource to the file and closes the resource stream.
    public static boolean writeResourceToFile(File file, Resources res, int id) {
        InputStream is = null;
        // openRawResource throws Resources.NotFoundException for an unknown id. It is not caught
        // here, but the finally still closes any opened stream.
        try {
            is = res.openRawResource(id);
            return copyStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal,
                                            Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // Both the descriptor and the stream are closed by try-with-resources, and the mapped
            // buffer stays valid afterwards. A null descriptor or an IOException yields null.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
                if (pfd == null) {
                    return null;
                }
                try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                    FileChannel channel = fis.getChannel();
                    final long size = channel.size();
                    return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static Map<Uri, ByteBuffer> loadUriBuffers(Context context, FontsContract.FontInfo[] fonts,
                                                      CancellationSignal cancellationSignal) {
        HashMap<Uri, ByteBuffer> out = new HashMap<>();
        for (FontsContract.FontInfo font: fonts) {
            // A non-zero result code marks a font the provider could not supply, so it is skipped.
            if (font.getResultCode() != 0) {
                continue;
            }
            Uri uri = font.getUri();
            // Each URI is mapped once. A failed map still stores null under its URI, so callers
            // must check values for null.
            if (out.containsKey(uri)) {
                continue;
            }
            ByteBuffer buffer = TypefaceCompatUtil.mapUriToBuffer(context, cancellationSignal, uri);
            out.put(uri, buffer);
        }
        // The returned map is read-only.
        return Collections.unmodifiableMap(out);
    }

    /**
     * Log tag for the error message in copyStreamToFile.
     */
    private static final String TAG = "TypefaceCompatUtil";

}
