package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a saved result image with the system share sheet.
 */
public class ResultSharer {
    public final Activity activity;

    public ResultSharer(Activity activity) {
        this.activity = activity;
    }

    public void shareUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
