/*
 * Provides two file helpers: one makes sure a file and its parent directories exist, and the other
 * streams a content Uri into an existing file through the context's ContentResolver.
 */
package app.util3;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static File createFileWithParents(File file) throws IOException {
        if (file.getParent() != null && !new File(file.getParent()).exists()) {
            new File(file.getParent()).mkdirs();
        }
        // Creates the file only when it has a parent path and does not exist yet, so a bare name
        // such as new File("a.txt") is left alone; the same File is returned whether or not
        // creation succeeded.
        if (!(file.getParent() == null || file.exists())) {
            file.createNewFile();
        }
        return file;
    }

    // Copies the content behind the uri into an already existing file; true only when the whole copy succeeded.
    public static boolean copyUriToFile(Context context, Uri sourceUri, File destFile) {
        if (context == null || sourceUri == null || !destFile.exists()) {
            return false;
        }
        boolean result = false;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(sourceUri);
            if (is != null) {
                // FileOutputStream truncates destFile, so its old content is replaced rather than
                // appended to.
                os = new FileOutputStream(destFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = is.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    os.write(buffer, 0, read);
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream closes in its own try, so a failing close does not skip the other; close
            // errors do not change the result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return result;
    }
}
