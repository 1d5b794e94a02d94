/*
 * Picks an image through the system gallery and turns the picked content URI into a file path read
 * from the media store's _data column.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class IntentPathUtil {
    public IntentPathUtil() {
        super();
    }

    /**
     * Opens the gallery to pick one image; the result comes back to the activity's
     * onActivityResult under requestCode, for getPathFromResult.
     */
    public static void startPick(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the _data value from the first row for the URI in the result. A non-OK result, or
     * any exception while querying or reading (such as a null intent or cursor, or no row), gives
     * an empty string.
     */
    public static String getPathFromResult(Activity activity, int resultCode, Intent intent) {
        String path;
        if(resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = intent.getData();
                String[] projection = new String[]{"_data"};
                Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                try {
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex(projection[0]));
                }
                finally {
                    // The cursor is closed even when reading fails.
                    cursor.close();
                }
                return path;
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            path = "";
        }
        else {
            path = "";
        }

        return path;
    }
}
