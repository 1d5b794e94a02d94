package app.share

import android.app.Activity
import android.content.Intent

/**
 * The settings page's "share us": the system share sheet with a link to the app's store page.
 */
class ShareDialog(private val activity: Activity) {

    fun show() {
        val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
